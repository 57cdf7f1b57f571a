/*
 * Declares the operations on a ReaderDiscrete handle, a type from the controller.impl package. A
 * caller first obtains the handle through connect or tcpServerConnect, both taking a
 * CallBack.Discrete, and every other method takes that handle as its first argument. Apart from
 * the connect methods and version, which returns a String, reads and queries return an untyped
 * Map, and commands and setters return a boolean. Most setters take a single byte or boolean
 * setValueInfo.
 */
package com.milerio.uhf.service;

import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;

import java.net.Socket;
import java.util.Map;

/**
 * Getter and setter argument types do not always match in width: setDeviceNo takes one byte while
 * setDeviceNoV2 takes a byte array, and setFrequencyPoint and setReaderID also take arrays.
 * writeTagSingleWord takes its password as a single byte where the other write methods take an
 * array. Some settings have only a setter here, such as setTriggerMode, setRelay and the relay
 * mode and close-time setters, so their current value cannot be read back through this interface.
 * readTagData takes an explicit device number in addition to bank and length.
 */
public interface ReaderDisService {
	/***********************************************CONNECT DISCONNECT  START*****************************/
	/**连接设备
	* */
	public ReaderDiscrete connect(String ipAddr, int port, CallBack.Discrete callBack);

	/**
	 * Server-side counterpart of connect: it takes a Socket the caller already holds instead of an
	 * address and port, and the returned ReaderDiscrete is then used like one from connect.
	 */
	public ReaderDiscrete tcpServerConnect(Socket socket, CallBack.Discrete callBack);
	
	/**关闭连接
	* */
	public boolean disconnect(ReaderDiscrete discrete);
	/***********************************************CONNECT DISCONNECT  END*****************************/
	
	
	
	/***********************************************TOTAL START*****************************/
	//程序版本
	public String version(ReaderDiscrete discrete);
	
	//连续读卡
	public boolean beginInv(ReaderDiscrete discrete);
	
	//停止连续读卡
	public boolean stopInv(ReaderDiscrete discrete);
	
	//单次读取
	public Map readSingleTag(ReaderDiscrete discrete);
	
	//写标签
	public boolean writeTagData(ReaderDiscrete discrete,byte fAim, byte nStart, byte nlen,byte[] pwd);
	
	/**快速写卡,单次写卡
	 * */
	public boolean fastWriteTag(ReaderDiscrete discrete,byte[] pwd, byte bStartReadAdress);
	
	//读卡
	public Map readTagData(ReaderDiscrete discrete,byte deviceNo, byte fAim, byte nLen);
	
	//设置锁标签
	public boolean lockTag(ReaderDiscrete discrete,byte fAim, byte[] AccessPassword);
	
	//设置蜂鸣器
	public boolean setBuzzer(ReaderDiscrete discrete,byte switchInfo);
	
	//获取蜂鸣器
	public Map getBuzzer(ReaderDiscrete discrete);
	
	//获取工作模式
	public Map getWorkMode(ReaderDiscrete discrete);
	
	//设置工作模式
	public boolean setWorkMode(ReaderDiscrete discrete,byte setValueInfo);
	
	//杀标签
	public boolean killTag(ReaderDiscrete discrete,byte[] accessPassword);
	
	//解锁标签
	public boolean unlockTag(ReaderDiscrete discrete,byte fAim, byte[] AccessPassword);
	
	//标签初始化
	public boolean initializeTag(ReaderDiscrete discrete);
	
	//获取设备号
	public Map getDeviceNo(ReaderDiscrete discrete);
	
