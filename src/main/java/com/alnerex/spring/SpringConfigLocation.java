/*
 * Builds the comma-separated Spring config location string. getSpringConfig(path, config) copies
 * plain entries and expands each "jardir:" entry through getSpringFiles. The expansion yields jar:
 * URLs for every XML file under conf/spring/ in that jar, with jar paths taken relative to path.
 * The no-argument getSpringConfig instead lists each conf/spring/applicationContext.xml found by
 * the class loader.
 */
package com.alnerex.spring;

import com.opensymphony.xwork2.util.ClassLoaderUtil;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***************************************************************************************************
 *   加载spring配置文件
 **************************************************************************************************/
public class SpringConfigLocation {

	protected final static Log log = LogFactory.getLog(SpringConfigLocation.class);

	public static String getSpringConfig(String path, String config) {
		// Backslashes become forward slashes, so joined paths and URLs use one separator.
		path = path.replace("\\", "/");
		StringBuffer strBuffer = new StringBuffer();
		String fileName[] = config.split(",");
		for (int i = 0; i < fileName.length; i++) {
			// 加载包涵spring配置文件的jar
			log.info("--" + fileName[i].trim() + "--");
			fileName[i] = fileName[i].trim();
			if (fileName[i].startsWith("jardir:")) {
				strBuffer.append(getSpringFiles(path, fileName[i]) + ",");
			} else {
				strBuffer.append(fileName[i] + ",");
			}
		}
		// Drops the trailing comma. A jardir entry whose jar has no matching XML adds an empty
		// item. For example, "a.xml,jardir:x.jar,b.xml" becomes "a.xml,,b.xml".
		String result = strBuffer.toString().substring(0, strBuffer.toString().length() - 1);
		result = result.replace("\\", "/");
		log.info("--" + result + "--");
		return result;
	}

	public static String getSpringFiles(String path, String jarDir) {
		// 去掉"jardir:"前缀
		String pathJar = jarDir.substring(7, jarDir.length());
		String pathJarParts[] = pathJar.split("!");
		// Only the part before the first '!' names the jar, and it is made to start with '/' so it
		// joins path. For example, path /app/WEB-INF/classes with jardir:lib/x.jar opens
		// /app/WEB-INF/classes/lib/x.jar.
		if (!pathJarParts[0].startsWith("/")) {
			pathJarParts[0] = "/" + pathJarParts[0];
		}
		JarFile jarFile;
		StringBuffer strBuffer = new StringBuffer();
		try {
			log.info("--jarfile--" + path + pathJarParts[0] + "--");
			jarFile = new JarFile(path + pathJarParts[0]);
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				JarEntry je = entries.nextElement();
				// The check endsWith("xml") needs no dot, so any entry name ending in those three
				// letters under conf/spring/ is included.
				if (je.getName().startsWith("conf/spring/") && je.getName().endsWith("xml")) {
					// The separator after '!' is a backslash here; getSpringConfig(path, config) turns
					// it into a forward slash afterwards.
					strBuffer.append("jar:file:" + path + pathJarParts[0] + "!\\" + je.getName() + ",");
				}

			}
			jarFile.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("jar读取失败:" + path + pathJarParts[0], e);
		}
		// 没有conf/spring/下的xml时返回空串
		if (strBuffer.length() == 0) {
			return "";
		}
		// Removes the trailing comma from the last appended entry.
		return strBuffer.toString().substring(0, strBuffer.toString().length() - 1);
	}

	/**
	 * Lists every conf/spring/applicationContext.xml on the classpath as protocol:file, separated
	 * by commas; an empty string when there is none.
	 */
	public static String getSpringConfig() {
		StringBuffer strBuffer = new StringBuffer();
		Iterator<URL> urls = null;
		try {
			urls = ClassLoaderUtil.getResources("conf/spring/applicationContext.xml", SpringConfigLocation.class, false);
		} catch (Exception e) {
			log.error(e.getStackTrace());
		}
		URL url = null;
		while (urls.hasNext()) {
			url = urls.next();
			strBuffer.append(url.getProtocol() + ":" + url.getFile());
			strBuffer.append(",");
			log.info(url.getProtocol() + ":" + url.getFile());
		}
		if (strBuffer.length() == 0) {
			return "";
		}
		return strBuffer.toString().substring(0, strBuffer.toString().length() - 1);
	}
}
