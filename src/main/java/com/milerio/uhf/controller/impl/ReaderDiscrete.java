/*
 * Drives a tag reader over either a TCP socket or a serial port and turns high-level calls into
 * request packets. connect, or tcpServerConnect for an already accepted socket, opens the link and
 * starts an IOManager on a single-thread-used executor; that manager reads the input stream and
 * reports to ioManagerListener, which hands tag frames to parseTagFrame and the callBack. Each
 * command method stores its request in the inherited dataPackage field and then calls excute with
 * a reply handler that turns the answer into a boolean, String or Map. The socket or serial port,
 * the IOManager, the executor and callBack are shared by all commands, so a link must be opened
 * before commands are sent, and disconnect tears it down.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.IOManager;
import com.milerio.uhf.base.ParseDisData;
import com.milerio.util.DataConvert;
import com.milerio.util.LoggerUtil;

import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import networks.service.SocketService;
import networks.service.impl.SocketServiceImpl;

import org.apache.log4j.Logger;

import serialport.SerialPortManager;
import serialport.exception.NoSuchPort;
import serialport.exception.NotASerialPort;
import serialport.exception.PortInUse;
import serialport.exception.SerialPortParameterFailure;

/**
 * The generic configuration helpers near the end of the class build every getter and setter
 * payload, so one command byte picks the setting.
 */
public class ReaderDiscrete extends ParseDisData{
	/**
	 * Only used by connectNetwork to open a client socket; tcpServerConnect takes an existing
	 * socket instead.
	 */
	private SocketService socketService = new SocketServiceImpl();
	CallBack.Discrete callBack;
	public ReaderDiscrete() {
	}
	/**
	 * Created in startInputThread and shut down in stopIO; null while no input loop runs.
	 */
	private ExecutorService executor = null;
	public void setCallBack(CallBack.Discrete callBack) {
		this.callBack=callBack;
	}
	
	TopDataIOListener ioListener=null;
	

	SerialPortEventListener serialListener=new SerialPortEventListener() {
		@Override
		public void serialEvent(SerialPortEvent arg0) {
			
		}
	};


	public void RegIOListener(TopDataIOListener listener) {
		this.ioListener=listener;
	}

	public void UnRegIOListener() {
		this.ioListener=null;
	}
	
	/**
	 * For a serial link the first argument is the port name and the second is the baud rate, not a
	 * TCP port. The link type comes from the inherited commType; any other type, or a failed
	 * setHost, yields false without opening anything.
	 */
	protected boolean connect(String IPaddress,int port,CallBack.Discrete callBack) {
		boolean result = false;
		if (!this.setHost(IPaddress)) return false;
		switch (this.commType) {
		case Network:
			result = connectNetwork(IPaddress,port, callBack);
			break;
		case SerialPort:
			result = connectSerial(IPaddress,port, callBack);
			break;
		default:
			break;
		}

		return result;
	}
	
