package com.alnerex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.beanutils.ConversionException;
import org.junit.Test;

public class DateConverterTest {
	private final DateConverter converter = new DateConverter();

	private Object toDate(String text) {
		return converter.convertValue(null, new String[] { text }, Date.class);
	}

	@Test
	public void textToDate() {
		assertEquals(new GregorianCalendar(2026, 11, 17).getTime(), toDate("2026-12-17"));
		assertEquals(new GregorianCalendar(2026, 11, 17, 8, 30, 5).getTime(), toDate("2026-12-17 08:30:05"));
		assertNull(toDate(" "));
	}

	@Test(expected = ConversionException.class)
	public void badTextThrows() {
		toDate("17/12/2026");
	}

	@Test
	public void dateToTextAndOtherTypes() {
		Date date = new GregorianCalendar(2026, 11, 17, 8, 30, 5).getTime();
		assertEquals("2026-12-17", converter.convertValue(null, date, String.class));
		assertNull(converter.convertValue(null, date, Integer.class));
	}
}
