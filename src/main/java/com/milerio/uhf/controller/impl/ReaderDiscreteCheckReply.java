package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderDiscreteCheckReply
  implements Function
{
  final ReaderDiscrete reader;

  ReaderDiscreteCheckReply(ReaderDiscrete discrete)
  {
    this.reader = discrete;
  }

  public Boolean callback(ByteBuffer data, IntBuffer info)
  {
    return Boolean.valueOf(this.reader.isSuccess(data, info));
  }

  @Override
  public Object callback(Object data, Object info) {
    return callback((ByteBuffer)data,(IntBuffer)info);
  }
}
