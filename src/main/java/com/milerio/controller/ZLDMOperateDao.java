/*
 * Contract for discovering devices and for reading or writing their network and serial settings.
 * Every per-device call takes a byte device id; getters return the current value and setters
 * report success as a boolean.
 */
package com.milerio.controller;

public interface ZLDMOperateDao {
    //设备搜索接口
    short  startSearchDev();
    //版本号
    int    getVersion();
    //设置对象属性
    boolean setParam(byte parType);
    //获取各属性
    String getDevID(byte devID);
    //获取设备名称
    String getDevName(byte inforInfo);
    //获取ip模式
    byte getIPMode(byte devID);
    //获取ip
    String getIP(byte devID);
    //获取设备端口号
    short getPort(byte devID);
    //获取网关
    String getGateWay(byte devID);
    //工作模式 01为server模式和02为client
    byte getWorkMode(byte devID);
    //子网掩码
    String getNetMask(byte devID);
    //目的地址
    String getDestName(byte devID);
    //目的端口
    short getDestPort(byte devID);
    //波特率索引
    byte getBaudrateIndex(byte devID);
    //串口检验
    byte getParity(byte devID);
    //数据位
    byte getDataBits(byte devID);
    //设置各属性
    boolean setDevName(byte devID, char []NewName);
    /**
     * Array lengths are not fixed by the interface, so callers and implementations must agree on
     * the byte count.
     */
    boolean setIP(byte devID,byte []NewIP);
    boolean setGateWay(byte devID,byte []NewGateWay);
    boolean setNetMask(byte devID,byte []NewNetmask);
    boolean setDestName(byte devID,byte []NewDestName);
    boolean setIPMode(byte devID,byte IPmode);
    /**
     * Java short is signed, so ports above 32767 arrive negative; mask with 0xFFFF to read them.
     */
    boolean setPort(byte devID, short NewPort);
    boolean setWorkMode(byte devID, byte Workmode);
    boolean setDestPort(byte devID, short NewDestPort);
    boolean setBaudrateIndex(byte devID, byte Baudrate_id);
    boolean setParity(byte devID, byte parity);
    boolean setDataBits(byte devID, byte databits);

}
