/*
 * Holds a shared error-code constant; the cast stores 0x80 as the byte value -128.
 */
package com.milerio.util;

public class ERROR {
    
    /** 错误代码-本机异常（属于本地错误，不属于通信错误） */
    public static final byte HOST_ERROR = (byte) 0x80;
    
}
