/*
 * Starts the Spring container once through SpringListenerImpl on a mock servlet context. It then
 * checks the iBatis "nextDay" statement and the error for an unknown bean name. It also runs the
 * Struts filter end to end: ignored static paths go down the chain, and an action path runs
 * ExampleAction and forwards to its page.
 */
package com.alnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.GregorianCalendar;

import javax.servlet.ServletContextEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

import com.alnerex.spring.Container;
import com.alnerex.spring.SpringListenerImpl;
import com.alnerex.struts.MyFilterDispatcher;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.opensymphony.xwork2.util.ValueStack;

public class WebAppTest {

	/**
	 * Every Container.getBean call below depends on this context having been started first.
	 */
	@BeforeClass
	public static void start() {
		new SpringListenerImpl().contextInitialized(new ServletContextEvent(new MockServletContext()));
	}

	@Test
	public void sqlMapClientRunsStatement() throws Exception {
		SqlMapClient client = (SqlMapClient) Container.getBean("sqlMapClient");
		// GregorianCalendar months are zero-based, so (2026, 11, 31) is 31 December and the
		// expected next day is (2027, 0, 1).
		Object next = client.queryForObject("nextDay", new GregorianCalendar(2026, 11, 31).getTime());
		assertEquals(new GregorianCalendar(2027, 0, 1).getTime(), next);
	}

	@Test(expected = NoSuchBeanDefinitionException.class)
	public void unknownBeanThrows() {
		Container.getBean("noSuchBean");
	}

	/**
	 * Sets the servlet path equal to the URI so the filter matches on it; an empty path makes it
	 * fall back to path info.
	 */
	private static MockHttpServletRequest request(String path) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
		request.setServletPath(path);
		return request;
	}

	@Test
	public void filterPassesIgnoredAndRunsActions() throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		// Requests whose path ends with one of these suffixes should pass straight to the chain.
		config.addInitParameter("ignores", ".html,.js,.css");
		MyFilterDispatcher filter = new MyFilterDispatcher();
		filter.init(config);

		MockHttpServletRequest request = request("/index.html");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		// The chain records the request it was called with, so the same object means the filter
		// passed it on unwrapped.
		assertSame(request, chain.getRequest());
		// The encoding is set to UTF-8 even for requests the filter passes through.
		assertEquals("UTF-8", request.getCharacterEncoding());
		// 没有servlet path时按path info匹配
		request = request("");
		request.setPathInfo("/css/site.css");
		chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		assertSame(request, chain.getRequest());

		request = request("/example.action");
		request.addParameter("name", "张三");
		request.addParameter("date", "2026-12-17 08:30:05");
		MockHttpServletResponse response = new MockHttpServletResponse();
		chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		// A null request means the chain was never called, because the filter handled the action
		// itself.
		assertNull(chain.getRequest());
		assertEquals("/example.jsp", response.getForwardedUrl());
		ValueStack stack = (ValueStack) request.getAttribute("struts.valueStack");
		assertEquals(new GregorianCalendar(2026, 11, 17, 8, 30, 5).getTime(), stack.findValue("date"));
		// nextDay keeps the time of day, and the keys appear in map insertion order.
		assertEquals("{\"name\":\"张三\",\"nextDay\":\"2026-12-18T08:30:05\"}", stack.findValue("json"));
	}
}
