/*
 * Decides whether the text after a link's scheme starts with a host, judged by a dot or colon
 * before its first slash.
 */
package com.app.util;

/**
 * 链接工具
 */
public class DialogUtils {

	/**
	 * 自定义协议后面是否带域名：browser://www.a.com/x 为完整地址，browser://m/users 为站内路径
	 */
	public static boolean isFullUrl(String url) {
		if (url == null) {
			return false;
		}
		int index = url.indexOf("://");
		String rest = index < 0 ? url : url.substring(index + 3);
		int slash = rest.indexOf('/');
		String host = slash < 0 ? rest : rest.substring(0, slash);
		return host.contains(".") || host.contains(":");
	}
}
