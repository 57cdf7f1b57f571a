/*
 * Names the GPS sentence kinds a GPS_DataInfo can carry; there is one constant.
 */
package com.milerio.bean;

/**
 * GPS数据类型
 */
public enum EnumGPSType {
    NMEA$GPRMC
}
