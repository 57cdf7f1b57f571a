/*
 * Turns a reply into a Boolean by delegating to ReaderDiscrete.isSuccess; this class adds no
 * decoding of its own.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderDiscreteCheckReply
  implements Function<Boolean, ByteBuffer, IntBuffer>
{
  final ReaderDiscrete reader;

  ReaderDiscreteCheckReply(ReaderDiscrete discrete)
  {
    this.reader = discrete;
  }

  public Boolean callback(ByteBuffer data, IntBuffer dataLength)
  {
    return this.reader.isSuccess(data, dataLength);
  }
}
