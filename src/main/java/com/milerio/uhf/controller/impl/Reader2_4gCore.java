/*
 * Drives a 2.4G reader over a TCP socket or a serial port: it opens the link, starts a background
 * IOManager that feeds received bytes back through dispatchBuffer, and exposes one method per
 * device command. Every command method follows the same pattern: it stores a new DataPackage
 * (command byte plus payload) in the inherited dataPackage field, then calls excute, excuteDouble
 * or excuteXmode with a reply object built around this reader, and casts the returned Object to
 * Boolean, Map or a bean. Most parameters share one address space, read through command 49 and
 * written through command 48 with a length byte followed by a two-byte address. The parse* methods
 * decode reply payloads, where intDataBuffer.get(0) holds the payload length of the first reply
 * frame and get(1) that of a second frame. Firmware download keeps its progress in flashOffset,
 * flashState and flashRetryCount, and the XMODEM-style path also uses xmodePacketIndex and the
 * inherited enabled flag, which reroutes incoming bytes.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.ConnectListener;
import com.milerio.bean.DataPackage;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.Reader2_4g;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.Parse2_4gData;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;
import com.milerio.util.HighFrquencyUtil;
import com.milerio.util.LoggerUtil;
import com.milerio.util.Regex;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import networks.service.impl.SocketServiceImpl;

import org.apache.log4j.Logger;

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

/**
 * Adds connection handling and the device command set on top of the frame parsing inherited from
 * Parse2_4gData.
 */
public class Reader2_4gCore extends Parse2_4gData {



	/**
	 * Thread pool that runs the current IOManager; created in startIOManager and shut down and
	 * cleared in stopReading.
	 */
	private ExecutorService executor  = null;
    /**
     * Holds at most one data listener; RegIOListener replaces it and UnRegIOListener clears it.
     */
    TopDataIOListener dataIOListener = null;
    ConnectListener connectListener = null;
    /**
     * Leaves all connection state unset; a connect or tcpServerConnect call must follow before any
     * command is sent.
     */
    protected Reader2_4gCore() {}
	/**
	 * 沿用已有读写器的连接状态.<br>
	 * @param reader
	 */
	public Reader2_4gCore(Reader2_4g reader){
		// Copies the serial port, socket, protocol flag and running IO manager from the existing
		// reader so both objects talk over the same link; the callback and comm mode are not
		// copied here.
		setSerialPort(reader.getSerialPort());
		setSocket(reader.getSocket());
		setProtocol(reader.isProtocol());
		setmSerialInputOutputManager(reader.getmSerialInputOutputManager());
	
	}
	/**
	 * 解析机器配置版本合集.<br>
	 * @param dataBuffer
	 * @param intDataBuffer
	 * @return
	 */
	DeviceConfigInfo parseDeviceConfigInfo(ByteBuffer dataBuffer,IntBuffer intDataBuffer) {
		// The payload must be exactly 8 bytes: bytes 0 to 4 hold the version numbers, and bytes 5,
		// 6 and 7 hold module flags; any other length yields null.
		if(intDataBuffer.get(0)!=8){//数据帧长度不正确
			return null;
		}
        DeviceConfigInfo dci=new DeviceConfigInfo();
    	byte[] dataBytes =Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
		// parseVersionText also calls updateCardReaderTime, so decoding this reply sends a
		// time-sync command to the device as a side effect.
		String version= parseVersionText(dataBuffer,intDataBuffer);
		// The text has the form "HW a.b-FW c.d.e", so splitting at the first '-' gives "HW a.b" as
		// the hardware version and "FW c.d.e" as the firmware version.
		int index=version.indexOf("-");
        dci.setFirmwareVersion(version.substring(index+1, version.length()));
        dci.setHardwareVersion(version.substring(0, index));
        
        // Counts from the end of the 8-byte copy, so opType - 3, - 2 and - 1 are bytes 5, 6 and 7.
        int opType = dataBytes.length;
		boolean[] boolValue=BitOperation.byteToBooleansAsc(dataBytes[opType - 3]);
		boolean[] boolValue1=BitOperation.byteToBooleansAsc(dataBytes[opType - 2]);
		boolean[] boolValue2=BitOperation.byteToBooleansAsc(dataBytes[opType - 1]);
		
		dci.setAnt1(boolValue[7]);
		dci.setAnt2(boolValue[6]);
		dci.setAnt3(boolValue[5]);
		dci.setRelay(boolValue[3]);
		dci.setDeviceVarm(boolValue[2]);

		dci.setEthernetPort(boolValue1[7]);
		dci.setUsb(boolValue1[6]);
		dci.setRs232(boolValue1[3]);
		dci.setRs485(boolValue1[2]);
		dci.setWiegand(boolValue1[1]);

		dci.setWifi(boolValue2[7]);
		dci.set_2g_4g(boolValue2[6]);
		dci.setBluetooth(boolValue2[5]);
		dci.setGps(boolValue2[3]);
		return dci;
	}


