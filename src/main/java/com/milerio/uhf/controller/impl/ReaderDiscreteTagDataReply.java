/*
 * Extracts tag data from a discrete reader reply as hex text under the "tagData" key.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ReaderDiscreteTagDataReply
  implements Function<Map, ByteBuffer, IntBuffer>
{
  final ReaderDiscrete reader;

  ReaderDiscreteTagDataReply(ReaderDiscrete discrete)
  {
    this.reader = discrete;
  }

  public Map callback(ByteBuffer data, IntBuffer dataLength)
  {
    // Lengths 0 and 4 return null. Otherwise the last 2 bytes are cut off, and substring(8)
    // removes the first eight hex characters. For example, a 10-byte reply keeps 8 bytes before
    // that trim.
    if ((dataLength.get(0) != 4) && (dataLength.get(0) != 0)) {
      Map map = new HashMap();
      byte[] buffer = Arrays.copyOf(data.array(), 
        dataLength.get(0) - 2);
      String hexStr = DataConvert.bytesToHexString(buffer);
      map.put("tagData", hexStr.substring(8));
      return map;
    }
    return null;
  }
}
