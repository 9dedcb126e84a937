/*
 * Creates a 23-column table keyed by an INTEGER id, but only when the table does not already
 * exist, so repeat calls leave existing rows alone.
 */
package com.veltaria.comicfans.dao;

import android.database.sqlite.SQLiteDatabase;

import com.veltaria.comicfans.utils.LogUtils;

/**
 * 活动表
 * 
 */
final class ActiveTable extends TableSchema {
	@Override
	final void createTable(SQLiteDatabase db) {
		LogUtils.info("onCreate", "创建数据库：" + DatabaseSetup.tableName);
		// The name comes from DatabaseSetup.tableName, which that class's static initializer sets
		// when DatabaseSetup.setUp is first used.
		String active_table = "create table if not exists " + DatabaseSetup.tableName + " ("
				+ "id INTEGER PRIMARY KEY," + "uid TEXT," + "login TEXT," + "login_salt TEXT," + "uname TEXT,"
				+ "email TEXT," + "sex TEXT," + "is_audit INTEGER," + "is_active INTEGER," + "is_init INTEGER,"
				+ "ctime TEXT," + "first_letter TEXT," + "last_login_time TEXT," + "search_key TEXT," + "mobile TEXT,"
				+ "registerType TEXT," + "logo TEXT," + "total_step INTEGER," + "total_fit4 INTEGER,"
				+ "sleep_score INTEGER," + "motion_score INTEGER," + "mood_score INTEGER," + "diet_score INTEGER" + ")";
		db.execSQL(active_table);
	}
}
