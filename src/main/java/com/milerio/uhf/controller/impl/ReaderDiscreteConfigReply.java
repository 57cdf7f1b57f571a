/*
 * Reads one value from a discrete reader reply and returns it as decimal text under a key chosen
 * at construction.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ReaderDiscreteConfigReply
  implements Function<Map, ByteBuffer, IntBuffer>
{
  final ReaderDiscrete reader;

  ReaderDiscreteConfigReply(ReaderDiscrete discrete, String key)
  {
    this.reader = discrete;
    this.key = key;
  }

  public Map callback(ByteBuffer data, IntBuffer dataLength)
  {
    // Copying only dataLength bytes makes the length check reflect the reply itself, not the
    // buffer's capacity.
    byte[] buffer = Arrays.copyOf(data.array(), 
      dataLength.get(0));
    // Replies shorter than 4 bytes give null. Otherwise only byte 3 is used, for example the
    // fourth byte of a 6-byte reply, converted by byteToInt and stored as a string.
    if (buffer.length < 4) {
      return null;
    }

    Map map = new HashMap();
    int tempVal = DataConvert.byteToInt(buffer[3]);
    map.put(this.key, String.valueOf(tempVal));
    return map;
  }

  private final String key;
}
