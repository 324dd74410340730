/*
 * Holds shared, reassignable static settings: the string "fonts" and six font size values rising
 * from 14 to 28.
 */
package com.lorvonor.prophet_and_kings.utils;

public class Util {
    public static String FONT="fonts";
    public static int X_SMALL=14;
    public static int SMALL=16;
    public static int MED_FONT=20;
    public static int LARGE_FONT=22;
    public static int X_LARGE=26;
    public static int XX_LARGE=28;
}
