/*
 * Reports the reply's first byte to the flash callback, tagged with command byte 147 and the
 * current flashOffset, and returns checkOkResponse's verdict.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.callBack.CallBackFlash;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreFlashUpdateReply implements Function<Boolean, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;
    private final CallBackFlash flash;

    Reader24gCoreFlashUpdateReply(Reader2_4gCore core, CallBackFlash flash) {
        this.core = core;
        this.flash = flash;
    }

    public Boolean callback(ByteBuffer data, IntBuffer dataLength) {
        String cmdStr = DataConvert.bytesToHexString((byte) 147);
        // The callback is told before the check runs, so it receives the status byte whether or
        // not the reply passes.
        flash.result(cmdStr, this.core.flashOffset, data.get(0));
        return this.core.checkOkResponse(data, dataLength);
    }
}
