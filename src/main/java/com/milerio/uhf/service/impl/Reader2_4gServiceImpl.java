/*
 * Exposes every operation of the Reader2_4gService contract by forwarding it, with arguments
 * unchanged, to one Reader2_4gDao held in a field. No method adds checks, conversion, retries or
 * exception handling, so each result, including false, null or an empty Map, and each thrown
 * exception comes straight from the DAO. Callers first get a Reader2_4g from one of the connect or
 * tcpServerConnect methods and pass it to every later call; the service keeps no connection state
 * of its own.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;
import com.milerio.uhf.controller.impl.Reader2_4gDaoImpl;
import com.milerio.uhf.service.Reader2_4gService;

import java.net.Socket;
import java.util.Map;

public class Reader2_4gServiceImpl implements Reader2_4gService {
    /**
     * Created once per service instance and shared by all its calls; package-visible and not
     * final, so code in this package can replace it, for instance with a test double.
     */
    Reader2_4gDao readerDao = new Reader2_4gDaoImpl();
    @Override
    public Reader2_4g connect(String ip, int port, CallBack.Dev2_4g callBack) {
        return readerDao.connect(ip, port, callBack);
    }

    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g dev) {
        return readerDao.tcpServerConnect(socket, dev);
    }

    @Override
    public Reader2_4g connect(String ip, int port, CallBack.Dev2_4g callBack, boolean protocol) {
        return readerDao.connect(ip, port, callBack, protocol);
    }

    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g dev, boolean protocol) {
        return readerDao.tcpServerConnect(socket, dev, protocol);
    }

    @Override
    public boolean disconnect(Reader2_4g reader35) {
        return readerDao.disconnect(reader35);
    }

    @Override
    public boolean reset(Reader2_4g reader35) {
        return readerDao.reset(reader35);
    }

    @Override
    public boolean beginInv(Reader2_4g reader35) {
        return readerDao.beginInv(reader35);
    }

    @Override
    public boolean stopInv(Reader2_4g reader35) {
        return readerDao.stopInv(reader35);
    }

    @Override
    public String queryVersion(Reader2_4g reader35) {
        return readerDao.queryVersion(reader35);
    }

    @Override
    public boolean queryReadTagStatus(Reader2_4g reader35) {
        return readerDao.queryReadTagStatus(reader35);
    }

    @Override
    public Map queryCommunicationType(Reader2_4g reader2_4g) {
        return readerDao.queryCommunicationType(reader2_4g);
    }

    @Override
    public boolean updateCommunicationType(Reader2_4g reader2_4g,byte communicationType) {
        return readerDao.updateCommunicationType(reader2_4g,communicationType);
    }

    @Override
    public Map querySerialPortBaudRate(Reader2_4g reader2_4g, int serialPort) {
        return readerDao.querySerialPortBaudRate(reader2_4g, serialPort);
    }

    @Override
    public boolean updateSerialPortBaudRate(Reader2_4g reader2_4g,int serialPort, byte baudrate) {
        return readerDao.updateSerialPortBaudRate(reader2_4g, serialPort, baudrate);
    }

    @Override
    public Map queryWeigenPulseWidth(Reader2_4g reader35) {
        return readerDao.queryWeigenPulseWidth(reader35);
    }

    @Override
    public boolean updateWeigenPulseWidth(Reader2_4g reader2_4g, byte pluseWidth) {
        return readerDao.updateWeigenPulseWidth(reader2_4g,pluseWidth);
    }

    @Override
    public Map queryWeigenPulseCycle(Reader2_4g reader35) {
        return readerDao.queryWeigenPulseCycle(reader35);
    }

    @Override
    public boolean updateWeigenPulseCycle(Reader2_4g reader2_4g, byte pluseCycle) {
        return readerDao.updateWeigenPulseCycle(reader2_4g,pluseCycle);
    }

    @Override
    public boolean updateWeigenProtocol(Reader2_4g reader2_4g, byte protocol) {
        return readerDao.updateWeigenProtocol(reader2_4g,protocol);
    }

    @Override
    public Map queryWeigenProtocol(Reader2_4g reader2_4g) {
        return readerDao.queryWeigenProtocol(reader2_4g);
    }

    @Override
    public GPIO queryGPIO(Reader2_4g reader35) {
        return readerDao.queryGPIO(reader35);
    }

    @Override
    public boolean updateGPIO(Reader2_4g reader2_4g,GPIO gpio){
        return readerDao.updateGPIO(reader2_4g,gpio);
    }

    @Override
    public Map queryWorkMode(Reader2_4g reader35) {
        return readerDao.queryWorkMode(reader35);
    }

    @Override
    public boolean updateWorkMode(Reader2_4g reader2_4g,byte workMode){
        return readerDao.updateWorkMode(reader2_4g, workMode);
    }

    @Override
    public boolean updateTriggerDelayTime(Reader2_4g reader2_4g,byte delayTime){
        return readerDao.updateTriggerDelayTime(reader2_4g, delayTime);
    }

    @Override
    public Map queryTriggerDelayTime(Reader2_4g reader35) {
        return readerDao.queryTriggerDelayTime(reader35);
    }

    @Override
    public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader35) {
        return readerDao.queryAntennaParamConfig(reader35);
    }

    @Override
    public boolean updateAntennaParamConfig(Reader2_4g reader2_4g,AntennaParamConfig[] configs){
        return readerDao.updateAntennaParamConfig(reader2_4g, configs);
    }

    @Override
    public String queryDeviceId(Reader2_4g reader35) {
        return readerDao.queryDeviceId(reader35);
    }

    @Override
    public boolean updateDeviceId(Reader2_4g reader2_4g,int deviceId){
        return readerDao.updateDeviceId(reader2_4g, deviceId);
    }

    @Override
    public boolean updateBuzzer(Reader2_4g reader2_4g, boolean isOpen) {
        return readerDao.updateBuzzer(reader2_4g, isOpen);
    }

    @Override
    public Map queryBuzzer(Reader2_4g reader35) {
        return readerDao.queryBuzzer(reader35);
    }

    @Override
    public boolean factoryReset(Reader2_4g reader35) {
        return readerDao.factoryReset(reader35);
    }

    @Override
    public boolean startCarrier(Reader2_4g reader35, byte antNum) {
        return readerDao.startCarrier(reader35, antNum);
    }

    @Override
    public boolean startCarrier(Reader2_4g reader2_4g, boolean ant1, boolean ant2, boolean continueModel) {
        return readerDao.startCarrier(reader2_4g, ant1, ant2, continueModel);
    }

    @Override
    public boolean stopCarrier(Reader2_4g reader35) {
        return readerDao.stopCarrier(reader35);
    }

    @Override
    public Map queryDataOutputFormat(Reader2_4g reader35) {
        return readerDao.queryDataOutputFormat(reader35);
    }

    @Override
    public boolean updateDataOutputFormat(Reader2_4g reader2_4g, boolean a, boolean t, boolean s, boolean l) {
        return readerDao.updateDataOutputFormat(reader2_4g, a, t, s, l);
    }

    @Override
    public boolean updateDataOutputFormatV2(Reader2_4g reader2_4g, boolean a, boolean t, boolean s, boolean l, boolean r, boolean c) {
        return readerDao.updateDataOutputFormatV2(reader2_4g, a, t, s, l, r, c);
    }

    @Override
    public Map queryTagType(Reader2_4g reader2_4g) {
        return readerDao.queryTagType(reader2_4g);
    }

    @Override
    public boolean updateTagType(Reader2_4g reader2_4g, byte tage) {
        return readerDao.updateTagType(reader2_4g, tage);
    }

    @Override
    public boolean updateWifiConfig(Reader2_4g reader2_4g, String wifiName, String wifiPassword) {
        return readerDao.updateWifiConfig(reader2_4g, wifiName, wifiPassword);
    }

    @Override
    public Map queryWifiConfig(Reader2_4g reader2_4g) {
        return readerDao.queryWifiConfig(reader2_4g);
    }

    @Override
    public boolean updateLEDLamp(Reader2_4g reader2_4g, boolean lampOpen) {
        return readerDao.updateLEDLamp(reader2_4g, lampOpen);
    }

    @Override
    public Map queryLEDLamp(Reader2_4g reader2_4g) {
        return readerDao.queryLEDLamp(reader2_4g);
    }

    @Override
    public boolean updateWifiSearch(Reader2_4g reader2_4g, boolean on) {
        return readerDao.updateWifiSearch(reader2_4g, on);
    }

    @Override
    public Map queryWifiSearch(Reader2_4g reader2_4g) {
        return readerDao.queryWifiSearch(reader2_4g);
    }

    @Override
    public Map queryAlarmTone(Reader2_4g reader2_4g) {
        return readerDao.queryAlarmTone(reader2_4g);
    }

    @Override
    public boolean updateAlarmTone(Reader2_4g reader2_4g, byte alarmTone) {
        return readerDao.updateAlarmTone(reader2_4g, alarmTone);
    }

    @Override
    public boolean updateWifiTCPClient(Reader2_4g reader2_4g, String ip, String port) {
        return readerDao.updateWifiTCPClient(reader2_4g, ip, port);
    }

    @Override
    public Map queryWifiTCPClient(Reader2_4g reader2_4g) {
        return readerDao.queryWifiTCPClient(reader2_4g);
    }

    @Override
    public boolean updateTCPDestination(Reader2_4g reader2_4g, String mac, String ip, boolean udp, boolean immediately, boolean bt) {
        return readerDao.updateTCPDestination(reader2_4g, mac, ip, udp, immediately, bt);
    }

    @Override
    public Map queryTCPDestination(Reader2_4g reader2_4g) {
        return readerDao.queryTCPDestination(reader2_4g);
    }

    @Override
    public boolean updateGPSInfoOuput(Reader2_4g reader2_4g, byte openOrClose, byte omdPrintType) {
        return readerDao.updateGPSInfoOutput(reader2_4g, openOrClose, omdPrintType);
    }

    @Override
    public Map queryGPSInfoOuput(Reader2_4g reader2_4g) {
        return readerDao.queryGPSInfoOutput(reader2_4g);
    }

    @Override
    public DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g reader2_4g) {
        return readerDao.queryDeviceConfigInfo(reader2_4g);
    }

    @Override
    public boolean updateHttpParamConfig(Reader2_4g reader2_4g, String socketHttp, String call, byte socketAutoConn, byte wifiRoaming) {
        return readerDao.updateHttpParamConfig(reader2_4g, socketHttp, call, socketAutoConn, wifiRoaming);
    }

    @Override
    public Map queryHttpParamConfig(Reader2_4g reader2_4g) {
        return readerDao.queryHttpParamConfig(reader2_4g);
    }

    @Override
    public Map queryDoubleTagAlarmHint(Reader2_4g reader2_4g, byte[] mac) {
        return readerDao.queryDoubleTagAlarmHint(reader2_4g, mac);
    }

    @Override
    public boolean updateDoubleTagAlarmHint(Reader2_4g reader2_4g, byte[] mac, boolean on, boolean on2) {
        return readerDao.updateDoubleTagAlarmHint(reader2_4g, mac, on, on2);
    }

    @Override
    public Map queryDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g, byte[] mac) {
        return readerDao.queryDoubleTagAlarmHintFrequency(reader2_4g, mac);
    }

    @Override
    public boolean updateDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g, byte[] mac, byte alarmTime) {
        return readerDao.updateDoubleTagAlarmHintFrequency(reader2_4g, mac, alarmTime);
    }

    @Override
    public Map queryDoubleTagSupportAlarm(Reader2_4g reader2_4g, byte[] mac) {
        return readerDao.queryDoubleTagSupportAlarm(reader2_4g, mac);
    }

    @Override
    public boolean updateDoubleTagSupportAlarm(Reader2_4g reader2_4g, byte[] mac, boolean lampArray, boolean buzzerArray, boolean singleCardOnly, boolean powerControl) {
        return readerDao.updateDoubleTagSupportAlarm(reader2_4g, mac, lampArray, buzzerArray, singleCardOnly, powerControl);
    }

    @Override
    public Map queryDoubleTagAlarm(Reader2_4g reader2_4g, byte[] mac) {
        return readerDao.queryDoubleTagAlarm(reader2_4g, mac);
    }

    @Override
    public boolean updateDoubleTagAlarm(Reader2_4g reader2_4g, byte[] mac, boolean alarm, boolean singleCard, boolean cardReader, boolean widens) {
        return readerDao.updateDoubleTagAlarm(reader2_4g, mac, alarm, singleCard, cardReader, widens);
    }

    @Override
    public Map queryDeviceInfiMac(Reader2_4g reader2_4g) {
        return readerDao.queryDeviceInfiMac(reader2_4g);
    }

    @Override
    public Map queryAdjacentDiscriminantTime(Reader2_4g reader2_4g) {
        return readerDao.queryAdjacentDiscriminantTime(reader2_4g);
    }

    @Override
    public boolean updateAdjacentDiscriminantTime(Reader2_4g reader2_4g, byte adjacentDiscriminantTime) {
        return readerDao.updateAdjacentDiscriminantTime(reader2_4g, adjacentDiscriminantTime);
    }

    @Override
    public boolean updateSpecifiesTagsReadConfig(Reader2_4g reader2_4g, int configVal, byte[] tid) {
        return readerDao.updateSpecifiesTagsReadConfig(reader2_4g, configVal, tid);
    }

    @Override
    public Map querySpecifiesTagsReadConfig(Reader2_4g reader2_4g) {
        return readerDao.querySpecifiesTagsReadConfig(reader2_4g);
    }

    @Override
    public boolean updateHighFrquencyWriteBlockData(Reader2_4g reader2_4g, boolean sws, byte blockNum, byte[] data) {
        return readerDao.updateHighFrquencyWriteBlockData(reader2_4g, sws, blockNum, data);
    }

    @Override
    public Map queryHighFrquencyReadBlockData(Reader2_4g reader2_4g, boolean sws, byte blockNum) {
        return readerDao.queryHighFrquencyReadBlockData(reader2_4g, sws, blockNum);
    }

    @Override
    public boolean beginInvHighFrquencyBlockData(Reader2_4g reader2_4g, boolean sws, byte blockNum) {
        return readerDao.beginInvHighFrquencyBlockData(reader2_4g, sws, blockNum);
    }

    @Override
    public boolean stopInvHighFrquencyBlockData(Reader2_4g reader2_4g) {
        return readerDao.stopInvHighFrquencyBlockData(reader2_4g);
    }

    @Override
    public boolean updateDoubleTagLampControllerStatus(Reader2_4g reader2_4g, boolean onOrOff, byte[] mac, boolean l, boolean a, boolean r, boolean s) {
        return readerDao.updateDoubleTagLampControllerStatus(reader2_4g, onOrOff, mac, l, a, r, s);
    }

    @Override
    public boolean updateCardReaderTime(Reader2_4g reader2_4g) {
        return readerDao.updateCardReaderTime(reader2_4g);
    }

    @Override
    public Map queryEPROM(Reader2_4g reader2_4g, byte[] mac, int len) {
        return readerDao.queryEPROM(reader2_4g, mac, len);
    }

    @Override
    public boolean updateEPROM(Reader2_4g reader2_4g, byte[] mac, int addr, byte[] data) {
        return readerDao.updateEPROM(reader2_4g, mac, addr, data);
    }

    @Override
    public NetworkParamData queryNetworkParam(Reader2_4g reader2_4g) {
        return readerDao.queryNetworkParam(reader2_4g);
    }

    @Override
    public boolean updateNetworkParam(Reader2_4g reader2_4g, NetworkParamData networkParamData) {
        return readerDao.updateNetworkParam(reader2_4g, networkParamData);
    }

    @Override
    public String queryUserData(Reader2_4g reader2_4g) {
        return readerDao.queryUserData(reader2_4g);
    }

    @Override
    public boolean updateUserData(Reader2_4g reader2_4g, String data) {
        return readerDao.updateUserData(reader2_4g, data);
    }

    @Override
    public boolean updateBuzzerTime(Reader2_4g reader2_4g, int hintTime) {
        return readerDao.updateBuzzerTime(reader2_4g, hintTime);
    }

    @Override
    public boolean updateLampTime(Reader2_4g reader2_4g, int hintTime) {
        return readerDao.updateLampTime(reader2_4g, hintTime);
    }
}
