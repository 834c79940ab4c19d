/*
 * Builds the login algorithm named by the class attribute of the configuration node by reflection,
 * then calls load with the same node before returning it.
 */
package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import org.w3c.dom.Node;

public class SecurityAlgorithmFabric {
	/**
	 * генерация алгоритма на основании настроечного xml
	 * @param infoData - узел, содержащий настроечную информацию */

	public static IAlgorithm getAlgorithm(Node infoData){
		try{
			String className=XMLUtils.getAttribute(infoData,"class");
			if (className.trim().equals("")){
				System.out.println("система безопасности - не указан класс для алгоритма"); 
				return null;
			}
			IAlgorithm alg=(IAlgorithm) Class.forName(className).newInstance();
			alg.load(infoData);
			return alg;
		}catch (Exception ex){
			// Any failure, such as an unknown class or one that is not an IAlgorithm, gives null.
			System.out.println("Система безопасности:"+ex.getMessage());
			ex.printStackTrace();
			return null;
		}
	}
}
