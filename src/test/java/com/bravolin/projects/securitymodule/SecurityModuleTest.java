/*
 * Loads the example application's security configuration before each test and checks what the
 * module derives from it. The tests cover page types, user lookup across strategies, constants,
 * and the factories' null results for blank or unknown classes. One test swaps System.out to
 * capture the message printed for a missing file. It restores the stream in finally, so later
 * tests keep normal output.
 */
package com.bravolin.projects.securitymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Модуль на конфигурации приложения-примера (src/test/webapp/WEB-INF/security.xml) */
public class SecurityModuleTest {
	private SecurityModule module=new SecurityModule();

	@Before
	public void load() {
		// JUnit makes a new test instance per test, so each test gets a fresh module and the file
		// is read again.
		module.loadConfig("src/test/webapp/WEB-INF/security.xml");
	}

	@Test
	public void typePage() {
		PagesInfo pages=module.getPages();
		assertEquals("/login", pages.getAuthPage());
		assertEquals("blocked wins over include", PagesInfo.SECURITY_BLOCKED, pages.typePage("/private/menu.inc"));
		assertEquals("exclude wins over include", PagesInfo.SECURITY_EXCLUDE, pages.typePage("/private/public.html"));
		assertEquals("no list: free", PagesInfo.SECURITY_EXCLUDE, pages.typePage("/index.html"));
		assertEquals("* matches", PagesInfo.SECURITY_INCLUDE, pages.typePage("/private/a/b.html"));
	}

	@Test
	public void secondStrategyAnswersWhenFirstRefuses() {
		// This name and password fail against the first configured strategy but pass against the
		// one named guests.
		Properties user=module.getUser("boris", "qwerty");
		assertNull(user.getProperty("error"));
		assertEquals("boris", user.getProperty("user"));
		assertEquals("guests", user.getProperty("name"));
	}

	@Test
	public void allStrategiesRefuseGivesLastError() {
		// When every strategy refuses, the expected error is the last strategy's message, here the
		// one from guests.
		assertEquals("неверное имя или пароль (guests)", module.getUser("anna", "qwerty").getProperty("error"));
	}

	@Test
	public void constsFromFileOrDefault() {
		// These are static fields, checked after load has read the example file.
		assertEquals("example_user", SecurityModule.USER_IN_SESSION);
		assertEquals("url_request", SecurityModule.URL_REQUEST);
	}

	@Test
	public void missingFileGivesMessage() {
		PrintStream out=System.out;
		ByteArrayOutputStream buf=new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			new SecurityModule().loadConfig("no/such/security.xml");
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("ошибка чтения файла конфигурации: no/such/security.xml"));
	}

	@Test
	public void factoriesGiveNullForBlankOrUnknownClass() throws Exception {
		Element blank=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("strategy");
		// The clone is a separate element, so setting class on it leaves blank without any
		// attribute.
		Element unknown=(Element) blank.cloneNode(false);
		unknown.setAttribute("class", "example.NoSuchClass");
		assertNull(StrategyFactory.createStrategy(blank));
		assertNull(StrategyFactory.createStrategy(unknown));
		assertNull(AuthenticateFactory.createAuthenticate(blank));
		assertNull(AuthenticateFactory.createAuthenticate(unknown));
		// The algorithm factory is checked only with the unknown class.
		assertNull(SecurityAlgorithmFabric.getAlgorithm(unknown));
	}

	@Test
	public void securityUtils() {
		// The input is comma-separated name=value pairs, and values may contain spaces.
		Properties props=SecurityUtils.parseListProps("errorName=имя уже существует,parameter=param");
		assertEquals("имя уже существует", props.getProperty("errorName"));
		assertEquals("param", props.getProperty("parameter"));
		// The expected text shows %s and %d filled, in order, from the array.
		assertEquals("пользователь anna: 3", SecurityUtils.parsMessage("пользователь %s: %d", new Object[]{"anna", 3}));
	}
}
