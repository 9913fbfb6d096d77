/*
 * Robolectric tests of how game puts its data on the SD card: the first-launch asset copy and its
 * retry, the recopy after a version change, the unpacking of phone.zip, the asset copy helpers and
 * XZip itself. Every test starts through GameRun.launch, and paths are built on sdPath.
 */
package com.solletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CopyTest extends GameRun {
	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	/**
	 * Polls every 50 ms, up to 5 seconds, while isFirstRun still reads "ok" and no TestinAgent
	 * report exists, then waits 100 ms more before the test reads files.
	 */
	private static void waitForFirstRunEnd() throws Exception {
		for (int i = 0; i < 100 && game.isFirstRun().equals("ok") && ShadowLog.getLogsForTag("TestinAgent").isEmpty(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
	}

	@Test
	public void firstLaunchInstallsAndUpdateAsksForNewCopy() throws Exception {
		// a first launch whose copy fails is copied again on the next launch
		String sd = sdPath();
		// A plain file named phone keeps the folder from being made, so the first copy fails;
		// deleting it lets the second launch copy.
		File blocked = new File(sd + "phone");
		blocked.getParentFile().mkdirs();
		blocked.createNewFile();
		launch();
		blocked.delete();
		launch();
		assertEquals("placeholder resource\n", read(sd + "phone/readme.txt"));
		assertTrue(read(sd + ".UserDefault.xml").contains("<userDefaultRoot>"));
		assertTrue(new File(sd + "log").isDirectory());
		SharedPreferences share = RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE);
		// The stored version is the package versionName, 1.0 here, which later launches compare
		// against.
		assertEquals("1.0", share.getString("gameVersionID", ""));

		// next launch of the same version: nothing copied, isFirstRun left as it is
		new File(sd + "phone/readme.txt").delete();
		// setFirstRun turns isFirstRun to "false", and a launch at the same version keeps it so.
		game.setFirstRun();
		launch();
		assertFalse(new File(sd + "phone/readme.txt").exists());
		assertEquals("false", game.isFirstRun());

		// after an update
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.solletor.game.baidu");
		// Editing the package info in place makes the next launch see version 2.0, which resets
		// isFirstRun to "ok".
		info.versionName = "2.0";
		launch();
		assertEquals("ok", game.isFirstRun());
		assertEquals("2.0", share.getString("gameVersionID", ""));
	}

	@Test
	public void resourcePackIsUnpacked() throws Exception {
		launch();
		game.copyFileToSDCard();
		waitForFirstRunEnd();
		assertEquals("resource pack\n", read(sdPath() + "res/config.txt"));
		assertFalse(new File(sdPath() + "phone.zip").exists());
	}

	@Test
	public void failedUnpackIsReportedAndLeftForTheNextStart() throws Exception {
		launch();
		// A plain file named res makes the unpack fail; the zip is kept and isFirstRun stays "ok"
		// so the next start tries again.
		new File(sdPath() + "res").createNewFile();
		game.copyFileToSDCard();
		waitForFirstRunEnd();
		assertEquals("game unzip error", ShadowLog.getLogsForTag("TestinAgent").get(0).msg);
		assertEquals("ok", game.isFirstRun());
		assertTrue(new File(sdPath() + "phone.zip").exists());
	}

	@Test
	public void engineCopiesReplaceAndMakeFolders() throws Exception {
		launch();
		String out = sdPath() + "engine/";
		assertEquals(3, game.CopyAssets("phone", out, 3, 2));
		assertEquals("placeholder resource\n", read(out + "readme.txt"));

		// The old file is longer than the asset, so an exact match afterwards shows the copy
		// truncates rather than overwriting in part.
		Files.write(new File(out + "readme.txt").toPath(), "an older and longer file".getBytes());
		game.CopyAssetsFiles("phone/readme.txt", out + "readme.txt");
		assertEquals("placeholder resource\n", read(out + "readme.txt"));

		// The target folder new/ does not exist yet; the copy makes it.
		GameLog.CopyAssetsFiles(game.me, "phone/readme.txt", out + "new/", "copy.txt");
		assertEquals("placeholder resource\n", read(out + "new/copy.txt"));
	}

	@Test
	public void zipListsAndUnpacksNestedFolders() throws Exception {
		File zip = File.createTempFile("pack", ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : new String[] {"a/", "a/b/", "a/b/c.txt", "d.txt"}) {
			out.putNextEntry(new ZipEntry(name));
			// Folder entries get no bytes; each file holds its own name, which the reads below
			// check.
			out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
		}
		out.close();
		assertEquals("[a/b/c.txt, d.txt]", XZip.GetFileList(zip.getPath(), false, true).toString());
		assertEquals("[a, a/b]", XZip.GetFileList(zip.getPath(), true, false).toString());

		File dir = Files.createTempDirectory("unzip").toFile();
		XZip.UnZipFolder(zip.getPath(), dir.getPath(), 2);
		assertEquals("a/b/c.txt", read(dir + "/a/b/c.txt"));
		assertEquals("d.txt", read(dir + "/d.txt"));
	}
}
