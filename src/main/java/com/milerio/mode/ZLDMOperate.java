/*
 * A lazily created, process-wide singleton that reads and edits the parameter records of devices
 * found by UDPParam's search. Each record is a ServerParam that every per-device method looks up
 * by index through UDPParam.findDevices. Getters turn the record's byte buffers into hex text,
 * dotted address text or numbers, and setters write new values into those buffers in place.
 * setParam then hands the record for an index to UDPParam.modifyParam, so a caller runs
 * startSearchDev first, then edits, then setParam. Every per-device method returns null, -1 or
 * false when findDevices finds no record for the index.
 */
package com.milerio.mode;

import com.milerio.bean.ServerParam;
import com.milerio.util.DataConvert;

public class ZLDMOperate  {

	/**
	 * Volatile so that a thread passing the unlocked null check in instance() sees a fully
	 * constructed object and not a partly published one.
	 */
	private static volatile ZLDMOperate sharedInstance;

	private ZLDMOperate() {
	}

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from each creating an instance.
	 */
	public static ZLDMOperate instance() {
		if (sharedInstance == null) {
			synchronized (ZLDMOperate.class) {
				if (sharedInstance == null)
					sharedInstance = new ZLDMOperate();
			}
		}
		return sharedInstance;
	}
	
	/**
	 * Runs UDPParam's search first and only then reads its count, so the count reflects this
	 * search and not an earlier one.
	 */
	public short startSearchDev() {
		UDPParam.instance().getDevParamBst();
		short devCnt = UDPParam.instance().getDevCnt();
		return devCnt;
	}

	/**
	 * A fixed constant that does not depend on any device or on whether a search has run.
	 */
	public int getVersion() {
		return 0x22;
	}

	public boolean setParam(byte devIndex){
		// Takes no values of its own; whatever the set methods wrote into the record for this
		// index is what modifyParam receives.
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if(serverP == null)
			return false;
		
		UDPParam.instance().modifyParam(devIndex,serverP);
		return true;
	}
	
	public String getDevID(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return null;

		// array() gives the whole backing array regardless of buffer position, so every byte of
		// the buffer appears in the hex text.
		return DataConvert.bytesToHexString(serverP.macBuffer.array());
	}

	public String getDevName(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return null;

		// Decodes with the platform default charset; trim() drops leading and trailing characters
		// at or below a space, which includes the zero bytes that setDevName pads with.
		return new String(serverP.devNameBuffer.array()).trim();
	}

	public byte getIPMode(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return -1;

		return serverP.ipMode;
	}

	public String getIP(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null) {
			return null;
		}

