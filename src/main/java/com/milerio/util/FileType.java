/*
 * Holds file extensions, dot included, as public non-final static strings that any code can
 * reassign.
 */
package com.milerio.util;

public class FileType {

    public static String txt = ".txt";
    public static String xls = ".xls";
    public static String doc = ".doc";
}
