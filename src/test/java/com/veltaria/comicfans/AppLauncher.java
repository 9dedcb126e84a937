/*
 * Starts the app's launcher screen in a Robolectric sandbox against the in-process backend, draws
 * its window for three seconds of frames into one bitmap, then writes that bitmap as a PNG and
 * prints the visible texts. start finds the activity through the package manager, as a launcher
 * would, and builds it fully. It then reaches into the decor view's attach info so that each draw
 * sees a fresh frame time. After the frames are drawn, printTexts walks the finished view tree.
 */
package com.veltaria.comicfans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a start, as Android does it: the application, then the activity of the manifest's
 * MAIN/LAUNCHER intent, with the main looper running; the backend stand-in runs in-process.
 * Not part of the test run (no *Test name): README's start command runs it with -Dtest=AppLauncher.
 * Saves the screen as target/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		TestBackend.start();
		// a device's storage is mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
		// The first match is taken; if the manifest has no launcher activity, get(0) throws.
		String name = found.get(0).activityInfo.name;
		intent.setClassName(context, name);
		Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup; if that size were zero, createBitmap
		// would throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// the frame time a device's view root sets before each draw
		Field attach = View.class.getDeclaredField("mAttachInfo");
		attach.setAccessible(true);
		Object attachInfo = attach.get(root);
		Field drawingTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
		drawingTime.setAccessible(true);
		for (int i = 0; i < 30; i++) {
			// three seconds, a frame drawn every tenth of one as a device draws them (animations run on frames)
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			// The real sleep lets the request threads outside the looper answer while the looper's
			// clock moves on by the same tenth of a second.
			Thread.sleep(100);
			// Clearing the bitmap to transparent on each frame keeps one frame's drawing from
			// showing through the next.
			bitmap.eraseColor(0);
			drawingTime.setLong(attachInfo, SystemClock.uptimeMillis());
			root.draw(new Canvas(bitmap));
		}
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Started " + name + "; screen saved as target/screen.png; its texts:");
		printTexts(root);
	}

	/**
	 * Walks the tree depth first in child order. A view that is invisible or gone hides its whole
	 * subtree, and any TextView subclass that holds text, such as a button, is printed with a
	 * two-space indent.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
