/*
 * Resolves and creates the app's directories on whichever storage volume has enough free space,
 * and offers small file, URL and download helpers. getStorageDir picks the volume, and the get*Dir
 * methods append appFolder plus a fixed subfolder and create it. downloadTo opens an HTTP stream
 * and hands it to saveStream, which writes it to fileDir/name. appFolder is shared static state,
 * so setAppFolder must run before the path getters for them to use the new name.
 */
package com.app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.app.utils.CommonUtils;
import com.app.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 文件操作帮助类
 */
public class FileUtils {

	/**
	 * Folder name appended to the chosen storage path by every directory getter.
	 */
	private static String	appFolder		= "AppZhuanJia";
	
	/**
	 * 50 * 1024 * 1024 = 52,428,800 bytes of free space a volume needs before the default getters
	 * will use it.
	 */
	private final static long MIN_FREE_SPACE=50*1024*1024;

	/**
	 * 设置 app 文件夹的文件夹名字
	 */
	public static void setAppFolder(String name) {
		if (!TextUtils.isEmpty(name)) {
			appFolder = name;
		}
	}

	/**
	 * 判断目录或文件是否存在
	 * 
	 * @param name 文件或路径
	 * @param checkEmpty 如果为{@code true}，当文件为路径时，路径为空返回 {@code false}，路径非空返回 {@code true}
	 * @return {@code true} if a file or directory specified by the pathname {@code name} exists
	 */
	public static boolean fileExists(String name, boolean checkEmpty) {
		File file = new File(name);
		if (checkEmpty) {
			// list() returns null for a plain file, so with checkEmpty a plain file counts as
			// absent, and so does an empty directory.
			return file.exists() && file.list() != null && file.list().length > 0;
		}
		return file.exists();
	}

	/**
	 * 获取当前目录
	 */
	public static String getPresentDir() {
		String storageDir = getStorageDir(MIN_FREE_SPACE);
		if (TextUtils.isEmpty(storageDir)) {
			return null;
		}
		String fileDir = storageDir + appFolder + "/present";
		makeDirs(fileDir);
		return fileDir;
	}

