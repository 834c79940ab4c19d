package com.bravolin.projects.securitymodule;

import java.io.StringReader;
import java.util.Properties;

/**
 * Некоторые вспомогательные методы */
public class SecurityUtils {
	/**
	 * парсит в Properties строку со списком параметров <br>
	 * вида : "errorName=имя уже существует,parameter=param"<br>
	 * разделителем параметров служит запятая */
	public static Properties parseListProps(String list){
		Properties res=new Properties();
		try{
			// Commas become line breaks, so "a=1,b=2" gives a=1 and b=2. A comma inside a value
			// cannot be kept. Errors, including a null list, leave the result empty or partial.
			res.load(new StringReader(list.replaceAll(",", "\n"))); 
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return res;
	}
	
	/**
	 * парсит строку сообщения. Фактически это делает просто String.format. <br>
	 */
	public static String parsMessage(String message,Object[] parameters) {
		// Placeholders follow String.format, for example "%s".
		return String.format(message, parameters);
	}

}
