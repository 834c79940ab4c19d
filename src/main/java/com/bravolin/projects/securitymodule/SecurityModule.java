package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Главный класс, который отрабатывает процессы безопасности для приложения.<br>
 * Запоминается в контексте сервлета после старта приложения 
 * */

public class SecurityModule{
	/**
	 * ключ в сессии, где хранится свойство пользователя */
	static public String USER_IN_SESSION="USER_IN_SESSION";
	/**
	 * ключ в контексте, где храним основной класс модуля безопасности  */
	static public String MODULE_IN_CTX="MODULE_IN_SESSION";
	/**
	 * имя куки, где хранится имя пользователя */
	static public String COOKIE_USER_NAME="name";
	/**
	 * имя куки, где хранится пароль */
	static public String COOKIE_USER_PASSWORD="pwd";
	/**
	 * ключ в сессии, где храним изначальный запрос клиента */
	static public String URL_REQUEST="url_request";
	/**
	 * ключ в сессии, где храним информацию об ошибке */
	static public String ERROR_INFO="errorInfo";
	/**
	 * ключ в сессии, где храним информацию об пользователе для начального заполнения формы для ввода */
	static public String ERROR_USER="errorUser";
	/**
	 * ключ в сессии, где храним информацию о количестве попыток входа пользователя в систему */
	static public String USER_ATTEMPT="USER_ATTEMPT";
	
	/**
	 * объект, в котором хранится информация о страницах, которые требуют/не требуют аутентификации */
	private PagesInfo pages;
	/**
	 * алгоритм, опеределяющий проверку пользователя при вводе */
	private IAlgorithm algo;
	/**
	 * метод входа пользователя в приложение */ 
	private IAuthenticate auth;
	/**
	 * загрузка данных из файла конфигурации, с помощью которых формируем сущности безопасности
	 * @param fileName - инфо по безопасности*/
	public void loadConfig(String fileName){
		// These keys are static. Each loadConfig overwrites them for every instance, and a const
		// missing from the config restores its default.
		Document doc=XMLUtils.getDocumentFromFile(fileName);
		
		if (doc==null){
			System.out.println("Система безопасности приложения - ошибка чтения файла конфигурации: "+fileName);
			// On a read error, pages, algo and auth stay null.
			return ;
		}
		
		
		USER_IN_SESSION=getConst(doc,"USER_IN_SESSION","USER_IN_SESSION");
		MODULE_IN_CTX=getConst(doc,"MODULE_IN_CTX","MODULE_IN_SESSION");
		
		COOKIE_USER_NAME=getConst(doc,"COOKIE_USER_NAME","name");
		COOKIE_USER_PASSWORD=getConst(doc,"COOKIE_USER_PASSWORD","pwd");
		URL_REQUEST=getConst(doc,"URL_REQUEST","url_request");
		ERROR_INFO=getConst(doc,"ERROR_INFO","errorInfo");
		ERROR_USER=getConst(doc,"ERROR_USER","errorUser");
		USER_ATTEMPT=getConst(doc,"USER_ATTEMPT","USER_ATTEMPT");
		
		pages=new PagesInfo(XMLUtils.selectSingleNode(doc, "//security/pages"));
		algo=SecurityAlgorithmFabric.getAlgorithm(XMLUtils.selectSingleNode(doc, "//security/algorithm"));
		auth=AuthenticateFactory.createAuthenticate(XMLUtils.selectSingleNode(doc, "//security/authenticate"));
	}

	/**
	 * Получить константу из файла конфигурации
	 * @param doc - документ, откуда получаем данные
	 * @param name - имя константы
	 * @param defValue - значение константы в случае, если не получили его из документа */
	
	private String getConst(Document doc, String name, String defValue) {
		// Example: <const name="ERROR_INFO" value="err"/> yields "err". A blank or missing value
		// gives defValue.
		Node node=XMLUtils.selectSingleNode(doc, "//security/consts/const[@name='"+name+"']");
		String res=XMLUtils.getAttribute(node, "value");
		return res.trim().equals("")?defValue:res;
	}
	/**
	 * проверка, залогинен ли пользователь
	 * @param request - запрос */
	public boolean isUserInSession(HttpServletRequest request){
		if (this.getUserFromSession(request)!=null) //если пользователь здесь, то дальше ничего не надо делать
			return true;
		else
			return false;
	}
	/**
	 * свойства пользователя, вошедшего в систему
	 * @param request - запрос */
	
	public Object getUserFromSession(HttpServletRequest request){
		// getSession() creates a session if none exists, so every check leaves the client with
		// one.
		return request.getSession().getAttribute(USER_IN_SESSION);
	}
	/**
	 * получить модуль безопасности из контекста сервлета
	 * @param request - запрос */
	
	public SecurityModule getModule(HttpServletRequest request){
		// Uses the current MODULE_IN_CTX, which must match the key the filter stored under.
		return (SecurityModule) request.getSession().getServletContext().getAttribute(MODULE_IN_CTX);
	}
	
	/**
	 * тоже что и  {@link IAuthenticate#beginAuthenticate(HttpServletRequest, HttpServletResponse)} */
	public String checkAutenticateBegin(HttpServletRequest request,HttpServletResponse response){
		return auth.beginAuthenticate(request, response);
	}
	
	/**
	 * отработка процесса ввода данных пользователем
	 * @param userName - имя пользователя
	 * @param password - пароль */
	
	public Properties getUser(String userName,String password) {
		 // The algorithm result, which is null when no strategies loaded, goes straight to the
		 // authenticate step.
		 return auth.authenticate(algo.enterUser(userName, password));
	}
	
	public PagesInfo getPages() {
		return pages;
	}	
}
