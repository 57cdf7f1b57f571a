/*
 * Static format checks built on String.matches; each returns false for null through the shared
 * matches helper.
 */
package com.milerio.util;

/**
 * 格式校验
 */
public class Regex {

    /**
     * Matches decimal 0 to 255 without leading zeros, e.g. "0" and "255" pass but "01" fails.
     */
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    private static boolean matches(String regex, String str) {
        return str != null && str.matches(regex);
    }

    public static boolean isValidIP(String ip) {
        return matches("(" + OCTET + "\\.){3}" + OCTET, ip);
    }

    //12位hex
    public static boolean isValidMac(String mac) {
        return matches("[0-9A-Fa-f]{12}", mac);
    }

    public static boolean isDecNumber(String str) {
        return matches("\\d+", str);
    }

    public static boolean isHexCharacter(String str) {
        return matches("[0-9A-Fa-f]+", str);
    }

    public static boolean isPort(String port) {
        // The digit pattern is checked first, so parseInt never sees more than five digits;
        // "65536" passes the pattern but fails the range check.
        return matches("\\d{1,5}", port) && Integer.parseInt(port) <= 65535;
    }
}
