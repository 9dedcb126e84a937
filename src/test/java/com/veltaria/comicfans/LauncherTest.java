/*
 * Resolves the manifest's MAIN/LAUNCHER activity as a launcher would, checks that it is
 * SplashActivity, and builds it with the backend up to see that its four entry rows are visible.
 */
package com.veltaria.comicfans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherIntentOpensSplashWithItsFourEntries() throws Exception {
		TestBackend.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		String name = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		assertEquals(SplashActivity.class.getName(), name);
		// setClassName makes the intent target exactly the activity that was resolved, as the
		// launcher's own start would.
		Activity activity = Robolectric.buildActivity(SplashActivity.class, intent.setClassName(context, name)).setup().get();
		for (int id : new int[] {R.id.rl_sina_login, R.id.rl_tencent_login, R.id.rl_login, R.id.rl_register}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}
}
