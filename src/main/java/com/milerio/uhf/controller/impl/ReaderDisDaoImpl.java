/*
 * Adapts the ReaderDisDao interface onto ReaderDiscrete objects. The two factory methods create a
 * reader and open it over a port or an accepted socket, returning null when opening fails. Every
 * other method takes that reader and forwards to the matching method on it, returning its boolean
 * or Map unchanged. The class keeps no fields, so one instance can serve many readers, and all
 * connection state lives in each ReaderDiscrete. Callers need a non-null reader from connect or
 * tcpServerConnect first, because the others dereference reader with no null check. Only
 * readSingleTag and readTagData add behaviour, calling again while the reply is null, up to four
 * times.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderDisDao;

import java.net.Socket;
import java.util.Map;

public class ReaderDisDaoImpl implements ReaderDisDao {

	/**
	 * Builds a fresh ReaderDiscrete and asks it to open portName at baudRate with the given
	 * callback. Both values go through unvalidated, so any range rule is the reader's.
	 */
	@Override
	public ReaderDiscrete connect(String portName, int baudRate, CallBack.Discrete callBack) {
		ReaderDiscrete reader = new ReaderDiscrete();
		if (!reader.connect(portName, baudRate, callBack)) {
			// On a false result the reference is dropped and null is returned instead of an
			// unopened reader, so callers must null-check before using the result. No disconnect
			// is attempted on the dropped reader.
			reader = null;
		}

		return reader;
	}

	/**
	 * Same create-then-open pattern as connect, but the reader is handed an already accepted
	 * Socket rather than a port name; null again signals that opening failed.
	 */
	@Override
	public ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack) {
		ReaderDiscrete reader = new ReaderDiscrete();
		if (!reader.tcpServerConnect(socket, callBack)) {
			reader = null;
		}
		return reader;
	}

	/**
	 * Teardown is delegated with no null check, so passing the null left by a failed connect
	 * throws NullPointerException here.
	 */
	@Override
	public boolean disconnect(ReaderDiscrete reader) {
		return reader.disconnect();
	}

	@Override
	public String version(ReaderDiscrete reader) {
		return reader.version();
	}

	/**
	 * 开始盘点标签子程序
	 * 
	 * @return 成功：开始读卡返回true
	 */
	@Override
	public boolean beginInv(ReaderDiscrete reader) {
		return reader.beginInv();
	}

	/**
	 * 停止盘点标签子程序
	 * 
	 * @return 成功:停止读卡，返回true
	 */
	@Override
	public boolean stopInv(ReaderDiscrete reader) {
		return reader.stopInv();
	}

	/*
	 * TO read single tag information, need execute this method after call beginInv
	 * to start inventory. Tries up to 4 times until a result is returned.
	 */
	@Override
	public Map readSingleTag(ReaderDiscrete reader) {
		// res starts null so that the loop test depends only on what the reader returns.
		Map res = null;
		// num counts the calls still allowed. For example, replies of null, null, then a Map end
		// the loop after the third call with num at 1, and four nulls use up all four calls.
		int num = 4;
		// The do-while guarantees at least one read even though res is null on entry.
		do {
			res = reader.readSingleTag();
			--num;
		} while (null == res && num > 0);

		// After four null replies null is returned, so callers must treat null as no tag seen. Any
		// non-null Map stops the loop at once, whatever it reports.
		return res;
	}

	/**
	 * 读取标签数据，最多尝试4次
	 * 
	 * @param wordAdd 从指定的EPC地址开始读取数据,单位word
	 * @param wordNum 读取数据长度，单位word
	 * @return hashMap key(Result=="Success",Epc,Data),key(Result=="Fail",ErrorCode)
	 */
	@Override
	public Map readTagData(ReaderDiscrete reader, byte memBank, byte wordAdd, byte wordNum) {
		Map res = null;
		int num = 4;
		// Same four-attempt loop as readSingleTag, with memBank, wordAdd and wordNum reused
		// unchanged on every attempt. A non-null Map, including one reporting failure, ends the
		// loop and is not retried.
		do {
			res = reader.readTagData(memBank, wordAdd, wordNum);
			--num;
		} while (null == res && num > 0);

		return res;
	}

	/**
	 * @param password 4字节，写标签数据区需要密码
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean writeTagData(ReaderDiscrete reader, byte writeArea, byte wordPtrAdd, byte wordNum, byte[] password) {
		// A single call with no retry, unlike the two read methods. The password array goes
		// through as given, and its four-byte length is not checked here.
		return reader.writeTagData(writeArea, wordPtrAdd, wordNum, password);
	}

	/**
	 * @param password   锁标签密码
	 * @param lockObject 2字节。
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean lockTag(ReaderDiscrete reader, byte password, byte[] lockObject) {
		// The password here is one byte, whereas writeTagData and killTag take byte arrays. Both
		// arguments reach the reader unchanged.
		return reader.lockTag(password, lockObject);
	}

	/****
	 * Startup, Inventory failed, read tag, write tag buzzer audible switch
	 */
	@Override
	public boolean setBuzzer(ReaderDiscrete reader, byte mode) {
		return reader.setBuzzer(mode);
	}

	/**
	 * get buzzer mode
	 */
	@Override
	public Map getBuzzer(ReaderDiscrete reader) {
		return reader.getBuzzer();
	}

	/**
	 * 对标签执行销毁操作
	 * 
	 * @param password 4字节，标签销毁密码
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean killTag(ReaderDiscrete reader, byte[] password) {
		// Not retried. A false result comes straight from the reader, and the password length is
		// not checked here.
		return reader.killTag(password);
	}

	/**
	 * 快速写标签
	 * 
	 * @param data 当dataLen >=4字节，则取前4个字节作为标签密码；当dataLen 为一个字节 0x00、
	 *             0x02、0x03、0x04，则为按 UII、TID、USER、Reserved 区写入
	 * @param flag 当dataLen >=4时flag为ENAccord或者ENauthority,当dataLen =1 flag为ENFull
	 *             或者ENTruncateFill
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean fastWriteTag(ReaderDiscrete reader, byte[] data, byte flag) {
		// data and flag are forwarded without checking data's length against the flag choices in
		// the comment above, so the reader alone decides how they are read.
		return reader.fastWriteTag(data, flag);
	}

	/**
	 * 解锁标签
	 * 
	 * @param lockObject 2字节
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean unlockTag(ReaderDiscrete reader, byte password, byte[] lockObject) {
		// Mirrors lockTag: the same single-byte password and two-byte lockObject shape, forwarded
		// unchanged.
		return reader.unlockTag(password, lockObject);
	}

	/****
	 * initialize tag
	 */
	@Override
	public boolean initializeTag(ReaderDiscrete reader) {
		return reader.initializeTag();
	}

	/**
	 * this method for get/set the module which data authentication to reader
	 */
	@Override
	public boolean tagAuther(ReaderDiscrete reader) {
		return reader.tagAuther();
	}

	/*
	 * 读取标签认证密码
	 */
	@Override
	public Map getAutherPwd(ReaderDiscrete reader) {
		return reader.getAutherPwd();
	}

	/**
	 * 设置标签认证密码
	 * 
	 * @param password 4字节
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean setAutherPwd(ReaderDiscrete reader, byte[] password) {
		return reader.setAutherPwd(password);

	}

	/**
	 * 设置继电器吸合时间
	 */
	@Override
	public boolean setRelay(ReaderDiscrete reader, byte time) {
		return reader.setRelay(time);
	}

	/**
	 * 连续写标签 注意：数据长度dataLen:世博会标签UII数据区2 不能写100字节及以上;其它数据区2 不能写50字节及以上
	 * 
	 * @param wordPtr 起始写数据地址，单位：字
	 * @param dataLen 数据长度，单位：字，4个字节为一个字，dataLen
	 *                为3，表示写12个字节
	 * @param data    一个字长为4个字节,4的倍数
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean writeTagMultiWord(ReaderDiscrete reader, byte memBank, byte wordPtr, byte dataLen, byte[] data) {
		// dataLen is not compared with data.length here. For dataLen 3 the comment above expects
		// 12 bytes, and a shorter or longer array still reaches the reader as is.
		return reader.writeTagMultiWord(memBank, wordPtr, dataLen, data);
	}

	/**
	 * 写标签单个字
	 * 
	 * @param wordvAdd 起始写数据地址，单位：字
	 * @param data     数据
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean writeTagSingleWord(ReaderDiscrete reader, byte memBank, byte wordvAdd, byte readLen, byte data) {
		// readLen is passed through even though the method writes a single word; its meaning is
		// left to the reader.
		return reader.writeTagSingleWord(memBank, wordvAdd, readLen, data);
	}

	/**
	 * 获取模块EPC或者TID
	 * 
	 * @return 数据类型和数据内容
	 */
	@Override
	public Map getEpcOrTid(ReaderDiscrete reader) {
		return reader.getEpcOrTid();
	}

	/**
	 * 设置EPC或者TID
	 * 
	 * @param epcOrTid :0x00,Epc; 0x01,Tid
	 * @return ture：设置成功 false:设置失败
	 */
	@Override
	public boolean setEpcOrTid(ReaderDiscrete reader, byte epcOrTid) {
		return reader.setEpcOrTid(epcOrTid);
	}

	/**
	 * Like every getter below, this returns the reader's Map as is, without caching or retry.
	 */
	@Override
	public Map getUsbOutputFormat(ReaderDiscrete reader) {
		return reader.getUsbOutputFormat();
	}

	/**
	 * usb 输出方式设置。
	 * 
	 * @param usbOutFormat :0x00,WedgeUnicode; 0x01, WedgeASCII;0x02,VirtualCom
	 */
	@Override
	public boolean setUsbOutputFormat(ReaderDiscrete reader, byte usbOutFormat) {
		return reader.setUsbOutputFormat(usbOutFormat);
	}

	/**
	 * 设置继电器主动/被动
	 * 
	 * @return ture：设置成功 false:失败
	 */
	@Override
	public boolean setRelayInitiativeOrPassivity(ReaderDiscrete reader, boolean relayInitiativeOrPassivity) {

		return reader.setRelayInitiativeOrPassivity(relayInitiativeOrPassivity);
	}

	/**
	 * 设置继电器主动合闸时间
	 * 
	 * @return ture：设置成功 false:失败
	 */
	@Override
	public boolean setRelayInitiativeCloseTime(ReaderDiscrete reader, byte relayInitiativeCloseTime) {
		return reader.setRelayInitiativeCloseTime(relayInitiativeCloseTime);
	}

	/**
	 * 设置模块串口通讯地址
	 * 
	 * @return ture：设置成功 false:失败
	 */
	@Override
	public boolean setDeviceNo(ReaderDiscrete reader, byte nDevice) {
		return reader.setDeviceNo(nDevice);
	}

	/**
	 * method 读模块串口通讯地址
	 */
	@Override
	public Map getDeviceNo(ReaderDiscrete reader) {
		return reader.getDeviceNo();
	}

	/**
	 * Setters from here on return the reader's boolean directly. Each is one call with no retry,
	 * so a false means this single attempt failed.
	 */
	@Override
	public boolean setPower(ReaderDiscrete reader, byte powInfo) {
		return reader.setPower(powInfo);
	}

	@Override
	public Map getPower(ReaderDiscrete reader) {
		return reader.getPower();
	}

	@Override
	public boolean setWorkMode(ReaderDiscrete reader, byte workMode) {
		return reader.setWorkMode(workMode);
	}

	@Override
	public Map getWorkMode(ReaderDiscrete reader) {
		return reader.getWorkMode();
	}

	@Override
	public boolean setTimeInterval(ReaderDiscrete reader, byte timeInterval) {
		return reader.setTimeInterval(timeInterval);
	}

	@Override
	public Map getTimeInterval(ReaderDiscrete reader) {
		return reader.getTimeInterval();
	}

	@Override
	public boolean setTriggerDelayTime(ReaderDiscrete reader, byte triggerDelayTime) {
		return reader.setTriggerDelayTime(triggerDelayTime);
	}

	@Override
	public Map getTriggerDelayTime(ReaderDiscrete reader) {
		return reader.getTriggerDelayTime();
	}

	@Override
	public boolean setTriggerSwitch(ReaderDiscrete reader, byte triggerStatus) {
		return reader.setTriggerSwitch(triggerStatus);
	}

	@Override
	public Map getTriggerSwitch(ReaderDiscrete reader) {
		return reader.getTriggerSwitch();
	}

	@Override
	public boolean setAdjacentDiscriminantTime(ReaderDiscrete reader, byte discriminant) {
		return reader.setAdjacentDiscriminantTime(discriminant);
	}

	@Override
	public Map getAdjacentDiscriminantTime(ReaderDiscrete reader) {
		return reader.getAdjacentDiscriminantTime();
	}

	@Override
	public boolean setAdjacentDiscriminantStatus(ReaderDiscrete reader, boolean discriminantStatus) {
		return reader.setAdjacentDiscriminantStatus(discriminantStatus);
	}

	@Override
	public Map getAdjacentDiscriminantStatus(ReaderDiscrete reader) {
		return reader.getAdjacentDiscriminantStatus();
	}

	/**
	 * 获得输出间隔时间
	 * 
	 * @return 间隔时间 key(Result=="Success",speed),key(Result=="Fail",ErrorCode)
	 */
	@Override
	public Map getTimeIntervalSpeed(ReaderDiscrete reader) {
		return reader.getTimeIntervalSpeed();
	}

	/**
	 * 设置间隔时间，单位200ms
	 * 
	 * @param overTime :最小：1（200ms），最大：255（51s）
	 * @return true:成功 false:失败
	 */
	@Override
	public boolean setTimeIntervalSpeed(ReaderDiscrete reader, byte overTime) {
		// overTime is a signed Java byte, so the documented maximum of 255 must be passed as
		// (byte) 0xFF, which reads as -1 in Java. For example, 5 gives 5 × 200 ms = 1 s.
		return reader.setTimeIntervalSpeed(overTime);
	}

	/**
	 * 设置模块输出模式
	 * 
	 * @return ture：设置成功 false:失败
	 */
	@Override
	public boolean setOutputMode(ReaderDiscrete reader, byte nOutput) {
		return reader.setOutputMode(nOutput);
	}

	/**
	 * method 读取模块输出模式
	 */
	@Override
	public Map getOutputMode(ReaderDiscrete reader) {
		return reader.getOutputMode();
	}

	@Override
	public boolean setBaudRate(ReaderDiscrete reader, byte baudRate) {
		return reader.setBaudRate(baudRate);
	}

	@Override
	public Map getBaudRate(ReaderDiscrete reader) {
		return reader.getBaudRate();
	}

	@Override
	public boolean setWiegandProto(ReaderDiscrete reader, byte wiegandProto) {
		return reader.setWiegandProto(wiegandProto);
	}

	@Override
	public Map getWiegandProto(ReaderDiscrete reader) {
		return reader.getWiegandProto();
	}

	@Override
	public boolean setWiegandPulseWidth(ReaderDiscrete reader, byte wiegandPulseWidth) {
		return reader.setWiegandPulseWidth(wiegandPulseWidth);
	}

	@Override
	public Map getWiegandPulseWidth(ReaderDiscrete reader) {
		return reader.getWiegandPulseWidth();
	}

	@Override
	public boolean setWiegandPulseCycle(ReaderDiscrete reader, byte wiegandPulseCycle) {
		return reader.setWiegandPulseCycle(wiegandPulseCycle);
	}

	@Override
	public Map getWiegandPulseCycle(ReaderDiscrete reader) {
		return reader.getWiegandPulseCycle();
	}

	/**
	 * set ID Card Frame Structure
	 */
	@Override
	public boolean setWiegandValue(ReaderDiscrete reader, byte iDCardFrameStructure) {
		return reader.setWiegandValue(iDCardFrameStructure);
	}

	@Override
	public Map getWiegandValue(ReaderDiscrete reader) {
		return reader.getWiegandValue();
	}

	/**
	 * This one is forwarded to setAntMode, a differently named method on the reader, rather than
	 * to a method named like this one.
	 */
	@Override
	public boolean setAntennaMode(ReaderDiscrete reader, byte antennaMode) {
		return reader.setAntMode(antennaMode);
	}

	/**
	 * Read back through getAntMode, the counterpart of the setAntMode call above.
	 */
	@Override
	public Map getAntennaMode(ReaderDiscrete reader) {
		return reader.getAntMode();
	}

	/**
	 * 设置天线功率
	 */
	@Override
	public boolean setAntenna(ReaderDiscrete reader, byte antennaPower) {
		return reader.setAntenna(antennaPower);
	}

	/**
	 * 获取天线功率
	 */
	@Override
	public Map getAntenna(ReaderDiscrete reader) {

		return reader.getAntenna();
	}

	@Override
	public boolean setSingleOrMultiTag(ReaderDiscrete reader, byte singleOrMultiTag) {
		return reader.setSingleOrMultiTag(singleOrMultiTag);
	}

	@Override
	public Map getSingleOrMultiTag(ReaderDiscrete reader) {
		return reader.getSingleOrMultiTag();
	}

	@Override
	public boolean setFrequencyStandard(ReaderDiscrete reader, byte frequencyStandard) {
		return reader.setFrequencyStandard(frequencyStandard);
	}

	@Override
	public Map getFrequencyStandard(ReaderDiscrete reader) {
		return reader.getFrequencyStandard();
	}

	/**
	 * The frequency point array is forwarded whole. Its length and contents are not checked here.
	 */
	@Override
	public boolean setFrequencyPoint(ReaderDiscrete reader, byte[] frequencyPoint) {
		return reader.setFrequencyPoint(frequencyPoint);
	}

	@Override
	public Map getFrequencyPoint(ReaderDiscrete reader) {
		return reader.getFrequencyPoint();
	}

	@Override
	public boolean setFixedOrHoppingFreq(ReaderDiscrete reader, byte fixedOrHoppingFreq) {
		return reader.setFixedOrHoppingFreq(fixedOrHoppingFreq);
	}

	@Override
	public Map getFixedOrHoppingFreq(ReaderDiscrete reader) {
		return reader.getFixedOrHoppingFreq();
	}

	/**
	 * 设置触发模式
	 * 
	 * @return true:成功 falae:失败
	 */
	@Override
	public boolean setTriggerMode(ReaderDiscrete reader, boolean triggerMode) {

		// The trigger mode is a boolean here, whereas setTriggerSwitch takes a byte; each goes to
		// its own reader method.
		return reader.setTriggerMode(triggerMode);
	}

	/**
	 * 设置Reader ID（0-20）
	 */
	@Override
	public boolean setReaderID(ReaderDiscrete reader, byte[] id) {

		// The id array goes through unchanged. The 0-20 range in the comment above is not enforced
		// in this class.
		return reader.setReaderID(id);
	}

	/**
	 * get Reader ID
	 */
	@Override
	public Map getReaderID(ReaderDiscrete reader) {

		return reader.getReaderID();
	}

	/**
	 * Get reader protocol address (version 2)
	 */
	@Override
	public Map getDeviceNoV2(ReaderDiscrete reader) {
		return reader.getDeviceNoV2();
	}

	/**
	 * Set the reader protocol address
	 */
	@Override
	public boolean setDeviceNoV2(ReaderDiscrete reader, byte[] readerAddress) {
		// Takes a byte array address, whereas setDeviceNo takes a single byte; the two pairs call
		// separate reader methods.
		return reader.setDeviceNoV2(readerAddress);
	}

	/**
	 * A separate output-format pair from getUsbOutputFormat and setUsbOutputFormat, each backed by
	 * its own reader method.
	 */
	@Override
	public Map getNotUsbOutputFormat(ReaderDiscrete reader) {
		return reader.getNotUsbOutputFormat();
	}

	@Override
	public boolean setNotUsbOutputFormat(ReaderDiscrete reader, byte notUsbOutputFormat) {
		return reader.setNotUsbOutputFormat(notUsbOutputFormat);
	}

}