	/**
	 * 从URL下载文件至目录
	 * 
	 * @param urlPath 路径
	 * @param fileDir 存放文件夹
	 * @param name 文件名
	 * @return -1 则失败, 0 成功
	 */
	public static int downloadTo(String urlPath, String fileDir, String name) {
		// Stays -1 unless saveStream returns a file, so any exception or failed write reports -1.
		int ret = -1;
		InputStream is = null;
		try {
			is = openUrlStream(urlPath);
			ret = (null != saveStream(fileDir, name, is)) ? 0 : -1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * OpenURL
	 */
	private static InputStream openUrlStream(String urlPath) throws MalformedURLException, IOException {
		URL url = new URL(urlPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		return conn.getInputStream();
	}

	private static File saveStream(String fileDir, String name, InputStream is) {
		File file = null;
		OutputStream os = null;
		try {
			makeDirs(fileDir);
			// createNewFile leaves an existing file alone, and FileOutputStream then truncates it,
			// so a download overwrites a file with the same name.
			file = createFile(fileDir + File.separator + name);
			os = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int length = 0;
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the file on error makes downloadTo report failure even when a partial file
			// was written.
			file = null;
		} finally {
			try {
				is.close();
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	private static File createFile(String fileName) throws IOException {
		File f = new File(fileName);
		f.createNewFile();
		return f;
	}

	/**
	 * 获取缓存路径
	 */
	public static String getCacheDir() {
		String storageDir = getStorageDir(MIN_FREE_SPACE);
		if (TextUtils.isEmpty(storageDir)) {
			return null;
		}
		String cachePath = storageDir + appFolder + "/cache";
		makeDirs(cachePath);
		return cachePath;
	}

	/**
	 * 获取 文件Path,结果：存储目录/AppZhuanJia/file;
	 */
	public static String getFileDir() {
		// Unlike getCacheDir and getPresentDir, this getter does not check for a null storage dir
		// before joining the path.
		String fileDir = getStorageDir(MIN_FREE_SPACE) + appFolder + "/file";
		makeDirs(fileDir);
		return fileDir;
	}

	/**
	 * 获取 日志Path,结果：存储目录/AppZhuanJia/log
	 */
	public static String getLogDir() {
		String fileDir = getStorageDir(MIN_FREE_SPACE) + appFolder + "/log";
		makeDirs(fileDir);
		return fileDir;
	}

	/**
	 * 获取 Gif 存放路径,结果：存储目录/AppZhuanJia/gif
	 */
	public static String getGifDir(){
		String storagePath = getStorageDir(MIN_FREE_SPACE) + appFolder + "/gif";
		makeDirs(storagePath);
		return storagePath;
	}

	/**
	 * 获取 图片 路径,结果：存储目录/AppZhuanJia/file/picture.png; 如果存在，则删除
	 */
	public static String getPicturePath(boolean deleteIfExit) {
		String storagePath = getStorageDir(MIN_FREE_SPACE) + appFolder + "/file";
		makeDirs(storagePath);
		storagePath = storagePath + "/picture.png";
		if (deleteIfExit) {
			deleteFile(storagePath);
		}
		return storagePath;
	}

	/**
	 * 返回APP的文件夹 存储目录/AppZhuanJia
	 */
	public static String getRootDir() {
		// Passing 0 accepts any volume with free space, instead of the 50 MB minimum the other
		// getters use.
		String path = getStorageDir(0) + appFolder;
		makeDirs(path);
		return path;
	}

	public static void makeDirs(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static void deleteFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 从符合缓存空间大小的存储空间中获取一个路径
	 * 
	 * @param size fileSize
	 */
	public static String getStorageDir(long size) {
		String path = null;
		if (StorageUtils.getSdcardAvailableSize() > size) {
			path = StorageUtils.getSdcardDir();
			File fileDir = new File(path);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			} else if (!fileDir.isDirectory()) {
				fileDir.delete();
				fileDir.mkdirs();
			}
		} else if (StorageUtils.getInternalAvailableSize() > size) {
			path = StorageUtils.getInternalDir();
			File fileDir = new File(path);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			} else if (!fileDir.isDirectory()) {
				fileDir.delete();
				fileDir.mkdirs();
			}
		} else if (StorageUtils.getSecondarySdcardAvailableSize() > size) {
			path = StorageUtils.getSecondarySdcardDir();
			File fileDir = new File(path);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			} else if (!fileDir.isDirectory()) {
				fileDir.delete();
				fileDir.mkdirs();
			}
		} else if (StorageUtils.getSecondaryInternalAvailableSize() > size) {
			path = StorageUtils.getSecondaryInternalDir();
			File fileDir = new File(path);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			} else if (!fileDir.isDirectory()) {
				fileDir.delete();
				fileDir.mkdirs();
			}
		} else if (StorageUtils.getDataAvailableSize() > size) {
			path = StorageUtils.getDataDir();
		} /* 都挂了，就返回null，就是空间不足了 */
		return path;
	}

	/**
	 * 文件是否存在
	 * 
	 * @param path 文件道路径
	 */
	public static boolean pathExists(String path) {
		File dir = new File(path);
		return dir.exists();
	}

	/**
	 * 删除文件夹下面所有文件
	 * 
	 * @param path 文件夹路径
	 */
	public static void clearDirectory(String path) {
		File dir = new File(path);
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			// Deletes only direct children; subdirectories that still hold files are not removed,
			// because File.delete fails on a non-empty directory.
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** SDK 版本是否高于 17 */
	@SuppressLint("NewApi")
	public static boolean supportsNewApi() {
		// True from API level 18 upward.
		return Build.VERSION.SDK_INT > 17;
	}

	/**
	 * 从URL里面获取文件名
	 */
	public static String getFileNameFromUrl(String url) {

		String filename = null;

		// 传递为空
		if (StringUtils.isEmpty(url)) {
			return null;
		}

		// 寻找问号索引（用以去掉参数）
		int index = url.lastIndexOf('?');

		// 问号之后还有路径分隔符
		if (index > 0 && url.lastIndexOf("/") >= index) {
			// 用UUID生成文件名
			return UUID.randomUUID().toString();
		}

		// 没有参数，也就没有问号，直接截取全路径，否则把问号也去掉
		filename = url.substring(url.lastIndexOf("/") + 1, (index < 0) ? url.length() : index);

		return filename;
	}

	/**
	 * 根据 url 获取文件后缀
	 */
	public static String getFileExtension(String url) {

		String extension = null;

		if (StringUtils.isEmpty(url)) {
			return null;
		}

		int index = url.lastIndexOf('.');
		if (index < 0) {
			extension = "unknown";
		} else {
			extension = url.substring(index + 1);
		}

		return extension;
	}

	/**
	 * 判断url下的文件是否存在
	 */
	public static boolean isUrlFileExists(String url) {

		if (StringUtils.isEmpty(url)) {
			return false;
		}

		// The argument is treated as a local file path, not fetched over the network.
		File f = new File(url);

		return f.exists();
	}

	/**
	 * 获取缓存文件
	 */
	public static File getCacheFile(String url) {
		String cacheDir = getCacheDir();
		if (TextUtils.isEmpty(cacheDir)) {
			return null;
		}
		// Naming the file by the MD5 of the URL maps the same URL to the same cache file on every
		// call; the file itself is not created here.
		String cachePath = cacheDir + "/" + CommonUtils.md5(url) + "." + getFileExtension(url);
		return new File(cachePath);
	}

	/**
	 * 获取或创建文件
	 * 
	 * @param fileDir 文件夹路径
	 * @param fileName 文件名
	 */
	public static File getOrCreateFile(String fileDir, String fileName) {
		// Unlike the other getters, this joins the storage path and fileDir with an explicit "/"
		// and does not add appFolder.
		String folder = getStorageDir(MIN_FREE_SPACE) + "/" + fileDir;
		File ssdFile = new File(folder);
		if (!ssdFile.exists()) {
			ssdFile.mkdir();
		}

		File file = new File(ssdFile.getAbsolutePath(), fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
