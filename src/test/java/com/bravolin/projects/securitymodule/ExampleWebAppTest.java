/*
 * Runs the example web application in embedded Jetty and walks one visitor through it over HTTP,
 * as a browser would. The visitor tries a hidden fragment, a public page and a protected page that
 * asks for login, then fails one login and passes another before reopening the protected page. The
 * fields carry state between calls: request keeps the last connection for body and stores the
 * session cookie, so each later request stays in the same session.
 */
package com.bravolin.projects.securitymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravolin.projects.securitymodule.utils.SessionList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * Приложение-пример (src/test/webapp) в Jetty, через HTTP, как в браузере */
public class ExampleWebAppTest {
	private String base;
	private String cookie;
	private HttpURLConnection conn;

	@Test
	public void walk() throws Exception {
		// Port 0 lets the system choose a free port; the real one is read back from the first
		// connector after start.
		Server server=new Server(new InetSocketAddress("localhost", 0));
		server.setHandler(new WebAppContext("src/test/webapp", "/"));
		server.start();
		try {
			base="http://localhost:"+((ServerConnector) server.getConnectors()[0]).getLocalPort();
			assertEquals(404, request("/menu.inc", null));
			assertEquals(200, request("/index.html", null));
			// The query string is kept so the test can check that the redirect after login returns
			// to exactly this URL.
			assertEquals(200, request("/private/index.html?x=1", null));
			assertTrue(body().contains("Войдите, чтобы открыть эту страницу"));
			assertEquals(200, request("/login", "user=boris&password=secret"));
			assertTrue(body().contains("неверное имя или пароль (guests)"));
			assertEquals(302, request("/login", "user=boris&password=qwerty"));
			assertEquals(base+"/private/index.html?x=1", conn.getHeaderField("Location"));
			assertEquals(200, request("/private/index.html?x=1", null));
			assertTrue(body().contains("Private page"));
			// One session is expected because every request after the first sends back the stored
			// cookie.
			assertEquals(1, SessionList.countSessions());
		} finally {
			server.stop();
		}
	}

	/** запрос (POST, если есть form) с cookie сессии */
	private int request(String path, String form) throws Exception {
		conn=(HttpURLConnection) new URL(base+path).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be checked.
		conn.setInstanceFollowRedirects(false);
		if (cookie!=null)
			conn.setRequestProperty("Cookie", cookie);
		if (form!=null){
			conn.setDoOutput(true);
			try (OutputStream out=conn.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
		}
		String setCookie=conn.getHeaderField("Set-Cookie");
		if (setCookie!=null)
			cookie=setCookie.split(";")[0];
		return conn.getResponseCode();
	}

	private String body() throws Exception {
		try (InputStream in=conn.getInputStream(); Scanner s=new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next returns the whole body
			// as one token.
			return s.useDelimiter("\\A").next();
		}
	}
}
