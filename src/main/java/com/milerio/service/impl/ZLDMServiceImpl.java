/*
 * Implements the service interface by passing every call, with the same arguments, to a
 * ZLDMOperateDao and returning its result unchanged. No method adds null checks, range checks or
 * conversions, so sentinel or null results from the dao reach the caller as they are. Each service
 * instance creates its own dao when it is constructed, and no state is kept here beyond that dao
 * reference.
 */
package com.milerio.service.impl;

import com.milerio.controller.ZLDMOperateDao;
import com.milerio.controller.impl.ZLDMOperateDaoImpl;
import com.milerio.service.ZLDMService;

public class ZLDMServiceImpl implements ZLDMService {

	/**
	 * Static, so one value is shared by all instances, and public, so any code can reassign it.
	 */
	public static byte defaultDevice = 0;
	/**
	 * Package-private and created per service instance, so code in the same package can swap the
	 * dao before any calls are made.
	 */
	ZLDMOperateDao operateDao = new ZLDMOperateDaoImpl();

	@Override
	public short startSearchDev(){
		// Returns the dao's device count as is; the indexes passed to the other methods refer to
		// devices from this search.
		return operateDao.startSearchDev();
	}
	
	@Override
	public int getVersion() {
		return operateDao.getVersion();
	}

	@Override
	public boolean setParam(byte devIndex){
		return operateDao.setParam(devIndex);
	}
	
	@Override
	public String getDevID(byte devIndex) {
		return operateDao.getDevID(devIndex);
	}

	@Override
	public String getDevName(byte devIndex) {
		// The local variable only holds the dao's result before it is returned; nothing is trimmed
		// or checked here.
		String name = operateDao.getDevName(devIndex);
		return name;
	}

	@Override
	public byte getIPMode(byte devIndex){
		return operateDao.getIPMode(devIndex);
	}
	
	@Override
	public String getIP(byte devIndex) {
		return operateDao.getIP(devIndex);
	}
	@Override
	public short getPort(byte devIndex) {
		return operateDao.getPort(devIndex);
	}
	@Override
	public String getGateWay(byte devIndex) {
		return operateDao.getGateWay(devIndex);
	}
	@Override
	public byte getWorkMode(byte devIndex) {
		return operateDao.getWorkMode(devIndex);
	}
	@Override
	public String getNetMask(byte devIndex) {
		return operateDao.getNetMask(devIndex);
	}
	@Override
	public String getDestName(byte devIndex) {
		return operateDao.getDestName(devIndex);
	}
	@Override
	public short getDestPort(byte devIndex) {
		return operateDao.getDestPort(devIndex);
	}
	@Override
	public byte getBaudrateIndex(byte devIndex) {
		return operateDao.getBaudrateIndex(devIndex);
	}
	@Override
	public byte getParity(byte devIndex) {
		return operateDao.getParity(devIndex);
	}
	@Override
	public byte getDataBits(byte devIndex) {
		return operateDao.getDataBits(devIndex);
	}
	@Override
	public boolean setDevName(byte devIndex, char[] name) {
		// The char array goes to the dao as is, so any truncation or padding of the name happens
		// there.
		return operateDao.setDevName(devIndex, name);
	}
	@Override
	public boolean setIP(byte devIndex, byte[] ip) {
		return operateDao.setIP(devIndex, ip);
	}
	@Override
	public boolean setGateWay(byte devIndex, byte[] gate) {
		return operateDao.setGateWay(devIndex, gate);
	}
	@Override
	public boolean setNetMask(byte devIndex, byte[] netMask) {
		return operateDao.setNetMask(devIndex, netMask);
	}
	@Override
	public boolean setDestName(byte devIndex, byte[] destName) {
		// One call; any extra fields the dao derives from the bytes are its own concern.
		return operateDao.setDestName(devIndex, destName);
	}
	@Override
	public boolean setIPMode(byte devIndex, byte mode) {
		return operateDao.setIPMode(devIndex, mode);
	}
	@Override
	public boolean setPort(byte devIndex, short port) {
		return operateDao.setPort(devIndex, port);
	}
	@Override
	public boolean setWorkMode(byte devIndex, byte mode) {
		return operateDao.setWorkMode(devIndex, mode);
	}
	@Override
	public boolean setDestPort(byte devIndex, short port) {
		return operateDao.setDestPort(devIndex, port);
	}
	@Override
	public boolean setBaudrateIndex(byte devIndex, byte index) {
		return operateDao.setBaudrateIndex(devIndex, index);
	}
	@Override
	public boolean setParity(byte devIndex, byte parity) { 
		return operateDao.setParity(devIndex, parity);
	}
	@Override
	public boolean setDataBits(byte devIndex, byte bit) {
		// Passes the raw byte through; any clamping of the stored value is left to the dao.
		return operateDao.setDataBits(devIndex, bit);
	}
}
