/*
 * Builds one strategy from a strategy node by loading the class named in its class attribute and
 * passing the same node to loadConfing.
 */
package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import org.w3c.dom.Node;

public class StrategyFactory {
	/**
	 * генерация стратегии на основании настроечного xml
	 * @param infoData - узел, содержащий настроечную информацию */
	public static IStrategy createStrategy(Node infoData) {
		try{
			String className=XMLUtils.getAttribute(infoData,"class");
			if (className.trim().equals("")){
				System.out.println("система безопасности - не указан класс для стратегии"); 
				return null;
			}
			IStrategy strategy=(IStrategy) Class.forName(className).newInstance();
			strategy.loadConfing(infoData);
			return strategy;
		}catch (Exception ex){
			// Any failure returns null, and SecurityAlgorithmBase.load skips null strategies.
			ex.printStackTrace();
			return null;
		}
	}
}
