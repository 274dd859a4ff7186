/*
 * Wraps the vehicle table for bulk loading and lookup by bid. The constructor opens a writable
 * database that stays open for the manager's lifetime. InitData first calls dbIsempty, then add,
 * so the bundled data is loaded only once. queryTheCursor maps rows back into RECORDSBean objects
 * in column order.
 */
package com.valtetor.slzd.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private final DBHelper mDbHelper;
	private final SQLiteDatabase mDb;

	public DBManager(Context context) {
		mDbHelper = new DBHelper(context);
		mDb = mDbHelper.getWritableDatabase();
	}

	public void add(List<VehicleType.RECORDSBean> recordsBeens) {
		for (VehicleType.RECORDSBean been : recordsBeens) {
			ContentValues values = new ContentValues();
			values.put("_id", been.getId());
			values.put("bid", been.getBid());
			values.put("name", been.getN());
			values.put("i", been.getI());

			// The second argument only matters when values is empty, which never happens here.
			// insert returns the new row ID, or -1 on failure, and that value is only logged.
			long i = mDb.insert(DBHelper.tab_name, "_id,bid,name,i", values);
			LogUtil.Log_W("size", i + "");
		}


	}

	/**
	 * String.valueOf turns a null group into the text "null", so a null argument returns no rows
	 * rather than matching null bids.
	 */
	public List<VehicleType.RECORDSBean> queryTheCursor(String group) {
		Cursor c = mDb.query(DBHelper.tab_name, new String[]{"_id", "bid",
						"name", "i"}, "bid=?",
				new String[]{String.valueOf(group)}, null, null, null);

		ArrayList<VehicleType.RECORDSBean> records = new ArrayList<VehicleType.RECORDSBean>();
		try {
			while (c.moveToNext()) {
				VehicleType.RECORDSBean recordsBean = new VehicleType.RECORDSBean();
				recordsBean.setId(c.getString(0));
				recordsBean.setBid(c.getString(1));
				recordsBean.setN(c.getString(2));
				recordsBean.setI(c.getString(3));
				records.add(recordsBean);
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			c.close();
		}
		return records;
	}

	/**
	 * Counts every row in the table. A missing cursor is treated as empty, so the caller would
	 * then load the data.
	 */
	public boolean dbIsempty() {
		Cursor cursor = mDb.rawQuery("select * from " + DBHelper.tab_name, null);
		if (cursor != null) {
			int count = cursor.getCount();
			cursor.close();
			return count == 0;
		} else {
			return true;
		}
	}
}
