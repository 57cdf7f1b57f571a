/*
 * Holds one data block from a high-frequency tag. It keeps the block number, the content as a hex
 * string, and the device number and communication mode it came from, all through plain accessors.
 */
package com.milerio.bean;

/**
 * 高频块数据
 */
public class OutputDataHighFrquency {
    //块号
    private int block;
    //块数据 hex
    private String blockData;
    //设备编号
    private String deviceNo;
    //通讯方式
    private String communicationMode;

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public String getBlockData() {
        return blockData;
    }

    /**
     * Stored as given; DataConvert.hexStringToByte turns it back into bytes when the length is
     * even.
     */
    public void setBlockData(String blockData) {
        this.blockData = blockData;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }
}
