/*
 * Checks the update flow from start to finish. It copies the server settings with VERSION_CODE
 * raised from 1 to 2 and points the stubserver.settings property at the copy before
 * TestBackend.start. It then opens MainActivity, waits for a dialog and confirms it. Finally it
 * checks that the started install Intent carries the Android package MIME type and a file whose
 * bytes equal the APK in stubs/server.
 */
package com.veltaria.comicfans.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.veltaria.comicfans.TestBackend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The update job: the stand-in's settings give a newer version (this JVM's server reads them); the device's storage is mounted. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@Test
	public void updateNowDownloadsTheFileAndStartsTheInstall() throws Exception {
		File settings = File.createTempFile("settings", ".json");
		String text = new String(Files.readAllBytes(Paths.get("stubs/server/settings.json")), "UTF-8");
		// The replace matches the exact text "VERSION_CODE": "1"; if the settings file spaces it
		// any other way, the copy keeps version 1.
		Files.write(settings.toPath(), text.replace("\"VERSION_CODE\": \"1\"", "\"VERSION_CODE\": \"2\"").getBytes("UTF-8"));
		System.setProperty("stubserver.settings", settings.getPath());
		TestBackend.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestBackend.await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = TestBackend.started(main);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Reads the downloaded file from the path of the install Intent's data URI and compares it
		// byte for byte with the APK on disk.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/comicfans.apk")), Files.readAllBytes(Paths.get(install.getData().getPath())));
	}
}
