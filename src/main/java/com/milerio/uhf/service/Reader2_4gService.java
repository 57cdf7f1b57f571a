/*
 * Declares the full operation set for a Reader2_4g device handle, from opening it over an outgoing
 * TCP address or an accepted socket, through configuring and driving it, to closing it. Every
 * method except the connect and tcpServerConnect variants takes the returned Reader2_4g as its
 * first argument. Settings mostly come in query/update pairs: updates return a boolean, while
 * queries return a Map in most cases, or a typed value such as GPIO, AntennaParamConfig[],
 * DeviceConfigInfo, NetworkParamData or a String. beginInv returns only a boolean, and the one
 * other channel these signatures offer is the CallBack.Dev2_4g handed over at connect time.
 */
package com.milerio.uhf.service;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;

import java.net.Socket;
import java.util.Map;

/**
 * Several operations come in widened variants: updateDataOutputFormatV2 adds frequency and phase
 * flags to the four flags of updateDataOutputFormat, and startCarrier takes either one antenna
 * byte or three booleans. Each double-tag query and update needs the access password array,
 * including the read-only queries. The high-frequency read, write and inventory calls take an
 * isISO15693 flag to choose the tag protocol. updateEPROM takes the data length separately from
 * the data array, and queryEPROM takes a length to read from the given address. Byte-valued
 * settings such as pulse width, cycle or delay time are passed as raw device values, and these
 * signatures state no range for them.
 */
public interface Reader2_4gService {
	
	
	/***********************************************CONNECT DISCONNECT  START*****************************/
	/**连接设备 
	 * @return com.milerio.bean.Reader2_4g 
	 * */	
	public Reader2_4g connect(String ipAddr, int port, CallBack.Dev2_4g callBack);

