/*
 * Base for table definitions that the helper runs through createTable.
 */
package com.veltaria.comicfans.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表操作类
 * 
 */
abstract class TableSchema {

	abstract void createTable(SQLiteDatabase sqLiteDatabase);
}
