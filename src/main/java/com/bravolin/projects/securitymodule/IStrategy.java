package com.bravolin.projects.securitymodule;

import java.util.Properties;

import org.w3c.dom.Node;

/**
 * Интерфейс, реализуемый в примитивах, предоставляющих информацию о свойствах пользователя
 * */
public interface IStrategy {
	/**
	 * передача сюда информации, которая пригодилась бы при реализации интерфейс эл-тов, может null
	 * */
	public void loadConfing(Node infoData);
	/**
	 * получение пользователя по информации (имя и пароль)<br>
	 * при успешном считывании свойств пользователя вернуть их, <br>
	 * иначе вернуть <b>properties</b> c параметром <u>error</u>, в котором указать сообщение об ошибке,<br>
	 * (напр.: <u>error: такого пользователя нет в системе</u>)
	 * */
	public Properties getUser(String userName,String password);
	/**
	 * наименование стратегии
	 * */
	public String getName();
}
