/*
 * Opens or creates the WorldClock SQLite database, version 1, with a single Details table.
 * MySQLiteHandler builds this helper and runs all its reads and writes on the writable database it
 * returns. An upgrade drops the table and creates it again, so stored rows are lost.
 */
package com.telvatra.worldclockwidget.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*Database Handler*/

public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "WorldClock";

	// Details table name
	private static final String TABLE_DETAILS = "Details";

	// Details Table Columns names
	private static final String KEY_ID = "id";

	private static final String THEME = "theme";

	private static final String FONTCOLOR = "color";

	private static final String TIMEZONE = "timezone";
  
	 

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.e("oncreate", "oncreate");

		// These column names must match the constants in MySQLiteHandler, which reads and writes
		// by name. The id column is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert
		// leaves it out.
		String CREATE_DETAILS_TABLE = "CREATE TABLE " + TABLE_DETAILS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + THEME
				+ " TEXT," + TIMEZONE + " TEXT," + FONTCOLOR + " TEXT" + ")";

		db.execSQL(CREATE_DETAILS_TABLE);

		Log.e("oncreate", "oncreate");

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DETAILS);

		// Create tables again
		onCreate(db);
	}

	public SQLiteDatabase getSqlLiteDatabase() {
		return this.getWritableDatabase();
	}

}