    public void RegIOListener(TopDataIOListener listener) {
        dataIOListener = listener;

    }
    public void UnRegIOListener(){
        dataIOListener = null;
    }
    public void RegConnectListener(ConnectListener listener){
        connectListener = listener;
    }

	
	/**
	 * setHost inspects commPort and sets commType; for a network target commPort is the host and
	 * baudRateSet is used as the TCP port, and for a serial target they are the port name and the
	 * baud rate.
	 */
	protected boolean connect(String commPort, int baudRateSet,
			CallBack.Dev2_4g callBack) {
		if(!setHost(commPort)){
			return false;
		}
		boolean connectSuccess = false;
		// A commType other than Network or SerialPort leaves connectSuccess false, so the call
		// reports failure without opening anything.
		switch (commType) {
			case Network:
				connectSuccess = connectNetwork(commPort,baudRateSet,callBack);
				break;
			case SerialPort:
				connectSuccess = connectSerialPort(commPort,baudRateSet,callBack);
				break;
			default:
				break;
		}


		return connectSuccess;

	}
	/**
	 * Same as the other overload, except that it sets the protocol flag before connecting; that
	 * flag later decides which parser dispatchBuffer uses.
	 */
	protected boolean connect(String commPort, int baudRateSet,
			CallBack.Dev2_4g callBack,boolean protocol) {
		if(!setHost(commPort)){
			return false;
		}
		boolean connectSuccess = false;
		setProtocol(protocol);
		switch (commType) {
			case Network:
				connectSuccess = connectNetwork(commPort,baudRateSet,callBack);
				break;
			case SerialPort:
				connectSuccess = connectSerialPort(commPort,baudRateSet,callBack);
				break;
			default:
				break;
		}


		return connectSuccess;

	}
	private boolean connectNetwork(String host,int port,

								   CallBack.Dev2_4g callBack) {
		try {
			// A port of 0 means no port was given, so 8000 is used.
			if(port==0) port = 8000;
			this.setSocket((new SocketServiceImpl()).open(host, port));
			// A null socket from open counts as a failed connection; otherwise success depends on
			// startCommunication.
			return this.getSocket() == null ? false : startCommunication(callBack);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Uses a socket that was already accepted by a server socket instead of opening one, then
	 * starts reading from it.
	 */
	protected boolean tcpServerConnect(Socket socket,
			CallBack.Dev2_4g callBack) {
		try {
			setSocket(socket);
			return startCommunication(callBack);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	protected boolean tcpServerConnect(Socket socket,
			CallBack.Dev2_4g callBack,boolean protocol) {
		try {
			setSocket(socket);
			setProtocol(protocol);
			return startCommunication(callBack);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Success means an IOManager was created; startIOManager leaves it null if no input stream
	 * could be obtained.
	 */
	private boolean startCommunication(CallBack.Dev2_4g callBack){
		if (this.getSocket() == null) {
			return false;
		}
		setCallBack(callBack);
		// The remote host address becomes the comm mode that is handed to IOManager and to the
		// parsers with each buffer.
		setCommMode(String.valueOf(this.getSocket().getInetAddress().getHostAddress()));
		startReading();

		return getmSerialInputOutputManager() != null;
	}

	
	private boolean connectSerialPort(String portName, int baudRate, CallBack.Dev2_4g callBack) {
			try {
				// 选择串口为serialPort，指定波特率为baudRate的单片机
				if(baudRate==0) baudRate = 115200;
				this.setSerialPort(SerialPortManager.open(portName, baudRate));
			} catch (SerialPortParameterFailure e) {
				e.printStackTrace();
			} catch (NotASerialPort e) {
				e.printStackTrace();
			} catch (NoSuchPort e) {
				e.printStackTrace();
			} catch (PortInUse e) {
				e.printStackTrace();
			}
			// Each open failure is only printed, so this null check is what turns a failed open
			// into a false result.
			if (this.getSerialPort() == null) {
				return false;
			}
			setCallBack(callBack);
		setCommMode(portName);
			startReading();
		return getmSerialInputOutputManager() != null;
	}
	private void startReading() {
		// Stops any reader that is already running first, so a reconnect never leaves two
		// IOManagers reading the same stream.
		stopReading();
		startIOManager();
    }
	//停止读取线程
	private void stopReading() {
		// The executor is only shut down when an IOManager exists; with no manager the method does
		// nothing.
		if (this.getmSerialInputOutputManager() != null) {
			this.getmSerialInputOutputManager().stop();
			this.setmSerialInputOutputManager(null);
			if(executor == null)
				return;
			executor.shutdown();
			executor = null;
		}

	}
	//开始读取数据
	private void startIOManager() {
		// A serial port takes priority over a socket when both are set; with neither, no IOManager
		// is created and the connect call reports false.
		try {
			InputStream inputStream = null;
			if (this.getSerialPort() != null) {
				inputStream = this.getSerialPort().getInputStream();
			}else if(this.getSocket() != null)
				inputStream = this.getSocket().getInputStream();
			else return;
			this.setmSerialInputOutputManager(new IOManager(getCommMode(), inputStream, ioManagerListener));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// The IOManager is a Runnable submitted to a new five-thread pool; stopReading stops it
		// and shuts the pool down.
		executor = Executors.newFixedThreadPool(5);
		executor.submit(this.getmSerialInputOutputManager());
		

	}

	
	/**
	 * Receives the data read by the IOManager; it is built with a reference to this reader, and
	 * dispatchBuffer is where incoming bytes reach the parsers.
	 */
	private final IOManager.Listener ioManagerListener = new Reader24gCoreIOListener(this);

	/**
	 * 断开连接.<br>
	 * @return
	 */
	protected boolean disconnect() {
		// Stops the reading thread before closing the streams, with a 5 ms pause between, so the
		// reader is not left blocked on a stream that is closing; it always returns true.
		stopReading();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		closeSerialPort();
        closeNetwork();
		return true;
	}
	
	/**
	 * 检查正确应答.<br>
	 * @param dataBuffer
	 * @param intDataBuffer
	 * @return
	 */
	boolean checkOkResponse(ByteBuffer dataBuffer,IntBuffer intDataBuffer){
		// A plain acknowledgement is a one-byte payload equal to 0x00; any other length or value
		// counts as failure.
		if ((intDataBuffer.get(0) == 1) && (dataBuffer.get(0) == 0x00)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 检查第二应答.<br>
	 * @param dataBuffer
	 * @param intDataBuffer
	 * @return
	 */
	private boolean checkSecondResponse(ByteBuffer dataBuffer,IntBuffer intDataBuffer){
		// The second frame of a double reply must be 3 bytes long and start with 0x80; the data
		// byte the callers read sits at index 2.
		if ((intDataBuffer.get(1) == 3) && (dataBuffer.get(0) == (byte)0x80)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 重启读写器.<br>
	 * @return
	 */
	public boolean reset() {
        // Command 4 carries no payload; the check reply turns the device answer into a Boolean.
        dataPackage= new DataPackage((byte) 4);
    	return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	
	/**
	 * Reads bytes 0 to 4 as unsigned values; for bytes 1, 2, 3, 0, 7 the text is "HW 1.2-FW
	 * 3.0.7".
	 */
	String parseVersionText(ByteBuffer dataBuffer,IntBuffer intDataBuffer) {
		StringBuffer sb = new StringBuffer();
		sb.append("HW "+DataConvert.byteToInt(dataBuffer.get(0)));
		sb.append("."+DataConvert.byteToInt(dataBuffer.get(1)));
		sb.append("-FW "+DataConvert.byteToInt(dataBuffer.get(2)));
		sb.append("."+DataConvert.byteToInt(dataBuffer.get(3)));
		sb.append("."+DataConvert.byteToInt(dataBuffer.get(4)));
		updateCardReaderTime();
		return sb.toString();
	}
	
	/**
	 * 查询读写器版本.<br>
	 * 硬件版本＋固件版本
	 * @return
	 */

	protected String queryVersion() {
		// Command 1 asks for the version; the reply is decoded to the "HW a.b-FW c.d.e" text built
		// by parseVersionText.
		dataPackage= new DataPackage((byte) 1);
		return (String)excute(new Reader24gCoreVersionReply(this));
	}

    /**
     * 开始盘卡.<br>
     *
     * @return
     */
    protected boolean beginInv() {
    	// Command 2 starts inventory and command 3 stops it; both expect a plain acknowledgement.
    	dataPackage= new DataPackage((byte) 2);
    	return (Boolean)excute(new Reader24gCoreCheckReply(this));
    }	
	
	/**
	 * 停止盘卡
	 * @return  true 成功  false 失败
	 */
	protected boolean stopInv() {     
		dataPackage= new DataPackage((byte) 3);
    	return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * 恢复出厂默认参数
	 * @return
	 */
	protected boolean factoryReset() {		
		// Command 5 with no payload; the result is the Boolean from the check reply.
		dataPackage= new DataPackage((byte) 5);
    	return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * 查询读标签状态.<br>
	 * @return
	 */
	public boolean queryReadTagStatus() {
		dataPackage= new DataPackage((byte) 6);
    	return (Boolean)excute(new Reader24gCoreReadTagStatusReply(this));
	}



	/**
	 * Accepts only a 12-byte payload and reads its first 8 bytes as unsigned values, in the order
	 * of the keys below, storing each as a decimal string.
	 */
	private Map parseReaderSettings(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		Map map = null;

		if (intDataBuffer.get(0) == 12) {
			map = new HashMap();
				int index = 0;
				int workMode = DataConvert.byteToInt(dataBuffer.get(index++));
				int type = DataConvert.byteToInt(dataBuffer.get(index++));
				int tagContent = DataConvert.byteToInt(dataBuffer.get(index++));
				int tagType = DataConvert.byteToInt(dataBuffer.get(index++));
				int delay = DataConvert.byteToInt(dataBuffer.get(index++));
				int baudRate = DataConvert.byteToInt(dataBuffer.get(index++));
				int pulseWidth = DataConvert.byteToInt(dataBuffer.get(index++));
				int pulseCycle = DataConvert.byteToInt(dataBuffer.get(index++));
				map.put("workMode", String.valueOf(workMode));
				map.put("type", String.valueOf(type));
				map.put("tagContent", String.valueOf(tagContent));
				map.put("tagType", String.valueOf(tagType));
				map.put("delay", String.valueOf(delay));
				map.put("baudRate", String.valueOf(baudRate));
				map.put("pulseWidth", String.valueOf(pulseWidth));
				map.put("pulseCycle", String.valueOf(pulseCycle));
		}
		return map;
	}

	/**
	 * 查询通信方式.<br>
	 * @return
	 */
	protected Map queryCommunicationType() {
		// Communication type is parameter 27, one byte long, read through queryByteParam.
		return queryByteParam((byte) 27, 1,"type");
	}
	
	/**
	 * 设置通讯方式.<br>
	 * @param value
	 * @return
	 */
	public boolean updateCommunicationType(byte value){
		return sendParamCommand((byte) 27, 1,value);
	}
	
	/**
	 * 解析整数参数.<br>
	 * @param dataBuffer
	 * @param intDataBuffer
	 * @return
	 */
	Map parseIntValue(int byteLen,String key,ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		// A payload shorter than one byte yields null; otherwise the first byteLen bytes are
		// turned into one integer by DataConvert.bytesToIntAll and stored as a decimal string
		// under key.
		Map map = null;
		if (intDataBuffer.get(0) < 1) {
			return map;
		}else{	
				map = new HashMap();
				byte[] dataBytes = Arrays.copyOf(dataBuffer.array(), byteLen);
				map.put(key, String.valueOf(DataConvert.bytesToIntAll(dataBytes)));
				
		}
		return map;
	}

	/**
	 * Same length rule as parseIntValue, but stores the first byteLen bytes unconverted as a byte
	 * array, for memory blocks that are not numbers.
	 */
	final Map parseRawBytes(int byteLen,String key,ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		Map map = null;
		if (intDataBuffer.get(0) < 1) {
			return map;
		}else{	
				map = new HashMap();
				byte[] dataBytes = Arrays.copyOf(dataBuffer.array(), byteLen);
				map.put(key, dataBytes);
				
		}
		return map;
	}
	/**
	 * 查询参数,结果按整数存入map.<br>
	 * @param memoryType
	 * @param byteLen
	 * @param key 结果在map中的key
	 * @return
	 */
	private Map queryByteParam(final byte memoryType,final int byteLen,final String key){
		// The read payload is length, then a two-byte address whose high byte is 0 and whose low
		// byte is memoryType; for example, reading parameter 18 sends {1, 0, 18} with command 49.
		final byte[] data= {(byte)byteLen,0,memoryType};
		dataPackage= new DataPackage((byte) 49,data);
		return (Map) excute(new Reader24gCoreByteParamReply(this, byteLen, key));
	}
	/**
	 * 查询参数返回bytes,长度自定义.<br>
	 * @param memoryType
	 * @param blockNum
	 * @param byteLen
	 * @param key 获得bytes后map存的key
	 * @return
	 */
	private Map queryMemoryBlock(final byte memoryType,final byte blockNum,final int byteLen,final String key){
		// Same read command as queryByteParam but with a caller-chosen high address byte, so
		// queryMemoryBlock(0x00, 0x68, 4, key) reads the same bytes as queryByteParam(0x68, 4,
		// key).
		final byte[] data= {(byte)byteLen,memoryType,blockNum};
		dataPackage= new DataPackage((byte) 49,data);
		return (Map) excute(new Reader24gCoreMemoryBlockReply(this, byteLen, key));
	}
	/**
	 * 查询数据输出格式.<br>
	 * @return
	 */
	public Map queryDataOutputFormat() {
		 // Output format is parameter 18; the stored decimal string is parsed back to an int and
		 // narrowed to a byte before its flags are unpacked.
		 String saveDataFormat="dataOutputFormat";
		Map map=queryByteParam((byte) 18,1,saveDataFormat);
		if(map==null){
			return null;
		}
		byte dataFormat=(byte) Integer.parseInt((String) map.get(saveDataFormat));
		Map returnMap = new HashMap();
		boolean[] array = BitOperation.byteToBooleansAsc(dataFormat);
		// Antenna and RSSI flags sit at indices 7 and 6 in both modes; the other four flags move
		// up by two positions when the protocol flag is set.
		returnMap.put("ant", array[7]);
		returnMap.put("rssi", array[6]);
		int alart = 3;
		int privateData = 2;
		int dateTime = 1;
		int userData = 0;
			if (isProtocol()) {//实略模式
				alart = 5;
				privateData = 4;
				dateTime = 3;
				userData = 2;
			}
		returnMap.put("alart", array[alart]);
		returnMap.put("privateData", array[privateData]);
		returnMap.put("dateTime", array[dateTime]);
		returnMap.put("userData", array[userData]);
		return returnMap;
	}
	/**
	 * 写入保存数据格式.<br>
	 * 0:关 1:开<br>
	 * @param value
	 * @return
	 */
	private boolean writeDataOutputFormat(byte value){	
		// Parameter 18 here is an address inside the payload of command 48, not command 18, which
		// is the buzzer command.
		return sendParamCommand((byte) 18, 1,value);
	}

	/**
	 * 设置数据输出格式.<br>
	 * <p>0:未选中 1:选中</p>
	 *
	 * @return
	 */
	protected boolean updateDataOutputFormat(boolean ant,boolean rssi, boolean alart,boolean privateData){
		// Only four flags are set, so the dateTime and userData positions are written as false;
		// use the V2 method to keep them.
		boolean[] array =new boolean[8];

		array[7]=ant;
		array[6]=rssi;
		if (isProtocol()) {//实略模式
			array[5]=alart;
			array[4]=privateData;
		}else{
			array[3]=alart;
			array[2]=privateData;

		}

		// The array is filled in the same index layout that queryDataOutputFormat reads back.
		byte value=BitOperation.booleansReversalToByte(array,0,8);
		return writeDataOutputFormat(value);
	}
	/**
	 * 设置数据输出格式.<br>
	 * <p>0:未选中 1:选中</p>
	 *
	 * @return
	 */
	protected boolean updateDataOutputFormatV2(boolean ant,boolean rssi, boolean alart,boolean privateData,boolean userData,boolean dateTime){
		// Writes all six flags with the same protocol-dependent positions that
		// queryDataOutputFormat uses.
		boolean[] array =new boolean[8];

		array[7]=ant;
		array[6]=rssi;
		if (isProtocol()) {//实略模式
			array[5]=alart;
			array[4]=privateData;
			array[3]=dateTime;
			array[2]=userData;
		}else{
			array[3]=alart;
			array[2]=privateData;
			array[1]=dateTime;
			array[0]=userData;

		}

		byte value=BitOperation.booleansReversalToByte(array,0,8);
		return writeDataOutputFormat(value);
	}
	
	/**
	 * Write payload layout: byteLen, a high address byte of 0, memoryType, then byteLen value
	 * bytes; paramValue must hold at least byteLen bytes or arraycopy throws.
	 */
	private boolean sendParamCommand(byte memoryType,int byteLen,byte... paramValue){
		byte[] data= new byte[byteLen + 3];
		data[0] = (byte)byteLen;
		data[1] = 0;
		data[2] = memoryType;
		System.arraycopy(paramValue,0,data,3,byteLen);
		dataPackage=new DataPackage((byte) 48, data);
    	return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * Like sendParamCommand but with a caller-chosen high address byte (memoryType) and low byte
	 * (address).
	 */
	private boolean sendAddressedCommand(byte memoryType,byte address,int byteLen,byte... paramValue){
		byte[] data= new byte[byteLen + 3];
		data[0] = (byte)byteLen;
		data[1] = memoryType;
		data[2] = address;
		System.arraycopy(paramValue,0,data,3,byteLen);
		dataPackage=new DataPackage((byte) 48, data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}
	
	/**
	 * 设置串口波特率.<br>
	 * @param portNo 0:串口0 1:串口1
	 * @param value 0-6
	 * @return
	 */
	public boolean updateSerialPortBaudRate(int portNo ,byte value){
		// Port 0 maps to parameter 32 and port 1 to parameter 20; any other port, or a rate code
		// outside 0 to 6, returns false without sending anything.
		int command;
		if(portNo==0){
			command=32;
		}else if(portNo==1){
			command=20;
		}else{
			return false;
		}
		if(value<0||value>6){
			return false;
		}
		return sendParamCommand((byte) command, 1,value);
	}
	
	/**
	 * 查询串口波特率.<br>
	 * @param portNo 0:串口0 1:串口1
	 * @return
	 */
	public Map querySerialPortBaudRate(int portNo){
		// Uses the same port-to-parameter mapping as updateSerialPortBaudRate; an unknown port
		// returns null.
		int command;
		if(portNo==0){
			command=32;
		}else if(portNo==1){
			command=20;
		}else{
			return null;
		}
		return queryByteParam((byte) command, 1,"baudRate");
	}
	
	/**
	 * 查询韦根脉冲宽度.<br>
	 * @return
	 */
	public Map queryWeigenPulseWidth(){
		// Wiegand pulse width is parameter 21, pulse cycle is 22 and protocol is 26, each one
		// byte.
		return queryByteParam((byte) 21, 1,"pulseWidth");
	}
	
	/**
	 * 设置韦根脉冲宽度.<br>
	 * @return
	 */
	public boolean updateWeigenPulseWidth(byte value){
		return sendParamCommand((byte) 21, 1,value);
	}
	
	/**
	 * 查询韦根脉冲心跳.<br>
	 * @return
	 */
	public Map queryWeigenPulseCycle(){
		return queryByteParam((byte) 22, 1,"pulseCycle");
	}
	
	/**
	 * 设置韦根脉冲心跳.<br>
	 * @return
	 */
	public boolean updateWeigenPulseCycle(byte value){
		return sendParamCommand((byte) 22, 1,value);
	}
	
	/**
	 * 查询韦根协议.<br>
	 * @return
	 */
	public Map queryWeigenProtocol(){
		return queryByteParam((byte) 26, 1,"weigenProtocol");
	}
	
	/**
	 * 设置韦根协议.<br>
	 * @return
	 */
	public boolean updateWeigenProtocol(byte value){
		return sendParamCommand((byte) 26, 1,value);
	}
	
	/**
	 * 查询蜂鸣器开关.<br>
	 * @return
	 */
	public Map queryBuzzer() {
		 // Command 19 with an empty payload; the buzzer reply object builds the result map.
		 String key="buzzer";
		dataPackage= new DataPackage((byte) 19);
		 return (Map) excute(new Reader24gCoreBuzzerReply(this));
	}

	/**
	 * 设置蜂鸣器开关.<br>
	 * @param status true开 false关
	 * @return
	 */
	protected boolean updateBuzzer(boolean status) {
		// Command 18 with a single byte, 1 for on and 0 for off.
		byte[] data =new  byte[]{(byte) (status?1:0)};
		dataPackage= new DataPackage((byte) 18,data);
		return (Boolean) excute(new Reader24gCoreCheckReply(this));
	}

	final GPIO parseGpio(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		GPIO gpio = null;

			// Needs at least 2 payload bytes; byte 0 holds mode and input flags and byte 1 holds
			// the auto delay time.
			if (intDataBuffer.get(0) >= 2) {
				gpio = new GPIO();
				byte onStatus = dataBuffer.get(0);
				boolean[] boolValue=BitOperation.byteToBooleansAsc(onStatus);
				// Either flag at index 4 or 5 marks active mode, matching buildGpioBytes, which
				// sets bits 4 and 5 together.
				boolean initiativeOrPassivity = (boolValue[5] || boolValue[4]) ?true:false;
				gpio.setAutoDelayTime(dataBuffer.get(1));
				gpio.setInitiativeOrPassivity(initiativeOrPassivity);
				gpio.setPassivityInput1(boolValue[0]);
				gpio.setPassivityInput2(boolValue[1]);
			}
		return gpio;
	}

	/**
	 * 查询GPIO状态.<br>
	 * @return GPIO
	 */
	protected GPIO queryGPIO(){
		// Command 21 reads the GPIO state and command 20 writes the 3 bytes from buildGpioBytes.
		dataPackage= new DataPackage((byte) 21);
		return (GPIO) excute(new Reader24gCoreGpioReply(this));
	}

	/**
	 * 写入GPIO状态.<br>
	 * @param gpio
	 * @return
	 */
	protected boolean updateGPIO(GPIO gpio){
		byte[] data=buildGpioBytes(gpio);
		dataPackage=new DataPackage((byte) 20,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}
	/**
	 * Active mode sets bits 4 and 5 (0x30) and repeats the delay in bytes 1 and 2; passive mode
	 * puts input 1 in bit 0 and input 2 in bit 1 and leaves bytes 1 and 2 zero, so both inputs on
	 * gives 0x03.
	 */
	private byte[] buildGpioBytes(GPIO gpio) {
		byte[] data =new byte[3];
		byte value = 0x00;
		if (gpio.isInitiativeOrPassivity()) {//主动
			value|= 0x01<<4;
			value|= 0x01<<5;
			byte delay = gpio.getAutoDelayTime();
			data[0] = value;
			data[1] = delay;
			data[2] = delay;
		} else {
			value |=(gpio.isPassivityInput1()?1:0);
			value |=(gpio.isPassivityInput2()?1:0)<<1;
			data[0] = value;
		}
		return data;
	}
	
	/**
	 * 查询工作模式.<br>
	 * @return
	 */
	public Map queryWorkMode() {
		// Work mode is parameter 16 and trigger delay is parameter 0x19, each one byte.
		return queryByteParam((byte) 16, 1,"workMode");
	}

	/**
	 * 设置工作模式.<br>
	 * @param paramValue
	 * @return
	 */
	public boolean updateWorkMode(byte paramValue) {
		return sendParamCommand((byte) 16, 1, paramValue);	

	}

	/**
	 * 设置触发延时时间.<br>
	 * @param value
	 * @return
	 */
	public boolean updateTriggerDelayTime(byte value){
		 byte memoryType = (byte) 0x19;
		 return sendParamCommand(memoryType, 1, value);
	}
	
	/**
	 * 查询触发延时时间.<br>
	 * @return
	 */
	public Map queryTriggerDelayTime() {
		return queryByteParam((byte) 0x19, 1,"triggerDelayTime");
	}
	
	
	final AntennaParamConfig[] parseAntennaParams(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		AntennaParamConfig[] aparams = null;


		// The payload must be exactly 10 bytes: one enable byte, then band, power and attenuation
		// for each of three antennas.
		if (intDataBuffer.get(0) == 10) {
			aparams = new AntennaParamConfig[3];
			int indexNum = 0;
			byte onStatus = dataBuffer.get(indexNum ++);
				boolean[] boolValue=BitOperation.byteToBooleansAsc(onStatus);
			for(int index=0;index<aparams.length;index++){
				aparams[index] = new AntennaParamConfig();
				// Antenna i takes its enabled flag from index i of the first byte, the same bit
				// that buildAntennaBytes sets for it.
				aparams[index].setAntennaNo(boolValue[index]);

				aparams[index].setWorkFrequencyBand(dataBuffer.get(indexNum++));//工作频率带
				// The power byte becomes a two-digit hex string and is parsed as 0 to 255; at 216
				// or more it is sign-extended, so 0xD8 becomes "ffffffd8", which is -40, while
				// 0x1E stays 30.
				String str=DataConvert.bytesToHexString(dataBuffer.get(indexNum ++));
				int hex=Integer.parseInt(str,16);
				StringBuilder sb=new StringBuilder();
				if(hex>=216){
					sb.append("ffffff");
					sb.append(str);
					hex=new BigInteger(sb.toString(),16).intValue();
				}
				aparams[index].setOutputPower((byte)hex);//天线功率
				aparams[index].setAttenuationCoefficient(dataBuffer.get(indexNum++));//衰减器

			}}

		return aparams;
	}	
	
	/**
	 * 查询天线参数.<br>
	 * @return  AntennaParamConfig[] 天线参数数组.
	 */
	public AntennaParamConfig[] queryAntennaParamConfig(){
		// Command 29 reads the antenna table and command 28 writes it; the update refuses any
		// array that is not exactly three entries long.
		dataPackage=new DataPackage((byte) 29);

		return (AntennaParamConfig[])excute(new Reader24gCoreAntennaParamReply(this));
	}

	/**
	 * 设置天线参数.<br>
	 * @param aparams
	 * @return
	 */
	public boolean updateAntennaParamConfig(AntennaParamConfig[] aparams){
		if( aparams == null || aparams.length != 3)return false;
		byte[] data=buildAntennaBytes(aparams);
		dataPackage=new DataPackage((byte) 28,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));	
	}

	/**
	 * Byte 0 is the enable mask with antenna 1 in bit 0, antenna 2 in bit 1 and antenna 3 in bit
	 * 2, so antennas 1 and 3 give 5; bytes 1 to 9 are band, power and attenuation per antenna.
	 */
	private byte[] buildAntennaBytes(AntennaParamConfig[] aparams) {
		byte [] data=new byte[10];
		int index = 1;
		for(int i=0;i<3;i++){
			data[index ++] = aparams[i].getWorkFrequencyBand();
			data[index ++] = (byte) aparams[i].getOutputPower();
			data[index ++] = aparams[i].getAttenuationCoefficient();
		}
		byte value=(byte) ((aparams[0].getAntennaNo()?1:0) | (aparams[1].getAntennaNo()?1:0)<<1
				| (aparams[2].getAntennaNo()?1:0)<<2);

		data[0] = value;
			return data;

	}
	
	/**
	 * 查询网络地址.<br>　
	 * @return
	 */
	protected String queryDeviceId() {
		 // Reads parameter 28 as a two-byte integer and formats it through getDeviceId; a failed
		 // read returns null.
		 String key="deviceId";
		 Map map=queryByteParam((byte) 28,2,key);
		if(map==null){
			return null;
		}
		    int deviceId = Integer.parseInt((String) map.get(key));
			return getDeviceId(deviceId);
	}

	
	/**
	 * 设置网络地址.<br>
	 * @param value
	 * @return
	 */
	protected boolean updateDeviceId(int value){
		// The number of bytes written equals the length of the array from intToBytes.
		byte[] deviceIds = DataConvert.intToBytes(value);
		if(deviceIds == null)return false;

		return sendParamCommand((byte) 28,deviceIds.length,deviceIds);
	}
	
	
	
	/**
	 * 启动载波.<br>
	 * @param value
	 * @return
	 */
	protected boolean startCarrier(byte value){
		// Command 50 sends the caller's carrier mask unchanged.
		byte[] data=new byte[1];
		data[0]=value;
		dataPackage=new DataPackage((byte) 50,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * Builds the command 50 mask with carrier 1 in bit 0, carrier 2 in bit 1 and carrier 3 in bit
	 * 2; carriers 1 and 3 give 0x05.
	 */
	public boolean startCarrier(boolean carrier1,boolean carrier2,boolean carrier3) {
		byte[] data = new byte[1];
		data[0] = (byte)(
				(carrier1? 0x01 : 0x00)  << 0 |
						(carrier2? 0x01 : 0x00)  << 1 |
						(carrier3? 0x01 : 0x00)  << 2
		);

		dataPackage = new DataPackage((byte) 50, data);
		return (Boolean) excute(new Reader24gCoreCheckReply(this));
	}


	/**
	 * 停止载波.<br>
	 * @return
	 */
	protected boolean stopCarrier(){
		// Sends command 50 with a zero mask, which is the same frame startCarrier sends with all
		// three flags false.
		byte[] data=new byte[1];
		dataPackage=new DataPackage((byte) 50,data);
	    return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * 查询标签协议.<br>
	 * @return
	 */
	public Map queryTagType(){
		// Tag protocol is parameter 19, one byte.
		return queryByteParam((byte) 19, 1,"tagType");
	}
	
	/**
	 * 设置标签协议.<br>
	 * @param tagType 标签协议
	 */
	public boolean updateTagType(byte tagType){
		return sendParamCommand((byte) 19, 1,tagType );
	}
	
	/**
	 * 设置无线网络参数.<br>
	 * @param ssid
	 * @param password null则后续数据不发
	 * @return
	 */
	public boolean updateWifiConfig(String ssid,String password){
		// Payload is [ssid length][ssid bytes][password length][password bytes], using the
		// platform default charset; ssid "ab" with password "xyz" gives 7 bytes: 2, a, b, 3, x, y,
		// z.
		byte[] ssidBytes=ssid.getBytes();
		int datalen=ssidBytes.length+2;
		int ssidLen=ssidBytes.length;
		boolean isPassword=false;
		// A null or empty password still sends a length byte of 0, so the payload ends right after
		// that byte.
		if(password==null || password.length()<1){
			isPassword=false;
		}else{
			isPassword=true;
			datalen+=password.getBytes().length;
			// From here ssidLen holds the offset where the password starts, which is the ssid
			// length plus the two length bytes.
			ssidLen+=2;
		}
		
		byte[] data=new byte[datalen];
		data[0]=(byte)ssidBytes.length;
		data[ssidBytes.length+1]=isPassword?(byte)password.getBytes().length:0;
		byte[] pwdBytes=null;
		System.arraycopy(ssidBytes, 0, data, 1, ssidBytes.length);
		if(isPassword){
			pwdBytes=password.getBytes();
			System.arraycopy(pwdBytes, 0, data,ssidLen, pwdBytes.length);
		}
		dataPackage=new DataPackage((byte) 64,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	final Map parseWifiConfig(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		Map map = null;


		// Uses the layout that updateWifiConfig writes: the ssid length at index 0, the password
		// length right after the ssid, then the password; an empty payload gives null.
		if (intDataBuffer.get(0) != 0) {
			map = new HashMap();
				int index = 0;
				byte[] data=Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
				int ssidLen=DataConvert.byteToInt(data[index++]);
				int passwordLen=DataConvert.byteToInt(data[ssidLen + 1]);
				byte[] ssidBytes=new byte[ssidLen];
				byte[] passwordBytes=new byte[passwordLen];
				System.arraycopy(data,index, ssidBytes, 0,ssidBytes.length);
				System.arraycopy(data,ssidLen + 2, passwordBytes, 0,passwordLen);
				map.put("ssid", new String(ssidBytes));
				map.put("password", new String(passwordBytes));
		}
		return map;
	}
	
	/**
	 * 	查询无线网络参数.<br>
	 * @return 返回map中包含ssid password
	 */
	public Map queryWifiConfig() {
		// Command 65 reads the wifi settings; the reply is decoded by parseWifiConfig into the
		// ssid and password keys.
		dataPackage=new DataPackage((byte) 65);
		return (Map)excute(new Reader24gCoreWifiConfigReply(this));
	}

	/**
	 * 开关指示灯
	 * @param value true开 false关	
	 * @return
	 */
	public boolean updateLEDLamp(boolean value){
		// Read-modify-write of parameter 17 that changes only bit 6 (0x40): a stored 0x05 becomes
		// 0x45 when switched on. If the read fails, nothing is written.
		String key="LEDLamp";
		byte newData = 0x00;
		 Map map=queryByteParam((byte) 17,1,key);
		 if(map==null)return false;
		int tempData = Integer.parseInt((String) map.get(key));
		 if((value?1:0) == 0){
			 newData = (byte)(tempData & (~(1<<6)));
		 }else{
			 newData = (byte)(tempData | (1<<6));
		 }		 
		 return sendParamCommand((byte) 17, 1, newData);	
	}
	/**
	 * Returns true only when bit 6 of parameter 17 is set; all other bits of that byte are
	 * ignored.
	 */
	public Map queryLEDLamp() {
		 String key="LEDLamp";
	     Map map=queryByteParam((byte) 17,1,key);
			if(map==null){
				return null;
			}
		    int datas = Integer.parseInt((String) map.get(key));
		    datas = datas & (1<<6);
		    Map ma = new HashMap();
		    ma.put(key, (datas>>6)==1?true:false);
			return ma;
	}

	/**
	 * 打开wifi模块查找热点.<br>
	 * @param status
	 * @return
	 */
	public boolean updateWifiSearch(boolean status){
		// The byte is inverted: true sends 0 and false sends 1 with command 66.
		byte[] data =new  byte[]{(byte)(status?0:1)};
		dataPackage=new DataPackage((byte) 66,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**
	 * 查询已打开wifi热点状态.<br>
	 * @return
	 */
	public Map queryWifiSearch() {
		dataPackage=new DataPackage((byte) 67);
		return (Map)excute(new Reader24gCoreWifiSearchReply(this));
	}
	/**
	 * 查询报警音.<br>
	 * @return
	 */
	public Map queryAlarmTone() {
		// Alarm tone is parameter 0x25, one byte.
		return queryByteParam((byte)0x25, 1,"alarmTone");
	}
	/**
	 * 设置报警音.<br>
	 * @return
	 */
	public boolean updateAlarmTone(byte data) {
		return sendParamCommand((byte)0x25, 1,data);
	}
	/**
	 * 查询wifi服务器地址和端口号.<br>
	 * @return 返回map中 包含destIP destPort
	 */
	public Map queryWifiTCPClient() {
		 // The server IP is 4 bytes at address 0x68 and the port is 2 bytes at 0x6C, right after
		 // it; both reads are sent, and null is returned if either fails.
		 String key="wifiTCPClient";
		 Map map=queryMemoryBlock((byte) 0x0,(byte)0x68,4,key);
		 Map m=queryByteParam((byte) 0x6c, 2,key);
		 if(map==null || m==null) return null;
		 byte[] ip =(byte[]) map.get(key);
		 Map re = new HashMap();
		 String k1 = "destIP";
		 String k2 = "destPort";
		 re.put(k1,DataConvert.bytesToIp(ip,'.'));
		 re.put(k2, m.get(key));
		 return re;
	}
	
	/**
	 * 设置wifi服务器地址和端口号.<br>
	 * @param destIP ip地址
	 * @param destPort 端口号1000到65535
	 * @return
	 */
	public boolean updateWifiTCPClient(String destIP, String destPort) {
		// Only a valid dotted IP and a decimal port from 1000 to 65535 are written; everything
		// else returns false before anything is sent.
		if(!Regex.isValidIP(destIP)) return false;
		if(!Regex.isDecNumber(destPort)) return false;
		int port = Integer.parseInt(destPort);
		if(port >=1000 && port <=65535){
			ByteBuffer buffer = ByteBuffer.allocate(6);
			buffer.put(DataConvert.ipCutPointToByte(destIP));
			buffer.put(DataConvert.intToBytes(Integer.parseInt(destPort)));
			// Writes IP and port in one 6-byte write at 0x68, matching the two ranges that
			// queryWifiTCPClient reads.
			return sendParamCommand((byte) 0x68, 6, buffer.array());
		}else{
			return false;
		}

	}

	/**
	 * Reads seven unsigned bytes: two for hardware, three for firmware and two for the upgrade
	 * program version.
	 */
	final String parseFlashVersion(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {

			StringBuilder sb = new StringBuilder();
			sb.append("Hardware V");

			sb.append(DataConvert.byteToInt(dataBuffer.get(0)));
			sb.append(".");
			sb.append(DataConvert.byteToInt(dataBuffer.get(1)));
			sb.append( " Firmware V");
			sb.append( DataConvert.byteToInt(dataBuffer.get(2)));
			sb.append("." );
			sb.append(DataConvert.byteToInt(dataBuffer.get(3)));
			sb.append("." );
			sb.append(DataConvert.byteToInt(dataBuffer.get(4)));
			sb.append(" Upgrade the Program V" );
			sb.append(DataConvert.byteToInt(dataBuffer.get(5)));
			sb.append(".");
			sb.append(DataConvert.byteToInt(dataBuffer.get(6)));


		return sb.toString();
	}	
	
	/**
	 * 查询烧录程序版本.<br>
	 * @return 
	 */
	public String queryFlashVersion() {
		 // Command -111 (0x91) queries the flash version; -110 (0x92) carries download frames and
		 // -109 (0x93) ends the download.
		 dataPackage=new DataPackage((byte) -111);
		return (String)excute(new Reader24gCoreFlashVersionReply(this));
	}
	/**
	 * 检查烧录数据包应答并回调进度.<br>
	 * @param dataBuffer
	 * @param intDataBuffer
	 * @param callBack
     */
	boolean handleFlashResponse(ByteBuffer dataBuffer, IntBuffer intDataBuffer,CallBackFlash callBack) {
		// On a one-byte 0x00 acknowledgement it reports the download command code, the current
		// flashOffset and status 0 to the callback.
		if ((intDataBuffer.get(0) == 1) && (dataBuffer.get(0) == 0x00)) {
			callBack.result(DataConvert.bytesToHexString((byte) -110),flashOffset,dataBuffer.get(0));
			return true;
		}
		return false;
	}

	/**
	 * Only the first byte is checked, and length is ignored; a 0x06 byte reports progress at
	 * flashOffset with status 0.
	 */
	boolean checkFlashResponse(ByteBuffer dataBuffer, IntBuffer intDataBuffer,CallBackFlash callBack) {
		if(dataBuffer.get(0) == 0x6){
			callBack.result(DataConvert.bytesToHexString((byte) -110),flashOffset,(byte) 0);
			return true;
		}
		return false;
	}


	/**
	 * 烧录程序.<br>
	 * @param data 整个烧录文件.
	 * @return
	 */
	public boolean downloadFlashProgram(byte[] data,CallBackFlash callBack) {
		// Sends the chunk that starts at flashOffset; the reply object gets the whole image and
		// the callback so the transfer can go on.
		byte[] flash=buildFlashChunk(data);
	    dataPackage=new DataPackage((byte) -110,flash);
		return (Boolean)excute(new Reader24gCoreFlashDownloadReply(this, callBack, data));
	}
	/**
	 * State 0 sends the next chunk; state 2 means the tail chunk has gone, so the end command is
	 * sent and the state is reset whether or not it succeeds.
	 */
	void sendFlashChunk(byte[] data,CallBackFlash callBack){
		if(flashState == 0){//发送头帧
			downloadFlashProgram(data,callBack);
		}else if(flashState == 2){//发送结束帧
			boolean b = updateFlashProgram(callBack);
			if(b){
				resetFlashState();
			}else{
				resetFlashState();
			}
		}
		
	}

	/**
	 * Returns the transfer to its start and restores IOManager.delay, a static value shared by
	 * every IOManager, to 50.
	 */
	final void resetFlashState(){
			flashState = 0;
			flashOffset = 0;
			flashRetryCount = 0;
			IOManager.delay = 50;
	}

	/**
	 * Byte offset into the image of the next chunk; buildFlashChunk reads it but does not move it,
	 * so it must be advanced by the chunk size between calls.
	 */
	int flashOffset = 0;
	private byte[] flashData ;
	/**
	 * 0 while chunks remain to be sent, 2 once the tail chunk has been built.
	 */
	private int flashState = 0;
	int flashRetryCount = 0;
	private byte[] buildFlashChunk(byte[] data)   {
		byte[] flash=null;
		flashData=data;
		// A chunk is a 4-byte big-endian offset followed by up to 64 data bytes; exactly 64
		// remaining bytes already count as the tail.
		if (flashData.length - flashOffset > 64) {//发中间包
			flash=new byte[68];
			flash[0] = (byte)(flashOffset >> 24);
			flash[1] = (byte)(flashOffset >> 16);
			flash[2] = (byte)(flashOffset >> 8);
			flash[3] = (byte)(flashOffset >> 0);
			for (int i = 0; i < 64; i++) {
				flash[i +4] = flashData[flashOffset + i];
			}
		} else {
			//发 尾包
			int len = flashData.length - flashOffset;
			flash=new byte[len+4];
			flash[0] = (byte)(flashOffset >> 24);
			flash[1] = (byte)(flashOffset >> 16);
			flash[2] = (byte)(flashOffset >> 8);
			flash[3] = (byte)(flashOffset >> 0);

			for (int i = 0; i < len; i++) {
				flash[i + 4] = flashData[flashOffset + i];
			}
			flashState = 2;
		}
		return flash;
	}

		/**
		 * 烧录程序结束.<br>
		 * @return
		 */
 		public boolean updateFlashProgram(final CallBackFlash callBack) {
 			// Command -109 with no payload ends the download; the update reply object receives the
 			// callback.
 			dataPackage=new DataPackage((byte) -109);
			return (Boolean)excute(new Reader24gCoreFlashUpdateReply(this, callBack));
	}
			
	/**
	 * tcp配置参数.<br>
	 * @param ip ip地址或者域名
	 * @param port 端口 为空默认为80端口
	 * @param network
	 * @param Wifi
	 * @param _4g
	 * @return
	 */
 	public boolean updateTCPDestination(String ip,String port,boolean network,boolean Wifi,boolean _4g) {

		// Flag bits are network, wifi and 4G; the payload is [flags][host bytes][','][port bytes],
		// and an empty port becomes "80".
		boolean[] array =new boolean[3];
		array[0]=network;
		array[1]=Wifi;
		array[2]=_4g;
		byte protocolInfoData=BitOperation.booleansReversalToByte(array,0,array.length);
		byte[] ipBytes=DataConvert.strToByte(ip);
		if(port.length() < 1)port="80";
		else if(!Regex.isPort(port)) return false;
		byte[] portBytes=DataConvert.strToByte(port);
		if(portBytes==null){
			return false;
		}
		byte split=',';
		ByteBuffer buffer=ByteBuffer.allocate(ipBytes.length + portBytes.length +2);
		buffer.put(protocolInfoData);
		buffer.put(ipBytes);
		buffer.put(split);
		buffer.put(portBytes);
		dataPackage=new DataPackage((byte) 30,buffer.array());
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
			
	}

	final Map parseTcpDestination(ByteBuffer dataBuffer, IntBuffer intDataBuffer) {
		Map map=null;

		if (intDataBuffer.get(0) != 0) {
			byte[] data = Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
			boolean[] array=BitOperation.byteToBooleansAsc(data[0]);
			String network=String.valueOf(array[0]?"1":"0");
			String Wifi=String.valueOf(array[1]?"1":"0");
			String _4g=String.valueOf(array[2]?"1":"0");

			// The text after the flag byte must split on ',' into exactly host and port; any other
			// shape returns null.
			String[] ipArr=new String(data).substring(1).split(",");
			if(ipArr.length !=2){
				return map;
			}
			map=new HashMap();

				String ip = "";
				String ipDomainName = "";
				String urlType = "0";
				// A valid IP goes to "ip" with urlType "0"; anything else is treated as a domain
				// name with urlType "1"; the unused key is left as an empty string.
				if(Regex.isValidIP(ipArr[0])){
					ip = ipArr[0];
				}else{
					urlType = "1";
					ipDomainName = ipArr[0];
				}
				map.put("domainName",ipDomainName);
				map.put("ip", ip);
				map.put("urlType", urlType);
				map.put("port", ipArr[1]);
				map.put("network", network);
				map.put("wifi", Wifi);
				// The 4G flag is stored under both "dev4g" and "_4g", so callers may read either
				// key.
				map.put("dev4g", _4g);
				map.put("_4g", _4g);
		}
		return map;
	}
	
	/**
	 * 查询tcp参数.<br>
	 * @return 获取值用于给updateTCPDestination(ip,port,netWork,wifi,_4g)传值
	 */
 	public Map queryTCPDestination() {
		dataPackage=new DataPackage((byte) 31);
		return (Map) excute(new Reader24gCoreTcpDestinationReply(this));
	}
	
	/**
	*  设置GPS参照物点<br>
	 * @param longitude
	 * @param latitude
	 * @return 
	 */
 	public boolean updateGPSInfoOutput(byte longitude,byte latitude) {
		// The payload order is latitude, then longitude, then a fixed 0x02, which is the reverse
		// of the parameter order.
		byte[] data={latitude,longitude,0x02};
		dataPackage=new DataPackage((byte) 32,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}
	final Map parseGpsInfoOutput(ByteBuffer dataBuffer, IntBuffer intDataBuffer) {
		Map map=null;
		int dataLen=intDataBuffer.get(0);

		// Only a 3-byte payload is decoded; 0xFF in byte 1 means no channel and returns null.
		if (dataLen==3) {
			byte[] datas = Arrays.copyOf(dataBuffer.array(), dataLen);
			if(datas[1]==(byte)0xff)return map;
			map=new HashMap();
				int time=DataConvert.byteToInt(datas[0]);
				int isSelect=DataConvert.byteToInt(datas[1]);
				map.put("time", String.valueOf(time));
				map.put("channel", String.valueOf(isSelect));
		}
		return map;
	}

 	/**
	 * 查询设备版本和模块.<br>
	 * 硬件版本和固件版本.
	 * @return
	 */
 	public DeviceConfigInfo queryDeviceConfigInfo() {
 		// Command 7 reads versions and module flags, and parseDeviceConfigInfo decodes the 8-byte
 		// reply.
 		dataPackage= new DataPackage((byte) 7);
 		return (DeviceConfigInfo)excute(new Reader24gCoreDeviceConfigReply(this));
	}
	/**
	 * 查询GPS位置.<br>
	 * @return
	 */
	public Map queryGPSInfoOutput() {
		dataPackage=new DataPackage((byte) 33);
		return (Map)excute(new Reader24gCoreGpsInfoOutputReply(this));
	}
	final Map parseHttpParamConfig(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		Map map=null;

				// Byte 0 is the send cycle, byte 1 the command type, and the rest is
				// "host,port/path" text, as updateHttpParamConfig writes it.
				if (intDataBuffer.get(0) > 2) {
					map=new HashMap();
					byte[] data = Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
					int sendCycle=DataConvert.bytesToIntAll(data[0]);
					int commonType=DataConvert.bytesToIntAll(data[1]);
					byte[] urlBytes=new byte[data.length-2];
					System.arraycopy(data, 2, urlBytes, 0, urlBytes.length);

					String urlPortStr=new String(urlBytes);
					// Takes the text from the first ',' up to the first '/'; "host,8080/path"
					// gives ",8080", leaving url "host/path" and port "8080". A ',' after the '/'
					// makes substring throw.
					String port=urlPortStr.substring(urlPortStr.indexOf(','), urlPortStr.indexOf('/'));
					String url=urlPortStr.replace(port, "");
					port=port.replace(",", "");
					map.put("commonType", String.valueOf(commonType));
					map.put("sendCycle", String.valueOf(sendCycle));
					map.put("port", port);
					map.put("url", url);
				}
		return map;
	}
	
	/**
	 * 查询http配置参数.<br>
	 * @return map中key "commonType","sendCycle","port","url" 获取值用于给updateHttpParamConfig(url,port,command,sendCycle)传值
	 */
 	public Map queryHttpParamConfig() {
		dataPackage=new DataPackage((byte) 35);
		 return (Map)excute(new Reader24gCoreHttpParamReply(this));
	}
	
	/**
	 * 设置http参数.<br>
	 * @param urlStr 地址
	 * @param port
	 * @param command
	 * @param sendCycle
	 * @return 
	 */
  	public boolean updateHttpParamConfig(String urlStr,String port,byte command,byte sendCycle) {
  		urlStr=urlStr.replace(" ", "");
  		int urlStartIndex=urlStr.indexOf("//");
  		if(urlStartIndex>0){
  			urlStr=urlStr.substring(urlStartIndex+2, urlStr.length());
  		}
  		StringBuffer sb=new StringBuffer(urlStr);
  		int slashIndex=urlStr.indexOf('/');
		if(slashIndex < 0){
			return false;
		}
		if(port.length() < 1)port="80";
		else if(!Regex.isPort(port)) return false;
		// Both inserts use the same index, so the port goes in first and the comma then lands
		// before it: "host/path" with port 8080 becomes "host,8080/path".
		sb.insert(slashIndex,port);
		sb.insert(slashIndex,",");
		urlStr = sb.toString();
  		 int bufferSize = urlStr.length() + 2;
  		 byte[] urlStrByte = DataConvert.strToByte(urlStr);
  		 ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
  		 buffer.put(sendCycle);
  		 buffer.put(command);
  		 buffer.put(urlStrByte);
  		 dataPackage=new DataPackage((byte) 34,buffer.array());
  		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}
	
	final Map parseDeviceMac(ByteBuffer dataBuffer, IntBuffer intDataBuffer) {
		Map map=null;

		// Needs exactly 18 bytes: three 6-byte MAC addresses for the wired, wifi and 4G
		// interfaces, in that order.
		if (intDataBuffer.get(0) == 18) {
			map = new HashMap();
				byte[] datas = Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
				byte[] network=new byte[6];
				byte[] Wifi=new byte[6];
				byte[] _4g=new byte[6];
				System.arraycopy(datas, 0, network, 0, 6);
				System.arraycopy(datas, 6, Wifi, 0, 6);
				System.arraycopy(datas, 12, _4g, 0, 6);
				
				map.put("network", DataConvert.bytesToHexString(network));
				map.put("wifi", DataConvert.bytesToHexString(Wifi));
				map.put("_4g", DataConvert.bytesToHexString(_4g));
		}
		return map;
	}
	/**
	 * 获取三个接口的物理地址.<br>
	 * @return map key: network wifi _4g
	 */
 	public Map queryDeviceInfiMac() {
		dataPackage=new DataPackage((byte) 51);
		 return (Map)excute(new Reader24gCoreDeviceMacReply(this));
	}


	/**
	 * 设置标签报警配置.<br>
	 * @param tagId
	 * @param lowElectricity
	 * @param remove
	 * @param highTemperature
	 * @param lowTemperature
	 * @return
	 */
	public boolean updateDoubleTagAlarm(byte[] tagId,boolean lowElectricity,boolean remove,boolean highTemperature,boolean lowTemperature){
		// Payload is the tag id, sub-command 2, then a flag byte with low battery, removal, high
		// and low temperature; unlike the other tag setters, the tag id length is not checked.
		byte[] data= new byte[tagId.length +2];
		boolean[] boolValue=new boolean[4];
		boolValue[0]=lowElectricity;
		boolValue[1]=remove;
		boolValue[2]=highTemperature;
		boolValue[3]=lowTemperature;
		for(int i=0;i<tagId.length;i++){
			data[i]=tagId[i];
		}
		data[data.length-2] =2;
		data[data.length-1]=BitOperation.booleansReversalToByte(boolValue, 0, 4);
		dataPackage=new DataPackage((byte) 80, data);
		// Tag commands wait for two reply frames through excuteDouble and raise the package
		// timeout to 5000.
		dataPackage.timeout = 5000;
		return (Boolean)excuteDouble(new Reader24gCoreDoubleTagCheckReply(this));
	}
	/**
	 * Success needs a one-byte first frame equal to 0x00 and a one-byte second frame equal to
	 * 0x80.
	 */
	boolean checkDoubleTagResponse(ByteBuffer[] dataBuffers,
										   IntBuffer intDataBuffer) {
		if (intDataBuffer.get(0) == 1 && intDataBuffer.get(1) == 1) {
			if(dataBuffers[0].get(0) == (byte)0x00 && dataBuffers[1].get(0) == (byte) 0x80){
				return true;
			}
		}
		return false;
	}

	/**
	 * Both frames must pass their checks; the four alarm flags are then read from byte 2 of the
	 * second frame.
	 */
	Map parseDoubleTagAlarm(ByteBuffer[] dataBuffers,IntBuffer intDataBuffers){
		Map map=null;
		if(!checkOkResponse(dataBuffers[0], intDataBuffers))return map;
		if(!checkSecondResponse(dataBuffers[1], intDataBuffers))return map;
		byte[] dataBytes = Arrays.copyOf(dataBuffers[1].array(), intDataBuffers.get(1));
		boolean[] boolValue=BitOperation.byteToBooleansAsc(dataBytes[2]);
		map = new HashMap();
		map.put("lowBattery", boolValue[0]);
		map.put("tamperAlarm", boolValue[1]);
		map.put("highTemperature", boolValue[2]);
		map.put("lowTemperature", boolValue[3]);
		return map;
	}

	/**
	 * Command 81 reads sub-command 2 for this tag; the trailing 1 follows the sub-command, as in
	 * the other tag queries.
	 */
	public Map queryDoubleTagAlarm(byte[] tagId){
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+2);
		databuffer.put(tagId);
		databuffer.put((byte)2);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 81, databuffer.array());
		dataPackage.timeout = 5000;
		return (Map)excuteDouble(new Reader24gCoreDoubleTagAlarmReply(this));
	}

	/**
	 * Sub-command 3 with the same four flags as updateDoubleTagAlarm, followed by a trailing 1;
	 * the tag id must be 4 bytes.
	 */
	public 	boolean updateDoubleTagSupportAlarm(byte[] tagId,boolean lowElectricity,boolean remove,boolean highTemperature,boolean lowTemperature){
		if(tagId.length != 4) return false;
		boolean[] boolValue=new boolean[4];
		boolValue[0]=lowElectricity;
		boolValue[1]=remove;
		boolValue[2]=highTemperature;
		boolValue[3]=lowTemperature;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+3);
		databuffer.put(tagId);
		databuffer.put((byte)3);
		databuffer.put(BitOperation.booleansReversalToByte(boolValue, 0, 4));
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 80, databuffer.array());
		dataPackage.timeout = 5000;
		return (Boolean)excuteDouble(new Reader24gCoreDoubleTagCheckReply(this));

	}
	Map parseDoubleTagSupportAlarm(ByteBuffer[] dataBuffers,IntBuffer intDataBuffers){
		Map map=null;
		if(!checkOkResponse(dataBuffers[0], intDataBuffers))return map;
		if(!checkSecondResponse(dataBuffers[1], intDataBuffers))return map;
		byte[] dataBytes = Arrays.copyOf(dataBuffers[1].array(), intDataBuffers.get(1));
		boolean[] boolValue=BitOperation.byteToBooleansAsc(dataBytes[2]);
		map = new HashMap();
		map.put("lowBattery", boolValue[0]);
		map.put("tamperAlarm", boolValue[1]);
		map.put("highTemperature", boolValue[2]);
		map.put("lowTemperature", boolValue[3]);
		return map;
	}
	public Map queryDoubleTagSupportAlarm(byte[] tagId){
		if(tagId.length != 4) return null;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+2);
		databuffer.put(tagId);
		databuffer.put((byte)3);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 81, databuffer.array());
		dataPackage.timeout = 5000;
		return (Map)excuteDouble(new Reader24gCoreDoubleTagSupportAlarmReply(this));
	}


	/**
	 * Sub-command 1 sets how often the alarm hint repeats; the query reads it back from byte 2 of
	 * the second frame as an unsigned number.
	 */
	public boolean updateDoubleTagAlarmHintFrequency(byte[] tagId,byte time){
		if(tagId.length != 4) return false;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+3);
		databuffer.put(tagId);
		databuffer.put((byte)1);
		databuffer.put(time);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 80, databuffer.array());
		dataPackage.timeout = 5000;
		return (Boolean)excuteDouble(new Reader24gCoreDoubleTagCheckReply(this));
	}


	Map parseDoubleTagAlarmHintFrequency(ByteBuffer[] dataBuffers, IntBuffer intDataBuffers){
		Map map=null;
		if(!checkOkResponse(dataBuffers[0], intDataBuffers))return map;
		if(!checkSecondResponse(dataBuffers[1], intDataBuffers))return map;
		byte[] dataBytes = Arrays.copyOf(dataBuffers[1].array(), intDataBuffers.get(1));
		int time=DataConvert.byteToInt(dataBytes[2]);
		map = new HashMap();
		map.put("time",String.valueOf(time));
		return map;
	}
	public Map queryDoubleTagAlarmHintFrequency(byte[] tagId){
		if(tagId.length != 4) return null;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+2);
		databuffer.put(tagId);
		databuffer.put((byte)1);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 81, databuffer.array());
		dataPackage.timeout = 5000;
		return (Map)excuteDouble(new Reader24gCoreDoubleTagAlarmHintFrequencyReply(this));

	}

	/**
	 * Sub-command 0 sets the hint mode with light and voice flags packed into one byte.
	 */
	public boolean updateDoubleTagAlarmHint(byte[] tagId,boolean lightUp,boolean voice){

		if(tagId.length != 4) return false;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+3);
		boolean[] mode1=new boolean[2];
		mode1[0]=lightUp;
		mode1[1]=voice;
		byte mode=BitOperation.booleansReversalToByte(mode1, 0, 2);
		databuffer.put(tagId);
		databuffer.put((byte)0);
		databuffer.put(mode);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 80, databuffer.array());
		dataPackage.timeout = 5000;
		return (Boolean)excuteDouble(new Reader24gCoreDoubleTagCheckReply(this));

	}

	Map parseDoubleTagAlarmHint(ByteBuffer[] dataBuffers,IntBuffer intDataBuffers){
		Map map=null;
		if(!checkOkResponse(dataBuffers[0], intDataBuffers))return map;
		if(!checkSecondResponse(dataBuffers[1], intDataBuffers))return map;
		byte[] dataBytes = Arrays.copyOf(dataBuffers[1].array(), intDataBuffers.get(1));
		boolean[] boolValue=BitOperation.byteToBooleansAsc(dataBytes[2]);
		map = new HashMap();
		map.put("lightUp", boolValue[0]);
		map.put("voice", boolValue[1]);
		return map;
	}
	public Map queryDoubleTagAlarmHint(byte[] tagId){
		if(tagId.length != 4) return null;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+2);
		databuffer.put(tagId);
		databuffer.put((byte)0);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 81, databuffer.array());
		dataPackage.timeout = 5000;
		return (Map)excuteDouble(new Reader24gCoreDoubleTagAlarmHintReply(this));

	}


	/**
	 * Sub-command 6 is used when isQuery is true and 7 otherwise; the literals 06 and 07 are
	 * octal, but equal 6 and 7. Mode bits are keep light 0, go dark 1, blink 2, half bright 3, so
	 * keep light plus blink gives 0x05.
	 */
	public boolean updateDoubleTagLampControllerStatus(boolean isQuery,byte[] tagId,boolean isKeepLight,boolean isGoDark, boolean isBlink, boolean isHalfBright){
		if(tagId.length != 4) return false;
		ByteBuffer databuffer=ByteBuffer.allocate(tagId.length+3);
		databuffer.put(tagId);
		if(isQuery)databuffer.put((byte)06);
		else databuffer.put((byte)07);
		int value=0;
		if(isKeepLight) value |=1;
		if(isGoDark) value |=1<<1;
		if(isBlink)  value |=1<<2;
		if(isHalfBright)  value |=1<<3;
		databuffer.put((byte)value);
		databuffer.put((byte) 1);
		dataPackage=new DataPackage((byte) 80, databuffer.array());
		dataPackage.timeout = 5000;
		return (Boolean)excuteDouble(new Reader24gCoreDoubleTagCheckReply(this));
	}

	/**
	 *查询临近判别时间.<br>
	 * @return
	 */
	public Map queryAdjacentDiscriminantTime(){
		// Adjacent discrimination time is parameter 45, one byte.
		return queryByteParam((byte) 45, 1,"time");
	}
	
	/**
	 *设置临近判别时间.<br>
	 * @return
	 */
	public boolean updateAdjacentDiscriminantTime(byte value){
			return sendParamCommand((byte) 45, 1,value);
	}
	
	/**
	 * 设置指定标签盘点.<br>
	 * @return
	 */
	public boolean updateSpecifiesTagsReadConfig(int tagCount,byte[] data){
		// First writes the tag count to parameter 46, then writes tagCount times 4 id bytes at
		// address 0x80 0x10; data must hold that many bytes, and the count is truncated to one
		// byte.
		if(!sendParamCommand((byte) 46, 1,(byte)tagCount))return false;
		if(tagCount<=0)return true;
		return sendAddressedCommand((byte) -128,(byte) 16, tagCount * 4, data);
	}
	
	/**
	 * 查询指定标签盘点.<br>
	 * @return
	 */
	public Map querySpecifiesTagsReadConfig(){
		// A count of 0 returns the map with only tagCount; otherwise tagCount times 4 bytes are
		// read and split into 4-byte ids, so a count of 2 gives tag1 from bytes 0 to 3 and tag2
		// from bytes 4 to 7.
		byte[] data = null;
		String key1="tagCount";String key2="tagItem";
		byte[] data2=null;
		Map map=queryByteParam((byte) 46, 1,key1);
		if(map==null)return null;
		int tagCount =Integer.parseInt((String)map.get(key1));
		if(tagCount==0)return map;
		Map map2=queryMemoryBlock((byte) -128,(byte) 16, tagCount * 4,key2);
		if(map2==null)return null;
			data2=(byte[]) map2.get(key2);
		for(int i=0;i<tagCount;i++){
			data=new byte[4];
			System.arraycopy(data2, i*4, data, 0, 4);
			map.put("tag"+(i+1),DataConvert.bytesToHexString(data));
		}
		return map;
	}

	/**
	 * 同步读写器时间.<br>
	 * @return
	 */
	public boolean updateCardReaderTime(){

		// Uses the JVM default time zone; the 9-byte payload is two year bytes, month, day, hour,
		// minute, second, then two millisecond bytes, sent with command 9.
		Long ts = System.currentTimeMillis() ;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");

		String date = sdf.format(new Date(Long.parseLong(String.valueOf(ts))));

		String[] dateStr = date.split(":");

		byte[] data = new byte[dateStr.length + 2];

		byte[] datai = DataConvert.intToBytes(Integer.valueOf(dateStr[0]));

		byte year1 = Byte.valueOf(dateStr[1]);

		byte year2 = Byte.valueOf(dateStr[2]);

		byte year3 = Byte.valueOf(dateStr[3]);

		byte year4 = Byte.valueOf(dateStr[4]);

		byte year5 = Byte.valueOf(dateStr[5]);

		byte[] datai2 = DataConvert.intToBytes(Integer.valueOf(dateStr[6]));

		// Only the first two bytes that intToBytes returns are copied, for both the year and the
		// milliseconds.
		System.arraycopy(datai,0,data,0,2);

		data[2] = year1;

		data[3] = year2;

		data[4] = year3;

		data[5] = year4;

		data[6] = year5;

		System.arraycopy(datai2,0,data,7,2);

		dataPackage= new DataPackage((byte) 9, data);

		return (Boolean)excute(new Reader24gCoreCheckReply(this));

	}
	/**
	 * Resets the same state as resetFlashState, sets the block index back to 1, and clears enabled
	 * so incoming bytes go to the normal parsers again.
	 */
	final void resetXmodeState(){
		flashState = 0;
		flashOffset = 0;
		flashRetryCount = 0;
		IOManager.delay = 50;
		xmodePacketIndex = 0x01;
		enabled = false;
	}

	/**
	 * State 2 means the padded last block has gone: XMODE routing is switched off, a single 0x04
	 * byte is written straight to the serial port, then the end command is sent and the state is
	 * reset either way. This path needs a serial connection.
	 */
	void sendXmodeFlashChunk(byte[] data,CallBackFlash callBack){
		if(flashState == 0){//发送头帧
			xmodeUpdateFlashProgram(data,callBack);
		}else if(flashState == 2){//发送结束帧
			enabled = false;
			try {
				getSerialPort().getOutputStream().write(new byte[]{0x04});
			} catch (IOException e) {
				e.printStackTrace();
			}
			boolean b = updateFlashProgram(callBack);
			if(b){
				resetXmodeState();
			}else{
				resetXmodeState();
			}
		}

	}

	/**
	 * Command -110 with the caller's payload opens the block transfer; the start reply object
	 * checks the answer.
	 */
	public boolean xmodeUpdateStart(byte[] data){
		dataPackage=new DataPackage((byte) -110,data);
		return (Boolean)excute(new Reader24gCoreXmodeStartReply(this));
	}
	/**
	 * Number of the next block, starting at 1; its one's complement is sent beside it in each
	 * block frame.
	 */
	int xmodePacketIndex = 0x01;
	private byte[] buildXmodeChunk(byte[] data)   {
		byte[] flash=null;
		flashData=data;
		// Blocks are always 1024 bytes; exactly 1024 remaining bytes already count as the last
		// block.
		int xmodePacketSize = 1024;
		if (flashData.length - flashOffset > xmodePacketSize) {//发中间包
			flash=new byte[xmodePacketSize];
			for (int i = 0; i < xmodePacketSize; i++) {
				flash[i] = flashData[flashOffset + i];
			}
		} else {
			//发 尾包
			int len = flashData.length - flashOffset;
			flash=new byte[xmodePacketSize];
			for (int i = len; i < flash.length; i++) {
				flash[i] = (byte) 0xff;
			}
			for (int i = 0; i < len; i++) {
				flash[i] = flashData[flashOffset + i];
			}
			flashState = 2;
		}
		return flash;
	}

	public boolean xmodeUpdateFlashProgram(byte[] data,final CallBackFlash callBack) {
		byte[] flash=buildXmodeChunk(data);
		byte type = 2;
		// enabled must be set before sending so that the reply is routed to parseBufferXmode
		// rather than the normal frame parsers.
		enabled = true;
		// Block 1 goes out with index byte 0x01 and complement byte 0xFE; both are truncated to
		// one byte, so index 256 is sent as 0x00.
		dataPackage=new DataPackage(type,(byte)xmodePacketIndex,(byte)(~xmodePacketIndex),flash);
		return (Boolean)excuteXmode(new Reader24gCoreXmodeBlockReply(this, callBack, data));
	}


	private synchronized void dispatchXmodeBuffer(byte[] mbuffer){
		Parse2_4gData.instance().parseBufferXmode(mbuffer,getCommMode(),getCallBack());
	}
	/**
	 * Synchronized on this reader so buffers are parsed one at a time; each goes to the parser
	 * from Parse2_4gData.instance(), not to this object's own inherited methods.
	 */
	final synchronized void  dispatchBuffer(byte[] mbuffer){
		if (enabled) {
			dispatchXmodeBuffer(mbuffer);
			return;
		}
		try {
			// The protocol flag set at connect time decides between parseBuffer and parseBufferV2.
			if (isProtocol()) {
				Parse2_4gData.instance().parseBuffer(mbuffer,getCommMode(),getCallBack());
			}else{
				Parse2_4gData.instance().parseBufferV2(mbuffer,getCommMode(),getCallBack());
			}
		}catch (Exception e){
			LoggerUtil.error(Logger.getLogger(Reader2_4gCore.class),e,e.getMessage());
			e.printStackTrace();
		}
	}

	final Map parseBlockData(ByteBuffer dataBuffer, IntBuffer intDataBuffer) {
		Map map=null;
		// A one-byte payload is only a status byte and gives null; 17 bytes hold the block number
		// and 16 data bytes; any other length also gives null.
		if (intDataBuffer.get(0) == 1){
			return map;
		}else if (intDataBuffer.get(0) == 17) {
			map = new HashMap();
			byte[] datas = new byte[16];
			System.arraycopy(dataBuffer.array(),1,datas,0,datas.length);
			String data = DataConvert.bytesToHexString(datas);
			map.put("blockNumber", String.valueOf(DataConvert.byteToInt(dataBuffer.get(0))));
			map.put("blockData", data);
		}
		return map;
	}
	/**
	 * 高频盘卡 读取数据.
	 * @param isDataAreaOrKeyArea 是否是数据区
	 * @param blockNum  块号
	 * @return
	 */
	public Map queryHighFrquencyReadBlockData(boolean isDataAreaOrKeyArea,byte blockNum){//密钥区不能读
		// Key blocks, as judged by HighFrquencyUtil.isKeyBlock, are refused with null; the payload
		// is area (1 data, 2 key) and the block number, sent with command 97.
		int blockNumer=DataConvert.byteToInt(blockNum);
		if(HighFrquencyUtil.isKeyBlock(blockNumer))return null;
		byte[] data= new byte[2];
		data[0] = isDataAreaOrKeyArea?(byte)0x01 : (byte)0x02;
		data[1] = (byte) blockNumer;
		dataPackage=new DataPackage((byte) 97, data);
		return (Map) excute(new Reader24gCoreBlockDataReply(this));
	}
	/**高频盘卡 写入数据.
	 *
	 * @param isDataAreaOrKeyArea 是否是数据区
	 * @param blockNum  块号
	 * @param datas    写入的值
	 * @return
	 */
	public boolean updateHighFrquencyWriteBlockData(boolean isDataAreaOrKeyArea,byte blockNum,byte[] datas){
		// Needs exactly 16 bytes and refuses block 0 and key blocks; the payload is area, block
		// and the 16 data bytes, sent with command 96.
		if(datas==null || datas.length !=16)return false;
		int blockNumer=DataConvert.byteToInt(blockNum);
		if(blockNumer ==0)return false;
		if(HighFrquencyUtil.isKeyBlock(blockNumer))return false;
		byte[] data1= new byte[datas.length+2];
		data1[0] = isDataAreaOrKeyArea?(byte)0x01 : (byte)0x02;
		data1[1] = (byte) blockNumer;
		System.arraycopy(datas, 0, data1, 2, datas.length);
		dataPackage=new DataPackage((byte) 96, data1);
		return (Boolean) excute(new Reader24gCoreCheckReply(this));
	}
	/**高频盘卡 开始盘点块数据.
	 *
	 * @param isDataAreaOrKeyArea 是否是数据区
	 * @param blockNum  块号
	 * @return
	 */
	public boolean beginInvHighFrquencyBlockData(boolean isDataAreaOrKeyArea,byte blockNum){
		// Block 0xFF skips the key-block check; the payload is start (1), area and block, sent
		// with command 100.
		int blockNumer=DataConvert.byteToInt(blockNum);
		if(blockNumer != 0xff)
			if(HighFrquencyUtil.isKeyBlock(blockNumer))return false;
		byte[] data= new byte[3];
		data[0] = (byte)0x01;//01 开始 00 结束
		data[1] = isDataAreaOrKeyArea?(byte)0x01 : (byte)0x02;//01 data 02 key
		data[2] = (byte)blockNumer;
		dataPackage=new DataPackage((byte) 100, data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

	/**高频盘卡 停止盘点块数据.
	 *
	 * @return
	 */
	public boolean stopInvHighFrquencyBlockData(){
		// Stopping sends command 100 with only two bytes, 0 and 0xFF.
		byte[] data= new byte[2];
		data[0] = (byte)0x00;//01 开始 00 结束
		data[1] = (byte)0xff;
		dataPackage=new DataPackage((byte) 100, data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}


	/**
	 * 高频盘卡 查询EPROM区
	 * @param memoryType 两个字节的区域和地址
	 * @param len
	 * @return
     */
	public Map queryEPROM(byte[] memoryType,int len){
		// memoryType holds the two address bytes, high then low; the bytes read are returned as a
		// hex string under "EPROM".
		if(memoryType.length != 2) return null;
		String key = "EPROM";
		Map map = queryMemoryBlock(memoryType[0], memoryType[1] , len, key);
		if(map == null) return null;
		Map map1 = new HashMap();
		map1.put(key, DataConvert.bytesToHexString((byte[]) map.get(key)));
		return map1;
	}
	/**
	 * 高频盘卡 写入EPROM区
	 * @param memoryType 两个字节的区域和地址
	 * @param len
	 * @param data 写入的值
	 * @return
	 */
	public boolean updateEPROM(byte[] memoryType,int len,byte[] data){
		// data must be exactly len bytes long; it is written to the two-byte address in
		// memoryType.
		if(memoryType.length != 2 || data.length != len) return false;
		return sendAddressedCommand(memoryType[0], memoryType[1], len,data);

	}

	final NetworkParamData parseNetworkParam(ByteBuffer dataBuffer,
			IntBuffer intDataBuffer) {
		NetworkParamData networkParamData = null;

			// Layout of the 32 bytes: MAC 0-5, device IP 6-9, mask 10-13, gateway 14-17, DNS
			// 18-21, IP mode 22, connect mode 23, device port 24-25, destination IP 26-29,
			// destination port 30-31.
			if (intDataBuffer.get(0) == 32) {
				networkParamData = new NetworkParamData();
				byte[] datas = Arrays.copyOf(dataBuffer.array(), intDataBuffer.get(0));
				byte[] mac_address_bytes=new byte[6];
				byte[] device_ip_bytes=new byte[4];
				byte[] subnet_mask=new byte[4];
				byte[] gate_way=new byte[4];
				byte[] dns=new byte[4];
				byte[] device_port=new byte[2];
				byte[] dest_IP=new byte[4];
				byte[] dest_port=new byte[2];
				System.arraycopy(datas, 0, mac_address_bytes, 0, mac_address_bytes.length);
				System.arraycopy(datas, 6, device_ip_bytes, 0, device_ip_bytes.length);
				System.arraycopy(datas, 10, subnet_mask, 0, subnet_mask.length);
				System.arraycopy(datas, 14, gate_way, 0, gate_way.length);
				System.arraycopy(datas, 18, dns, 0, dns.length);
				System.arraycopy(datas, 23+3, dest_IP, 0, dest_IP.length);

				String mac_address= DataConvert.bytesToHexString(mac_address_bytes);
				String device_IP=DataConvert.bytesToHexString(device_ip_bytes);
				device_IP=DataConvert.ipAddPoint(device_IP);
					String submask=DataConvert.bytesToHexString(subnet_mask);
					submask=DataConvert.ipAddPoint(submask);
				String broad_ip=DataConvert.bytesToHexString(gate_way);
				broad_ip=DataConvert.ipAddPoint(broad_ip);
					String dnsStr=DataConvert.bytesToHexString(dns);
					dnsStr=DataConvert.ipAddPoint(dnsStr);
				String destIP=DataConvert.bytesToHexString(dest_IP);
				destIP=DataConvert.ipAddPoint(destIP);
				device_port[0]=datas[24];
				device_port[1]=datas[25];
				// Ports are narrowed to short, so 8000 stays 8000 but 60000 is stored as -5536.
				short deviceport=(short) DataConvert.bytesToIntAll(device_port);
				dest_port[0]=datas[30];
				dest_port[1]=datas[31];
				short destport=(short) DataConvert.bytesToIntAll(dest_port);


				networkParamData.setMac_address(mac_address);
				networkParamData.setMac_address_len((byte)mac_address_bytes.length);
				networkParamData.setDevice_IP(device_IP);
				networkParamData.setDevice_IP_len((byte)device_IP.length());
				networkParamData.setSubnet_mask(submask);
				networkParamData.setSubnet_mask_len((byte)submask.length());
				networkParamData.setGate_way(broad_ip);
				networkParamData.setGate_way_len((byte)broad_ip.length());
				networkParamData.setDns(dnsStr);
				networkParamData.setDns_len((byte)dnsStr.length());
				networkParamData.setIP_mode(datas[22]);
				networkParamData.setConnect_mode(datas[23]);
				networkParamData.setDevice_port(deviceport);
				networkParamData.setDest_IP(destIP);
				networkParamData.setDest_IP_len((byte)destIP.length());
				networkParamData.setDest_port(destport);

			}
		return networkParamData;
	}
	
	/**
	 * 查询网络连接属性.<br>
	 * @return
	 */
	public NetworkParamData queryNetworkParam(){
		 // Command 27 reads the 32-byte block that parseNetworkParam decodes.
		 dataPackage=new DataPackage((byte) 27);
		 return (NetworkParamData) excute(new Reader24gCoreNetworkParamReply(this));	
	}

	/**
	 * Every address must be a valid dotted IP, the MAC must pass Regex.isValidMac, and the connect
	 * mode must be 0, 1 or 2.
	 */
	private boolean validateNetworkParam(NetworkParamData networkParamData){
		if(!Regex.isValidIP(networkParamData.getDevice_IP()))return false;
		if(!Regex.isValidIP(networkParamData.getSubnet_mask()))return false;
		if(!Regex.isValidIP(networkParamData.getGate_way()))return false;
		if(!Regex.isValidIP(networkParamData.getDns()))return false;
		if(!Regex.isValidIP(networkParamData.getDest_IP()))return false;

		if(!Regex.isValidMac(networkParamData.getMac_address()))return false;
		if(networkParamData.getConnect_mode()<0 || networkParamData.getConnect_mode() > 2)return false;
		return true;

	}

	/**
	 * Builds the same 32-byte layout parseNetworkParam reads, or returns null if validation fails;
	 * any nonzero IP mode is written as 1.
	 */
	public byte[] getNetworkParam(NetworkParamData networkParamData){
		if(!validateNetworkParam(networkParamData))return null;
		byte[] datas = new byte[32];
		//MAC address byte[6]
		byte[] mac_address=DataConvert.hexStringToByte(networkParamData.getMac_address());
		byte[] device_ip_bytes=DataConvert.ipCutPointToByte(networkParamData.getDevice_IP());// device IP
		byte[] subnet_mask=DataConvert.ipCutPointToByte(networkParamData.getSubnet_mask());// subnet_mask
		byte[] gate_way=DataConvert.ipCutPointToByte(networkParamData.getGate_way());// gate_way

		byte[] dns=DataConvert.ipCutPointToByte(networkParamData.getDns());// dns

		byte[] dest_IP=DataConvert.ipCutPointToByte(networkParamData.getDest_IP());// dest_IP

		byte[] dest_port=DataConvert.intToBytes(networkParamData.getDest_port());
		byte[] device_port=DataConvert.intToBytes(networkParamData.getDevice_port());

		System.arraycopy(mac_address, 0, datas, 0, 6);
		System.arraycopy(device_ip_bytes, 0, datas, 6, 4);
		System.arraycopy(subnet_mask, 0, datas, 10, 4);
		System.arraycopy(gate_way, 0, datas, 14, 4);
		System.arraycopy(dns, 0, datas, 18, 4);

		datas[22] = (byte) (networkParamData.getIP_mode() == 0 ? 0x00:0x01);
		datas[23] = (byte) (networkParamData.getConnect_mode());
		System.arraycopy(device_port, 0, datas, 24, 2);
		System.arraycopy(dest_IP, 0, datas, 26, 4);
		System.arraycopy(dest_port, 0, datas, 30, 2);

		return datas;
	}
	
	/**
	 * 设置网络连接属性.<br>
	 * @param networkParamData
	 * @return
	 */
	public boolean updateNetworkParam(NetworkParamData networkParamData){
		// The 32 layout bytes are followed by 68 zero bytes, for a 100-byte payload sent with
		// command 26.
		byte[] datas = getNetworkParam(networkParamData);
		if(datas == null)return false;
		byte[] data= new byte[32 + 68];
		System.arraycopy(datas, 0, data, 0, datas.length);
		dataPackage=new DataPackage((byte) 26, data,32);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));	
	}
	
	/**
	 * 写入自定义数据,8个字节长度,ASCLL.<br>
	 * @param data
	 * @return
	 */
	public boolean updateUserData(String data ){//8个字节
		// After spaces are removed the text must be exactly 8 characters long; anything else
		// returns false with nothing sent.
		if(data == null || data.length() < 1){
			return false;
		}
		// The length 8 is first written to 0xEF and the text then to 0xF0; only the second write
		// decides the result.
		String userData = data.replace(" ", "");
		if(userData.length() != 8) {
			return false;
		}
		//write funcCode
		sendParamCommand((byte) 0xEF, 1,(byte)8);
   //write data
		return sendParamCommand((byte) 0xF0, 8, DataConvert.strToByte(userData));
	}

	/**
	 * 查询自定义数据.<br>
	 * @return
	 */
	public String queryUserData() {
		 // Reads 8 bytes at 0x00F0 and decodes them with the platform default charset.
		 String key="userData";

		 Map map = queryMemoryBlock((byte) 0x00, (byte) 0xF0, 8,key);
		if(map==null) return null;
		return  new String((byte[]) map.get(key));
	}

	/**
	 * 设置蜂鸣时间
	 * @param time 0-255
	 * @return
     */
	public boolean updateBuzzerTime(int time){
		// Only 0 to 255 is accepted, so the value fits one unsigned byte; command 52 sets the
		// buzzer time and command 53 the lamp time.
		if(time < 0 || time >255) return false;
		byte[] data = new byte[1];
		data[0] = (byte) time;
		dataPackage=new DataPackage((byte) 52,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}
	/**
	 * 设置点亮时间
	 * @param time 0-255
	 * @return
	 */
	public boolean updateLampTime(int time){
		if(time < 0 || time >255) return false;
		byte[] data = new byte[1];
		data[0] = (byte) time;
		dataPackage=new DataPackage((byte) 53,data);
		return (Boolean)excute(new Reader24gCoreCheckReply(this));
	}

}
