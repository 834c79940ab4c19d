package com.bravolin.projects.securitymodule;

import com.bravolin.projects.securitymodule.utils.XMLUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PagesInfo {
	//доступна только залогиненным пользователям;
	public static final int SECURITY_INCLUDE=1;
	//действий не требует;
	public static final int SECURITY_EXCLUDE=2;
	//закрытая для просмотра страница. Для таких страниц возвращается не 403<br>
	//а 404 в статусе
	public static final int SECURITY_BLOCKED=3;
	private String authPage=null;
	
	public String getAuthPage() {
		return authPage;
	}

	/**
	 * страницы, которые доступны только залогиненным пользователям<br>
	 */
	ArrayList <String> includeList=new ArrayList<String>(); 
	/**
	 * страницы, которые всегда доступны<br>
	 * напр. не требующие при входе регистрации страницы
	 */
	ArrayList <String> excludeList=new ArrayList<String>();
	/**
	 * страницы, которые всегда закрыты для пользователей(обычно это какие-то include файлы JSP)
	 */
	ArrayList <String> blockedList=new ArrayList<String>();

	/**
	 * Only direct include, exclude and blocked children of the pages node are read. auth_page is
	 * the target used when a login is required.
	 */
	public PagesInfo(Node info) {
		//допустимые и запрещенные
		fillArray(includeList, XMLUtils.selectNodes(info, "./include"),"pattern");
			fillArray(excludeList, XMLUtils.selectNodes(info, "./exclude"),"pattern");
			fillArray(blockedList, XMLUtils.selectNodes(info, "./blocked"),"pattern");
		authPage=XMLUtils.getAttribute(info, "auth_page");
	}

	/**
	 * тип страницы, на которую пытается попасть пользователь
	 * @param pageInfo - информация о странице, на которую пытается попасть пользователь (обычно это req.getRequestURI)
	 */
	public int typePage(String pageInfo){
		boolean isInclude=checkPatternsIsGroup(includeList,pageInfo);
		boolean isExclude=checkPatternsIsGroup(excludeList,pageInfo);
		boolean isBlocked=checkPatternsIsGroup(blockedList,pageInfo);
		
		if(isBlocked)
			return SECURITY_BLOCKED;
		else if (!isInclude && !isBlocked || isExclude)
				return SECURITY_EXCLUDE;
		else 
			return SECURITY_INCLUDE;
		
	}

	/**
	 * проверка, что полученная страница, удовлетворяет некой группе паттернов
	 * @param list - массив паттернов
	 * @param page - полученная страница */
	
	private boolean checkPatternsIsGroup(ArrayList<String> list, String page) {
		for (String pattern:list){
			if(checkPattern(pattern,page))
				return true;
		}
		return false;
	}
	/**
	 * проверка, что полученная страница, удовлетворяет паттерну <br>
	 * (нужно заменить пришедшую * на .{0,}) чтобы можно было его использовать для regexp
	 * @param pattern - паттерн
	 * @param page - полученная страница */
	
	private boolean checkPattern(String pattern, String page) {
		Pattern tempPattern=Pattern.compile(pattern.replaceAll("\\*", ".{0,}")); 
		Matcher m=tempPattern.matcher(page);
		if (m.matches())
			return true;
		else return false;
	}
	/**
	 * properties из входящего nodeList в массив
	 * @param arr - результирующий массив
	 * @param list - nodelist c properties
	 * @param attrName - имя в properties, которое сохраняется в результирующем массиве */
	
	private void fillArray(ArrayList<String> arr, NodeList list,String attrName) {
		// The list is emptied first, so calling this again replaces the entries instead of
		// appending to them.
		arr.clear();
		
		for (int i=0;i<list.getLength();i++){
			Node info=list.item(i);
			String attr=XMLUtils.getAttribute(info, attrName);
			// Entries whose attribute is blank are skipped, so they never match anything.
			if(!attr.trim().equals(""))
				arr.add(attr);
		}
	}

}
