/*
 * Maps the first four reply bytes to the session, qValue, tagFocus and abValue settings.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ReaderR2000InvPatternConfigReply implements Function<Map, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000InvPatternConfigReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public Map callback(ByteBuffer data, IntBuffer dataLength) {
      Map<String, Integer> dat = null;
      // A first byte equal to ERROR.HOST_ERROR yields null, so a valid session byte can never
      // equal that marker.
      if(data.get(0) != ERROR.HOST_ERROR) {
         byte[] bts = Arrays.copyOf(data.array(), 4);
         int[] ints = new int[4];
         int j = 0;
         // Each of the four bytes goes through byteToInt in order; bytes 1, 4, 0, 1 give session
         // 1, qValue 4, tagFocus 0 and abValue 1.
         for(byte _byte : bts) {
            ints[j++] = DataConvert.byteToInt(_byte);
         }

         dat = new HashMap();
         dat.put("session", ints[0]);
         dat.put("qValue", ints[1]);
         dat.put("tagFocus", ints[2]);
         dat.put("abValue", ints[3]);
      }

      return dat;
   }
}
