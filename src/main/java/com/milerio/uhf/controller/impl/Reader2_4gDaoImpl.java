/*
 * Opens connections to a Reader2_4g device and forwards each device command to a Reader2_4gCore.
 * The four connect methods build a core and let it open the link. On success they wrap it in a
 * Reader2_4gImpl that keeps the core and carries copies of its serial port, socket, communication
 * mode and serial I/O manager. disconnect reuses the core stored at connect time, while every
 * other operation builds a new core from the reader passed in and returns that core's result
 * unchanged. Only the two EPROM methods check an argument before delegating.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.Reader2_4gDao;

import java.net.Socket;
import java.util.Map;

/**
 * Holds no fields, so a single instance can serve any number of readers; what a call needs about a
 * connection comes from the Reader2_4g argument or from the core it creates.
 */
public class Reader2_4gDaoImpl implements Reader2_4gDao {

    /**
     * Dials ip and port through a new core. On success it returns a reader bound to that core; on
     * failure it returns null and creates no reader, so callers must null-check before any other
     * call.
     */
    @Override
    public Reader2_4g connect(String ip, int port, CallBack.Dev2_4g back) {
        Reader2_4g mReader = null;
        Reader2_4gCore mCore = new Reader2_4gCore();
        // On failure the new core is simply dropped and nothing is kept, so a retry starts again
        // from a fresh core.
        if (!mCore.connect(ip, port, back)) return null;
        mReader = new Reader2_4gImpl();
        ((Reader2_4gImpl) mReader).setCore(mCore);
        // All four link values are copied whatever the transport, so the reader exposes the same
        // serial port, socket, mode and I/O manager the core reports after connecting; later
        // operations receive only the reader.
        mReader.setSerialPort(mCore.getSerialPort());
        mReader.setSocket(mCore.getSocket());
        mReader.setCommMode(mCore.getCommMode());
        mReader.setmSerialInputOutputManager(mCore.getmSerialInputOutputManager());
        return mReader;
    }

    /**
     * Same wrapping as connect, but the core attaches to a Socket the caller already holds instead
     * of dialing an address.
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g back) {
        Reader2_4g mReader = null;
        Reader2_4gCore mCore = new Reader2_4gCore();
        // A false result from the core yields null here, with no reader created.
        if (!mCore.tcpServerConnect(socket, back)) return null;
        mReader = new Reader2_4gImpl();
        ((Reader2_4gImpl) mReader).setCore(mCore);
        mReader.setSerialPort(mCore.getSerialPort());
        mReader.setSocket(mCore.getSocket());
        mReader.setCommMode(mCore.getCommMode());
        mReader.setmSerialInputOutputManager(mCore.getmSerialInputOutputManager());
        return mReader;
    }

    /**
     * Variant of connect that passes the protocol flag to the core and also records it on the
     * reader.
     */
    @Override
    public Reader2_4g connect(String ip, int port, CallBack.Dev2_4g back,
                              boolean protocol) {
        Reader2_4g mReader = null;
        Reader2_4gCore mCore = new Reader2_4gCore();
        if (!mCore.connect(ip, port, back, protocol)) return null;
        mReader = new Reader2_4gImpl();
        ((Reader2_4gImpl) mReader).setCore(mCore);
        mReader.setSerialPort(mCore.getSerialPort());
        mReader.setSocket(mCore.getSocket());
        mReader.setCommMode(mCore.getCommMode());
        // Only the protocol-taking overloads call setProtocol; readers from the other two
        // overloads keep whatever protocol value Reader2_4g starts with.
        mReader.setProtocol(protocol);
        mReader.setmSerialInputOutputManager(mCore.getmSerialInputOutputManager());
        return mReader;
    }

