package com.milerio.uhf.controller.impl;

import com.milerio.bean.FunctionDouble;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Map;

class Reader24gCoreDoubleTagAlarmReply implements FunctionDouble {
    final Reader2_4gCore core;

    Reader24gCoreDoubleTagAlarmReply(Reader2_4gCore core) {
        this.core = core;
    }

    public Map callbackDouble(ByteBuffer[] buffers, IntBuffer cmd) {
        return this.core.parseDoubleTagAlarm(buffers, cmd);
    }

    @Override
    public Object callbackDouble(Object buffers, Object cmd) {
        return callbackDouble((ByteBuffer[]) buffers, (IntBuffer) cmd);
    }
}
