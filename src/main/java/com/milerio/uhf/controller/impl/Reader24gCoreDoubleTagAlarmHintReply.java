/*
 * Implements FunctionDouble so that an array of reply buffers and their shared length buffer go
 * unchanged to Reader2_4gCore.parseDoubleTagAlarmHint.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreDoubleTagAlarmHintReply implements FunctionDouble<Map, ByteBuffer[], IntBuffer>
{
    final Reader2_4gCore core;

    Reader24gCoreDoubleTagAlarmHintReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Map callbackDouble(ByteBuffer[] buffers, IntBuffer dataLength) {
        return this.core.parseDoubleTagAlarmHint(buffers, dataLength);
    }
}
