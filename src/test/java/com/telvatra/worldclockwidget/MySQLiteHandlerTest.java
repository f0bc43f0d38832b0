/*
 * Tests MySQLiteHandler directly: GetDetails on an empty table, two writes, reads by column and
 * DeleteAll.
 */
package com.telvatra.worldclockwidget;

import static org.junit.Assert.assertEquals;

import com.telvatra.worldclockwidget.database.DB_Pojo;
import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MySQLiteHandlerTest extends AppTest {

	@Test
	public void countsWritesReadsByColumnAndDeletesAll() {
		MySQLiteHandler db = MySQLiteHandler.getInstance(RuntimeEnvironment.getApplication());
		DB_Pojo empty = db.GetDetails();
		// All three getters must return empty strings; a null among them would put the text null
		// into the concatenation.
		assertEquals("", empty.getTheme() + empty.getFontColor() + empty.getTimeZone());

		DB_Pojo row = new DB_Pojo();
		row.setTheme("7");
		row.setFontColor("-1");
		row.setTimeZone("Asia/Tokyo");
		db.WriteData(row);
		db.WriteData(row);
		// The handler adds a row for each write; keeping a single row is up to its callers.
		assertEquals(2, db.getDetailsCount());
		DB_Pojo read = db.GetDetails();
		assertEquals("7", read.getTheme());
		assertEquals("-1", read.getFontColor());
		assertEquals("Asia/Tokyo", read.getTimeZone());

		db.DeleteAll();
		assertEquals(0, db.getDetailsCount());
	}
}
