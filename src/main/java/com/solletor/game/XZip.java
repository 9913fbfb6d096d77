/*
 * Reads zip archives with java.util.zip. GetFileList walks the entry list and returns names
 * filtered by kind, while UnZipFolder streams each entry under an output folder and reports a
 * percentage to game.setPercent after every file. Both close the archive in finally.
 */
package com.solletor.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 资源包解压
 */
public class XZip {
	/**
	 * 列出压缩包里的文件夹(bContainFolder)和文件(bContainFile)
	 */
	public static List<File> GetFileList(String zipFileString, boolean bContainFolder, boolean bContainFile) throws Exception {
		List<File> fileList = new ArrayList<File>();
		ZipFile zipFile = new ZipFile(zipFileString);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// The entry's kind picks which flag applies; both false gives an empty list. File
				// drops a folder name's trailing slash, so a/b/ comes back as a/b.
				if (entry.isDirectory() ? bContainFolder : bContainFile) {
					fileList.add(new File(entry.getName()));
				}
			}
		} finally {
			zipFile.close();
		}
		return fileList;
	}

	/**
	 * 把压缩包解压到outPathString下，每写完一个文件按Total报告进度
	 */
	public static void UnZipFolder(String zipFileString, String outPathString, int Total) throws Exception {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString));
		try {
			int Cur = 0;
			byte[] buf = new byte[4096];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File outFile = new File(outPathString, entry.getName());
				if (entry.isDirectory()) {
					outFile.mkdirs();
					continue;
				}
				// Parents are made here too, since a file entry may come without its folder entry.
				outFile.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(outFile);
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				out.close();
				Cur++;
				// Folder entries are not counted, so Total is meant as the file count: 1 of 3
				// gives 33, 2 of 2 gives 100.
				game.setPercent((int) (((double) Cur) * 100 / Total));
			}
		} finally {
			in.close();
		}
	}
}
