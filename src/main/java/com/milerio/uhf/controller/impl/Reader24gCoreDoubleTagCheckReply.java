/*
 * Implements FunctionDouble so that an array of reply buffers is judged by
 * Reader2_4gCore.checkDoubleTagResponse, yielding one Boolean for them all.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreDoubleTagCheckReply implements FunctionDouble<Boolean, ByteBuffer[], IntBuffer> {
    final Reader2_4gCore core;

    Reader24gCoreDoubleTagCheckReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Boolean callbackDouble(ByteBuffer[] buffers, IntBuffer dataLength) {
        return this.core.checkDoubleTagResponse(buffers, dataLength);
    }
}