		return DataConvert.bytesToIp(serverP.ipBuffer.array(), '.');
	}

	public short getPort(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null) {
			return -1;
		}
		// The int is cast to short, keeping only its low 16 bits, so 8080 comes back as 8080 but
		// 40000 comes back as -25536.
		int port = DataConvert.bytesToInt(serverP.portBuffer.array(), 0);
		return (short)port;
	}

	public String getGateWay(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return null;
		return DataConvert.bytesToIp(serverP.gateWayBuffer.array(), '.');
	}

	public byte getWorkMode(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return -1;
		// Values above 3 are clamped and written back into the record, so reading also changes
		// what setParam later sends; 7 reads as 3. Byte is signed, so negative values pass
		// unchanged.
		if (serverP.modeByte > 3) {
			serverP.modeByte = 3;
		}
		return serverP.modeByte;
	}

	public String getNetMask(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return null;

		return DataConvert.bytesToIp(serverP.netMaskBuffer.array(), '.');
	}

	public String getDestName(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return null;

		return DataConvert.bytesToIp(serverP.destIpBuffer.array(), '.');
	}

	public short getDestPort(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return -1;
		
		int port = DataConvert.bytesToInt(serverP.destPortBuffer.array(), 0);
		return (short)port;
	}

	public byte getBaudrateIndex(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if(serverP == null)
			return -1;

		// Same read-time clamp as getWorkMode, with 13 as the ceiling; setBaudrateIndex stores any
		// value, so this clamp is what bounds it.
		if(serverP.baudrateIndex>13){
			serverP.baudrateIndex = 13;
		}
		return serverP.baudrateIndex;
	}

	public byte getParity(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return -1;
		// Clamps to 4 and stores the clamped value back into the record.
		if(serverP.parity>4){
			serverP.parity = 4;
		}
		return serverP.parity;
	}

	public byte getDataBits(byte devIndex) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return -1;
		
		// Clamps to 3 and stores the clamped value back into the record.
		if(serverP.dataBits>3){
			serverP.dataBits = 3;
		}

		return serverP.dataBits;
	}

	public boolean setDevName(byte devIndex, char[] name) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		// clear() resets position to 0 and limit to capacity, so the array below is sized to the
		// whole buffer and the put writes from its start.
		serverP.devNameBuffer.clear();
		byte[] bName = new byte[serverP.devNameBuffer.limit()];
		// Each char keeps only its low 8 bits, and the name is cut or zero-padded to the buffer
		// size; with a 16-byte buffer, "AB" becomes 'A', 'B' and then 14 zero bytes.
		for(int i=0; i<bName.length && i<name.length; i++){
			bName[i] = (byte)name[i];
		}
		serverP.devNameBuffer.put(bName);
		return true;
	}

	public boolean setIP(byte devIndex, byte[] ip) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		// Rewinds before writing so the address lands at the start of the buffer, where getIP
		// reads it.
		serverP.ipBuffer.clear();
		serverP.ipBuffer.put(ip);
		return true;
	}

	public boolean setGateWay(byte devIndex, byte[] gate) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		serverP.gateWayBuffer.clear();
		serverP.gateWayBuffer.put(gate);
		
		return true;
	}

	public boolean setNetMask(byte devIndex, byte[] netMask) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		serverP.netMaskBuffer.clear();
		serverP.netMaskBuffer.put(netMask);
		
		return true;
	}

	public boolean setDestName(byte devIndex, byte[] destName) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		// Writes the raw bytes that getDestName reads, and also fills destNameBuffer with a text
		// form that no getter in this class returns.
		serverP.destIpBuffer.clear();
		serverP.destIpBuffer.put(destName);
		// Chain: raw bytes to hex text, ipAddPoint on that text, ascllToHex, and back to bytes,
		// which are stored followed by one zero byte as a terminator.
		String sDestName = DataConvert.bytesToHexString(destName);
		sDestName = DataConvert.ipAddPoint(sDestName);
		
		sDestName = DataConvert.ascllToHex(sDestName);
		byte[] b_ascll = DataConvert.hexStringToByte(sDestName);
		serverP.destNameBuffer.clear();
		serverP.destNameBuffer.put(b_ascll);
		serverP.destNameBuffer.put((byte) 0);
		
		return true;
	}

	public boolean setIPMode(byte devIndex, byte mode) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;

		// Stored without a range check; unlike the work mode, getIPMode returns it unclamped.
		serverP.ipMode = mode;
		
		return true;
	}

	public boolean setPort(byte devIndex, short port) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		serverP.portBuffer.clear();
		// The short widens to int first, so a negative short is sign-extended before intToBytes
		// converts it.
		byte[] buffer = DataConvert.intToBytes(port);
		serverP.portBuffer.put(buffer);
		return true;
	}

	public boolean setWorkMode(byte devIndex, byte mode) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		// Any byte is accepted here; values above 3 are only clamped when getWorkMode reads them.
		serverP.modeByte = mode;
		return true;
	}

	public boolean setDestPort(byte devIndex, short port) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;

		serverP.destPortBuffer.clear();
		byte[] buffer = DataConvert.intToBytes(port);
		serverP.destPortBuffer.put(buffer);
		return true;
	}

	public boolean setBaudrateIndex(byte devIndex, byte index) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		serverP.baudrateIndex = index;
		return true;
	}

	public boolean setParity(byte devIndex, byte parity) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		serverP.parity = parity;
		return true;
	}

	public boolean setDataBits(byte devIndex, byte bit) {
		ServerParam serverP = UDPParam.instance().findDevices(devIndex);
		if (serverP == null)
			return false;
		
		// Stored as given; getDataBits clamps values above 3 on read.
		serverP.dataBits = bit;
		return true;
	}
}
