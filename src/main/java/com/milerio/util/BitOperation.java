/*
 * Converts between one byte and eight booleans or eight flag bytes, in low-bit-first or
 * high-bit-first order.
 */
package com.milerio.util;

/**
 * 位操作
 */
public class BitOperation {

    //[i] = 第i位（低位在前）
    public static boolean[] byteToBooleansAsc(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            // For example, b = 0x05 gives true, false, true, then five false values; only bits 0
            // to 7 of the sign-extended int are read.
            bits[i] = (b >> i & 1) == 1;
        }
        return bits;
    }

    //[i] = 第7-i位（高位在前）
    public static boolean[] byteToBooleans(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (b >> (7 - i) & 1) == 1;
        }
        return bits;
    }

    //array[start+k] -> 第k位，end不含
    public static byte booleansReversalToByte(boolean[] array, int start, int end) {
        int value = 0;
        for (int i = start; i < end; i++) {
            if (array[i]) {
                // For example, array {true, false, true} with start 0 and end 3 gives 0b101 = 5. A
                // span longer than 8 keeps only the low byte after the cast.
                value |= 1 << (i - start);
            }
        }
        return (byte) value;
    }

    //bits[0] -> 第7位 ... bits[7] -> 第0位，非0为1
    public static byte bytesToByte(byte[] bits) {
        int value = 0;
        for (int i = 0; i < 8; i++) {
            if (bits[i] != 0) {
                value |= 1 << (7 - i);
            }
        }
        return (byte) value;
    }
}
