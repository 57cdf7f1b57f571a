/*
 * Mutable record of a tag seen by a reader. It carries the tag number, reader and antenna, link
 * type, signal strength, direction, temperature, alarm, private and user data, timestamp, tag type
 * and an optional RSSI helper object, plus a numeric id and a read count. No accessor validates or
 * converts its input.
 */
package com.milerio.bean;

public class TagData {
    //自增ID 标签的
    private long id;
    //同id标签count增长
    private long count;
    //标签号
    private String tagNo;
    //读头编号
    private String deviceNo;
    //通讯方式 usb or 232 or RJ45
    private String comm;
    //强度
    private String rssi;
    //方向
    private String direction;
    //温度
    private String temperature;
    //天线
    private String antNo;
    //暂定 0x0102登陆报警
    private String alart;
    //私有数据
    private String privateData;
    //标签读出时间戳
    private String timeStamp;
    //标签类型 0 6C 1 6B
    private int tagType;
    //RSSI数据对象
    private CalculationRSSI calRSSI;
    //标签用户区数据
    private String userData;

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    /**
     * Unlike OutputDataInfo, the timestamp is kept as a String here, so copying between the two
     * types needs an explicit conversion.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Null until setCalRSSI is called; nothing here creates it.
     */
    public CalculationRSSI getCalRSSI() {
        return calRSSI;
    }

    public void setCalRSSI(CalculationRSSI calRSSI) {
        this.calRSSI = calRSSI;
    }

    /**
     * Defaults to 0, the value the field comment gives for 6C.
     */
    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getPrivateData() {
        return privateData;
    }

    public void setPrivateData(String privateData) {
        this.privateData = privateData;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The counter is not advanced by this class; setCount replaces it, so a caller has to read,
     * add one and write back, and concurrent updates from different threads can lose counts.
     */
    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getTagNo() {
        return tagNo;
    }

    public void setTagNo(String tagNo) {
        this.tagNo = tagNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAntNo() {
        return antNo;
    }

    public void setAntNo(String antNo) {
        this.antNo = antNo;
    }

    public String getAlart() {
        return alart;
    }

    public void setAlart(String alart) {
        this.alart = alart;
    }
}
