package com.welvitor.jining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Job 21: a date written with a format is read back with it; an unmatched date reads as none. */
public class JsonUtilTest {

	static class Notice {
		String title;
		Date time;
	}

	@Test
	public void dateFormatIsKeptBothWays() {
		Notice notice = new Notice();
		notice.title = "封路";
		notice.time = new GregorianCalendar(2016, 4, 3, 7, 30).getTime();
		String json = JsonUtil.toJsonWithDateFormat(notice, "yyyy-MM-dd HH:mm");
		assertEquals("2016-05-03 07:30", JsonUtil.getJsonValue(json, "time"));

		Notice read = JsonUtil.fromJsonWithDateFormat(json, Notice.class, "yyyy-MM-dd HH:mm");
		assertEquals(notice.time, read.time);
		assertEquals("封路", read.title);

		Notice unmatched = JsonUtil.fromJsonWithDateFormat(json, Notice.class, "dd/MM/yyyy");
		assertNull(unmatched.time);
		assertEquals("封路", unmatched.title);
	}
}
