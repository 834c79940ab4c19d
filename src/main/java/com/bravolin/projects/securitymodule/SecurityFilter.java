package com.bravolin.projects.securitymodule;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SecurityFilter implements Filter {

	SecurityModule module=new SecurityModule();
	
	public SecurityFilter() {
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		//загрузка конфигурации
		String pathXML=filterConfig.getInitParameter("params");
		// The "params" init parameter is a path relative to the web application root.
		module.loadConfig(filterConfig.getServletContext().getRealPath(pathXML));
		
		//запоминание модуля в контексте сервлета
		filterConfig.getServletContext().setAttribute(SecurityModule.MODULE_IN_CTX,module);
	}

	public void doFilter(ServletRequest request, ServletResponse response,FilterChain filterChain) 
				throws IOException, ServletException {
		HttpServletRequest req=(HttpServletRequest)request;
		HttpServletResponse res=(HttpServletResponse)response;
		
		String requestInfo=getRequestPath(req);
		int typePage=module.getPages().typePage(requestInfo);
		
		switch(typePage){
		//пользователь не залогинен, но текущая страница не предназначена для просмотра анонимусу,<br>
		//нужно переходить на страницу для логина
		case PagesInfo.SECURITY_INCLUDE: 
			// The error from beginAuthenticate is stored, or a stale one is removed, so the login
			// page shows only the current attempt.
			if (!module.isUserInSession(req)){
				String errorUserInfo=module.checkAutenticateBegin(req,res);
				if (errorUserInfo!=null)
					req.getSession().setAttribute(SecurityModule.ERROR_INFO,errorUserInfo);
				else 
					req.getSession().removeAttribute(SecurityModule.ERROR_INFO);
				sendRedirect(req,res,module.getPages().getAuthPage());
				return;
			}
			break;
		case PagesInfo.SECURITY_BLOCKED: //вообще недоступный путь
			// Responds 404 with no body and never calls the chain.
			res.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		// Falls through to the chain with no checks.
		case PagesInfo.SECURITY_EXCLUDE: 
		}
		//вернуть назад то, что пришло
		filterChain.doFilter(request, response);
	}
	/**
	 * перейти на страницу, сначала запомнив куда хотел перейти пользователь 
	 * @param request - запрос
	 * @param response - ответ
	 * @param targetPage - куда собираемся направить пользователя
	 * 
	 */
	private void sendRedirect(HttpServletRequest request,HttpServletResponse response,String targetPage) 
										throws IOException,ServletException{
		String url=request.getRequestURL().toString();
		if (request.getQueryString()!=null && !request.getQueryString().trim().equals(""))
			url+="?"+request.getQueryString();
		
		// The full original URL, query string included, is kept so login can return to it.
		request.getSession().setAttribute(SecurityModule.URL_REQUEST,url);
		sendRedirectNoParams(request,response,targetPage);	
	}
	
	/**
	 * перейти на страницу
	 * @param request - запрос
	 * @param response - ответ
	 * @param targetPage - куда собираемся направить пользователя 
	 */
	
	private void sendRedirectNoParams(HttpServletRequest request,HttpServletResponse response,String targetPage)
										throws IOException,ServletException{
		// This is a server-side forward, so the browser URL stays the same. The target must start
		// with "/".
		ServletContext context = request.getServletContext();
		RequestDispatcher dispatcher = context.getRequestDispatcher(targetPage);
		dispatcher.forward(request, response);		
	}
	
	

	/**
	 * путь запрошенной страницы внутри приложения (без пути контекста),<br>
	 * уже декодированный и нормализованный контейнером сервлетов
	 * @param request - запрос
	 */
	private String getRequestPath(HttpServletRequest request) {
		// Example: servletPath "/pages" and pathInfo "/a.jsp" give "/pages/a.jsp". The context
		// path is left out, so patterns are written relative to it.
		String servletPath=request.getServletPath();
		String pathInfo=request.getPathInfo();
		return (servletPath==null?"":servletPath)+(pathInfo==null?"":pathInfo);
	}

	public void destroy() {
		module=null;
	}

}
