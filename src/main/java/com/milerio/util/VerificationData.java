/*
 * Shared byte constants; the data-error marker equals -128 (0x80).
 */
package com.milerio.util;

public class VerificationData {
    public static final byte ZERO_BYTE = 0;
    //数据错误标识
    public static final byte MIN_BYTE_VALUE = Byte.MIN_VALUE;
}
