package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.SessionList;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class SecurityContextListener implements ServletContextListener {

	public SecurityContextListener (){

	}

	/**
	 * Containers run this before any filter is initialised, so SessionList has the context before
	 * the first request.
	 */
	public void contextInitialized(ServletContextEvent event) {
		//запомнить в списке контекст, чтобы можно было получить модуль безопасности
		SessionList.setServletContext(event.getServletContext());
	}

	public void contextDestroyed(ServletContextEvent event) {
        //ничего не делаем при окончании контекста
	}

}
