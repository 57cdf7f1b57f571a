/*
 * Wraps a reply received from a device: a one-byte or multi-byte command, a length, the payload,
 * the link type and an optional receive time.
 */
package com.milerio.bean;

import java.util.Date;

public class ReceiveData {
    //回复数据的命令
    private byte cmd;
    //扩展回复数据的命令
    private byte[] command;
    //长度
    private int length;
    //回复数据的数组
    private byte[] data;
    //通信方式USB/串口
    private String communicationMode;
    //接收时间
    private Date date;


    /**
     * Only this constructor fills date; the others leave it null. The array reference is stored,
     * not copied, so later writes by the caller show through.
     */
    public ReceiveData(byte cmd, int length, byte[] data,String communicationMode,Date date) {
        this.cmd = cmd;
        this.length = length;
        this.data = data;
        this.communicationMode = communicationMode;
        this.date = date;
    }

    public ReceiveData(byte cmd, int length, byte[] data,String communicationMode) {
        this.cmd = cmd;
        this.length = length;
        this.data = data;
        this.communicationMode = communicationMode;
    }

    /**
     * Multi-byte form: cmd stays 0 here, while the single-byte constructors leave command null, so
     * readers must know which form they received.
     */
    public ReceiveData(byte[] command, int length, byte[] data,String communicationMode) {
        this.command = command;
        this.length = length;
        this.data = data;
        this.communicationMode = communicationMode;
    }



    public ReceiveData() {
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * length is stored as given and is not checked against data.length.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
