/*
 * Exposes the ZLDMOperateDao operations by forwarding each call, with its arguments unchanged, to
 * the same-named method of ZLDMOperate.instance() and returning that method's result as is. The
 * class keeps no fields, so it holds no state and adds no checks, conversions or error handling of
 * its own. Device selection, range rules for devIndex and the meaning of each returned byte, short
 * or String are all decided by ZLDMOperate. Any order the calls must follow, such as searching
 * before reading a device's values, is ZLDMOperate's to enforce.
 */
package com.milerio.controller.impl;

import com.milerio.controller.ZLDMOperateDao;
import com.milerio.mode.ZLDMOperate;

public class ZLDMOperateDaoImpl implements ZLDMOperateDao{

	/**
	 * ZLDMOperate.instance() is looked up again on every call rather than cached in a field, so
	 * each method acts on whatever object that call returns at that moment.
	 */
	@Override
	public short startSearchDev() {
		return ZLDMOperate.instance().startSearchDev();
	}

	@Override
	public int getVersion() {
		return ZLDMOperate.instance().getVersion();
	}

	@Override
	public boolean setParam(byte devIndex) {
		return ZLDMOperate.instance().setParam(devIndex);
	}

	/**
	 * devIndex is a signed byte passed through without a range check here, so an out-of-range or
	 * negative index is handled entirely by ZLDMOperate.
	 */
	@Override
	public String getDevID(byte devIndex) {
		return ZLDMOperate.instance().getDevID(devIndex);
	}

	@Override
	public String getDevName(byte devIndex) {
		return ZLDMOperate.instance().getDevName(devIndex);
	}

	@Override
	public byte getIPMode(byte devIndex) {
		return ZLDMOperate.instance().getIPMode(devIndex);
	}

	@Override
	public String getIP(byte devIndex) {
		return ZLDMOperate.instance().getIP(devIndex);
	}

	@Override
	public short getPort(byte devIndex) {
		return ZLDMOperate.instance().getPort(devIndex);
	}

	@Override
	public String getGateWay(byte devIndex) {
		return ZLDMOperate.instance().getGateWay(devIndex);
	}

	@Override
	public byte getWorkMode(byte devIndex) {
		return ZLDMOperate.instance().getWorkMode(devIndex);
	}

	@Override
	public String getNetMask(byte devIndex) {
		return ZLDMOperate.instance().getNetMask(devIndex);
	}

	@Override
	public String getDestName(byte devIndex) {
		return ZLDMOperate.instance().getDestName(devIndex);
	}

	@Override
	public short getDestPort(byte devIndex) {
		return ZLDMOperate.instance().getDestPort(devIndex);
	}

	@Override
	public byte getBaudrateIndex(byte devIndex) {
		return ZLDMOperate.instance().getBaudrateIndex(devIndex);
	}

	@Override
	public byte getParity(byte devIndex) {
		return ZLDMOperate.instance().getParity(devIndex);
	}

	@Override
	public byte getDataBits(byte devIndex) {
		return ZLDMOperate.instance().getDataBits(devIndex);
	}

	/**
	 * setDevName is the only setter that takes a char array; the array reference is handed on as
	 * is, so length and encoding limits come from ZLDMOperate.
	 */
	@Override
	public boolean setDevName(byte devIndex, char[] param) {
		return ZLDMOperate.instance().setDevName(devIndex, param);
	}

	@Override
	public boolean setIP(byte devIndex, byte[] param) {
		return ZLDMOperate.instance().setIP(devIndex, param);
	}

	@Override
	public boolean setGateWay(byte devIndex, byte[] param) {
		return ZLDMOperate.instance().setGateWay(devIndex, param);
	}

	@Override
	public boolean setNetMask(byte devIndex, byte[] param) {
		return ZLDMOperate.instance().setNetMask(devIndex, param);
	}

	@Override
	public boolean setDestName(byte devIndex, byte[] param) {
		return ZLDMOperate.instance().setDestName(devIndex, param);
	}

	@Override
	public boolean setIPMode(byte devIndex, byte param) {
		return ZLDMOperate.instance().setIPMode(devIndex, param);
	}

	@Override
	public boolean setPort(byte devIndex, short param) {
		return ZLDMOperate.instance().setPort(devIndex, param);
	}

	@Override
	public boolean setWorkMode(byte devIndex, byte param) {
		return ZLDMOperate.instance().setWorkMode(devIndex, param);
	}

	@Override
	public boolean setDestPort(byte devIndex, short param) {
		return ZLDMOperate.instance().setDestPort(devIndex, param);
	}

	@Override
	public boolean setBaudrateIndex(byte devIndex, byte param) {
		return ZLDMOperate.instance().setBaudrateIndex(devIndex, param);
	}

	@Override
	public boolean setParity(byte devIndex, byte param) {
		return ZLDMOperate.instance().setParity(devIndex, param);
	}

	@Override
	public boolean setDataBits(byte devIndex, byte param) {
		return ZLDMOperate.instance().setDataBits(devIndex, param);
	}

}
