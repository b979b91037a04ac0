/*
 * Checks that ObjectToJson keeps a LinkedHashMap's key order, leaves Chinese text as is and writes
 * numbers unquoted.
 */
package com.alnerex.common.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ObjectJSONUtilTest {

	@Test
	public void mapToJson() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("name", "张三");
		map.put("count", 3);
		assertEquals("{\"name\":\"张三\",\"count\":3}", ObjectJSONUtil.ObjectToJson(map));
	}
}
