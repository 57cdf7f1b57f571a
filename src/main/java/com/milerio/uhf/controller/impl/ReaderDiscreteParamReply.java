/*
 * Returns a fixed-size slice of the reply as hex text, under a key chosen at construction. The
 * payload length is also given at construction rather than taken from the reply.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ReaderDiscreteParamReply
  implements Function<Map, ByteBuffer, IntBuffer>
{
  final ReaderDiscrete reader;

  ReaderDiscreteParamReply(ReaderDiscrete discrete, byte length, String key)
  {
    this.reader = discrete;
    this.length = length;
    this.key = key;
  }

  public Map callback(ByteBuffer data, IntBuffer dataLength)
  {
    // A zero length returns null; any other length is otherwise ignored.
    if (dataLength.get(0) == 0) {
      return null;
    }
    Map map = new HashMap();

    // the payload is preceded by a 4-byte header
    String hex = DataConvert.bytesToHexString(Arrays.copyOf(data.array(), this.length + 4));
    map.put(this.key, hex);
    return map;
  }

  private final byte length;
  private final String key;
}
