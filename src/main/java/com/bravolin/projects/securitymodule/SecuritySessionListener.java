/*
 * Keeps the shared SessionList in step with the container: each session is added when created and
 * removed when destroyed.
 */
package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.SessionList;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SecuritySessionListener implements HttpSessionListener{

	public void sessionCreated(HttpSessionEvent event) {
		//запомним сессию в списке
		SessionList.addSession(event.getSession());

	}

	public void sessionDestroyed(HttpSessionEvent event) {
		//удалим сессию из списка
		SessionList.deleteSession(event.getSession());
	}

}
