/*
 * Checks that a copy of the database from assets that fails once is done on the next call. Both
 * calls write to one file under the files directory. The first call gets the system resources'
 * assets, which lack the app's database, and the second gets the app's own assets.
 */
package com.veltaria.comicfans.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetDbHelperTest {

	@Test
	public void copyThatFailedOnceIsDoneOnTheNextStart() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		final File db = new File(app.getFilesDir(), "next/databases/comicfans");
		AssetDbHelper.copyDatabaseFromAssets(new ContextWrapper(app) {
			public File getDatabasePath(String name) {
				return db;
			}

			public AssetManager getAssets() {
				return Resources.getSystem().getAssets();
			}
		});
		AssetDbHelper.copyDatabaseFromAssets(new ContextWrapper(app) {
			public File getDatabasePath(String name) {
				return db;
			}
		});
		assertTrue(db.length() > 0);
	}
}
