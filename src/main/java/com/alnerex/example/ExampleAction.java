/*
 * Looks up the sqlMapClient bean from the Spring container, runs the iBatis "nextDay" statement
 * with the bound date as its parameter, and turns the bound name plus that result into JSON. The
 * setters receive values before execute runs, and getJson reads the output afterwards.
 */
package com.alnerex.example;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alnerex.common.util.ObjectJSONUtil;
import com.alnerex.spring.Container;
import com.ibatis.sqlmap.client.SqlMapClient;

/**
 *   示例Action: 用iBatis语句求日期的下一天，结果转成JSON
 */
public class ExampleAction {
	Log log = LogFactory.getLog(getClass());
	private String name;
	private Date date;
	private String json;

	public String execute() throws Exception {
		SqlMapClient sqlMapClient = (SqlMapClient) Container.getBean("sqlMapClient");
		// LinkedHashMap keeps insertion order, so the JSON lists name before nextDay.
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("name", name);
		result.put("nextDay", sqlMapClient.queryForObject("nextDay", date));
		json = ObjectJSONUtil.ObjectToJson(result);
		log.info(json);
		return "success";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getJson() {
		return json;
	}
}
