/*
 * Common base for the reader protocol classes. setHost picks network or serial transport from the
 * host string. The send helpers write a frame to a serial port's or a socket's output stream and
 * flush it, and the close helpers release the connection held by the parent class. getCallBack
 * then waits for the reply. Replies pass through the static receiveDataMap, keyed by reply command
 * byte: a parser puts entries in and getCallBack removes the one it waits for, so every instance
 * in the process shares that map.
 */
package com.milerio.bean;

import com.milerio.util.ERROR;
import com.milerio.util.Regex;

import gnu.io.SerialPort;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 协议基类：连接方式、数据发送、关闭连接、等待应答
 */
public abstract class BasePackage extends Reader2_4g {

    /**
     * Set by setHost and stays null until a host has been accepted.
     */
    protected enum CommType { Network, SerialPort }

    //通讯方式（网络/串口）
    protected CommType commType;

    //应答数据，按应答命令字存放；由解析单例写入，由发送命令的对象取走
    protected static final Map<Byte, ReceiveData> receiveDataMap = new ConcurrentHashMap<Byte, ReceiveData>();

    //接收解析状态
    protected ParseData parseData = new ParseData();
    protected ParseData commandParseData = new ParseData();
    protected ParseData receiveParseData = new ParseData();

    /**
     * IP地址为网络连接，其余为串口名
     */
    protected boolean setHost(String host) {
        // Null or blank input returns false and leaves commType unchanged; any string that
        // Regex.isValidIP rejects, such as "COM3", selects SerialPort.
        if (host == null || host.trim().isEmpty()) {
            return false;
        }
        commType = Regex.isValidIP(host) ? CommType.Network : CommType.SerialPort;
        return true;
    }

    protected boolean comSendData(SerialPort serialPort, byte[] data) {
        try {
            // A null port yields false before getOutputStream is called, and an IOException from
            // getting or writing the stream also becomes false, so callers only ever see a
            // boolean.
            return serialPort != null && send(serialPort.getOutputStream(), data);
        } catch (IOException e) {
            return false;
        }
    }

    protected boolean socketSendData(Socket socket, byte[] data) {
        try {
            // Same contract as comSendData: a null socket or a failed write gives false.
            return socket != null && send(socket.getOutputStream(), data);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when both write and flush complete; any IOException is left for the caller
     * to turn into false.
     */
    private static boolean send(OutputStream outputStream, byte[] data) throws IOException {
        outputStream.write(data);
        outputStream.flush();
        return true;
    }

    protected void closeSerialPort() {
        if (getSerialPort() != null) {
            getSerialPort().close();
            // Clearing the reference after close makes a second call a no-op.
            setSerialPort(null);
        }
    }

    protected void closeNetwork() {
        if (getSocket() != null) {
            try {
                getSocket().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            setSocket(null);
        }
    }

    /**
     * 等待应答：取走命令字为responseFlag的应答，数据存入resultBuffer，长度存入resultLength[0]；
     * 超时或等待被中断则长度为0，resultBuffer[0]为ERROR.HOST_ERROR
     */
    protected void getCallBack(ByteBuffer resultBuffer, IntBuffer resultLength, byte responseFlag, int timeout) {
        // Clearing the whole backing array first means no bytes from an earlier reply remain when
        // this call times out.
        Arrays.fill(resultBuffer.array(), (byte) 0);
        resultLength.put(0, 0);
        // The deadline is fixed once, so with a timeout of 1000 the loop polls the map about every
        // 5 ms for up to one second.
        long deadline = System.currentTimeMillis() + timeout;
        ReceiveData receiveData;
        // remove both reads and deletes atomically, so each stored reply reaches at most one
        // waiter.
        while ((receiveData = receiveDataMap.remove(responseFlag)) == null) {
            if (System.currentTimeMillis() >= deadline) {
                resultBuffer.put(0, ERROR.HOST_ERROR);
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                resultBuffer.put(0, ERROR.HOST_ERROR);
                // Restoring the interrupt flag lets the caller still see the interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        }
        byte[] data = receiveData.getData();
        // Only as many bytes as resultBuffer can hold are copied, while resultLength takes the
        // length recorded in the ReceiveData.
        System.arraycopy(data, 0, resultBuffer.array(), 0, Math.min(data.length, resultBuffer.capacity()));
        resultLength.put(0, receiveData.getLength());
    }

    protected void getCallBackXmode(ByteBuffer resultBuffer, IntBuffer resultLength, byte responseFlag, int timeout) {
        getCallBack(resultBuffer, resultLength, responseFlag, timeout);
    }
}
