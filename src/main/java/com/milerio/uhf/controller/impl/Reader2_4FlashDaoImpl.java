/*
 * Forwards each flash operation on a Reader2_4g to a new Reader2_4gCore built around that reader
 * and returns its result unchanged. The class has no fields, so calls share no state here and may
 * use different readers.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;

public class Reader2_4FlashDaoImpl implements Reader2_4FlashDao {

	public Reader2_4FlashDaoImpl() {
	}

	@Override
	public String queryFlashVersion(Reader2_4g mReader) {
		// The core is built per call and dropped afterwards; this class keeps no reference to it.
		Reader2_4gCore coreMethods = new Reader2_4gCore(mReader);
		return coreMethods.queryFlashVersion();
	}

	@Override
	public boolean downloadFlashProgram(Reader2_4g mReader, byte[] buffer, CallBackFlash callBak) {
		Reader2_4gCore coreMethods = new Reader2_4gCore(mReader);
		return coreMethods.downloadFlashProgram(buffer, callBak);
	}

	@Override
	public boolean xmodeUpdateStart(Reader2_4g mReader, byte[] buffer) {
		Reader2_4gCore coreMethods = new Reader2_4gCore(mReader);
		return coreMethods.xmodeUpdateStart(buffer);
	}

	@Override
	public boolean xmodeUpdateFlashProgram(Reader2_4g mReader, byte[] buffer, CallBackFlash callback) {
		Reader2_4gCore coreMethods = new Reader2_4gCore(mReader);
		return coreMethods.xmodeUpdateFlashProgram(buffer, callback);
	}

}
