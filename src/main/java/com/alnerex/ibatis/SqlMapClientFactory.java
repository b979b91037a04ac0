/*
 * Sets up the iBATIS SqlMapClient factory bean to use every conf/ibatis/SqlMapConfig.xml the class
 * loader can find. This lets several classpath roots or jars each contribute their own SQL map
 * configuration. The locations are gathered in the constructor, before Spring applies any
 * configured properties to the bean.
 */
package com.alnerex.ibatis;

import com.opensymphony.xwork2.util.ClassLoaderUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.orm.ibatis.SqlMapClientFactoryBean;

/**
 *   IBatis SqlMapClient 工厂
 */
public class SqlMapClientFactory extends SqlMapClientFactoryBean {
	protected final static Log log = LogFactory.getLog(SqlMapClientFactory.class);

	public SqlMapClientFactory() {
		super();
		Iterator<URL> urls=null;
		try {
			urls = ClassLoaderUtil.getResources("conf/ibatis/SqlMapConfig.xml", SqlMapClientFactory.class, false);
		} catch (Exception e) {
			log.error(e.getStackTrace());
		}
		URL url=null;
		List<Resource> configs = new ArrayList<Resource>();
		// 遍历sqlMapConfig文件
		while (urls.hasNext()) {
			url = urls.next();
			log.info(url.getProtocol()+":"+url.getFile());
			configs.add(new UrlResource(url));
		}
		// Locations keep the order the class loader returns them in. If no file is found, an empty
		// array is set.
		setConfigLocations(configs.toArray(new Resource[configs.size()]));
	}
}
