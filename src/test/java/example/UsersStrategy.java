/*
 * Example strategy that checks a name and password against users listed as child user elements of
 * its own configuration node. loadConfing must run first, because until then the map is empty and
 * every lookup fails.
 */
package example;

import com.bravolin.projects.securitymodule.IStrategy;
import com.bravolin.projects.securitymodule.utils.XMLUtils;

import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Стратегия приложения-примера: пользователи перечислены в ее собственном узле strategy<br>
 * (&lt;user name=".." password=".."/&gt;), имя стратегии - атрибут name этого узла */
public class UsersStrategy implements IStrategy {
	private String name="";
	private HashMap<String, String> users=new HashMap<String, String>();

	public void loadConfing(Node infoData) {
		name=XMLUtils.getAttribute(infoData, "name");
		NodeList nodes=XMLUtils.selectNodes(infoData, "./user");
		// A later user with the same name replaces the earlier one.
		for (int i=0;i<nodes.getLength();i++)
			users.put(XMLUtils.getAttribute(nodes.item(i), "name"), XMLUtils.getAttribute(nodes.item(i), "password"));
	}

	public Properties getUser(String userName, String password) {
		Properties res=new Properties();
		// An unknown name gives null from the map and fails the comparison, and a null password
		// fails too.
		if (password!=null && password.equals(users.get(userName)))
			res.setProperty("user", userName);
		else
			res.setProperty("error", "неверное имя или пароль ("+name+")");
		return res;
	}

	public String getName() {
		return name;
	}
}
