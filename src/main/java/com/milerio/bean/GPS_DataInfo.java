/*
 * Wraps one GPS report: the raw text, the device number, the sentence kind and the decoded GPGGA
 * object. It is the parameter type of CallBack.R2000.GPSInfo.
 */
package com.milerio.bean;

/**
 * GPS数据
 */
public class GPS_DataInfo {
    //原始数据
    private String originalData;
    //设备编号
    private String deviceNo;
    //数据类型
    private EnumGPSType type;
    //解析结果
    private GPGGA GPGGAType;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public EnumGPSType getType() {
        return type;
    }

    public void setType(EnumGPSType type) {
        this.type = type;
    }

    /**
     * Null until a decoded result is set.
     */
    public GPGGA getGPGGAType() {
        return GPGGAType;
    }

    public void setGPGGAType(GPGGA GPGGAType) {
        this.GPGGAType = GPGGAType;
    }
}
