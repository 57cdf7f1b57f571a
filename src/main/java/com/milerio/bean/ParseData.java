package com.milerio.bean;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Working state for decoding frames. All fields are public and unsynchronized; positions start at
 * 0 and rawBytes at null.
 */
public class ParseData {
    //帧头部帧
    public byte[] head = new byte[2];
    //帧类型
    public byte type;
    //帧序号
    public byte[] sequence = new byte[2];
    /*
        表示硬件地址
        D =1  长地址
        D = 0 短地址
     */
    public byte flagD;
    /*
        表示IEEE802.15.4 网络地址
        E = 1 包含目的PANID  源PANID和目的地址  源地址 逻辑地址  PANID 全域唯一
        E = 0 包含源PANID和源地址 源地址 逻辑地址  PANID 局域唯一
     */
    public byte flagE;
    /*
        F =1 表示设置为广播，包不需要应答
        F = 0 表示设置为广播，包需要应答
     */
    public byte flagF;
    //保留字段
    public byte[] reserved = new byte[2];
    //帧长度
    public short dataLength;
    //帧有效数据长度
    public int frameLength;
    public int readPos = 0;
    public int writePos = 0;
    public byte[] rawBytes = null;
    /**
     * Fixed capacity of 800 bytes. A put past that throws BufferOverflowException instead of
     * growing.
     */
    public ByteBuffer frameBuffer = ByteBuffer.allocate(800);
    public IntBuffer intBuffer = IntBuffer.allocate(2);
    public ByteBuffer smallBuffer= ByteBuffer.allocate(10);

}
