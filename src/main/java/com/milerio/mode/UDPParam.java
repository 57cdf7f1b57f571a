/*
 * Finds devices on the local network by UDP broadcast and writes settings back to them, keeping
 * the found devices in a list on a lazily created shared instance. getDevParamBst broadcasts a
 * 170-byte search packet, then collects replies through receiveParam, which feeds each reply byte
 * by byte into parseParamByte until a whole frame has filled a ServerParam; the results replace
 * the list. findDevices and getDevCnt read that list, so they find nothing until a search has run.
 * modifyParam turns a stored entry back into a 170-byte packet with buildParamPacket, using the
 * offsets the parser reads, and broadcasts it.
 */
package com.milerio.mode;

import com.milerio.bean.ServerParam;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class UDPParam {
	
	protected UDPParam parent = null;
	
	/**
	 * Null until the first getDevParamBst call, which replaces it with a fresh list on each
	 * search; calling addDevice before that throws NullPointerException.
	 */
	private List devices = null;
	/**
	 * Destination port for both search and settings broadcasts, read once per object from the
	 * system property com.milerio.zldm.port, falling back to 1092 when the property is unset or
	 * not an integer.
	 */
	private int port = Integer.getInteger("com.milerio.zldm.port", 1092);
	
	private static InetAddress broadcastAddress;
	
	private static volatile UDPParam sharedInstance = null;
	
	static{
		// If the property names a host that cannot be resolved, broadcastAddress stays null and
		// the error is only printed.
		try {
			broadcastAddress = InetAddress.getByName(System.getProperty("com.milerio.zldm.address", "255.255.255.255"));
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	protected UDPParam(){
		
	}
	
	/**
	 * Double-checked locking: the volatile field makes the fully built object visible to other
	 * threads, and the inner re-check stops two threads that both saw null from creating two
	 * instances.
	 */
	public static UDPParam instance(){
		if(sharedInstance == null){
			synchronized (UDPParam.class) {
				if (sharedInstance == null) {
					sharedInstance = new UDPParam();
				}
			}

		}
		return sharedInstance;
	}
	
	public void addDevice(ServerParam dev){
		devices.add(dev);
	}
	
	/**
	 * 广播查询设备，查到的设备存入设备列表
	 * 
	 * @return 总是返回null
	 */
	public ServerParam getDevParamBst() {
		// The sendPacket built from this array is reused by receiveParam as the receive packet, so
		// replies are written into this same 170-byte array and anything beyond its capacity is
		// cut off.
		byte[] sendBytes = this.buildSearchPacket();
		
		ServerParam param = null;
		DatagramPacket sendPacket = null;
		DatagramSocket socket = null;
		try {
			sendPacket = new DatagramPacket(sendBytes, sendBytes.length, broadcastAddress, port);
			socket = new DatagramSocket();
			socket.send(sendPacket);
			
			// Replies arriving during this pause are queued by the socket, and later ones are
			// still caught by receiveParam's 800 ms wait.
			Thread.sleep(100);
			
			param = null;
			// The list is replaced only after the send succeeded, so a send failure returns early
			// and leaves the previous results in place.
			devices = new ArrayList();
			// Ends on the first null from receiveParam, which comes after 800 ms without a
			// parseable reply or on any error, so a normal search takes at least about 900 ms.
			while(true){
				param = this.receiveParam(socket, sendPacket);
				if(param != null) {
					addDevice(param);
				}else {
					break;
				}
			}
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			if(socket != null) {
				socket.close();
			}
		}

		return param;
	}
	
	/**
	 * Returns a new 170-byte array on each call, the same frame length buildParamPacket produces
	 * and parseParamByte accepts (3 header bytes plus 167 body bytes).
	 */
	private static byte[] buildSearchPacket() {
		byte[] searchData = new byte[170];
		// 0x5a and 0x4c are the two bytes parseHeader demands at the start of a reply; the third
		// byte, 0x00 here, is where settings packets put 0x02 and accepted replies carry 0x01.
		searchData[0] = (byte) 0x5a;
		searchData[1] = (byte) 0x4c;
		searchData[2] = (byte) 0x00;
		// 搜索报文只填报文头，其余字节保持为0
		if (searchData.length > 50)
			return searchData;
		System.arraycopy(new byte[] { (byte) 0x11, (byte) 0xf4, 0x08, 0x15 }, 0, searchData, 3, 4);
		System.arraycopy(new byte[] { 0x02, (byte) 0xec, 0x08, 0x15 }, 0, searchData, 7, 4);
		System.arraycopy(new byte[] { 0x02, (byte) 0xf4, 0x08, 0x15 }, 0, searchData, 11, 4);
		System.arraycopy(new byte[] { 0x02, 0x00, 0x00, 0x00 }, 0, searchData, 15, 4);
		System.arraycopy(new byte[] { 0x00, (byte) 0xd0 }, 0, searchData, 19, 2);
		System.arraycopy(new byte[] { 0x07, 0x15 }, 0, searchData, 21, 2);
		searchData[23] = 0x02;
		System.arraycopy(new byte[] { 0x01, 0x00, 0x00, 0x00, (byte) 0xc0, 0x0a, 0x15, 0x02, (byte) 0xd4, 0x0a },
				0, searchData, 24, 10);
		System.arraycopy(new byte[] { 0x15, 0x02, (byte) 0xe4, (byte) 0xf6, 0x18, 0x00 }, 0, searchData, 34, 6);
		searchData[40] = 0x68;
		System.arraycopy(new byte[] { 0x6c, (byte) 0xd8, 0x76, 0x00, 0x00, 0x00, 0x00, (byte) 0xd0, 0x07, 0x15 },
				0, searchData, 41, 10);
		searchData[51] = 0x02;
		searchData[52] = 0x04;
		System.arraycopy(new byte[] { (byte) 0xf7, 0x18 }, 0, searchData, 53, 2);
		searchData[55] = 0x00;
		searchData[56] = 0x0b;
		searchData[57] = (byte) 0x8c;
		searchData[58] = (byte) 0xd7;
		searchData[59] = 0x76;
		searchData[60] = 0x01;
		searchData[61] = 0x00;
		searchData[62] = 0x00;
		searchData[63] = 0x00;
		searchData[64] = 0x00;
		System.arraycopy(new byte[] { 0x00, 0x00, 0x00, 0x43 }, 0, searchData, 65, 4);
		System.arraycopy(new byte[] { 0x7a, (byte) 0xd7, 0x76, (byte) 0x9b, 0x19, 0x01, 0x11, 0x00, 0x20, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, (byte) 0xec, (byte) 0xdb, 0x7d, 0x58, (byte) 0xd0, (byte) 0xdb, 0x7d, 0x58, (byte) 0xec,
				(byte) 0xdb, 0x7d, 0x58, (byte) 0xb0, (byte) 0xc7, 0x5d }, 0, searchData, 69, 30);
		searchData[99] = 0x00;
		searchData[100] = (byte) 0xd0;
		System.arraycopy(new byte[] { (byte) 0xdb, 0x7d }, 0, searchData, 101, 2);
		searchData[103] = 0x58;
		searchData[104] = 0x2c;
		searchData[105] = (byte) 0xf7;
		searchData[106] = 0x18;
		searchData[107] = 0x00;
		System.arraycopy(new byte[] { (byte) 0xf2, (byte) 0xb3, 0x6e, 0x58 }, 0, searchData, 108, 4);
		searchData[112] = (byte) 0xec;
		searchData[113] = (byte) 0xdb;
		searchData[114] = 0x7d;
		searchData[115] = 0x58;
		System.arraycopy(new byte[] { (byte) 0xc4, (byte) 0xdb }, 0, searchData, 116, 2);
		System.arraycopy(new byte[] { 0x7d, 0x58, 0x03, 0x00, 0x00, 0x00, (byte) 0xb9, 0x07, 0x6f, 0x58,
				0x44, (byte) 0xf7, 0x18, 0x00, (byte) 0x8b, (byte) 0xb3, 0x6e, 0x58, (byte) 0xec, (byte) 0xdb, 0x7d, 0x58, (byte) 0xd0,
				(byte) 0xdb, 0x7d, 0x58, (byte) 0xec, (byte) 0xdb, 0x7d, 0x58, (byte) 0x98, (byte) 0xf6, 0x5d, 0x00,
				(byte) 0xd0, (byte) 0xdb, 0x7d, 0x58, 0x50, 0x11, 0x29, 0x00, (byte) 0xb4, 0x0a, 0x0f, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x50, 0x11 }, 0, searchData, 118, 52);
		return searchData;
	}

	
	/**
	 * Returns the first datagram that parses into a complete frame, or null on timeout or any
	 * exception; datagrams that fail to parse are skipped by calling itself again on the same
	 * socket, so each one adds a level of recursion.
	 */
	private ServerParam receiveParam(DatagramSocket samplingSocket,DatagramPacket samplingPacket){
		ServerParam param = null;
		try {
			// The timeout raises SocketTimeoutException, an IOException, which becomes the null
			// that ends the caller's loop.
			samplingSocket.setSoTimeout(800);
			samplingSocket.receive(samplingPacket);
			// Copies only the received length, since the shared buffer may still hold bytes of the
			// search packet or an earlier reply past that point.
			byte[] b = new byte[samplingPacket.getLength()];
			System.arraycopy(samplingPacket.getData(), 0, b, 0,
					samplingPacket.getLength());
			// A fresh parser per datagram, so header and offset state never carries over from one
			// reply to the next.
			ParseUDPData pud = new ParseUDPData();
			boolean parsed = false;
			// parsed stays true once any frame completes; for a reply of exactly 170 bytes
			// starting 0x5a 0x4c 0x01 it turns true on the last byte, while a shorter reply leaves
			// it false.
			for(byte n:b){
				parsed |= parseParamByte(pud,n);
			}
			if(parsed){
				param = pud.param;
			}else{
				param = receiveParam(samplingSocket, samplingPacket);
			}
		} catch (IOException e) {
			return null;
		}catch (Exception e) {
			return null;
		}
		return param;
	}
	
	/**
	 * Valid indexes are 0 to size minus 1; a negative or too-large index, or no search yet, gives
	 * null.
	 */
	public ServerParam findDevices(short index) {
		
		// Reads the list of the shared instance rather than this object's field, whereas getDevCnt
		// reads this object's own field; the two agree when called on the shared instance.
		List devs = UDPParam.instance().devices;
		ServerParam dev = null;
		if(devs != null && index >=0 && index < devs.size()){
			dev = (ServerParam) UDPParam.instance().devices.get(index);			
		}
		
		return dev;
	}
	
	/**
	 * Gives 0 both before the first search and after one that found nothing; a size above 32767
	 * would wrap in the short cast.
	 */
	public short getDevCnt(){
		if(devices == null || devices.size() == 0){
			return 0;
		}
		return (short) devices.size();
	}
	
	/**
	 * Writes each field at the body index parseParamByte reads it from plus 3; for example
	 * modeByte, read at body index 20, lands at offset 23, and the 52-byte payload fills offsets
	 * 118 to 169. Each copy takes the backing array from index 0 regardless of the buffer's
	 * position, so every buffer must have a backing array at least as long as the copied length.
	 */
	private byte[] buildParamPacket(ServerParam param) {
		byte[] paramData = new byte[170];
		paramData[0] = (byte) 0x5a;
		paramData[1] = (byte) 0x4c;
		// Type 0x02 marks this as a settings packet, distinct from the search packet's 0x00.
		paramData[2] = (byte) 0x02;
		System.arraycopy(param.ipBuffer.array(), 0, paramData, 3, 4);
		System.arraycopy(param.netMaskBuffer.array(), 0, paramData, 7, 4);
		System.arraycopy(param.gateWayBuffer.array(), 0, paramData, 11, 4);
		System.arraycopy(param.destIpBuffer.array(), 0, paramData, 15, 4);
		System.arraycopy(param.portBuffer.array(), 0, paramData, 19, 2);
		System.arraycopy(param.destPortBuffer.array(), 0, paramData, 21, 2);
		paramData[23] = param.modeByte;
		System.arraycopy(param.nameBuffer.array(), 0, paramData, 24, 10);
		System.arraycopy(param.macBuffer.array(), 0, paramData, 34, 6);
		paramData[40] = param.baudrateIndex;
		System.arraycopy(param.devNameBuffer.array(), 0, paramData, 41, 10);
		paramData[51] = param.parity;
		paramData[52] = param.flagO;
		System.arraycopy(param.codeBuffer.array(), 0, paramData, 53, 2);
		paramData[55] = param.flagQ;
		paramData[56] = param.flagR;
		paramData[57] = param.flagS;
		paramData[58] = param.flagT;
		paramData[59] = param.ipMode;
		paramData[60] = param.flagV;
		paramData[61] = param.flagW;
		paramData[62] = param.dataBits;
		paramData[63] = param.flagY;
		paramData[64] = param.flagZ;
		System.arraycopy(param.stampBuffer.array(), 0, paramData, 65, 4);
		System.arraycopy(param.destNameBuffer.array(), 0, paramData, 69, 30);
		paramData[99] = param.flagC;
		paramData[100] = param.flagD;
		System.arraycopy(param.sizeBuffer.array(), 0, paramData, 101, 2);
		paramData[103] = param.flagF;
		paramData[104] = param.flagG;
		paramData[105] = param.flagH;
		paramData[106] = param.flagI;
		paramData[107] = param.flagJ;
		System.arraycopy(param.valueBuffer.array(), 0, paramData, 108, 4);
		paramData[112] = param.flagL;
		paramData[113] = param.flagM;
		paramData[114] = param.flagN2;
		paramData[115] = param.flagO2;
		System.arraycopy(param.tailBuffer.array(), 0, paramData, 116, 2);
		System.arraycopy(param.payloadBuffer.array(), 0, paramData, 118, 52);
		return paramData;
	}

	/**
	 * Does nothing when index has no stored device. The packet is built from the stored
	 * ServerParam at that index, so new values must already be written into that entry.
	 */
	protected void modifyParam(byte index, ServerParam param) {
		ServerParam dev = null;
		if((dev = this.findDevices(index)) == null){
			return ;
		}
		byte[] sendData = this.buildParamPacket(dev);
		
		DatagramPacket sendPacket = null;
		DatagramSocket socket = null;
		try {
			sendPacket = new DatagramPacket(sendData, sendData.length, broadcastAddress, port);
			socket = new DatagramSocket();
			
			// The same broadcast is sent twice and nothing is read back, so the method reports no
			// result; exceptions are only printed.
			for(int i=0;i<2;i++){
				socket.send(sendPacket);
			}
			Thread.sleep(1000);
			if (socket != null) {
				socket.close();
			}
			return ;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(socket != null) {
				socket.close();
			}
		}
		
	}
	
	/**
	 * Byte-at-a-time state machine: the first three accepted bytes go through parseHeader, then
	 * byteIndex counts body bytes 0 to 166 and picks the field each byte is stored in. Returns
	 * true only for the byte that completes body index 166, the 170th byte of a frame, and then
	 * resets both counters so another frame could start.
	 */
	public boolean parseParamByte(ParseUDPData p,byte b){
		if(p.headerIndex < 3){
			parseHeader(p,b);
		}else if(p.byteIndex < 4){
			// Body indexes 0 to 3 map to packet offsets 3 to 6, the slots buildParamPacket fills
			// from ipBuffer; every later branch keeps this shift of 3.
			p.param.ipBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 8){
			p.param.netMaskBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 12){
			p.param.gateWayBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 16){
			p.param.destIpBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 18){
			p.param.portBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 20){
			p.param.destPortBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 21){
			// Single-byte fields get one branch each: byteIndex 20 stores modeByte and moves to
			// 21, where the 10-byte name range 21 to 30 begins.
			p.param.modeByte = b;
			p.byteIndex++;
		}else if(p.byteIndex < 31){
			p.param.nameBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 37){
			p.param.macBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 38){
			p.param.baudrateIndex = b;
			p.byteIndex++;
		}else if(p.byteIndex < 48){
			p.param.devNameBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 49){
			p.param.parity = b;
			p.byteIndex++;
		}else if(p.byteIndex < 50){
			p.param.flagO = b;
			p.byteIndex++;
		}else if(p.byteIndex < 52){
			p.param.codeBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 53){
			p.param.flagQ = b;
			p.byteIndex++;
		}else if(p.byteIndex < 54){
			p.param.flagR = b;
			p.byteIndex++;
		}else if(p.byteIndex < 55){
			p.param.flagS = b;
			p.byteIndex++;
		}else if(p.byteIndex < 56){
			p.param.flagT = b;
			p.byteIndex++;
		}else if(p.byteIndex < 57){
			p.param.ipMode = b;
			p.byteIndex++;
		}else if(p.byteIndex < 58){
			p.param.flagV = b;
			p.byteIndex++;
		}else if(p.byteIndex < 59){
			p.param.flagW = b;
			p.byteIndex++;
		}else if(p.byteIndex < 60){
			p.param.dataBits = b;
			p.byteIndex++;
		}else if(p.byteIndex < 61){
			p.param.flagY = b;
			p.byteIndex++;
		}else if(p.byteIndex < 62){
			p.param.flagZ = b;
			p.byteIndex++;
		}else if(p.byteIndex < 66){
			p.param.stampBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 96){
			p.param.destNameBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 97){
			p.param.flagC= b;
			p.byteIndex++;
		}else if(p.byteIndex < 98){
			p.param.flagD= b;
			p.byteIndex++;
		}else if(p.byteIndex < 100){
			p.param.sizeBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 101){
			p.param.flagF= b;
			p.byteIndex++;
		}else if(p.byteIndex < 102){
			p.param.flagG= b;
			p.byteIndex++;
		}else if(p.byteIndex < 103){
			p.param.flagH= b;
			p.byteIndex++;
		}else if(p.byteIndex < 104){
			p.param.flagI= b;
			p.byteIndex++;
		}else if(p.byteIndex < 105){
			p.param.flagJ= b;
			p.byteIndex++;
		}else if(p.byteIndex < 109){
			p.param.valueBuffer.put(b);
			p.byteIndex++;
		}else if(p.byteIndex < 110){
			p.param.flagL= b;
			p.byteIndex++;
		}else if(p.byteIndex < 111){
			p.param.flagM= b;
			p.byteIndex++;
		}else if(p.byteIndex < 112){
			p.param.flagN2= b;
			p.byteIndex++;
		}else if(p.byteIndex < 113){
			p.param.flagO2= b;
			p.byteIndex++;
		}else if(p.byteIndex < 115){
			p.param.tailBuffer.put(b);
			p.byteIndex++;
		}else{
			// Body indexes 115 to 166 are the 52-byte payload; reaching 167 marks the frame
			// complete.
			if(p.byteIndex < 167){
				p.param.payloadBuffer.put(b);
				p.byteIndex++;
				if(p.byteIndex == 167){
					p.headerIndex = 0;
					p.byteIndex = 0;
					return true;
				}
			}else{
				p.headerIndex = 0;
				p.byteIndex = 0;
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Advances only on the exact sequence 0x5A, 0x4C, 0x01; any other byte resets headerIndex to 0
	 * and is dropped without being re-tested as a new 0x5A, so 0x5A 0x5A 0x4C 0x01 is not taken as
	 * a header.
	 */
	private void parseHeader(ParseUDPData p,byte b){
		switch(p.headerIndex){
		case 0:
			if (b == 0x5A) {
				// headerBuffer keeps bytes written before a later mismatch, since resetting
				// headerIndex does not clear it.
				p.param.headerBuffer.put(b);
				p.headerIndex++;
			}else{
				p.headerIndex = 0;
			}
			break;
		case 1:
			if(b == 0x4C){
				p.param.headerBuffer.put(b);
				p.headerIndex++;
			}else{
				p.headerIndex = 0;
			}
			break;
		case 2:
			// Only type 0x01 is accepted as a reply, so the search packet's 0x00 and the settings
			// packet's 0x02 both fail here.
			if (b == 0x01) {
				p.param.typeByte = b;
				p.headerIndex++;
			}else {
				p.headerIndex = 0;
				p.byteIndex = 0;
			}
			break;
		}
	}
	

}
