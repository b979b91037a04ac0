/*
 * Serializes objects to JSON through the jsonplugin JSONUtil. Its checked JSONException is turned
 * into an unchecked IllegalArgumentException that keeps the cause. main is a manual check that
 * deserializes a string holding an escaped quote and prints the field.
 */
package com.alnerex.common.util;

import com.googlecode.jsonplugin.JSONException;
import com.googlecode.jsonplugin.JSONUtil;

import java.util.Calendar;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectJSONUtil {
	protected final static Log log = LogFactory.getLog(ObjectJSONUtil.class);

	public static String ObjectToJson(Object obj) {
		try {
			// 转换失败时记录日志并抛出IllegalArgumentException
			return JSONUtil.serialize(obj);
		} catch (JSONException e) {
			log.error("---json转换失败！---");
			e.printStackTrace();
			throw new IllegalArgumentException("json转换失败", e);
		}
	}

	public static void main(String[] args) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("f1", "test");
		map.put("f2", "test2");
		map.put("asdf", Calendar.getInstance().getTime());

		try {
			// The Java literal yields the JSON text {"FIRST_NAME":"d\"d"}, so the parsed value
			// prints as d"d.
			String json = "{\"FIRST_NAME\":\"d\\\"d\"}";
			System.out.println(json);
			HashMap resultMap = (HashMap) JSONUtil.deserialize(json);
			System.out.println(resultMap.get("FIRST_NAME").toString());
		} catch (JSONException e) {
			log.error("---json转换失败！---");
			e.printStackTrace();
		}
	}
}
