/*
 * Holds one decoded tag read as a mutable bean: the tag id, antenna, device number, signal
 * strength, alarm, private and user-area data, link type, temperature, timestamp and tag type.
 * Each value is set and read through plain accessors with no validation or conversion. Most values
 * are kept as strings; only the timestamp and the tag type are numeric.
 */
package com.milerio.bean;

public class OutputDataInfo {
    //标签ID
    private String id;
    //天线号
    private String antennaNo;
    //设备编号
    private String deviceNo;
    //rssi信号强度
    private String rssi;
    //报警
    private String alarm;
    //标签私有数据
    private String  privateData;
    //通讯方式
    private String communicationMode;
    //标签温度
    private String temperature;
    //时间戳
    private Integer timeStamp;
    //标签类型 0 6C 1 6B
    private int tagType;
    //标签用户区数据
    private String userData;

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * Returns the boxed Integer, which is null until setTimeStamp is called; unboxing it into an
     * int in that state throws NullPointerException.
     */
    public Integer getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAntennaNo() {
        return antennaNo;
    }

    public void setAntennaNo(String antennaNo) {
        this.antennaNo = antennaNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getPrivateData() {
        return privateData;
    }

    public void setPrivateData(String privateData) {
        this.privateData = privateData;
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * An instance whose type was never set reports 0, which the field comment maps to 6C, so an
     * unset record cannot be told apart from a real 6C read.
     */
    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
