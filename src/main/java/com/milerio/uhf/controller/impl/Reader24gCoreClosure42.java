package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreClosure42 implements FunctionDouble
{
    final Reader2_4gCore core;

    Reader24gCoreClosure42(final Reader2_4gCore core) {
        this.core = core;
    }

    public Boolean callbackDouble(final ByteBuffer[] byteBuffers, final IntBuffer intBuffer) {
        return Reader2_4gCore.access$4100(this.core, byteBuffers, intBuffer);
    }

    @Override
    public Object callbackDouble(final Object first, final Object second) {
        return callbackDouble((ByteBuffer[]) first, (IntBuffer) second);
    }
}
