/*
 * Shared constants for the app: single-letter and numeric string codes, one category set, a Baidu
 * geosearch nearby URL and two icon sizes.
 */
package com.welvitor.jining.util;

public class Constants {

    public static final String CODE_L = "L";
    public static final String CODE_P = "P";
    public static final String CODE_M = "M";
    public static final String CODE_N = "N";
    public static final String CODE_O = "O";
    public static final String CODE_Z = "Z";
    public static final String CATEGORY_A = "A";
    public static final String CATEGORY_B = "B";
    public static final String CATEGORY_C = "C";
    /**
     * CATEGORY_D has the same value as CATEGORY_B, and CATEGORY_E the same as CATEGORY_A, so
     * equals() cannot tell these pairs apart.
     */
    public static final String CATEGORY_D = "B";
    public static final String CATEGORY_E = "A";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    /**
     * This is the only field that is not final, so code can assign a different base URL at run
     * time.
     */
    public static String BAIDU_NEARBY_SEARCH_URL = "http://api.map.baidu.com/geosearch/v2/nearby?";
    public static final String CODE_103 = "103";
    public static final String CODE_105 = "105";
    public static final String CODE_111 = "111";
    public static final String CODE_115 = "115";
    public static final String CODE_123 = "123";
    public static final String CODE_120 = "120";
    /**
     * CODE_123B equals CODE_123, and CODE_A2, CODE_B2 and CODE_C2 equal CATEGORY_A, CATEGORY_B and
     * CATEGORY_C.
     */
    public static final String CODE_123B = "123";
    public static final String CODE_A2 = "A";
    public static final String CODE_B2 = "B";
    public static final String CODE_X = "X";
    public static final String CODE_H = "H";
    public static final String CODE_F = "F";
    public static final String CODE_C2 = "C";
    public static final String CODE_K = "K";
    public static final String CODE_I = "I";
    public static final String CODE_J = "J";
    /**
     * These are boxed Integers, so they unbox when they are used as int sizes.
     */
    public static final Integer ICON_SIZE_SMALL = 24;
    public static final Integer ICON_SIZE_LARGE = 32;
}
