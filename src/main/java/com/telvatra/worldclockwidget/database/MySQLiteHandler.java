/*
 * Reads and writes the widget's saved settings in the Details table. Static fields share one
 * handler, one helper and one writable database across all callers, and getInstance is the way to
 * reach them. A DB_Pojo is written by inserting a new row and read back from only the first row,
 * so keeping a single current setting depends on clearing the table before each write.
 */
package com.telvatra.worldclockwidget.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*This class maintains db functions*/
public class MySQLiteHandler {

	// Context of the application using the database.
	static Context cnt;
	static MySQLiteHandler myhandler = null;
	static SQLiteDatabase database = null;

	static DatabaseHandler dbhandler = null;

	private final String TABLE_DETAILS = "Details";
 
	private final String THEME = "theme";

	private final String TIMEZONE = "timezone";

	private final String FONTCOLOR = "color";

	public MySQLiteHandler(Context context) {
		cnt = context;
		createDataBase();
	}

	public void createDataBase() {
		try {
			dbhandler = new DatabaseHandler(cnt);
			// Any failure is printed and swallowed, so database can stay null; insertToTable
			// checks for that case and returns false.
			database = dbhandler.getWritableDatabase();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MySQLiteHandler getInstance(Context context) {

		// The stored context is replaced on every call, but the handler is built only once. The
		// null checks below build the helper or the database again if those statics are still
		// unset.
		cnt = context;
		if (myhandler == null) {
			myhandler = new MySQLiteHandler(cnt);

		}
		if (dbhandler == null) {
			dbhandler = new DatabaseHandler(cnt);
		}

		if (database == null) {
			database = dbhandler.getWritableDatabase();
		}

		return myhandler;
	}

	/**
	 * This method is used to insert a single record into any table.
	 */

	public boolean insertToTable(String tableName, String nullColumnHack,
			ContentValues values) {
		boolean isUpdated = false;

		try {
			if (database != null) {
				// insertOrThrow returns the new row id, or -1 when the insert fails; a thrown
				// exception or error also gives false.
				if (database.insertOrThrow(tableName, nullColumnHack, values) > 0) {
					isUpdated = true;
				} else {
					isUpdated = false;
				}
			} else {
				isUpdated = false;
			}

		} catch (Exception ex) {
			isUpdated = false;
		} catch (Error er) {
			isUpdated = false;
		}
		return isUpdated;
	}
  
	public int getDetailsCount() {

		String countQuery = "SELECT  * FROM Details";
		Cursor cursor = database.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	public DB_Pojo GetDetails() {

		DB_Pojo db_pojo = new DB_Pojo();
		String selectQuery = "SELECT  * FROM Details";
		Cursor cursor = database.rawQuery(selectQuery, null);
		 
		// Only the first row is read. With an empty table the returned pojo keeps its empty-string
		// defaults.
		if (cursor != null && cursor.moveToFirst()) {

			db_pojo.setTheme(cursor.getString(cursor
					.getColumnIndex(THEME)));

			db_pojo.setTimeZone(cursor.getString(cursor
					.getColumnIndex(TIMEZONE)));

			db_pojo.setFontColor(cursor.getString(cursor
					.getColumnIndex(FONTCOLOR)));


 	} 
		
		cursor.close();
		return db_pojo;
	}

	public void DeleteAll() {
		String deleteQuery = "DELETE  FROM Details";
		database.execSQL(deleteQuery);
	}

	public boolean WriteData(DB_Pojo pojo) {
		boolean isUpdated = false;
		ContentValues cv = new ContentValues();
	 
		cv.put(THEME, pojo.getTheme());
		cv.put(TIMEZONE, pojo.getTimeZone());
		cv.put(FONTCOLOR, pojo.getFontColor());
		 

		if (database.insertOrThrow(TABLE_DETAILS, null, cv) > 0) {
			isUpdated = true;
		} else {
			isUpdated = false;
		}
		return isUpdated;

	}

}
