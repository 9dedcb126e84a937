/*
 * Keeps a Context and owns the one ActiveTable instance that DatabaseSetup registers with the
 * helper.
 */
package com.veltaria.comicfans.dao;

import android.content.Context;

/**
 * 用户表
 * 
 */
public class ContactDayImp {
	private final Context context;
	static final TableSchema activeTable = new ActiveTable();

	public ContactDayImp(Context context) {
		this.context = context;
	}

}
