/*
 * Opens one shared SQLite database and creates every registered table schema in it. Schemas go
 * into a static set through registerTable. initialize opens the database through a lazily built
 * singleton helper and then runs each schema's createTable. The same loop also runs from onCreate
 * and onUpgrade, so every createTable must tolerate being run more than once.
 */
package com.veltaria.comicfans.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltaria.comicfans.utils.LogUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 数据库帮助类
 * 
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	private static final HashSet<TableSchema> tables = new HashSet<TableSchema>(1);
	private static volatile DatabaseHelper instance;
	private static volatile SQLiteDatabase database;

	// 当前数据库版本号
	private static int version = 1;

	// 数据库设置
	public static String dbName = "comicfans";
	public static String dbPath = "db/comicfans.db";
	public static String dirName = "databases";
	public static File dbDir = new File("/sdcard/comicfans/database");

	public static File dbFile = new File("/sdcard/comicfans/database/comicfans.db");

	private DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public static void initialize(Context context) {

		// On a new database, getWritableDatabase already calls onCreate, so createTables runs
		// twice here; IF NOT EXISTS makes the second run harmless.
		createTables(openDatabase(context));

	}

	private static void createTables(SQLiteDatabase database) {
		Iterator<TableSchema> iterator = tables.iterator();
		while (iterator.hasNext())// 多表
			iterator.next().createTable(database);
	}

	public static void registerTable(TableSchema table) {
		tables.add(table);
	}

	/**
	 * Synchronized so that concurrent first calls build one helper and one handle; later calls
	 * return the cached handle and ignore the Context.
	 */
	private static synchronized SQLiteDatabase openDatabase(Context context) {
		if (database == null) {
			if (instance == null) {
				instance = new DatabaseHelper(context, dbName, version);
			}
			database = instance.getWritableDatabase();
		}
		return database;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		LogUtils.debug("devlog", "SQLiteManager=================onCreate:" + tables.size());
		createTables(db);
	}

	/**
	 * Re-runs each createTable without dropping or altering anything, so schema changes reach only
	 * tables that do not exist yet.
	 */
	@Override
	public final void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
		Iterator<TableSchema> iterator = tables.iterator();
		// 不用修改数据库结构
		while (iterator.hasNext()) {
			TableSchema table = iterator.next();
			table.createTable(db);
		}

	}

}
