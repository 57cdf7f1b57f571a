package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreBlockDataReply implements Function<Map, ByteBuffer, IntBuffer>
{
    final Reader2_4gCore core;

    Reader24gCoreBlockDataReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Map callback(final ByteBuffer byteBuffer, final IntBuffer intBuffer) {
        return this.core.parseBlockData(byteBuffer, intBuffer);
    }
}
