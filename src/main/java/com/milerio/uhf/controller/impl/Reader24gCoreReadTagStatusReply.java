/*
 * Returns the negation of checkOkResponse, so true means the reply did not pass that check.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreReadTagStatusReply implements Function<Boolean, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;

    Reader24gCoreReadTagStatusReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Boolean callback(ByteBuffer data, IntBuffer dataLength) {
        return !this.core.checkOkResponse(data, dataLength);
    }
}
