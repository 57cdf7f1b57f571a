/*
 * Passes the reply to Reader2_4gCore.parseIntValue together with an op code and map key fixed at
 * construction. One class can therefore serve different queries just by varying those two values.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreByteParamReply implements Function<Map, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;
    private final int opCode;
    private final String tag;

    Reader24gCoreByteParamReply(final Reader2_4gCore core, final int opCode, final String tag) {
        this.core = core;
        this.opCode = opCode;
        this.tag = tag;
    }

    public Map callback(ByteBuffer data, IntBuffer dataLength) {
        return this.core.parseIntValue(this.opCode, this.tag, data, dataLength);
    }
}