	/**
	 * A port of 0 falls back to 4196. Returns false when the socket service yields null or throws;
	 * the IOException is logged, not rethrown.
	 */
	private boolean connectNetwork(String hostAddr,int port, CallBack.Discrete callBack) {
		try {
			int p=port;
			if(port==0)
				p=4196;
			setSocket(socketService.open(hostAddr,p));
			if (this.getSocket() == null) return false;
			return attachSocket(callBack);
		} catch (IOException e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Uses a socket accepted elsewhere, so no host check or port default applies; any exception
	 * while attaching is logged and reported as false.
	 */
	protected boolean tcpServerConnect(Socket socket,CallBack.Discrete callBack) {
		try {
			this.setSocket(socket);
			return attachSocket(callBack);
		} catch (Exception e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
			return false;
		}
	}
	
	private boolean attachSocket(CallBack.Discrete callBack) {
		if (this.getSocket() != null) {
			this.callBack=callBack;
			this.setCommMode(String.valueOf(this.getSocket().getInetAddress().getHostAddress()));
			startIO();
			return getmSerialInputOutputManager() != null;
		}
		return false;
	}

	/**
	 * A baud rate of 0 means the 9600 default. Each open failure is logged and swallowed, leaving
	 * the serial port null, which the check after the try turns into false.
	 */
	private boolean connectSerial(String portName, int defaultValues, CallBack.Discrete callBack) {
		try {
			int boutrate = 9600;
			if (defaultValues != 0) boutrate = defaultValues;
			setSerialPort(SerialPortManager.open(portName, boutrate));

		} catch (SerialPortParameterFailure e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (NotASerialPort e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (NoSuchPort e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		} catch (PortInUse e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		}
		if (getSerialPort() == null) return false;
		
		this.callBack=callBack;
		setCommMode(portName);
		startIO();
		return getmSerialInputOutputManager() != null;
	}
	
	/**
	 * Stopping first keeps two IOManagers from reading the same stream when connect is called
	 * again.
	 */
	private void startIO() {
		stopIO();// 停止之前可能存在的线程
		startInputThread();
	}
	
	/**
	 * The executor is only shut down when a manager existed, because both are created together in
	 * startInputThread.
	 */
	private void stopIO() {
		if (this.getmSerialInputOutputManager() != null) {
			this.getmSerialInputOutputManager().stop();
			this.setmSerialInputOutputManager(null);
			if (executor == null) return;
			executor.shutdown();
			executor = null;
		}
	}
	
	/**
	 * When both links are set, the serial port wins. On an IOException no manager is set and no
	 * executor starts, so the connect path reports false.
	 */
	private void startInputThread() {
		InputStream inputStream; 
	    try {  
	        if (getSerialPort() != null) {
	          inputStream = this.getSerialPort().getInputStream();
	        }
	        else {
	        	if(this.getSocket()==null) return;
	        	inputStream = this.getSocket().getInputStream();
	        }

	        // create a new serialInputOutputManager to watch the serial
	        // port
	        setmSerialInputOutputManager(new IOManager(this.getCommMode(), inputStream, ioManagerListener));
	    } catch (IOException e) {
	        e.printStackTrace();
	        return;
	    }
	    
		// Only one task is submitted, so at most one of the five pool threads is used.
		executor = Executors.newFixedThreadPool(5);
		executor.submit(this.getmSerialInputOutputManager());
	}
	
	/**
	 * Sleeps 20 ms after stopping the input loop before closing the streams; both serial and
	 * network close are attempted whatever the link type, and the result is always true.
	 */
	protected boolean disconnect() {
		this.stopIO();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			LoggerUtil.error(Logger.getLogger(ReaderDiscrete.class), e, e.getMessage());
			e.printStackTrace();
		}
		closeSerialPort();
		closeNetwork();
		return true;
	}
	/*
	 * DETERMINE EXECUTION WAS SUCCESS
	 */
	boolean isSuccess(ByteBuffer rfdResult, IntBuffer intResult) {
		// A reply counts as success only when the reported length is exactly 4 and the second byte
		// of the reply is 0; e.g. length 4 with bytes [x, 0, ...] passes, length 5 fails.
		int x = intResult.get(0);
		int y = rfdResult.get(1);
		if (x == 4 && y == 0) {
			return true;
		}
		return false;
	}
	private boolean restartReader() {
		// Same command byte as beginInv but built with the two-argument constructor passing 0.
		dataPackage = new DataPackage((byte) 0x65, 0);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));
	}
	protected boolean beginInv() {
		dataPackage=new DataPackage((byte) 0x65);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));
	}
	
	protected boolean stopInv() {
		dataPackage=new DataPackage((byte) 0xA8);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));
	}

	protected String version() {
		dataPackage=new DataPackage((byte) 0x6A);
		// 0x0320 is 800, a longer timeout than other commands set before their call.
		dataPackage.timeout=0x0320;
		return (String) excute(new ReaderDiscreteVersionReply(this));
	}
	
	protected boolean killTag(byte[] code) {
		// Payload is a leading zero followed by the first four bytes of code; code shorter than
		// four bytes makes arraycopy throw.
		byte[] data = new byte[5];
		data[0] = (byte) 0x00;
		System.arraycopy(code, 0, data, 1, 4);
		dataPackage = new DataPackage((byte) 0x86, data);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));

	}
	protected boolean initializeTag() {
		dataPackage = new DataPackage((byte) 0x99);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));

	}
	
	protected boolean setRelay(byte relay) {
		// Values outside 0..3 are rejected locally, without contacting the reader.
		if (relay>3||relay<0) {
			return false;
		}
		byte[] b = new byte[1];
		b[0] = (byte) relay;
		dataPackage = new DataPackage(((byte) 0xB1), b);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	
	protected boolean writeTagData(byte p,byte m,byte n,byte[] data) {
		// Payload is p, m, n followed by the data; the array holds n words of two bytes, e.g. n=2
		// gives 7 bytes, so data longer than n*2 bytes throws and shorter data leaves trailing
		// zeros.
		byte[] setData=new byte[3+n*2];
		setData[0]=p;
		setData[1]=m;
		setData[2]=n;
		System.arraycopy(data, 0, setData, 3, data.length);
		dataPackage=new DataPackage((byte) 0xAB,setData);
		return (boolean) excute(new Function(){
			@Override
			public Object callback(Object arg0, Object arg1) {
				if(isSuccess((ByteBuffer) arg0, (IntBuffer) arg1)){
					return true;
				}
				return false;
			}
		});
	}

	protected boolean writeTagMultiWord(byte p,byte m,byte n,byte[] data) {
		// Same layout and command byte as writeTagData; the short cast does not change sizes for
		// byte values of n.
		byte[] setData=new byte[(short) (3+n*2)];
		setData[0]=p;
		setData[1]=m;
		setData[2]=n;
		System.arraycopy(data, 0, setData, 3, data.length);
		dataPackage=new DataPackage((byte) 0xAB,setData);
		return (boolean)excute(new Function() {
			@Override
			public Object callback(Object arg0, Object arg1) {
				if (isSuccess((ByteBuffer) arg0,(IntBuffer) arg1)) {
					return true;
				}
				return false;
			}
		});
	}
	
	protected boolean writeTagSingleWord(byte m,byte n,byte ms,byte ns) {
		// Fixed six-byte payload: zero, m, n, a word count of 1, then the two data bytes ms and
		// ns.
		byte[] data=new byte[6];
		data[0]=0x00;
		data[1]=m;
		data[2]=n;
		data[3]=0x01;
		data[4]=ms;
		data[5]=ns;
		dataPackage=new DataPackage((byte) 0x81,data);
		return (boolean)excute(new Function(){
			@Override
			public Object callback(Object arg0, Object arg1) {
				if (isSuccess((ByteBuffer) arg0,(IntBuffer) arg1)) {
					return true;
				}
				return false;
			}
		});
	}
	
	protected boolean setRelayInitiativeOrPassivity(boolean relay) {
		// true is sent as 1 and false as 0.
		return sendConfig((byte) 0xC7,relay ? 1 : 0);
	}
	
	protected boolean setRelayInitiativeCloseTime(byte time) {
		return sendConfig((byte) 0xC6,time);
	}
	
	protected boolean setDeviceNo(byte no) {
		return sendConfig((byte) 0x63,no);
	}
	/**
	 * Returns whatever map ReaderDiscreteConfigReply builds under the key "deviceNo".
	 */
	protected  Map getDeviceNo() {
		Map map = null;
		map=this.queryConfig((byte) 0x63, "deviceNo");
		return map;
	}
	protected boolean setDeviceNoV2(byte[] no) {
		// Exactly two bytes are required; they are sent through sendBytesCommand as [2, 0, 0x63,
		// b0, b1].
		if (no.length != 2) {
			return false;
		}
		return sendBytesCommand(0x63, no.length, no);
	}

	protected Map getDeviceNoV2() {
		String key = "deviceNo";
		Map map = queryParam((byte) 0x63, (byte) 0x02, key);
		if (map != null) {
			String os = (String) map.get(key);
			int s = os.length();
			// Keeps the last four hex characters and prints them as a five-digit decimal, e.g.
			// "...01F4" becomes 500 and then "00500". A string shorter than four characters or
			// with non-hex text makes substring or parseInt throw.
			String va = os.substring(s - 4);
			int ds = Integer.parseInt(va, 16);
			String svStr = String.format("%05d", ds);
			map.put(key, svStr);
			return map ;
		}
		return map;
	}
	
	
	protected boolean setPower(byte power) {
		return sendConfig((byte) 0x65, power);
	}
	
	protected Map getPower() {
		return queryConfig((byte) 0x65, "power");	
	}
	
	protected boolean setWorkMode(byte mode) {
		return sendConfig((byte) 0x70, mode);
	}
	protected Map getWorkMode() {
		return queryConfig((byte) 0x70, "workMode");
	}
	
	protected boolean setTimeInterval(byte time) {
		return sendConfig((byte) 0x71, time);
	}
	protected Map getTimeInterval() {
		return queryConfig((byte) 0x71, "timeInterval");
	}
	
	protected boolean setTriggerDelayTime(byte time) {
		return sendConfig((byte) 0x84, time);
	}
	
	protected Map getTriggerDelayTime() {
		return queryConfig((byte) 0x84, "trigDelayTime");
	}
	
	protected boolean setTriggerSwitch(byte label) {
		return sendConfig((byte) 0x80, label);
	}
	protected Map getTriggerSwitch() {
		return queryConfig((byte) 0x80, "trigSwitch");
	}
	protected boolean setTriggerMode(boolean mode) {
		// true is sent as 1, false as 0.
		byte m = mode ? (byte) 0x01 : (byte) 0x00;
		return sendConfig((byte) 0x81, m);
	}
	protected boolean setAdjacentDiscriminantTime(byte time){
		return sendConfig((byte) 0x7A,time);
	}
	protected Map getAdjacentDiscriminantTime() {
		return queryConfig((byte) 0x7A, "neighJudgeTime");
	}
	
	protected boolean setAdjacentDiscriminantStatus(boolean status) {
		// true is sent as 1 but false as 2, not 0.
		byte stat = status?(byte) 0x01:(byte) 0x02;
		return sendConfig((byte) 0x7B, stat);
	}
	protected Map getAdjacentDiscriminantStatus() {
		return queryConfig((byte) 0x7B, "neighJudgeStatus");
	}
	
	protected boolean setTimeIntervalSpeed(byte speed) {
		// The value is inverted before sending: speed 0 sends 1, and any other value sends 0.
		speed = speed == 0 ? (byte) 0x01 : (byte) 0x00;
		return sendConfig((byte) 0xC8, speed);
		
	}
	protected Map getTimeIntervalSpeed() {
		return queryConfig((byte) 0xC8, "readSpeed");
	}
	
	
	
	protected boolean setOutputMode(byte mode) {
		return sendConfig((byte) 0x72, mode);
	}
	protected Map getOutputMode() {
		return this.queryConfig((byte) 0x72, "outputMode");
	}
	protected boolean setBaudRate(byte rate) {
		return this.sendConfig((byte) 0x85, rate);
	}
	protected Map getBaudRate() {
		return this.queryConfig((byte) 0x85, "baudRate");
	}

	protected boolean setWiegandProto(byte proto) {
		return this.sendConfig((byte) 0x73, proto);
	}
	protected Map getWiegandProto() {
		return this.queryConfig((byte) 0x73, "wiegandProto");
	}
	protected boolean setWiegandPulseWidth(byte pulse) {
		return this.sendConfig((byte) 0x74, pulse);		
	}
	protected Map getWiegandPulseWidth() {
		return this.queryConfig((byte) 0x74, "wiegandPulseWidth");
	}
	protected boolean setWiegandPulseCycle(byte cycle) {
		return this.sendConfig((byte) 0x75, cycle);
	}
	protected Map getWiegandPulseCycle() {
		return this.queryConfig((byte) 0x75, "wiegandPulseCycle");
	}
	protected boolean setWiegandValue(byte value) {
		return this.sendConfig((byte) 0xB4, value);
	}
	protected Map getWiegandValue() {
		return this.queryConfig((byte) 0xB4, "wiegandValue");
	}
	
	
	protected Map getAntMode() {
		return this.queryConfig((byte) 0x89, "antMode");
	}
	
	protected boolean setAntenna(byte ant) {
		return this.sendConfig((byte) 0x8A, ant);
	}
	protected Map getAntenna() {
		return this.queryConfig((byte) 0x8A, "antSet");
	}	
	
	protected boolean setAntMode(byte ant) {
		return this.sendConfig((byte) 0x89, ant);
	}	
	

	protected Map getSingleOrMultiTag() {
		return this.queryConfig((byte) 0x87, "singleOrMultiTag");
	}
	protected boolean setSingleOrMultiTag(byte tagOut) {
		return this.sendConfig((byte) 0x87, tagOut);
	}

	
	protected boolean setFrequencyStandard(byte frequency) {
		return this.sendConfig((byte) 0x8F, frequency);
	}	
	protected Map getFrequencyStandard() {
		return this.queryConfig((byte) 0x8F, "band");
	}
	
	protected boolean setFrequencyPoint(byte[] frequencyPoint) {		
		return this.sendBytesCommand((byte) 0x92, 0x07, frequencyPoint);
	}	
	protected Map getFrequencyPoint() {
		String key="frequencyPoint";
		Map map = this.queryParam((byte) 0x92, (byte) 0x07, key);
		if(map!=null){
			String fu=(String) map.get(key);
			// Drops the first eight characters of the string the reply handler put under the key.
			map.put(key, fu.substring(8));
			return map;
		}
		return map;
	}

	
	protected boolean setFixedOrHoppingFreq(byte frequency) {
		return this.sendConfig((byte) 0x90, frequency);
	}
	protected Map getFixedOrHoppingFreq() {
		return this.queryConfig((byte) 0x90, "fixedOrHoppingFreq");
	}
	
	/*
	 * READ SINGLE TAG
	 */
	protected Map readSingleTag() {
		// A config query for 0x64 is sent first and its result is ignored before the 0x82 request
		// is built.
		this.queryConfig((byte) 0x64, "");
		dataPackage = new DataPackage((byte) 0x82);
		return (Map) excute(new Function() {
			public Map callback(ByteBuffer arg0, IntBuffer arg1) {
				Map map=null;
				// Replies of four bytes or fewer give a null map. Byte 0 is the device number,
				// byte 1 the antenna, and the EPC is the len-4 bytes starting at index 2, so a
				// 16-byte reply gives a 12-byte EPC and its last two bytes are left out.
				if (arg1.get(0) > 4) {
					 map = new HashMap();
					int allDataLen = arg1.get(0);
					byte[] data =Arrays.copyOf(arg0.array(), allDataLen);
					byte[] epc = new byte[allDataLen - 4];
					System.arraycopy(data, 2, epc, 0, allDataLen - 4);
					// get reader number
					String deviceNo = String.valueOf(DataConvert.byteToInt(data[0]));
					// get antenna no.
					String antenna = String.valueOf(DataConvert.byteToInt(data[1]));
					// get epc
					String epcCode = DataConvert.bytesToHexString(epc);
					
					map.put("deviceNo", deviceNo);
					map.put("ant", antenna);
					map.put("epc", epcCode);
					map.put("communicationMode", ReaderDiscrete.this.getCommMode());

				}
				return map;
			}

			@Override
			public Object callback(Object arg0, Object arg1) {

				// excute calls this Object overload, which forwards to the typed callback.
				return callback((ByteBuffer) arg0,(IntBuffer)arg1);
			}
		});
	}
	
	protected boolean tagAuther() {
		dataPackage = new DataPackage((byte) 0x9A);
		return (boolean) excute(new Function(){
			@Override
			public Object callback(Object arg0, Object arg1) {
				if(isSuccess((ByteBuffer) arg0, (IntBuffer) arg1)){
					return true;
				}
				return false;
			}
		});
	}
	
	
	/**
	 * Request under 0x63 is [len, 0, cmd]; len tells ReaderDiscreteParamReply how many bytes to
	 * expect for the value.
	 */
	private Map queryParam(byte cmd,byte len,String key) {
		byte[] buffer = new byte[3];
		buffer[0] =(byte) len;
		buffer[1] = (byte) 0x00;
		buffer[2] = cmd;
		dataPackage = new DataPackage((byte) 0x63, buffer);
		return (Map) excute(new ReaderDiscreteParamReply(this, len, key));
		
	}
	
	/**
	 * Request under 0x62 is [l, 0, cmd] followed by the first l bytes of param; param shorter than
	 * l makes arraycopy throw.
	 */
	private boolean sendBytesCommand(int cmd, int l,byte[] param) {
		byte[] packet = new byte[l + 3];
		packet[0] = (byte) l;
		packet[1] = (byte) 0x00;
		packet[2] = (byte) cmd;
		System.arraycopy(param, 0, packet, 3, l);
		dataPackage = new DataPackage((byte) 0x62, packet);
		return (boolean) excute(new ReaderDiscreteCheckReply(this));
	}
	
	/**
	 * Request under 0x61 is [0, command], and the reply handler stores the value under key.
	 */
	private Map queryConfig(byte command,String key) {
		byte[] stream = new byte[2];
		stream[0] = (byte) 0x00;
		stream[1] = command;
		dataPackage = new DataPackage((byte) 0x61, stream);
		return  (Map) excute(new ReaderDiscreteConfigReply(this, key));
	}
	
	
	/**
	 * Request under 0x60 is [0, command, param]; stream[0] stays 0 by array default, and param is
	 * cut to its low byte, so 256 would be sent as 0.
	 */
	private boolean sendConfig(byte command,int param) {
		byte[] stream = new byte[3];
		stream[1] = command;
		stream[2] = (byte) param;
		dataPackage = new DataPackage((byte) 0x60, stream);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	protected Map getAutherPwd() {
		String key="autherPwd";
		Map map=this.queryParam((byte) 0xBA, (byte) 0x02, key);
		if(map!=null){
			String sv=(String) map.get(key);
			// Drops the first eight characters of the returned string, as getFrequencyPoint and
			// getReaderID do.
			map.put(key, sv.substring(8));
			return map;
		}
		return map;
	}
	
	protected boolean setAutherPwd(byte[] pwd) {
		// Only the first two bytes of pwd are sent; a shorter array throws.
		byte[] data=new byte[2];
		data[0]=pwd[0];
		data[1]=pwd[1];
		dataPackage=new DataPackage((byte) 0x9B,data);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	
	protected Map getBuzzer() {
		return this.queryConfig((byte) 0xC5, "buzzer");
	}
	
	protected boolean setBuzzer(byte status) {
		byte[] data=new byte[1];
		data[0]=status;
		dataPackage=new DataPackage((byte) 0xB0,data);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	protected boolean setEpcOrTid(byte data) {
		return this.sendConfig((byte) 0xCD, data);
	}
	
	protected Map getEpcOrTid() {
		return this.queryConfig((byte) 0xCD, "operationArea");
	}
	
	protected boolean setUsbOutputFormat(byte format) {
		return this.sendConfig((byte) 0xC4,format);
	}
	
	protected Map getUsbOutputFormat() {
		return this.queryConfig((byte) 0xC4, "usbOutputFormat");
	}
	
	protected Map readTagData(byte area,byte offset,byte len) {
		// Request under 0x80 is [area, offset, len], decoded by ReaderDiscreteTagDataReply.
		byte[] data=new byte[3];
		data[0]=area;
		data[1]=offset;
		data[2]=len;
		dataPackage=new DataPackage((byte) 0x80,data);
		return (Map)excute(new ReaderDiscreteTagDataReply(this));
	}
	protected boolean fastWriteTag(byte[] data,byte len) {
		// Fixed 32-byte buffer: len, then data, so data longer than 31 bytes throws. The third
		// argument is 1+len*2, e.g. len 6 gives 13, while the buffer itself stays 32 bytes.
		byte[] dataBuffer =new byte[32];
		dataBuffer[0]=len;
		System.arraycopy(data, 0, dataBuffer, 1, data.length);
		dataPackage=new DataPackage((byte) 0x9C,dataBuffer,1+len*2);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	
	protected boolean lockTag(byte lock,byte[] pwd) {
		byte[] buf = new byte[5];
		// copyOf pads a short pwd with zeros or cuts a long one to five bytes; the fifth byte is
		// then replaced by lock, so only the first four pwd bytes are kept.
		byte[] dataBuffer = Arrays.copyOf(pwd, 5);
		dataBuffer[4] = lock;
		dataPackage = new DataPackage((byte) 0xA5, dataBuffer);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));
	}
	
	protected boolean unlockTag(byte unlock,byte[] pwd) {
		byte[] buf = new byte[5];
		// Same layout as lockTag: four pwd bytes followed by the unlock value, under command byte
		// 0xA6.
		byte[] dataBuffer = Arrays.copyOf(pwd, 5);
		dataBuffer[4] = unlock;
		dataPackage = new DataPackage((byte) 0xA6, dataBuffer);
		return (boolean)excute(new ReaderDiscreteCheckReply(this));	
	}
	
	public Map getReaderID() {
		String key="deviceAddress";
		Map map=this.queryParam((byte) 0xF0,(byte) 0x0C, key);
		if(map!=null){
			String sv=(String)map.get(key);
			map.put(key, sv.substring(8));
			return map;
		}
		return map;
	}	
	
	public boolean setReaderID(byte[] readerID) {
		// Exactly twelve bytes are required; they are copied and sent through sendBytesCommand
		// under 0xF0.
		if (readerID.length != 12) {
			return false;
		}
		byte[] newParam = Arrays.copyOf(readerID, 12);
		return sendBytesCommand(0xF0, newParam.length, newParam);
	}
	

	void parseTagFrame(byte[] buf) {
		// Frames go to the shared ParseDisData instance, not to this object's inherited parsing,
		// along with the current comm mode and callBack.
		ParseDisData.instance().parseBuffer(buf,this.getCommMode(),callBack);
	}
	
	/**
	 * Built when the object is constructed, so it exists before startInputThread passes it to a
	 * new IOManager.
	 */
	private final IOManager.Listener ioManagerListener = new ReaderDiscreteIOListener(this);
	
	public Map getNotUsbOutputFormat() {
		return this.queryConfig((byte) 0xCF, "notUsbOutputFormat");
	}

	public boolean setNotUsbOutputFormat(byte format) {
		return this.sendConfig((byte) 0xCF, format);
	}	
	
}
