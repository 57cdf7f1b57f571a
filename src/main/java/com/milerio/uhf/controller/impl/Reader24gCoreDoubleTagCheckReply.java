package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class Reader24gCoreDoubleTagCheckReply implements FunctionDouble {
    final Reader2_4gCore core;

    Reader24gCoreDoubleTagCheckReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Boolean callbackDouble(ByteBuffer[] buffers, IntBuffer cmd) {
        return Reader2_4gCore.access$4100(this.core, buffers, cmd);
    }

    @Override
    public Object callbackDouble(Object buffers, Object cmd) {
        return callbackDouble((ByteBuffer[]) buffers, (IntBuffer) cmd);
    }
}
