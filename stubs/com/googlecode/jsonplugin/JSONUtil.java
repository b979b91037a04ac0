// Stand-in: the old jsonplugin JSONUtil, no longer served by any registry; hands on to the Struts 2 JSON plugin.
package com.googlecode.jsonplugin;

public class JSONUtil {
	public static String serialize(Object object) throws JSONException {
		try {
			return org.apache.struts2.json.JSONUtil.serialize(object);
		} catch (org.apache.struts2.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public static Object deserialize(String json) throws JSONException {
		try {
			return org.apache.struts2.json.JSONUtil.deserialize(json);
		} catch (org.apache.struts2.json.JSONException e) {
			throw new JSONException(e);
		}
	}
}
