/*
 * Registers the table schema and sets the table name once at class load; setUp then opens the
 * database and creates the tables.
 */
package com.veltaria.comicfans.dao;

import android.content.Context;

/**
 * 注册数据库表并初始化数据库
 * 
 */
public final class DatabaseSetup {
	public static String tableName;

	static {
		DatabaseHelper.registerTable(ContactDayImp.activeTable);// 用户表

		tableName = "Active_table";
	}

	public static void setUp(Context context) {
		DatabaseHelper.initialize(context);
	}
}