	/**
	 * Server-side counterpart of connect: instead of dialing an address and port, it takes a
	 * Socket the caller has already obtained, so the caller owns listening and accepting, and the
	 * returned handle is then used like one from connect.
	 */
	public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack);
	
	/**连接设备
	 * @param protocol 帧格式：true为协议格式（V1），false为V2格式
	 * */	
	public Reader2_4g connect(String ipAddr, int port, CallBack.Dev2_4g callBack, boolean protocol);
	
	/**
	 * tcpServerConnect with the same protocol flag as the four-argument connect, so a reader taken
	 * from an accepted socket can pick its frame format too.
	 */
	public Reader2_4g tcpServerConnect(Socket socket, CallBack.Dev2_4g callBack, boolean protocol);

	/**关闭连接
	* */
	public boolean disconnect(Reader2_4g reader2_4g);
	/***********************************************CONNECT DISCONNECT  END*****************************/
	
	
	
	/***********************************************TOTAL START*****************************/
	/**开始盘存
	 * true:命令下发成功
	 * */
	public boolean beginInv(Reader2_4g reader2_4g);
	
	/**停止盘存
	 * true:停止完成
	 * */
	public boolean stopInv(Reader2_4g reader2_4g);
	
	/**重启设备
	 * true:命令下发成功
	 * */
	public boolean reset(Reader2_4g reader2_4g);
	
	/**获取设备的版本信息
	* */
	public String queryVersion(Reader2_4g reader2_4g);
	
	/**得到读卡时输出数据方式
	 * */
	public Map queryDataOutputFormat(Reader2_4g reader2_4g);
	
	/**设置读卡时输出数据方式  依顺序入参分别为[byteAnt:是否显示ant（天线号）, byteSpace:是否显示空格, byteRSSI:是否显示RSSI,		
			byteCRC:是否显示CRC]
	* true:命令下发成功
	 * */
	public boolean updateDataOutputFormat(Reader2_4g reader2_4g,boolean byteAnt, 
			boolean byteSpace, boolean byteRSSI, boolean byteCRC);
	
	/**设置读卡时输出数据方式  依顺序入参分别为[byteAnt:是否显示ant（天线号）, byteSpace:是否显示空格, byteRSSI:是否显示RSSI,		
	 	byteCRC:是否显示CRC, byteFrequency:是否显示频率, bytePhase:是否显示相位]
	 * true:命令下发成功
	 * */
	public boolean updateDataOutputFormatV2(Reader2_4g reader2_4g,boolean byteAnt, 
			boolean byteSpace, boolean byteRSSI, boolean byteCRC,
			boolean byteFrequency, boolean bytePhase);
	

   /** 恢复出厂设置
    *true:命令下发成功
	 * */
	public boolean factoryReset(Reader2_4g reader2_4g);
	
	
	/**连接电脑后查询是否触发读卡
	 * true:可以触发
	 * */
	public boolean queryReadTagStatus(Reader2_4g reader2_4g);
	
	/**查询通信类型
	 * 
	 * */
	public Map queryCommunicationType(Reader2_4g reader2_4g);
	
	/**更新通信类型
	 * true:修改成功
	 * */
	public boolean updateCommunicationType(Reader2_4g reader2_4g,byte type);
	
	/**查询串口波特率
	 * */
	public Map querySerialPortBaudRate(Reader2_4g reader2_4g,int port);
	
	/**更新串口波特率
	 * true:修改成功
	 * */
	public boolean updateSerialPortBaudRate(Reader2_4g reader2_4g,int port,byte baudRate);
	
	/**查询韦根脉冲宽度
	 * */
	public Map queryWeigenPulseWidth(Reader2_4g reader2_4g);
	
	/**更新韦根脉冲宽度
	 * true:修改成功
	 * */
	public boolean updateWeigenPulseWidth(Reader2_4g reader2_4g,byte width);
	
	/**查询韦根脉冲周期
	 * */
	public Map queryWeigenPulseCycle(Reader2_4g reader2_4g);
	
	/**更新韦根脉冲周期
	 * true:修改成功
	 * */
	public boolean updateWeigenPulseCycle(Reader2_4g reader2_4g,byte cycle);
	
	/**查询韦根协议
	 * */
	public Map queryWeigenProtocol(Reader2_4g reader2_4g);
	
	/**更新韦根协议
	 * true:修改成功
	 * */
	public boolean updateWeigenProtocol(Reader2_4g reader2_4g,byte pAgV);
	
	/**设置gpio输入输出状态
	 * true:修改成功
	 * */
	public boolean updateGPIO(Reader2_4g reader2_4g,GPIO gpio);
	
	/**查询gpio输入输出状态
	 * */
	public GPIO queryGPIO(Reader2_4g reader2_4g);
	
	/**查询工作模式 
	 * */
	public Map queryWorkMode(Reader2_4g reader2_4g);
	
	/**更新工作模式
	 * true:修改成功
	 * */
	public boolean updateWorkMode(Reader2_4g reader2_4g, byte mode);
	
	/**查询相邻鉴别时间
	 * */
	public Map queryAdjacentDiscriminantTime(Reader2_4g reader2_4g);
	
	/**更新相邻鉴别时间
	 * true:修改成功
	 * */
	public boolean updateAdjacentDiscriminantTime(Reader2_4g reader2_4g,byte time);
	
	/**设置触发模式延时时间
	 * true:修改成功
	 * */
	public boolean updateTriggerDelayTime(Reader2_4g reader2_4g, byte time);
	
	/**查询触发模式延时时间
	 * */
	public Map queryTriggerDelayTime(Reader2_4g reader2_4g);
	
	/**查询天线功率、接收灵敏度
	 * */
	public AntennaParamConfig[] queryAntennaParamConfig(Reader2_4g reader2_4g);
	
	/**更新天线功率、接收灵敏度
	 * */
	public boolean updateAntennaParamConfig(Reader2_4g reader2_4g,AntennaParamConfig[] antennaParamConfigs);
	
	/**查询设备id
	 * */
	public String queryDeviceId(Reader2_4g reader2_4g);
	
	/**更新设备id
	 * true:修改成功
	 * */
	public boolean updateDeviceId(Reader2_4g reader2_4g, int deviceId);
	
	/**查询蜂鸣器开关
	 * */
	public Map queryBuzzer(Reader2_4g reader2_4g);
	
	/**更新蜂鸣器开关
	 * */
	public boolean updateBuzzer(Reader2_4g reader2_4g, boolean isOpen);
	
	/**开启连续载波
	 * true:修改成功
	 * */
	public boolean startCarrier(Reader2_4g reader2_4g,byte antNum);
	
	/**开启连续载波 依顺序入参是[下发工作模式,天线功率单独配置,天线开关控制]
	 * true:修改成功
	 * */
	public boolean startCarrier(Reader2_4g reader2_4g,boolean mode,boolean power,boolean status);
	
	/**停止连续载波
	 * true:修改成功
	 * */
	public boolean stopCarrier(Reader2_4g reader2_4g);
	
	
	/**查询盘存标签类型
	 * */
	public Map queryTagType(Reader2_4g reader2_4g);
	
	/**更新盘存标签类型
	 * true:修改成功
	 * */
	public boolean updateTagType(Reader2_4g reader2_4g,byte tagType);
	
	/**更新wifi配置
	 * true:修改成功
	 * */
	public boolean updateWifiConfig(Reader2_4g reader2_4g,String SSID,String password);
	
	/**查询wifi配置
	 * */
	public Map queryWifiConfig(Reader2_4g reader2_4g);
	
	/**更新led灯的状态
	 * true:修改成功
	 * */
	public boolean updateLEDLamp(Reader2_4g reader2_4g, boolean isOpen);
	
	/**查询led灯的状态
	 * */
	public Map queryLEDLamp(Reader2_4g reader2_4g);
	
	/**更新wifi搜索
	 * true:修改成功
	 * */
	public boolean updateWifiSearch(Reader2_4g reader2_4g, boolean isOpen);
	
	/**查询wifi搜索
	 * */
	public Map queryWifiSearch(Reader2_4g reader2_4g);
	
	/**更新wifi tcpclient参数
	 * true:修改成功
	 * */
	public boolean updateWifiTCPClient(Reader2_4g reader2_4g, String ip, String port);
	
	/**查询tcpclient
	 * */
	public Map queryWifiTCPClient(Reader2_4g reader2_4g);
	
	/**查询报警音影响状态
	 * */
	public Map queryAlarmTone(Reader2_4g reader2_4g);
	
	/**更新报警音影响状态
	 * */
	public boolean updateAlarmTone(Reader2_4g reader2_4g,byte isOpen);
	
	/**更新gps输出信息
	 * */
	public boolean updateGPSInfoOuput(Reader2_4g reader2_4g,byte pos,byte GPSInfo);
	
	/**查询gps输出信息
	 * */
	public Map queryGPSInfoOuput(Reader2_4g reader2_4g);
	
	
	/**设置http参数
	 * */
	public boolean updateHttpParamConfig(Reader2_4g reader2_4g,String name,String pwd,byte outputMode,byte outputTime);
	
	/**查询Http参数
	 * */
	public Map queryHttpParamConfig(Reader2_4g reader2_4g);
	
	/**设置tcp目的地参数
	 * */
	public boolean updateTCPDestination(Reader2_4g reader2_4g,String name,String pwd,boolean isOpen,boolean isPJ,boolean isVJ);
	
	/**查询Tcp目的地参数
	 * */
	public Map queryTCPDestination(Reader2_4g reader2_4g);
	
	/**获取设备配置信息
	 * */
	public DeviceConfigInfo queryDeviceConfigInfo(Reader2_4g reader2_4g);
	
	/**查询双标签互斥指令
	 * */
	public Map queryDoubleTagAlarmHint(Reader2_4g reader2_4g,byte[] accessPassword);
	
	/**设置双标签互斥指令
	 * true:修改成功
	 * */
	public boolean updateDoubleTagAlarmHint(Reader2_4g reader2_4g,byte[] accessPassword,boolean isOpen,boolean isMAlarm);
	
	/**查询双标签互斥指令设置播放频率
	 * */
	public Map queryDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g,byte[] accessPassword);
	
	/**更新双标签互斥指令设置播放频率
	 * true:修改成功
	 * */
	public boolean updateDoubleTagAlarmHintFrequency(Reader2_4g reader2_4g,byte[] accessPassword,byte frequency);
	
	/**查询双标签互斥指令 支持报警
	 * */
	public Map queryDoubleTagSupportAlarm(Reader2_4g reader2_4g,byte[] accessPassword);
	
	/**更新双标签互斥指令 支持报警
	 * true:修改成功
	 * */
	public boolean updateDoubleTagSupportAlarm(Reader2_4g reader2_4g,byte[] accessPassword,boolean isBOpen,boolean isMOpen,boolean isOOpen,boolean alarm);
	
	/**查询双标签互斥指令 灯光是否直驱报警
	 * */
	public Map queryDoubleTagAlarm(Reader2_4g reader2_4g,byte[] accessPassword);
	
	/**更新双标签互斥指令 灯光是否直驱报警
	 * */
	public boolean updateDoubleTagAlarm(Reader2_4g reader2_4g,byte[] accessPassword,boolean isOpen,boolean isColor,boolean isFlashing,boolean isMelody);
	
	/**双标签互斥指令 灯光控制器状态
	 * */
	public boolean updateDoubleTagLampControllerStatus(Reader2_4g reader2_4g, boolean status, 
			byte[] accessPassword, boolean alarm, boolean beep, boolean ble,boolean ledStatus);
	
	/**获取设备接口mac 
	 * */
	public Map queryDeviceInfiMac(Reader2_4g reader2_4g);
	
	/**设置指定的盘存标签
	 * */
	public boolean updateSpecifiesTagsReadConfig(Reader2_4g reader2_4g,int count,byte[] p);
	
	/**查询指定的盘存标签指令
	 * */
	public Map querySpecifiesTagsReadConfig(Reader2_4g reader2_4g);
	
	
	/**更新读写卡器当前时间
	 * */
	public boolean updateCardReaderTime(Reader2_4g reader2_4g);
	
	/**高频写入数据命令，只支持13.56mhz
	 * */
	public boolean updateHighFrquencyWriteBlockData(Reader2_4g reader2_4g,boolean isISO15693,byte mem,byte[] data);
	
	/**高频读取数据命令，只支持13.56mhz
	 * */
	public Map queryHighFrquencyReadBlockData(Reader2_4g reader2_4g,boolean isISO15693,byte mem);

	/**开启高频盘存命令
	 * */
	public boolean beginInvHighFrquencyBlockData(Reader2_4g reader2_4g,boolean isISO15693,byte d);
	
	/**停止高频盘存命令
	 * */
	public boolean stopInvHighFrquencyBlockData(Reader2_4g reader2_4g);
	
	
	/**读取EPROM上的信息
	 * */
	public Map queryEPROM(Reader2_4g reader2_4g,byte[] addr,int len);
	
	/**设置EPROM 入参分别为 设备接口，地址，数据长度，数据
	 * */
	public boolean updateEPROM(Reader2_4g reader2_4g,byte[] addr,int data_len,byte[] data);
	
	/**查询网络配置信息
	 * */
	public NetworkParamData queryNetworkParam(Reader2_4g reader2_4g);
	
	/**
	 * 修改网络配置信息
	 */
	public boolean updateNetworkParam(Reader2_4g reader2_4g, NetworkParamData networkParamData);

	/**获得用户数据
	 * */
	public String queryUserData(Reader2_4g reader2_4g);
	
	/**更新用户数据
	 * */
	public boolean updateUserData(Reader2_4g reader2_4g, String content);
	
	/**更新蜂鸣器时间
	 * */
	public boolean updateBuzzerTime(Reader2_4g reader2_4g,int time);
	
	/**更新灯光闪烁时间
	 * */
	public boolean updateLampTime(Reader2_4g reader2_4g,int time);
	/***********************************************TOTAL END*****************************/
}
