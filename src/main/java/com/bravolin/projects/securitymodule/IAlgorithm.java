package com.bravolin.projects.securitymodule;

import java.util.Properties;

import org.w3c.dom.Node;

/**
 * Интерфейс, реализуемый в примитивах, определяющих назначение и алгоритм 
 * проверки пользователя при вводе
 * */

public interface IAlgorithm {
	/**
	 * Загрузка настроечной информации
	 * @param infoData - узел, содержащий настроечную информацию */
	public void load(Node infoData);
	
	/**
	 * Параметры имени и пароля, введенные пользователем
	 * @return - полученные от стратегий свойства пользователя,<br>
	 * которые будут помещены в сессию пользователя */
	
	public Properties enterUser(String userName,String userPassword);
}
