/*
 * Keeps Spring bean factories in a static map keyed by the filesystem path of the classpath root.
 * createApplicationContext builds a web context at startup and stores it under the current path.
 * getBean first asks the factory for the caller's path, then searches all stored factories. The
 * map is static and unsynchronized, so everything loaded through this class shares it.
 */
package com.alnerex.spring;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.context.WebApplicationContext;

/**
 *   管理Spring容器，按classpath物理路径保存
 */
public class Container {
	static Log log = LogFactory.getLog(Container.class);

	/**
	 * LinkedHashMap keeps registration order, which sets the order of the fallback search in
	 * getBean.
	 */
	private static Map<String, BeanFactory> factoryMap = new LinkedHashMap<String, BeanFactory>();
	/**
	 * 创建application context container
	 */
	public static void createApplicationContext(ServletContext ctx) {
		//当前环境classpath物理路径
		String path=null;
		ClassPathResource resource = new ClassPathResource("");
		try{
			// getFile works only when the classpath root is a directory on disk. Otherwise it
			// throws, path stays null, and null becomes the map key.
			path=resource.getFile().getPath();
		}catch(IOException e){
			e.printStackTrace();
		}

		System.out.println(ctx.getRealPath(""));
		SpringContextLoader contextLoader = new SpringContextLoader();
		WebApplicationContext appContext = contextLoader.initWebApplicationContext(ctx);
		log.info(">创建Spring容器,使用WebApplicationContext,物理路径:path=" + path);
		// A second call from the same path replaces the earlier context.
		factoryMap.put(path, appContext);
	}

	public static Object getBean(String beanId) {

		BeanFactory factory = getCurrentBeanFactory();
		if (factory != null && factory.containsBean(beanId)) {
			return factory.getBean(beanId);
		}
		// Every stored factory is checked, and the last one in insertion order that holds the bean
		// wins. If none holds it, factory remains the current one or null. A non-null factory then
		// fails in its own getBean.
		for (Iterator<String> it = factoryMap.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (factoryMap.get(key).containsBean(beanId)) {
				factory = factoryMap.get(key);
			}
		}
		if (factory != null) {
			return factory.getBean(beanId);
		}
		throw new NoSuchBeanDefinitionException(beanId, " not found!");
	}

	/**
	 * 获取当前classLoader物理路径对应的BeanFatory.
	 */
	public static BeanFactory getCurrentBeanFactory() {
		String path = null;
		ClassPathResource resource = new ClassPathResource("");
		try {
			path = resource.getFile().getPath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return factoryMap.get(path);
	}

}
