/*
 * Builds a jar holding conf/spring/module.xml in a temporary lib folder and points a mock servlet
 * context at that folder. It then starts the container with a configuration list mixing a
 * classpath file and a jardir: entry. Finally it checks that beans from both sources can be
 * fetched.
 */
package com.alnerex.spring;

import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;

public class SpringConfigLocationTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void jardirEntryLoadsBeansFromJar() throws Exception {
		File lib = folder.newFolder("lib");
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(lib, "module.jar")));
		jar.putNextEntry(new JarEntry("conf/spring/module.xml"));
		jar.write(("<beans xmlns=\"http://www.springframework.org/schema/beans\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\""
				+ "http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\">"
				+ "<bean id=\"jarBean\" class=\"java.util.ArrayList\"/></beans>").getBytes("UTF-8"));
		jar.close();

		// The "file:" base path and FileSystemResourceLoader make getRealPath("/") resolve to the
		// temporary folder, so "lib/module.jar" is opened inside it.
		MockServletContext context = new MockServletContext("file:" + folder.getRoot().getPath(), new FileSystemResourceLoader());
		// The space after the comma is trimmed when the list is split.
		context.addInitParameter("contextConfigLocation", "classpath:conf/spring/applicationContext.xml, jardir:lib/module.jar");
		new SpringListenerImpl().contextInitialized(new ServletContextEvent(context));
		assertNotNull(Container.getBean("jarBean"));
		assertNotNull(Container.getBean("sqlMapClient"));
	}
}
