/*
 * Formats a device number from the first two reply bytes.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.DataConvert;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderR2000DeviceNoReply implements Function<String, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000DeviceNoReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public String callback(ByteBuffer data, IntBuffer dataLength) {
      String result = null;
      int dat = 0;
      // A first byte equal to ERROR.HOST_ERROR yields null. Otherwise bytes 0 and 1 form a
      // big-endian 16-bit value printed as five zero-padded digits; bytes 0x01 0x02 give 258,
      // shown as "00258".
      if(data.get(0) != ERROR.HOST_ERROR) {
         dat |= DataConvert.byteToInt(data.get(0)) << 8;
         dat |= DataConvert.byteToInt(data.array()[1]);
         result = String.format("%05d", dat);
      }

      return result;
   }
}
