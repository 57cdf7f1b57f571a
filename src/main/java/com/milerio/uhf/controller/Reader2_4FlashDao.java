/*
 * Declares the firmware calls for a 2.4G reader: a version query, a flash download that reports
 * through CallBackFlash, and two xmode update calls.
 */
package com.milerio.uhf.controller;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;

public interface Reader2_4FlashDao {


    String queryFlashVersion(Reader2_4g reader2_4g);
    boolean downloadFlashProgram(Reader2_4g reader2_4g, byte[] flash, CallBackFlash callBackFlash);
    boolean xmodeUpdateStart(Reader2_4g reader2_4g,byte[] size);
    boolean xmodeUpdateFlashProgram(Reader2_4g reader2_4g,byte[] flash,CallBackFlash callBack);
}
