/*
 * Maps a buzzer reply to decimal text under "buzzer".
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class ReaderR2000BuzzerReply implements Function<Map, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000BuzzerReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public Map callback(ByteBuffer data, IntBuffer dataLength) {
      Map<String, String> map = null;
      // A first byte equal to ERROR.HOST_ERROR yields null. Otherwise byte 0 goes through
      // byteToInt, so a reply byte 1 stores "1".
      if(data.get(0) != ERROR.HOST_ERROR) {
         map = new HashMap();
         int dat = DataConvert.byteToInt(data.get(0));
         map.put("buzzer", String.valueOf(dat));
      }

      return map;
   }
}
