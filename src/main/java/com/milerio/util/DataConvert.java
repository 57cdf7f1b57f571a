/*
 * Static helpers that convert between bytes and hex text, big-endian integers, dotted IPv4 strings
 * and one-byte-per-character strings. Several build on each other; for example, ipAddPoint parses
 * hex first and then joins the decimal octets.
 */
package com.milerio.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 数据转换：hex、整数（高字节在前）、IP、ASCII
 */
public class DataConvert {

    public static int byteToInt(byte b) {
        // Masking removes sign extension, so (byte)0xF0 gives 240 rather than -16.
        return b & 0xFF;
    }

    public static String bytesToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(bytesToHexString(b));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        // Odd-length input drops the last character, e.g. "ABC" yields the single byte 0xAB. A
        // pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    //"01AB7F" -> "01 AB 7F"
    public static String addSpace(String hex) {
        // The lookahead (?!$) prevents a space after the final pair. With odd length the lone last
        // character stays attached, e.g. "ABC" becomes "AB C".
        return hex.replaceAll("(..)(?!$)", "$1 ");
    }

    public static int bytesToIntAll(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each byte shifts the earlier ones up, e.g. {0x01, 0x02} gives 0x0102 = 258. Past
            // four bytes the leading ones fall off the int.
            value = value << 8 | (b & 0xFF);
        }
        return value;
    }

    //从offset起最多4个字节
    public static int bytesToInt(byte[] src, int offset) {
        // Near the end of src fewer bytes are read, e.g. offset = length - 2 gives a 16-bit value.
        return bytesToIntAll(Arrays.copyOfRange(src, offset, Math.min(src.length, offset + 4)));
    }

    //低16位，2个字节
    public static byte[] intToBytes(int value) {
        // Only bits 8 to 15 and 0 to 7 survive, e.g. 0x12345 gives {0x23, 0x45}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToByteArray(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static String bytesToIp(byte[] ip, char separator) {
        StringBuilder sb = new StringBuilder();
        for (byte b : ip) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(b & 0xFF);
        }
        return sb.toString();
    }

    //"C0A80101" -> "192.168.1.1"
    public static String ipAddPoint(String hex) {
        return bytesToIp(hexStringToByte(hex), '.');
    }

    public static byte[] ipCutPointToByte(String ip) {
        String[] parts = ip.split("\\.");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is parsed as decimal and cast, so 256 becomes 0 instead of failing; the
            // array has one byte per part.
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    //每个字符一个字节
    public static byte[] strToByte(String str) {
        // ISO-8859-1 maps characters up to 255 to one byte each and replaces higher ones with '?'.
        return str == null ? null : str.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String ascllToHex(String str) {
        return bytesToHexString(strToByte(str));
    }
}
