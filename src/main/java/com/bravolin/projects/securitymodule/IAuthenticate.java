package com.bravolin.projects.securitymodule;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Node;

/**
 * Интерфейс, реализуемый в примитивах, определяющий логику взаимодействия
 * с формой для получения имени и пароля пользователя при входе в приложение
 * */
public interface IAuthenticate {
	/**
	 * сколько пользователь предпринял попыток входа в систему */
	public int count();
	/**
	 * Все операции, предшествующие подключению страницы с родительского узла authenticate<br>
	 * напр., установка неких аттрибутов сессии или куки
	 * @return - возможно сообщение об ошибке, если возвращается не null
	 * */
	public String beginAuthenticate(HttpServletRequest request,HttpServletResponse response); 
	
	/**
	 * Загрузка настроечной информации
	 * @param infoData - узел, содержащий настроечную информацию */
	public void load(Node infoData);
	/**
	 * работа по проверки полученных из ввода данных
	 * @param userData - параметры пользователя, отработанные классом {@link SecurityAlgorithmBase},<br>
	 * возвращаемые функцией {@link IAlgorithm#enterUser(String, String)} 
	 * @return - возвращаемые параметры будут переданы на более высшие уровни обработки ввода пользователя
	 * */
	public Properties authenticate(Properties userData);
}
