/*
 * Declares the operations offered for an R2000 reader: two ways to obtain a ReaderR2000 handle,
 * plus inventory, tag, antenna and configuration calls. Every method other than connect and
 * tcpServerConnect takes that handle as its first argument, so a caller needs one before making
 * any other call. Results come back as booleans, Strings, beans or raw Maps whose keys this
 * declaration does not define.
 */
package com.milerio.uhf.service;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

public interface ReaderR2000Service {
    /**
     * Builds a handle from an address and port rather than from an existing socket; the callback
     * is supplied with the connection.
     */
    ReaderR2000 connect(String ip, int port, CallBack.R2000 callBack);
    /**
     * Wraps a socket the caller already holds, such as one returned by ServerSocket.accept,
     * instead of opening one from an address.
     */
    ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 dev);
    boolean disconnect(ReaderR2000 r2000);
    String version(ReaderR2000 r2000);
    boolean invOnce(ReaderR2000 r2000);
    boolean beginInv(ReaderR2000 r2000);
    boolean stopInv(ReaderR2000 r2000);
    AntStruct getAntenna(ReaderR2000 r2000);
    boolean setAntenna(ReaderR2000 r2000, AntStruct antStruct);
    /**
     * Unlike readTagData, which takes bytes, area, offset and word count are ints here and the
     * data is a hex String, so callers convert differently when reading and when writing.
     */
    boolean writeTagData(ReaderR2000 r2000, int area, int offset, int writeWordCount, String writeDataEpcHex, byte[] password);
    String readTagData(ReaderR2000 r2000, byte area, byte offset, byte wordLength, byte[] password);
    boolean lockTag(ReaderR2000 r2000, byte area, byte lockType, byte[] password);
    /**
     * Raw Map: the key names and value types are set by the implementation, not by this
     * declaration.
     */
    Map getBuzzer(ReaderR2000 r2000);
    boolean setBuzzer(ReaderR2000 r2000, byte buzzer);
    boolean setWorkMode(ReaderR2000 r2000, int workMode);
    Map getWorkMode(ReaderR2000 r2000);
    boolean setTriggerModeDelayTime(ReaderR2000 r2000, byte delayTime);
    Map getTriggerModeDelayTime(ReaderR2000 r2000);
    String getDeviceNo(ReaderR2000 r2000);
    boolean setDeviceNo(ReaderR2000 r2000, int deviceNoInt);
    boolean killTag(ReaderR2000 r2000, byte[] accessPassword, byte[] epcData);
    boolean setOutputMode(ReaderR2000 r2000, byte outputMode);
    Map getOutputMode(ReaderR2000 r2000);
    Map getAdjacentDiscriminant(ReaderR2000 r2000);
    boolean setAdjacentDiscriminant(ReaderR2000 r2000, byte adjacentDiscriminantValue);
    Map getGPIO(ReaderR2000 r2000);
    boolean setGPIO(ReaderR2000 r2000, byte outPort, byte level);
    boolean invOnceV2(ReaderR2000 r2000);
    boolean beginInvV2(ReaderR2000 r2000);
    boolean stopInvV2(ReaderR2000 r2000);
    Map getInvPatternConfig(ReaderR2000 r2000);
    boolean setInvPatternConfig(ReaderR2000 r2000, byte qValue, byte qModel, byte session, byte trigType);
    boolean factoryDataReset(ReaderR2000 r2000);
    Map getInvOutPutData(ReaderR2000 r2000);
    boolean setInvOutPutData(ReaderR2000 r2000, byte invTime, byte interval, byte invCountPerModel, byte txPower);
    boolean setTriggerModeAlertTime(ReaderR2000 r2000, byte tirggerModelTime);
    Map getAntennaStatus(ReaderR2000 r2000);
    FrequencyPoint getFrequency(ReaderR2000 r2000);
    boolean setFrequency(ReaderR2000 r2000, int freSpace, double begFrequency, boolean[] freTableEnabled);
}
