/*
 * Decides whether the app's bundled assets must be copied again, and copies single asset files to
 * disk. getInstallPacketTime compares the version name and last-update time saved in the "share"
 * preferences with the installed package info. saveGameDate writes those same two values. A caller
 * is expected to check, copy the assets, and then save, so that the next check returns false until
 * the package is updated or reinstalled.
 */
package com.solletor.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 调试用的日志工具类
 * 
 */
@SuppressLint("NewApi")
public class GameLog {
	/**
	 * Prefix for every log tag in this class; each method appends its own name after "->".
	 */
	public static final String 	LOG = "DIGITAL_KING";
	public static final boolean isPrint = true;
	public static final boolean overall = false;
	public static final String sdRoot   = "/android/data/";
	/*
	 *判断应用程序是否是首次运行或进行了更新,需要时返回true以重新拷贝资源
	 */
	public static boolean getInstallPacketTime(Context context) {
		Log.w(LOG + "->getInstallPacketTime", "PackageManager getInstallPacketTime start");
		boolean isCopyRes = false;
		PackageManager pm = context.getPackageManager();
		try {
			SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
			String gid = sp.getString("gameVersionID", "");
			long tmpTime = sp.getLong("gameLastInstallTime", 0);
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			if (info!=null) {
				long	firstInstallTime = info.firstInstallTime;
				long 	lastInstallTime  = info.lastUpdateTime;
				int		installVerCode   = info.versionCode;
				String  installVerName   = info.versionName;
				Log.w(LOG + "->getInstallPacketTime", "PacketName="+context.getPackageName()
											+",firstInstallTime="	+firstInstallTime
											+",lastInstallTime="	+lastInstallTime
											+",versionCode="		+installVerCode
											+",versionName="		+installVerName);
				// With nothing saved, the result is true. For example, saved "1.2" with time T
				// against installed "1.2" with update time T gives false. Saved "1.2" against
				// installed "1.3" gives true. The same name with a new update time, as after a
				// reinstall, also gives true.
				if (gid.length() > 0) {
					if (gid.equals(info.versionName)) {
						if (tmpTime != info.lastUpdateTime) {
							isCopyRes = true;
						}
					} else {
						isCopyRes = true;
					}
				}else {
					Log.w(LOG + "->getInstallPacketTime", "PackageManager getInstallPacketTime 第一次运行");
					isCopyRes = true;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.w(LOG + "->getInstallPacketTime", "PackageManager Exception");
			e.printStackTrace();
		}
		return isCopyRes;
	}
	/*
	 *存储版本信息
	 */
	public static void saveGameDate(Context context, PackageInfo info) {
		if (info!=null) {
			SharedPreferences sp = context.getSharedPreferences("share", Context.MODE_PRIVATE);
			SharedPreferences.Editor edi = sp.edit();
			edi.putString("gameVersionID", info.versionName);
			edi.putLong("gameLastInstallTime", info.lastUpdateTime);
			// commit writes synchronously. The keys must match the ones read in
			// getInstallPacketTime.
			edi.commit();
		}
	}


	/*拷贝assets中的文件，如果目标文件存在，先删除*/
	public static void CopyAssetsFiles(Context context, String assetFile,String Dir, String fileName) {
		Log.i(GameLog.LOG + "->CopyAssetsFiles", "assetFile="+assetFile+"|Dir="+Dir+"|fileName="+fileName);
		
		InputStream in;
		OutputStream out;
		try {
			in = context.getAssets().open(assetFile);
			// Dir is joined to fileName by plain concatenation, so it must end with a path
			// separator.
			File file = new File(Dir + fileName);
			// An existing target is deleted before it is rewritten. Otherwise any missing parent
			// directories are created first.
			if (file.exists()) {
				file.delete();
			} else {
				File shellFile = new File(Dir);
				if (!shellFile.exists())
					shellFile.mkdirs();
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len = 0;
			// The asset is copied in 4096-byte chunks until read reports no more bytes.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
