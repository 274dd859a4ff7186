/*
 * Runs on the IntentService worker thread when started with the "DataSetting" action. It parses
 * the bundled raw JSON into VehicleType records, inserts them through DBManager only if the
 * vehicle table has no rows, and then sets the "openApp" cache flag. Repeated starts therefore do
 * not duplicate data.
 */
package com.valtetor.slzd.db;

import android.app.IntentService;
import android.content.Intent;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;

import java.io.IOException;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitData extends IntentService {
	public static final String INIT_DATA = "DataSetting";

	public InitData() {
		super("InitData");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (action.equals(InitData.INIT_DATA)) {
				try {
					// Reading and parsing the whole raw file happens before any database access,
					// so an IOException here leaves the table untouched and "openApp" unset.
					VehicleType vehicleType = GsonUtil.Json2bean(UiUtil.getReadRawJson(R.raw.mapprove2model, "UTF-8"), VehicleType.class);
					List<VehicleType.RECORDSBean> records = vehicleType.getRECORDS();

					DBManager dbManager = new DBManager(getApplicationContext());
					// The flag is set in both branches, so it records that initialisation ran, not
					// that rows were inserted.
					if (dbManager.dbIsempty()) {
						dbManager.add(records);
						CacheSPUtil.putBoolean("openApp", true);
					} else {
						CacheSPUtil.putBoolean("openApp", true);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void handleActionFoo(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	private void handleActionBaz(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
}
