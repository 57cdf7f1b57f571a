package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreReadTagStatusReply implements Function
{
    final Reader2_4gCore core;

    Reader24gCoreReadTagStatusReply(final Reader2_4gCore core) {
        this.core = core;
    }

    public Boolean callback(final ByteBuffer byteBuffer, final IntBuffer intBuffer) {
        return !this.core.checkOkResponse(byteBuffer, intBuffer);
    }

    @Override
    public Object callback(final Object first, final Object second) {
        return callback((ByteBuffer) first, (IntBuffer) second);
    }
}
