/*
 * Forwards flash-version queries and firmware downloads, including the xmode update pair, for a
 * Reader2_4g to a Reader2_4FlashDao, and returns its results unchanged.
 */
package com.milerio.uhf.service.impl;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.Reader2_4FlashDao;
import com.milerio.uhf.controller.impl.Reader2_4FlashDaoImpl;
import com.milerio.uhf.service.Reader2_4FlashService;

public class Reader2_4FlashServiceImpl implements Reader2_4FlashService {
    /**
     * Each service instance builds its own DAO; the field is package-visible and not final, so
     * code in this package can swap in another implementation.
     */
    Reader2_4FlashDao flashDao = new Reader2_4FlashDaoImpl();
    @Override
    public String queryFlashVersion(Reader2_4g reader35) {
        return flashDao.queryFlashVersion(reader35);
    }

    @Override
    public boolean downloadFlashProgram(Reader2_4g reader35, byte[] bytes, CallBackFlash uiCallBack) {
        return flashDao.downloadFlashProgram(reader35, bytes, uiCallBack);
    }

    @Override
    public boolean xmodeUpdateStart(Reader2_4g reader2_4g, byte[] updateToBt) {
        return flashDao.xmodeUpdateStart(reader2_4g, updateToBt);
    }

    @Override
    public boolean xmodeUpdateFlashProgram(Reader2_4g reader35, byte[] byteArray, CallBackFlash uiCallBack) {
        return flashDao.xmodeUpdateFlashProgram(reader35, byteArray, uiCallBack);
    }
}
