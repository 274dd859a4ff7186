/*
 * Opens the local SQLite database "slzd" at version 1 and, on first creation, defines the single
 * vehicle table that DBManager reads and writes. Upgrades change nothing.
 */
package com.valtetor.slzd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "slzd";
	private static int Database_version = 1;
	public static final String tab_name = "vehicle";
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, Database_version);
	}



	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four columns are text and there is no key or unique constraint, so inserting the
		// same record twice stores two rows.
		db.execSQL("create table if not exists " + tab_name + "(_id text,bid text,name text,i text)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
