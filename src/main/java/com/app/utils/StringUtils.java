/*
 * Small string helpers that accept null input.
 */
package com.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 是否为 null 或空字符串
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * 过滤空字符串、换行符等
     */
    public static String removeWhitespace(String variable) {
        String filtered = "";

        if (variable != null) {
            // 过滤空字符串、换行符、制表符、回车符
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(variable);
            filtered = m.replaceAll("");
        }

        return filtered;
    }

}
