/*
 * Handles each reply during a chunked flash download. The shared flashOffset and flashRetryCount
 * on Reader2_4gCore are updated from the reply, and the next send is issued from this same
 * callback. The transfer therefore runs as a chain of reply-triggered sends.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.callBack.CallBackFlash;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreFlashDownloadReply implements Function<Boolean, ByteBuffer, IntBuffer> {
    final Reader2_4gCore core;
    private final CallBackFlash flash;
    private final byte[] bytes;

    Reader24gCoreFlashDownloadReply(Reader2_4gCore core, CallBackFlash flash, byte[] bytes) {
        this.core = core;
        this.flash = flash;
        this.bytes = bytes;
    }

    public Boolean callback(ByteBuffer data, IntBuffer dataLength) {
        // advance by one 64-byte chunk on success, give up after more than 3 failed attempts
        if (this.core.handleFlashResponse(data, dataLength, flash)) {
            this.core.flashOffset += 64;
            this.core.flashRetryCount = 0;
        } else {
            this.core.flashRetryCount++;
        }
        // The counter is cleared on every success, so only consecutive failures count. Four
        // failures in a row bring it to 4, which ends the transfer and reports command byte 146
        // with status 10 at the offset reached.
        if (this.core.flashRetryCount > 3) {
            this.core.resetFlashState();
            flash.result(DataConvert.bytesToHexString((byte) 146), this.core.flashOffset, (byte) 10);
            return false;
        }
        // The send comes after the counters change, so sendFlashChunk sees the offset already
        // advanced (for example from 128 to 192), or unchanged after a failure.
        this.core.sendFlashChunk(bytes, flash);
        return true;
    }
}
