/*
 * Describes one command exchange: the command byte and payload to send, the response command byte
 * and timeout to wait for, and buffers for the reply and its length. Every constructor chains into
 * the four-argument one. The shorter forms reuse the command byte as the expected response and
 * fall back to DEFAULT_TIMEOUT.
 */
package com.milerio.bean;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * 一条命令：发送内容、应答缓存、应答命令字与超时
 */
public class DataPackage {
    //默认应答超时（毫秒）
    public static final int DEFAULT_TIMEOUT = 1000;

    public ParseData parseData = new ParseData();
    //命令字
    public byte flagD;
    //命令数据
    public byte[] data;
    /**
     * Payload length; 0 when data is null.
     */
    public int sizeOfData;
    //发送的数据长度
    public int dataLen;
    //应答数据
    public ByteBuffer resultBuffer = ByteBuffer.allocate(1024);
    //应答长度
    public IntBuffer resultLength = IntBuffer.allocate(2);
    //等待的应答命令字
    public byte responseFlag;
    //应答超时（毫秒）
    public int timeout;
    //Xmodem 帧头、块号、块号反码
    public byte head;
    public byte flagF;
    public byte flagE;

    /**
     * With null data, sizeOfData and dataLen are both 0.
     */
    public DataPackage(byte flagD, byte responseFlag, byte[] data, int timeout) {
        this.flagD = flagD;
        this.responseFlag = responseFlag;
        this.data = data;
        this.sizeOfData = data == null ? 0 : data.length;
        this.dataLen = sizeOfData;
        this.timeout = timeout;
    }

    public DataPackage(byte flagD) {
        this(flagD, flagD, null, DEFAULT_TIMEOUT);
    }

    public DataPackage(byte flagD, int timeout) {
        this(flagD, flagD, null, timeout);
    }

    public DataPackage(byte flagD, byte[] data) {
        this(flagD, flagD, data, DEFAULT_TIMEOUT);
    }

    /**
     * Overrides the send length after the chained constructor set it to the payload length. For
     * example, a 10-byte array with dataLen 4 keeps sizeOfData 10 but dataLen 4.
     */
    public DataPackage(byte flagD, byte[] data, int dataLen) {
        this(flagD, data);
        this.dataLen = dataLen;
    }

    /**
     * head is also passed on as the command byte, so flagD and head hold the same value after this
     * constructor.
     */
    public DataPackage(byte head, byte flagF, byte flagE, byte[] data) {
        this(head, data);
        this.head = head;
        this.flagF = flagF;
        this.flagE = flagE;
    }
}