	//设置设备号
	public boolean setDeviceNo(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取读卡时输出数据方式
	public Map getOutputMode(ReaderDiscrete discrete);
	
	//设置读卡输出模式
	public boolean setOutputMode(ReaderDiscrete discrete,byte setValueInfo);
	
	//设置相邻鉴别时间
	public boolean setAdjacentDiscriminantTime(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取相邻鉴别时间
	public Map getAdjacentDiscriminantTime(ReaderDiscrete discrete);
	
	//设置相邻鉴别状态
	public boolean setAdjacentDiscriminantStatus(ReaderDiscrete discrete,boolean setValueInfo);
	
	//获取相邻鉴别状态
	public Map getAdjacentDiscriminantStatus(ReaderDiscrete discrete);
	
	//校验密码
	public boolean tagAuther(ReaderDiscrete discrete);
	
	//读取权威密码
	public Map getAutherPwd(ReaderDiscrete discrete);
	
	//修改权威密码
	public boolean setAutherPwd(ReaderDiscrete discrete,byte[] pwd);
	
	//设置重复标签处理方式
	public boolean setRelay(ReaderDiscrete discrete,byte setValueInfo);
	
	//标签独立写多字(不建议使用)
	public boolean writeTagMultiWord(ReaderDiscrete discrete,byte fAim, byte nStart, byte nlen,byte[] pwd);
	
	//标签独立写单字(不建议使用)
	public boolean writeTagSingleWord(ReaderDiscrete discrete,byte fAim, byte nStart, byte nlen,byte pwd);	
	
	//获取EPC或者TID
	public Map getEpcOrTid(ReaderDiscrete discrete);
	
	//设置EPC或者TID
	public boolean setEpcOrTid(ReaderDiscrete discrete,byte setValueInfo);	
	
	//获取USB输出格式
	public Map getUsbOutputFormat(ReaderDiscrete discrete);
	
	//设置USB输出格式
	public boolean setUsbOutputFormat(ReaderDiscrete discrete,byte setValueInfo);
	
	//设置继电器主动或者被动模式
	public boolean setRelayInitiativeOrPassivity(ReaderDiscrete discrete,boolean setValueInfo);
	
	//设置继电器主动闭合时间
	public boolean setRelayInitiativeCloseTime(ReaderDiscrete discrete,byte setValueInfo);
	
	//设置读卡功率
	public boolean setPower(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取读卡功率
	public Map getPower(ReaderDiscrete discrete);
	
	//设置时间间隔模式下的周期
	public boolean setTimeInterval(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取时间间隔模式下的周期
	public Map getTimeInterval(ReaderDiscrete discrete);
	
	//获取模块间隔读卡速度
	public Map getTimeIntervalSpeed(ReaderDiscrete discrete);
	
	//设置模块间隔读卡速度
	public boolean setTimeIntervalSpeed(ReaderDiscrete discrete,byte setValueInfo);	
	
	//设置触发延迟时间
	public boolean setTriggerDelayTime(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取触发延迟时间
	public Map getTriggerDelayTime(ReaderDiscrete discrete);	
	
	//设置触发开关
	public boolean setTriggerSwitch(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取触发开关
	public Map getTriggerSwitch(ReaderDiscrete discrete);
	
	//设置触发模式
	public boolean setTriggerMode(ReaderDiscrete discrete,boolean setValueInfo);
	
	//设置串口波特率
	public boolean setBaudRate(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取串口波特率
	public Map getBaudRate(ReaderDiscrete discrete);
	
	//设置韦根协议
	public boolean setWiegandProto(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取韦根协议
	public Map getWiegandProto(ReaderDiscrete discrete);
	
	//设置韦根脉冲宽度
	public boolean setWiegandPulseWidth(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取韦根脉冲宽度
	public Map getWiegandPulseWidth(ReaderDiscrete discrete);
	
	//设置韦根脉冲周期
	public boolean setWiegandPulseCycle(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取韦根脉冲周期
	public Map getWiegandPulseCycle(ReaderDiscrete discrete);	
	
	//设置韦根内值
	public boolean setWiegandValue(ReaderDiscrete discrete,byte setValueInfo);	
	
	//获取韦根内值
	public Map getWiegandValue(ReaderDiscrete discrete);	
	
	//设置天线方式
	public boolean setAntennaMode(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取天线方式
	public Map getAntennaMode(ReaderDiscrete discrete);
	
	//设置天线
	public boolean setAntenna(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取天线
	public Map getAntenna(ReaderDiscrete discrete);
	
	//设置单标签或者多标签
	public boolean setSingleOrMultiTag(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取单标签或者多标签
	public Map getSingleOrMultiTag(ReaderDiscrete discrete);
	
	//设置使用哪国的频率标准
	public boolean setFrequencyStandard(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取使用哪国的频率标准
	public Map getFrequencyStandard(ReaderDiscrete discrete);
	
	//设置频点
	public boolean setFrequencyPoint(ReaderDiscrete discrete,byte[] setValueInfo);
	
	//读取频点
	public Map getFrequencyPoint(ReaderDiscrete discrete);
	
	//设置跳频还是固定频点
	public boolean setFixedOrHoppingFreq(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取跳频还是固定频点
	public Map getFixedOrHoppingFreq(ReaderDiscrete discrete);
	
	//获取ID
	public Map getReaderID(ReaderDiscrete discrete);
	
	//设置ID
	public boolean setReaderID(ReaderDiscrete discrete,byte[] pwd);
	
	//获取设备号
	public Map getDeviceNoV2(ReaderDiscrete discrete);
	
	//设置设备号
	public boolean setDeviceNoV2(ReaderDiscrete discrete,byte[] setValueInfo);
	
	//设置NoUsb输出方式
	public boolean setNotUsbOutputFormat(ReaderDiscrete discrete,byte setValueInfo);
	
	//获取NoUsb输出方式
	public Map getNotUsbOutputFormat(ReaderDiscrete discrete);
}
