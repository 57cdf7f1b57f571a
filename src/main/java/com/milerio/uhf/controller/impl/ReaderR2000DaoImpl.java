/*
 * Implements ReaderR2000Dao by passing each call to the ReaderR2000 it is given and returning that
 * result unchanged, so the class keeps no state and all connection state lives in the reader
 * object. The two connect methods are the entry points: each builds a new ReaderR2000, opens it
 * over an outgoing address or an already accepted socket, and returns null when opening fails.
 * Every other public method needs that non-null reader, since it dereferences rr directly. Only
 * writeTagData changes an argument before passing it on, and the private checkWriteArgs holds
 * write-range rules that report failure through its return value.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.ReaderR2000Dao;
import com.milerio.util.RFIDException;

import java.net.Socket;
import java.util.Map;

public class ReaderR2000DaoImpl implements ReaderR2000Dao {
	
	//连接设备，入参 IP，端口，CallBack。出参为null表示连接失败
	@Override
	public ReaderR2000 connect(String ipAddr, int port, CallBack.R2000 callBack) {
		ReaderR2000 rr = new ReaderR2000();
		// On a false result the reader is discarded, so callers see failure only as a null return
		// and never get a half-opened instance.
		if(!rr.connect(ipAddr, port, callBack)){
			rr = null;
		}
		return rr;
	}

	@Override
	public ReaderR2000 tcpServerConnect(Socket socket, CallBack.R2000 callBack) {
		ReaderR2000 rr = new ReaderR2000();
		// Same null-on-failure contract as connect, but the reader is built around a socket the
		// caller already holds instead of dialing out.
		if(!rr.tcpServerConnect(socket, callBack)) {
			rr = null;
		}
		return rr;
	}
	
	//关闭连接，入参   ReaderR2000
	@Override
	public boolean disconnect(ReaderR2000 rr) {
		// rr must be non-null; passing the null that a failed connect returns throws
		// NullPointerException here, and the same applies to each forwarding method below.
		return rr.disconnect();
	}
	
	//查询版本信息   入参ReaderR2000
	@Override
	public String version(ReaderR2000 rr) {
		return rr.version();
	}

	@Override
	public boolean invOnce(ReaderR2000 rr) {
		return rr.invOnce();
	}

	@Override
	public boolean beginInv(ReaderR2000 rr) {
		return rr.beginInv();
	}

	@Override
	public boolean stopInv(ReaderR2000 rr) {
		return rr.stopInv();
	}

	//查询天线参数；入参ReaderR2000
	@Override
	public AntStruct getAntenna(ReaderR2000 rr) {
		// The interface's getAntenna maps onto the reader's getAntennaParam, and the AntStruct
		// reference is returned as the reader produced it.
		return rr.getAntennaParam();
	}

	//设置天线参数
	@Override
	public boolean setAntenna(ReaderR2000 rr, AntStruct antenna) {
		
		return rr.setAntenna(antenna);
	}

	//写标签
	@Override
	public boolean writeTagData(ReaderR2000 rr, int fAim, int nStart, int nLen, String data, byte[] passwd) {
		
		//未提供密码时使用4字节全0密码
		if(passwd == null || passwd.length == 0) {
			// Null and zero-length are treated alike; any non-empty array, of whatever length, is
			// passed on as given, and bank, start and length go through unchecked.
			passwd = new byte[4];
		}
		return rr.writeTagData(fAim, nStart, nLen, data, passwd);
	}

	/**
	 * Runs every rule rather than stopping at the first failure, so one call prints a trace for
	 * each broken rule; the exceptions are thrown and caught locally and never reach the caller,
	 * which sees only the false return.
	 */
	private boolean checkWriteArgs(int fAim, int nStart, int nLen, String data) {
		boolean ok = true;
		
		if(fAim < 0 || nStart < 0 || nLen < 0) {
			try {
				throw new RFIDException("bank/begin/length Must be a positive integer");
			} catch (RFIDException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		// With the negative check above, this keeps the bank within 0..3; a bank of 5 fails here
		// but still runs the data-length rule below.
		if(fAim > 3) {
			try {
				throw new RFIDException("bank cannot be anything but 0-3");
			} catch (RFIDException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		// Bank 1 caps start plus length at 8 and needs a start of at least 1: start 2 with length
		// 6 sums to 8 and passes, length 7 sums to 9 and fails.
		if(fAim == 1 && (nStart + nLen >8 || nStart < 1)){
			try {
				throw new RFIDException("When writing the contents of the EPC region, begin must start at 2, and begin(write the address in the region) + length(the length to be written) has a value of no more than 8.Check the input parameter values");
			} catch (RFIDException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		// Bank 0 caps start plus length at 4: start 1 with length 3 passes, start 1 with length 4
		// reaches 5 and fails.
		if(fAim == 0 && nStart+nLen > 4) {
			try {
				throw new RFIDException("When writing the tenure contents, begin(the address in the write field)+length(the length to be written) does not exceed 4.Check the input parameter values");
			} catch (RFIDException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		
		// Four characters of data per unit of length, so length 3 needs a 12-character string; a
		// null data throws NullPointerException here, outside the try blocks.
		if(data.length() != 4*nLen) {
			try {
				throw new RFIDException("The length of data must be length * 4");
			} catch (RFIDException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		
		return ok;
	}

	@Override
	public boolean lockTag(ReaderR2000 rr, byte fAim, byte lockAim, byte[] passwd) {
		// passwd is passed on as given; unlike writeTagData, no default is supplied for null or
		// empty.
		return rr.lockTag(fAim, lockAim, passwd);
	}

	//查询蜂鸣器状态
	@Override
	public Map getBuzzer(ReaderR2000 rr) {
		return rr.getBuzzer();
	}

	//入参，ReaderR2000,蜂鸣器状态
	@Override
	public boolean setBuzzer(ReaderR2000 rr, byte isOpen) {
		return rr.setBuzzer(isOpen);
	}

	//查询工作模式
	@Override
	public Map getWorkMode(ReaderR2000 rr) {
		return rr.getWorkMode();
	}

	@Override
	public boolean setWorkMode(ReaderR2000 rr, int workMode) {
		return rr.setWorkMode(workMode);
	}

	@Override
	public boolean setTriggerModeDelayTime(ReaderR2000 rr, byte time) {
		return rr.setTriggerModeDelayTime(time);
	}

	//查询触发模式延时时间
	@Override
	public Map getTriggerModeDelayTime(ReaderR2000 rr) {
		return rr.getTriggerModeDelayTime();
	}

	//查询相邻判别时间
	@Override
	public Map getAdjacentDiscriminant(ReaderR2000 rr) {
		return rr.getAdjacentDiscriminant();
	}

	@Override
	public boolean setAdjacentDiscriminant(ReaderR2000 rr, byte time) {
		return rr.setAdjacentDiscriminant(time);
	}

	//获取设备号
	@Override
	public String getDeviceNo(ReaderR2000 rr) {
		return rr.getDeviceNo();
	}

	@Override
	public boolean setDeviceNo(ReaderR2000 rr, int deviceNo) {
		return rr.setDeviceNo(deviceNo);
	}

	//查询输出模式
	@Override
	public Map getOutputMode(ReaderR2000 rr) {
		return rr.getOutputMode();
	}

	@Override
	public boolean setOutputMode(ReaderR2000 rr, byte protocolType) {
		return rr.setOutputMode(protocolType);
	}

	@Override
	public boolean killTag(ReaderR2000 rr, byte[] passwd, byte[] tagUII) {
		// Both arrays reach the reader exactly as given, with no default password.
		return rr.killTag(passwd, tagUII);
	}

	@Override
	public Map getGPIO(ReaderR2000 rr) {
		return rr.getGPIO();
	}

	@Override
	public boolean setGPIO(ReaderR2000 rr, byte open, byte delayTime) {
		return rr.setGPIO(open, delayTime);
	}

	//设置设备配置
	@Override
	public boolean setDeviceConfig(ReaderR2000 rr, byte[] configInfo) {
		return rr.setDeviceConfig(configInfo);
	}

	//普通读卡
	@Override
	public String readTagData(ReaderR2000 rr, byte fAim, byte nStart, byte nLen, byte[] passwd) {
		// Start and length are bytes here but ints in writeTagData, and passwd gets no default.
		return rr.readTagData(fAim, nStart, nLen, passwd);
	}

	@Override
	public boolean invOnceV2(ReaderR2000 rr) {
		// The V2 inventory calls go to their own reader methods rather than to the unversioned
		// invOnce, beginInv and stopInv.
		return rr.invOnceV2();
	}

	@Override
	public boolean beginInvV2(ReaderR2000 rr) {
		return rr.beginInvV2();
	}

	@Override
	public boolean stopInvV2(ReaderR2000 rr) {
		return rr.stopInvV2();
	}

	//查询盘存模式配置
	@Override
	public Map getInvPatternConfig(ReaderR2000 rr) {
		return rr.getInvPatternConfig();
	}

	//setInvPatternConfig	配置盘存模式
	@Override
	public boolean setInvPatternConfig(ReaderR2000 rr, byte readingInterval, byte rssi, byte demod, byte retain) {
		return rr.setInvPatternConfig(readingInterval, rssi, demod, retain);
	}

	@Override
	public boolean factoryDataReset(ReaderR2000 rr) {
		return rr.factoryDataReset();
	}

	//得到读卡时输出数据方式
	@Override
	public Map getInvOutPutData(ReaderR2000 rr) {
		return rr.getInvOutPutData();
	}

	//setInvOutPutData	设置读卡时输出数据方式
	@Override
	public boolean setInvOutPutData(ReaderR2000 rr, byte byteAnt, byte byteProtocol, byte byteSpace, byte byteRetain) {
		return rr.setInvOutPutData(byteAnt, byteProtocol, byteSpace, byteRetain);
	}
	

	//getAntennaStatus	得到天线状态
	@Override
	public Map getAntennaStatus(ReaderR2000 rr) {
		return rr.getAntennaStatus();
	}

	//getFrequency	得到频点信息
	@Override
	public FrequencyPoint getFrequency(ReaderR2000 rr) {
		return rr.getFrequency();
	}

	//setFrequency	设置频点信息
	@Override
	public boolean setFrequency(ReaderR2000 rr, int space, double frequency, boolean[] modes) {
		// space, frequency and the modes array reach the reader without any checks at this layer.
		return rr.setFrequency(space, frequency, modes);
	}

	/**
	 * setTriggerModeAlertTime	设置触发读卡方式告警时间
	 */
	@Override
	public boolean setTriggerModeAlertTime(ReaderR2000 rr, byte time) {
		return rr.setTriggerModeAlertTime(time);
	}

}
