package com.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * 去掉输入中的标点和特殊符号，只保留文字、数字和空白，供检索使用。
	 */
	public static String filterText(String text) {
		return text.replaceAll("[^\\p{L}\\p{N}\\s]", "");
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
