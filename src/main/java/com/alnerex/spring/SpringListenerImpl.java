/*
 * Creates the Spring container when the web application starts by delegating to Container. A
 * runtime failure is printed, logged and rethrown so the servlet container sees the startup error.
 * Shutdown does nothing, so the context stays in Container's static map.
 */
package com.alnerex.spring;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 建立Spring容器
 */
public final class SpringListenerImpl implements ServletContextListener {
	Log log = LogFactory.getLog(getClass());

	public void contextDestroyed(ServletContextEvent event) {
	}

	public void contextInitialized(ServletContextEvent sce) {
		try {
			//初始化容器
			Container.createApplicationContext(sce.getServletContext());

			log.info("--------Spring2.1容器创建成功!-------");
		} catch (RuntimeException e) {
			e.printStackTrace();
			log.error("Spring容器创建失败,错误信息:" + e.getMessage());
			throw e;
		}
	}
}