    /**
     * Socket-based counterpart of the protocol-aware connect: the flag goes to the core and is
     * then stored on the reader.
     */
    @Override
    public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g back, boolean protocol) {
        Reader2_4g mReader = null;
        Reader2_4gCore mCore = new Reader2_4gCore();
        if (!mCore.tcpServerConnect(socket, back, protocol)) return null;
        mReader = new Reader2_4gImpl();
        ((Reader2_4gImpl) mReader).setCore(mCore);
        mReader.setSerialPort(mCore.getSerialPort());
        mReader.setSocket(mCore.getSocket());
        mReader.setCommMode(mCore.getCommMode());
        mReader.setProtocol(protocol);
        mReader.setmSerialInputOutputManager(mCore.getmSerialInputOutputManager());
        return mReader;
    }

    /**
     * Closes through the core saved at connect time, not a new one, so the link opened there is
     * the one acted on. The cast throws ClassCastException for a reader that is not a
     * Reader2_4gImpl, and a reader whose core was never set fails with NullPointerException.
     */
    @Override
    public boolean disconnect(Reader2_4g mReader) {
        Reader2_4gCore mCore = ((Reader2_4gImpl) mReader).getCore();
        return mCore.disconnect();
    }

    /**
     * From here on, each method builds a short-lived core around the given reader for one command
     * and discards it after returning, so nothing carries over between calls in this class.
     */
    @Override
    public boolean reset(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.reset();
    }

    @Override
    public String queryVersion(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryVersion();
    }

    @Override
    public boolean beginInv(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.beginInv();
    }

    @Override
    public boolean stopInv(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.stopInv();
    }

    @Override
    public boolean queryReadTagStatus(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryReadTagStatus();
    }

    /**
     * Query methods of this kind return a raw Map filled in by the core; this class neither reads
     * nor checks its keys or values.
     */
    @Override
    public Map queryCommunicationType(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryCommunicationType();
    }

    @Override
    public boolean updateCommunicationType(Reader2_4g mReader, byte communicationType) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateCommunicationType(communicationType);
    }

    /**
     * The baudRate argument is handed to the core as is, even though this is a query.
     */
    @Override
    public Map querySerialPortBaudRate(Reader2_4g mReader, int baudRate) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.querySerialPortBaudRate(baudRate);
    }

    /**
     * Both the rate and variableType go through with no range check in this class.
     */
    @Override
    public boolean updateSerialPortBaudRate(Reader2_4g mReader, int baudRate, byte variableType) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateSerialPortBaudRate(baudRate, variableType);
    }

    @Override
    public Map queryWeigenPulseWidth(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWeigenPulseWidth();
    }

    @Override
    public boolean updateWeigenPulseWidth(Reader2_4g mReader, byte width) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWeigenPulseWidth(width);
    }

    @Override
    public Map queryWeigenPulseCycle(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWeigenPulseCycle();
    }

    @Override
    public boolean updateWeigenPulseCycle(Reader2_4g mReader, byte cycle) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWeigenPulseCycle(cycle);
    }

    @Override
    public boolean updateWeigenProtocol(Reader2_4g mReader, byte chooseFormat) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWeigenProtocol(chooseFormat);
    }

    @Override
    public Map queryWeigenProtocol(
            Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWeigenProtocol();
    }

    /**
     * Returns the core's GPIO object directly; updateGPIO below takes the same type.
     */
    @Override
    public GPIO queryGPIO(
            Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryGPIO();
    }

    @Override
    public boolean updateGPIO(Reader2_4g mReader, GPIO gpio) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateGPIO(gpio);
    }

    @Override
    public Map queryWorkMode(
            Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWorkMode();
    }

    @Override
    public boolean updateWorkMode(Reader2_4g mReader, byte mode) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWorkMode(mode);
    }

    @Override
    public boolean updateTriggerDelayTime(Reader2_4g mReader,
                                          byte delayTime) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateTriggerDelayTime(delayTime);
    }

    @Override
    public Map queryTriggerDelayTime(
            Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryTriggerDelayTime();
    }

    /**
     * The array from the core is returned as is; updateAntennaParamConfig below takes the same
     * array type.
     */
    @Override
    public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryAntennaParamConfig();
    }

    @Override
    public boolean updateAntennaParamConfig(Reader2_4g mReader, AntennaParamConfig[] apc) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateAntennaParamConfig(apc);
    }

    @Override
    public String queryDeviceId(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDeviceId();
    }

    /**
     * deviceId is an int here while queryDeviceId returns a String; this class does no conversion
     * between them.
     */
    @Override
    public boolean updateDeviceId(Reader2_4g mReader, int deviceId) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDeviceId(deviceId);
    }

    @Override
    public Map queryBuzzer(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryBuzzer();
    }

    @Override
    public boolean updateBuzzer(Reader2_4g mReader, boolean isOn) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateBuzzer(isOn);
    }

    @Override
    public boolean factoryReset(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.factoryReset();
    }

    /**
     * One of two startCarrier overloads: this one passes a single power byte, and the one further
     * down passes three flags.
     */
    @Override
    public boolean startCarrier(Reader2_4g mReader, byte power) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.startCarrier(power);
    }

    @Override
    public boolean stopCarrier(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.stopCarrier();
    }

    @Override
    public Map queryDataOutputFormat(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDataOutputFormat();
    }

    /**
     * Sends four flags; the V2 method below sends a different set of six, and both go straight to
     * the core in declared order.
     */
    @Override
    public boolean updateDataOutputFormat(Reader2_4g mReader, boolean response, boolean crc, boolean ftc, boolean realTime) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDataOutputFormat(response, crc, ftc, realTime);
    }

    @Override
    public boolean updateDataOutputFormatV2(Reader2_4g mReader, boolean autoInv, boolean antId, boolean timeStamp, boolean respSatus, boolean crc, boolean rssi) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDataOutputFormatV2(autoInv, antId, timeStamp, respSatus, crc, rssi);
    }

    @Override
    public Map queryTagType(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryTagType();
    }

    @Override
    public boolean updateTagType(Reader2_4g mReader, byte tagType) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateTagType(tagType);
    }

    /**
     * ssid and password pass through untouched; no null or length check is done here.
     */
    @Override
    public boolean updateWifiConfig(Reader2_4g mReader, String ssid, String password) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWifiConfig(ssid, password);
    }

    @Override
    public Map queryWifiConfig(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWifiConfig();
    }

    @Override
    public boolean updateLEDLamp(Reader2_4g mReader, boolean upDownFlag) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateLEDLamp(upDownFlag);
    }

    @Override
    public Map queryLEDLamp(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryLEDLamp();
    }

    @Override
    public boolean updateWifiSearch(Reader2_4g mReader, boolean flag) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWifiSearch(flag);
    }

    @Override
    public Map queryWifiSearch(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWifiSearch();
    }

    @Override
    public Map queryAlarmTone(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryAlarmTone();
    }

    @Override
    public boolean updateAlarmTone(Reader2_4g mReader, byte tpye) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateAlarmTone(tpye);
    }

    /**
     * Heartbeat packet and reconnect count arrive as Strings and reach the core without parsing.
     */
    @Override
    public boolean updateWifiTCPClient(Reader2_4g mReader, String heartbeat_packet, String reconnect_count) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateWifiTCPClient(heartbeat_packet, reconnect_count);
    }

    @Override
    public Map queryWifiTCPClient(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryWifiTCPClient();
    }

    /**
     * url and port are Strings, and the three booleans are forwarded in the same order they are
     * declared.
     */
    @Override
    public boolean updateTCPDestination(Reader2_4g mReader, String url, String port, boolean useDNS, boolean connectFlag, boolean autoReconnect) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateTCPDestination(url, port, useDNS, connectFlag, autoReconnect);
    }

    @Override
    public Map queryTCPDestination(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryTCPDestination();
    }

    @Override
    public boolean updateGPSInfoOutput(Reader2_4g mReader, byte type, byte uploadStrategy) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateGPSInfoOutput(type, uploadStrategy);
    }

    @Override
    public Map queryGPSInfoOutput(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryGPSInfoOutput();
    }

    @Override
    public DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDeviceConfigInfo();
    }

    @Override
    public Map queryHttpParamConfig(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryHttpParamConfig();
    }

    @Override
    public boolean updateHttpParamConfig(Reader2_4g mReader, String parseUrl, String postUrl, byte postFormat, byte postEvent) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateHttpParamConfig(parseUrl, postUrl, postFormat, postEvent);
    }

    /**
     * Each double-tag method passes the caller's startAddr array straight to the core; this class
     * does not check its length or contents.
     */
    @Override
    public Map queryDoubleTagAlarmHint(Reader2_4g mReader, byte[] startAddr) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDoubleTagAlarmHint(startAddr);
    }

    @Override
    public boolean updateDoubleTagAlarmHint(Reader2_4g mReader, byte[] startAddr, boolean soundEna, boolean lightEna) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDoubleTagAlarmHint(startAddr, soundEna, lightEna);
    }

    @Override
    public Map queryDoubleTagAlarmHintFrequency(Reader2_4g mReader, byte[] startAddr) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDoubleTagAlarmHintFrequency(startAddr);
    }

    @Override
    public boolean updateDoubleTagAlarmHintFrequency(Reader2_4g mReader, byte[] startAddr, byte type) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDoubleTagAlarmHintFrequency(startAddr, type);
    }

    @Override
    public Map queryDoubleTagSupportAlarm(Reader2_4g mReader, byte[] startAddr) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDoubleTagSupportAlarm(startAddr);
    }

    @Override
    public boolean updateDoubleTagSupportAlarm(Reader2_4g mReader, byte[] startAddr, boolean soundAlarm, boolean lightAlarm, boolean lastTagRead, boolean impedanceFlag) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDoubleTagSupportAlarm(startAddr, soundAlarm, lightAlarm, lastTagRead, impedanceFlag);
    }

    @Override
    public Map queryDoubleTagAlarm(Reader2_4g mReader, byte[] startAddr) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDoubleTagAlarm(startAddr);
    }

    /**
     * The flag order here is lightEna then soundEna, the reverse of updateDoubleTagAlarmHint, and
     * it is kept exactly when forwarding, so callers must not swap them by analogy.
     */
    @Override
    public boolean updateDoubleTagAlarm(Reader2_4g mReader, byte[] startAddr, boolean lightEna, boolean soundEna, boolean freqEna, boolean alarmEna) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDoubleTagAlarm(startAddr, lightEna, soundEna, freqEna, alarmEna);
    }

    @Override
    public Map queryDeviceInfiMac(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryDeviceInfiMac();
    }

    @Override
    public Map queryAdjacentDiscriminantTime(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryAdjacentDiscriminantTime();
    }

    @Override
    public boolean updateAdjacentDiscriminantTime(Reader2_4g mReader, byte adjacentDiscriminantTime) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateAdjacentDiscriminantTime(adjacentDiscriminantTime);
    }

    /**
     * Unlike the double-tag methods, startAddr here is an int, sent together with the data array.
     */
    @Override
    public boolean updateSpecifiesTagsReadConfig(Reader2_4g mReader, int startAddr, byte[] data) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateSpecifiesTagsReadConfig(startAddr, data);
    }

    @Override
    public Map querySpecifiesTagsReadConfig(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.querySpecifiesTagsReadConfig();
    }

    /**
     * Three-flag startCarrier overload; first, data and two are forwarded in declared order.
     */
    @Override
    public boolean startCarrier(Reader2_4g mReader, boolean first, boolean data, boolean two) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.startCarrier(first, data, two);
    }

    /**
     * blockCount is a byte, and data is not checked against it in this class.
     */
    @Override
    public boolean updateHighFrquencyWriteBlockData(Reader2_4g mReader, boolean doCheck, byte blockCount, byte[] data) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateHighFrquencyWriteBlockData(doCheck, blockCount, data);
    }

    @Override
    public Map queryHighFrquencyReadBlockData(Reader2_4g mReader, boolean appointedReadFlag, byte blockCount) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryHighFrquencyReadBlockData(appointedReadFlag, blockCount);
    }

    @Override
    public boolean beginInvHighFrquencyBlockData(Reader2_4g mReader, boolean appointedReadFlag, byte blockCount) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.beginInvHighFrquencyBlockData(appointedReadFlag, blockCount);
    }

    @Override
    public boolean stopInvHighFrquencyBlockData(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.stopInvHighFrquencyBlockData();
    }

    /**
     * isAll and tid are forwarded together; this class does not check tid against isAll or for
     * null.
     */
    @Override
    public boolean updateDoubleTagLampControllerStatus(Reader2_4g mReader, boolean isAll, byte[] tid, boolean lampOn, boolean buzzerOn, boolean isReadOutput, boolean lightFlashOn) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateDoubleTagLampControllerStatus(isAll, tid, lampOn, buzzerOn, isReadOutput, lightFlashOn);
    }

    /**
     * Takes no time argument; whatever value is written is decided inside the core.
     */
    @Override
    public boolean updateCardReaderTime(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateCardReaderTime();
    }

    /**
     * Returns null when psst is outside 0..20 inclusive, before any core is built or any command
     * sent.
     */
    @Override
    public Map queryEPROM(Reader2_4g mReader, byte[] epcTag, int psst) {
        // Example: psst 20 passes and is forwarded, while psst 21 or -1 returns null at once.
        if (psst < 0 || psst > 20) {
            return null;
        }
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryEPROM(epcTag, psst);
    }

    /**
     * Applies the same 0..20 guard as queryEPROM but returns false, so a false result may come
     * from this guard or from the core's own result.
     */
    @Override
    public boolean updateEPROM(Reader2_4g mReader, byte[] epcTag, int psst, byte[] data) {
        // Example: psst 0 proceeds, while psst 25 returns false without using epcTag or data.
        if (psst < 0 || psst > 20) {
            return false;
        }
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateEPROM(epcTag, psst, data);
    }

    @Override
    public NetworkParamData queryNetworkParam(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryNetworkParam();
    }

    /**
     * NetworkParamData is forwarded whole; this class does not validate any of its fields.
     */
    @Override
    public boolean updateNetworkParam(Reader2_4g mReader, NetworkParamData data) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateNetworkParam(data);
    }

    @Override
    public String queryUserData(Reader2_4g mReader) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.queryUserData();
    }

    @Override
    public boolean updateUserData(Reader2_4g mReader, String userData) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateUserData(userData);
    }

    /**
     * time is an int sent without a range check; updateLampTime below is handled the same way.
     */
    @Override
    public boolean updateBuzzerTime(Reader2_4g mReader, int time) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateBuzzerTime(time);
    }

    @Override
    public boolean updateLampTime(Reader2_4g mReader, int time) {
        Reader2_4gCore mCore = new Reader2_4gCore(mReader);
        return mCore.updateLampTime(time);
    }
}
