/*
 * Plain holder for a device's firmware and hardware version strings plus one boolean per optional
 * module or interface. These cover three antennas, relay, wired and wireless links and GPS. Each
 * field has a getter and setter, and none of them checks its value.
 */
package com.milerio.bean;

/**
 * 设备版本及模块
 */
public class DeviceConfigInfo {
    //固件版本
    private String firmwareVersion;
    //硬件版本
    private String hardwareVersion;
    /**
     * Module flags start false and stay so until a setter marks the module present.
     */
    private boolean ant1;
    private boolean ant2;
    private boolean ant3;
    private boolean relay;
    private boolean deviceVarm;
    private boolean ethernetPort;
    private boolean usb;
    private boolean rs232;
    private boolean rs485;
    private boolean wiegand;
    private boolean wifi;
    /**
     * Leading underscore because a Java identifier cannot begin with a digit; the accessors keep
     * it as is_2g_4g and set_2g_4g.
     */
    private boolean _2g_4g;
    private boolean bluetooth;
    private boolean gps;

    /**
     * Version strings are null until set.
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Boolean flags use isX getters while the strings use getX, following the usual bean naming.
     */
    public boolean isAnt1() {
        return ant1;
    }

    public void setAnt1(boolean ant1) {
        this.ant1 = ant1;
    }

    public boolean isAnt2() {
        return ant2;
    }

    public void setAnt2(boolean ant2) {
        this.ant2 = ant2;
    }

    public boolean isAnt3() {
        return ant3;
    }

    public void setAnt3(boolean ant3) {
        this.ant3 = ant3;
    }

    public boolean isRelay() {
        return relay;
    }

    public void setRelay(boolean relay) {
        this.relay = relay;
    }

    public boolean isDeviceVarm() {
        return deviceVarm;
    }

    public void setDeviceVarm(boolean deviceVarm) {
        this.deviceVarm = deviceVarm;
    }

    public boolean isEthernetPort() {
        return ethernetPort;
    }

    public void setEthernetPort(boolean ethernetPort) {
        this.ethernetPort = ethernetPort;
    }

    public boolean isUsb() {
        return usb;
    }

    public void setUsb(boolean usb) {
        this.usb = usb;
    }

    public boolean isRs232() {
        return rs232;
    }

    public void setRs232(boolean rs232) {
        this.rs232 = rs232;
    }

    public boolean isRs485() {
        return rs485;
    }

    public void setRs485(boolean rs485) {
        this.rs485 = rs485;
    }

    public boolean isWiegand() {
        return wiegand;
    }

    public void setWiegand(boolean wiegand) {
        this.wiegand = wiegand;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean is_2g_4g() {
        return _2g_4g;
    }

    public void set_2g_4g(boolean _2g_4g) {
        this._2g_4g = _2g_4g;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }
}
