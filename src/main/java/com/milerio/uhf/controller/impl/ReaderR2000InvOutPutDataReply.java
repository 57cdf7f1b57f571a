/*
 * Maps an output-configuration reply byte to four boolean flags.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.BitOperation;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class ReaderR2000InvOutPutDataReply implements Function<Map, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000InvOutPutDataReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public Map callback(ByteBuffer data, IntBuffer dataLength) {
      Map<String, Boolean> mapData = null;
      // A first byte equal to ERROR.HOST_ERROR yields null. Otherwise only indexes 7 down to 4 of
      // the array from byteToBooleansAsc are read, as antenna, rssi, deviceNo and
      // accessDoorDirection; indexes 0 to 3 are ignored.
      if(data.get(0) != ERROR.HOST_ERROR) {
         boolean[] booleens = BitOperation.byteToBooleansAsc(data.get(0));
         mapData = new HashMap();
         mapData.put("antenna", booleens[7]);
         mapData.put("rssi", booleens[6]);
         mapData.put("deviceNo", booleens[5]);
         mapData.put("accessDoorDirection", booleens[4]);
      }

      return mapData;
   }
}
