package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Returns the reply's raw bytes, or null when the first byte is ERROR.HOST_ERROR.
 */
class ReaderR2000AntennaDataReply implements Function<byte[], ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000AntennaDataReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public byte[] callback(ByteBuffer data, IntBuffer dataLength) {
      byte[] result = null;
      if(data.get(0) != ERROR.HOST_ERROR) {
         // This is the buffer's own backing array at full capacity, not trimmed to dataLength.
         result = data.array();
      }

      return result;
   }
}
