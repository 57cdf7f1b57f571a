/*
 * Builds a dotted version string from a 5-byte discrete reader reply.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderDiscreteVersionReply
  implements Function<String, ByteBuffer, IntBuffer>
{
  final ReaderDiscrete reader;

  ReaderDiscreteVersionReply(ReaderDiscrete discrete)
  {
    this.reader = discrete;
  }

  public String callback(ByteBuffer data, IntBuffer dataLength)
  {
    // Any other length returns null. Bytes 1 and 2 are appended as decimal numbers joined by a
    // dot, so 1 and 3 give "1.3".
    if (dataLength.get(0) == 5)
    {
      byte[] buf = new byte[2];
      buf[0] = data.array()[1];
      buf[1] = data.array()[2];
      StringBuffer sb = new StringBuffer();
      sb.append(buf[0]);
      sb.append(".");
      sb.append(buf[1]);
      return sb.toString();
    }

    return null;
  }
}
