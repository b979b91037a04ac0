/*
 * Picks the Spring configuration locations for the web application context. If the context init
 * parameter is set, its list is expanded by SpringConfigLocation relative to the web app's real
 * root path. Otherwise every conf/spring/applicationContext.xml found on the classpath is used.
 */
package com.alnerex.spring;

import javax.servlet.ServletContext;

import org.springframework.web.context.ConfigurableWebApplicationContext;
import org.springframework.web.context.ContextLoader;

/**
 *   Spring容器加载器，配置文件位置由SpringConfigLocation给出
 */
public class SpringContextLoader extends ContextLoader {

	@Override
	protected void customizeContext(ServletContext servletContext, ConfigurableWebApplicationContext applicationContext) {
		super.customizeContext(servletContext, applicationContext);
		String config = servletContext.getInitParameter(CONFIG_LOCATION_PARAM);
		if (config != null) {
			// 展开jardir:配置，相对web应用根目录
			applicationContext.setConfigLocation(SpringConfigLocation.getSpringConfig(servletContext.getRealPath("/"), config));
		} else {
			// classpath中所有conf/spring/applicationContext.xml
			applicationContext.setConfigLocation(SpringConfigLocation.getSpringConfig());
		}
	}
}
