/*
 * Maps an adjacent-discrimination reply to its two raw bytes.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

class ReaderR2000AdjacentDiscriminantReply implements Function<Map, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000AdjacentDiscriminantReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public Map callback(ByteBuffer data, IntBuffer dataLength) {
      Map<String, Byte> map = null;
      // A first byte equal to ERROR.HOST_ERROR, the marker BasePackage.getCallBack writes when no
      // reply arrives, yields null. Otherwise bytes 0 and 1 are stored unconverted under
      // "enableNJ" and "neighJudgeTime".
      if(data.get(0) != ERROR.HOST_ERROR) {
         map = new HashMap();
         map.put("enableNJ", data.get(0));
         map.put("neighJudgeTime", data.get(1));
      }

      return map;
   }
}
