package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreBlockDataReply implements Function
{
    final Reader2_4gCore core;

    Reader24gCoreBlockDataReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(final ByteBuffer byteBuffer, final IntBuffer intBuffer) {
        return this.core.parseBlockData(byteBuffer, intBuffer);
    }

    @Override
    public Object callback(final Object first, final Object second) {
        return callback((ByteBuffer) first, (IntBuffer) second);
    }
}
