/*
 * Declares the device operations a caller uses: start a search, read and write the parameters of a
 * found device chosen by a byte index, and commit them. The same operations and signatures appear
 * on ZLDMOperate, and ZLDMServiceImpl implements this interface. Index-based reads return text,
 * byte or short values, and each write reports success as a boolean.
 */
package com.milerio.service;

public interface ZLDMService {

	public short startSearchDev();
	
	public int getVersion();

	/**
	 * Takes only an index, so it relies on values placed earlier through the set methods for that
	 * same index.
	 */
	public boolean setParam(byte devIndex);
	
	public String getDevID(byte devIndex);

	public String getDevName(byte devIndex);

	public byte   getIPMode(byte devIndex);
	
	public String getIP(byte devIndex);

	public short getPort(byte devIndex);

	public String getGateWay(byte devIndex);

	public byte getWorkMode(byte devIndex);

	public String getNetMask(byte devIndex);

	public String getDestName(byte devIndex);
	
	public short getDestPort(byte devIndex);

	public byte getBaudrateIndex(byte devIndex);

	public byte getParity(byte devIndex);

	public byte getDataBits(byte devIndex);

	public boolean setDevName(byte devIndex, char[] name);
	
	public boolean setIP(byte devIndex, byte[] ip);

	public boolean setGateWay(byte devIndex, byte[] gate);

	public boolean setNetMask(byte devIndex, byte[] netMask);

	public boolean setDestName(byte devIndex, byte[] destName);
	
	public boolean setIPMode(byte devIndex, byte mode);

	public boolean setPort(byte devIndex,short port);

	public boolean setWorkMode(byte devIndex, byte mode);

	public boolean setDestPort(byte devIndex, short port);

	public boolean setBaudrateIndex(byte devIndex, byte index);
	
	public boolean setParity(byte devIndex, byte parity);

	public boolean setDataBits(byte devIndex, byte bit);
}
