package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreDoubleTagAlarmHintFrequencyReply implements FunctionDouble
{
    final Reader2_4gCore core;

    Reader24gCoreDoubleTagAlarmHintFrequencyReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Map callbackDouble(final ByteBuffer[] byteBuffers, final IntBuffer intBuffer) {
        return this.core.parseDoubleTagAlarmHintFrequency(byteBuffers, intBuffer);
    }

    @Override
    public Object callbackDouble(final Object first, final Object second) {
        return callbackDouble((ByteBuffer[]) first, (IntBuffer) second);
    }
}
