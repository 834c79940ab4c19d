package com.bravolin.projects.securitymodule.utils;

import java.util.Collection;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 *
 * Clase usada para encapsular la lista de sesiones controladas por el modulo
 */
public class SessionList {
	/**
	 * Shared static state keyed by session ID, so a session with an ID already in the list is
	 * never added again.
	 */
	private static Hashtable<String, HttpSession> sessionList = new Hashtable<String, HttpSession>();
	private static ServletContext servletContext = null;
	private static String path = null;
	
	public static void free() {
		servletContext = null;
		path = null;
		sessionList.clear();
	}

	/**
	 * Dada una sesion, devuelve su ocurrencia en la lista
	 * 
	 * @param session Sesion usada como filtro
	 * @return Ocurrencia en la lista
	 */
	public static boolean isSession(HttpSession session) {
		if(session == null) return false;
		if(sessionList.get(session.getId()) == null) return false;
		return true;
	}

	/**
	 * Se agrega una sesion a la lista, en caso de no existir
	 * 
	 * @param session Session a anadir
	 */
	public static boolean addSession(HttpSession session) {
		boolean exist = isSession(session);
		if (!exist) {
			sessionList.put(session.getId(), session);
		}
		// True only when this call added the session.
		return !exist;
	}

	/**
	 * Se elimina una sesion en la lista, en caso de existir
	 * 
	 * @param session Session a eliminar
	 */
	public static void deleteSession(HttpSession session) {
		if (isSession(session)) {
			sessionList.remove(session.getId());
		}
	}

	public static void setServletContext(ServletContext srv) {
		servletContext = srv;
	}
	
	public static ServletContext getBaseServletContext() {
		return servletContext;
	}

	public static String getPath() {
		return path;
	}

	public static void setPath(String path) {
		SessionList.path = path;
	}
	
	public static ServletContext getServletContext() {
		if(sessionList.size() == 0) return servletContext;
		// With sessions present, the context comes from whichever session the Hashtable iterates
		// first, not from setServletContext; the stored context is used only when the list is
		// empty.
		HttpSession session = sessionList.values().iterator().next();
		return session.getServletContext();
	}

	/**
	 * Cuenta las sesiones existentes
	 * 
	 * @return Cantidad de sesiones disponibles
	 */
	public static int countSessions() {
		return sessionList.size();
	}

	/**
	 * Devuelve la coleccion de todas las sesiones de la lista
	 * 
	 * @return Coleccion con las sesiones
	 */
	public static Collection<HttpSession> getSessions() {
		// This is a live view backed by the table, so later additions and removals show through
		// it.
		return sessionList.values();
	}
}
