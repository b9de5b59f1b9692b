/*
 * Checks JsonUtil's date-format helpers. A Date written with a pattern appears as that text and
 * reads back equal, and reading with a pattern that does not match throws JsonParseException. A
 * call with a pattern must also leave the output of plain toJson and fromJson unchanged.
 */
package com.welvitor.jining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/** A date written with a format is read back with it; an unmatched date fails the parse. */
public class JsonUtilTest {

	/**
	 * A plain holder that Gson writes and reads through its fields, with one String and one Date.
	 */
	static class Notice {
		String title;
		Date time;
	}

	@Test
	public void dateFormatIsKeptBothWays() {
		Notice notice = new Notice();
		notice.title = "封路";
		// GregorianCalendar months count from 0, so month 4 is May and the date formats as
		// 2016-05-03 07:30; without seconds the round trip compares equal.
		notice.time = new GregorianCalendar(2016, 4, 3, 7, 30).getTime();
		String json = JsonUtil.toJsonWithDateFormat(notice, "yyyy-MM-dd HH:mm");
		assertEquals("2016-05-03 07:30", JsonUtil.getJsonValue(json, "time"));

		Notice read = JsonUtil.fromJsonWithDateFormat(json, Notice.class, "yyyy-MM-dd HH:mm");
		assertEquals(notice.time, read.time);
		assertEquals("封路", read.title);

		// The pattern dd/MM/yyyy cannot read 2016-05-03 07:30, so the parse fails.
		assertThrows(JsonParseException.class, () -> JsonUtil.fromJsonWithDateFormat(json, Notice.class, "dd/MM/yyyy"));
	}

	@Test
	public void aDateFormatCallLeavesPlainToJsonAndFromJsonAsTheyWere() {
		Notice notice = new Notice();
		notice.time = new GregorianCalendar(2016, 4, 3, 7, 30).getTime();
		// Plain Gson output is taken first as the baseline that the later plain calls must still
		// match.
		String plain = new Gson().toJson(notice);
		JsonUtil.toJsonWithDateFormat(notice, "yyyy-MM-dd HH:mm");
		assertEquals(plain, JsonUtil.toJson(notice));
		JsonUtil.fromJsonWithDateFormat("{}", Notice.class, "yyyy-MM-dd HH:mm");
		assertEquals(notice.time, ((Notice) JsonUtil.fromJson(plain, Notice.class)).time);
	}
}
