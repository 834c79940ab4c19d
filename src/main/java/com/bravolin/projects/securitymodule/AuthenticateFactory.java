/*
 * Builds an IAuthenticate from a configuration node. It loads the class named in the node's
 * "class" attribute by reflection, creates an instance and passes the same node to its load
 * method. Any failure returns null.
 */
package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import org.w3c.dom.Node;

public class AuthenticateFactory {
	/**
	 * генерация метода входа пользователя на основании настроечного xml
	 * @param infoData - узел, содержащий настроечную информацию */
	public static IAuthenticate createAuthenticate(Node infoData) {
		try{
			String className=XMLUtils.getAttribute(infoData,"class");
			// A blank name, including a missing attribute or a null or non-element node (both give
			// ""), leaves nothing to create.
			if (className.trim().equals("")){
				System.out.println("система безопасности - не указан класс для входа пользователя"); 
				return null;
			}
			IAuthenticate auth=(IAuthenticate) Class.forName(className).newInstance();
			auth.load(infoData);
			return auth;
		}catch (Exception ex){
			System.out.println("Система безопасности:"+ex.getMessage());
			ex.printStackTrace();
			return null;
		}
	}
}
