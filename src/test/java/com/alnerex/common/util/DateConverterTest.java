/*
 * Drives DateConverter through convertValue. Text in date-only or date-time form becomes a Date,
 * blank text gives null, and other text throws ConversionException. A Date becomes date-only text,
 * and other target types give null. One test also converts from eight threads at once.
 */
package com.alnerex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.beanutils.ConversionException;
import org.junit.Test;

public class DateConverterTest {
	private final DateConverter converter = new DateConverter();

	private Object toDate(String text) {
		// The value is wrapped in a one-element String array, the form request parameters arrive
		// in.
		return converter.convertValue(null, new String[] { text }, Date.class);
	}

	@Test
	public void textToDate() {
		assertEquals(new GregorianCalendar(2026, 11, 17).getTime(), toDate("2026-12-17"));
		assertEquals(new GregorianCalendar(2026, 11, 17, 8, 30, 5).getTime(), toDate("2026-12-17 08:30:05"));
		assertNull(toDate(" "));
	}

	@Test
	public void concurrentRequests() throws Exception {
		// Each of the eight threads parses a different day, 1 to 8, so any mix-up between threads
		// shows up as a wrong date.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		Future<?>[] results = new Future<?>[8];
		for (int t = 0; t < results.length; t++) {
			final int day = t + 1;
			results[t] = pool.submit(new Runnable() {
				public void run() {
					for (int i = 0; i < 2000; i++) {
						// The day stays a single digit, so "2026-01-0" + 8 gives "2026-01-08".
						assertEquals(new GregorianCalendar(2026, 0, day, 8, 0, 0).getTime(), toDate("2026-01-0" + day + " 08:00:00"));
						assertEquals(new GregorianCalendar(2025, 1, day).getTime(), toDate("2025-02-0" + day));
					}
				}
			});
		}
		pool.shutdown();
		for (Future<?> result : results) {
			// get rethrows a worker's assertion failure wrapped in ExecutionException, so a
			// failure inside a thread fails the test.
			result.get();
		}
	}

	@Test(expected = ConversionException.class)
	public void badTextThrows() {
		toDate("17/12/2026");
	}

	@Test
	public void dateToTextAndOtherTypes() {
		Date date = new GregorianCalendar(2026, 11, 17, 8, 30, 5).getTime();
		// The time part is dropped.
		assertEquals("2026-12-17", converter.convertValue(null, date, String.class));
		assertNull(converter.convertValue(null, date, Integer.class));
	}
}
