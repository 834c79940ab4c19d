/*
 * Login method of the example application. It supplies the message shown on a protected page,
 * reads no settings, and returns user data unchanged while counting calls.
 */
package example;

import com.bravolin.projects.securitymodule.IAuthenticate;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Node;

/**
 * Вход пользователя приложения-примера через форму {@link LoginServlet} */
public class FormAuthenticate implements IAuthenticate {
	private int count=0;

	public int count() {
		return count;
	}

	public String beginAuthenticate(HttpServletRequest request, HttpServletResponse response) {
		return "Войдите, чтобы открыть эту страницу";
	}

	public void load(Node infoData) {
	}

	public Properties authenticate(Properties userData) {
		// The caller's own Properties object is returned, not a copy.
		count++;
		return userData;
	}
}
