/*
 * Byte constants; markerZ and markerL equal the ASCII codes of 'Z' and 'L'.
 */
package com.milerio.cmd;

public final class ZLDevCmd {
    public static final byte markerZ = 90;
    public static final byte markerL = 76;
    public static final byte enableValue  = 0x01;
    public static final byte disableValue  = 0x00;
    public static final byte modeTwo  = 0x02;
}
