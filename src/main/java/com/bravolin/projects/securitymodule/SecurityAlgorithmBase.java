/*
 * Builds the login algorithm as a chain of strategies taken from the configuration node and asks
 * them in turn for the user's properties. Call load before enterUser, because enterUser reads the
 * list that load builds.
 */
package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SecurityAlgorithmBase implements IAlgorithm {
	private List<IStrategy> list;
	
	@Override
	public void load(Node infoData) {
		NodeList nodes=XMLUtils.selectNodes(infoData, "./strategies/strategy");
		list=new ArrayList<IStrategy>();
		
		for (int i=0;i<nodes.getLength();i++){
			IStrategy strategy=StrategyFactory.createStrategy(nodes.item(i));
			if (strategy!=null)
				list.add(strategy);
		}
		// An empty list is only logged here, and then every enterUser call returns null.
		if (list.size()==0)
			System.out.println("система защиты приложения (загрузка данных) - " + 
					"для алгоритма не определено ни одной стратегии либо неверно указаны классы стратегий");
	}

	@Override
	public Properties enterUser(String userName, String userPassword) {
		if (list.size()==0){
			System.out.println("система защиты приложения - " + 
					"для алгоритма не определено ни одной стратегии либо неверно указаны классы стратегий");
			return null;
		}
		Properties prop=null;
		for (IStrategy strategy:list){
			prop=strategy.getUser(userName, userPassword);
			// A strategy that reports error is skipped. The first one without it gets its name
			// stored under name, and if all fail, the last strategy's error properties are
			// returned.
			if (prop.getProperty("error")!=null)
				continue;
			prop.put("name",strategy.getName());
			return prop;
		}
		return prop;
	}

}
