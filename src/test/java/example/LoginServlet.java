/*
 * Login page of the example application. GET shows the form with any error message held in the
 * session. POST checks the name and password through the SecurityModule stored in the servlet
 * context. On success the user Properties go into the session under USER_IN_SESSION, and the
 * browser is redirected to the URL saved under URL_REQUEST or to the application root. On failure
 * the form is shown again with the error.
 */
package example;

import com.bravolin.projects.securitymodule.SecurityModule;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Страница входа приложения-примера (auth_page): GET - форма, POST - вход через {@link SecurityModule#getUser} */
public class LoginServlet extends HttpServlet {

	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		Object info=req.getSession().getAttribute(SecurityModule.ERROR_INFO);
		showForm(req, res, info==null?"":info.toString());
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		SecurityModule module=(SecurityModule) getServletContext().getAttribute(SecurityModule.MODULE_IN_CTX);
		Properties user=module.getUser(req.getParameter("user"), req.getParameter("password"));
		// Any "error" property means refusal, whatever else the Properties hold.
		if (user.getProperty("error")!=null){
			showForm(req, res, user.getProperty("error"));
			return;
		}
		req.getSession().setAttribute(SecurityModule.USER_IN_SESSION, user);
		Object url=req.getSession().getAttribute(SecurityModule.URL_REQUEST);
		// sendRedirect answers with 302, which the web test expects.
		res.sendRedirect(url==null?req.getContextPath()+"/":url.toString());
	}

	private void showForm(HttpServletRequest req, HttpServletResponse res, String message) throws IOException {
		res.setContentType("text/html;charset=UTF-8");
		res.getWriter().println("<html><body><p>"+message+"</p><form method=\"post\" action=\""+req.getContextPath()+"/login\">"
				+"<input name=\"user\"> <input name=\"password\" type=\"password\"> <input type=\"submit\" value=\"Войти\"></form></body></html>");
	}
}
