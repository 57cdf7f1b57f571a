/*
 * Handles each reply during an Xmode flash transfer. A reply accepted by checkFlashResponse
 * advances flashOffset by 1024, bumps xmodePacketIndex and clears flashRetryCount; a rejected
 * reply only increments the retry count. The next sendXmodeFlashChunk call follows either way, so
 * the transfer runs as a chain of reply-triggered sends.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.callBack.CallBackFlash;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreXmodeBlockReply implements Function<Boolean, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;
    private final CallBackFlash flash;
    private final byte[] bytes;

    Reader24gCoreXmodeBlockReply(final Reader2_4gCore core, final CallBackFlash flash, final byte[] bytes) {
        this.core = core;
        this.flash = flash;
        this.bytes = bytes;
    }

    public Boolean callback(ByteBuffer data, IntBuffer dataLength) {
        if (this.core.checkFlashResponse(data, dataLength, this.flash)) {
            this.core.flashOffset += 1024;
            this.core.flashRetryCount = 0;
            this.core.xmodePacketIndex++;
        }
        else {
            this.core.flashRetryCount++;
        }
        // Give up after more than three failed attempts on the same block
        if (this.core.flashRetryCount > 3) {
            this.core.resetXmodeState();
            this.flash.result(DataConvert.bytesToHexString((byte) 146), this.core.flashOffset, (byte)10);
            return false;
        }
        // The send comes after the counters change, so it sees the updated index and offset, or
        // the unchanged ones for a retry.
        this.core.sendXmodeFlashChunk(this.bytes, this.flash);
        return true;
    }
}
