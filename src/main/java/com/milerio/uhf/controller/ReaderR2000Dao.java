/*
 * Declares the operations a caller can run against an R2000 UHF reader: opening a link (connecting
 * out to an address and port, or wrapping a socket the reader opened), inventory, tag
 * read/write/lock/kill, and device settings such as antennas, buzzer, GPIO, work mode and
 * frequency. connect and tcpServerConnect take a CallBack.R2000 and return the ReaderR2000 that
 * every other method takes as its first parameter. Setters report success as a boolean, while
 * getters return a String, a raw Map or a bean.
 */
package com.milerio.uhf.controller;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;

import java.net.Socket;
import java.util.Map;

/**
 * Getters typed as raw Map give no compile-time check on keys or values, so callers must cast what
 * they read out.
 */
public interface ReaderR2000Dao {

	/** 主动连接读写器 */
	public ReaderR2000 connect(String address, int port, CallBack.R2000 callBack);

	/** 读写器主动连接主机 */
	public ReaderR2000 tcpServerConnect(Socket s, CallBack.R2000 callback);

	/** 断开连接 */
	public boolean disconnect(ReaderR2000 readerR2000);

	/** 获取固件版本号 */
	public String version(ReaderR2000 readerR2000);

	/** 单次询查电子标签 */
	public boolean invOnce(ReaderR2000 readerR2000);

	/** 连续循环询查电子标签 */
	public boolean beginInv(ReaderR2000 readerR2000);

	/** 停止询查电子标签 */
	public boolean stopInv(ReaderR2000 readerR2000);

	/** 获取天线 */
	public AntStruct getAntenna(ReaderR2000 readerR2000);

	/** 设置天线 */
	public boolean setAntenna(ReaderR2000 readerR2000, AntStruct antStruct);

	/**
	 * 写标签数据
	 * 
	 * @return 写标签是否成功
	 */
	public boolean writeTagData(ReaderR2000 readerR2000, int memBank, int ptr, int wordCount, String data,
			byte[] accessPwd);

	/** 读标签数据 */
	 public String readTagData(ReaderR2000 readerR2000, byte areaType,
				byte adr, byte num, byte[] pwd) ;

	/** 锁定标签 */
	public boolean lockTag(ReaderR2000 readerR2000, byte area, byte type, byte[] pwd);

	/** 获取蜂鸣器状态 */
	public Map getBuzzer(ReaderR2000 readerR2000);

	/** 设置蜂鸣器状态 */
	public boolean setBuzzer(ReaderR2000 readerR2000, byte mode);

	/** 设置工作状态 */
	public boolean setWorkMode(ReaderR2000 readerR2000, int mode);

	/** 获取工作状态 */
	public Map getWorkMode(ReaderR2000 readerR2000);

	/** 设置触发模式延时 */
	public boolean setTriggerModeDelayTime(ReaderR2000 readerR2000, byte mode);

	/** 获取触发模式延时 */
	public Map getTriggerModeDelayTime(ReaderR2000 readerR2000);

	/** 获取设备编号 */
	public String getDeviceNo(ReaderR2000 readerR2000);

	/** 设置设备的编号 */
	public boolean setDeviceNo(ReaderR2000 readerR2000, int num);

	/** 设置设备配置 */
	public boolean setDeviceConfig(ReaderR2000 readerR2000, byte[] pram3_4);

	/**
	 * 灭活标签接口
	 */
	public boolean killTag(ReaderR2000 readerR2000, byte[] targetPassword, byte[] accessPassword);

	/** 设置输出模式 */
	public boolean setOutputMode(ReaderR2000 fixedReader, byte mode);

	/** 获取当前输出模式 */
	public Map getOutputMode(ReaderR2000 fixedReader);

	/** 获取相邻判别的间隔值 */
	public Map getAdjacentDiscriminant(ReaderR2000 fixedReader);

	/** 设置相邻判别的间隔值 */
	public boolean setAdjacentDiscriminant(ReaderR2000 fixedReader, byte interVal);

	/*
	 * 获取GPIO的电平状态
	 */

	public Map getGPIO(ReaderR2000 fixedReader);

	/*
	 * 设置GPIO的电平状态
	 */
	public boolean setGPIO(ReaderR2000 fixedReader, byte outPinNum, byte outState);

	//新指令 V2
	//---------------------------------------------------------------------------------------------------------------------
	/*
	 * 单次询查电子标签 快速
	 */
	public boolean invOnceV2(ReaderR2000 readerR2000);

	/*
	 * 循环询查电子标签 快速
	 */
	public boolean beginInvV2(ReaderR2000 readerR2000);

	/*
	 * 停止询查电子标签 快速
	 */
	public boolean stopInvV2(ReaderR2000 readerR2000);

	/**
	 * Returns the current inventory pattern settings as a raw Map; setInvPatternConfig is its
	 * write-side pair.
	 */
	public Map getInvPatternConfig(ReaderR2000 fixedReader);

	/**
	 * targetAB, session, invAlg and Qvalue are each passed as a single byte, so every value must
	 * fit in the byte range.
	 */
	public boolean setInvPatternConfig(ReaderR2000 fixedReader, byte targetAB, byte session, byte invAlg, byte Qvalue);

	public boolean factoryDataReset(ReaderR2000 fixedReader);

	public Map getInvOutPutData(ReaderR2000 fixedReader);

	/**
	 * The three IsChange flags and invCount are each passed as one byte; getInvOutPutData is the
	 * read-side pair of this setter.
	 */
	public boolean setInvOutPutData(ReaderR2000 fixedReader, byte phaseIsChange, byte frequencyIsChange,
			byte wordAddrIsChange, byte invCount);

	/**
	 * Antenna status comes back as a raw Map, separate from the AntStruct returned by getAntenna.
	 */
	public Map getAntennaStatus(ReaderR2000 fixedReader);

	/** 获取频率的点数，起始点，间隔 */
	public FrequencyPoint getFrequency(ReaderR2000 fixedReader);

	/** 设置频率的点数，起始点，间隔 */
	public boolean setFrequency(ReaderR2000 fixedReader, int stind, double hopStart, boolean[] isDefinedSelf);

	/** 触发模式 - beam时间设置 */
	public boolean setTriggerModeAlertTime(ReaderR2000 readerR2000, byte value);
}
