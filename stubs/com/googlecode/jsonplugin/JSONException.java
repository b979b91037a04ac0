// Stand-in: the old jsonplugin exception, no longer served by any registry; wraps the Struts 2 JSON plugin's.
package com.googlecode.jsonplugin;

public class JSONException extends Exception {
	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
