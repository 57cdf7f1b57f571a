/*
 * Abstract base that carries a reader's connection handles (serial port, socket and IOManager)
 * plus a text label for the link. Subclasses inherit this shared state through the accessors.
 */
package com.milerio.bean;

import com.milerio.uhf.base.IOManager;

import gnu.io.SerialPort;

import java.net.Socket;

/**
 * 基本阅读器对象
 *
 */
public abstract class Reader {
    //IO管理类--异步串口
    private IOManager serialInputOutputManager;
    //串口对象
    private SerialPort serialPort;
    //socket链接
    private Socket socket;
    //通讯方式
    private String commMode;

    public IOManager getmSerialInputOutputManager() {
        return serialInputOutputManager;
    }

    public void setmSerialInputOutputManager(IOManager mSerialInputOutputManager) {
        this.serialInputOutputManager = mSerialInputOutputManager;
    }

    public SerialPort getSerialPort() {
        return serialPort;
    }

    public void setSerialPort(SerialPort serialPort) {
        this.serialPort = serialPort;
        // A null port leaves the previous label untouched; otherwise every "//./" in the port name
        // is removed, so "//./COM3" becomes "COM3".
        if(this.serialPort != null) {
            setCommMode(this.serialPort.getName().replace("//./",""));
        }
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    public String getCommMode() {
        return commMode;
    }

    public void setCommMode(String commMode) {
        this.commMode = commMode;
    }
}
