/*
 * Returns the path of the app folder under the app's private files directory, passing it to
 * FileUtils.makeDirs on every call before returning.
 */
package com.app.util;

import com.app.model.RuntimeData;

/**
 * 应用私有目录
 */
public class PathUtils {

	/**
	 * 模板、主题包的解压目录（应用私有文件目录下的 app），dist/app.json 在其中
	 */
	public static String getAppDir() {
		String path = RuntimeData.getInstance().getContext().getFilesDir().getAbsolutePath() + "/app";
		FileUtils.makeDirs(path);
		return path;
	}
}
