/*
 * Builds a FrequencyPoint from the first 8 bytes of a reply, choosing the decoding by the first
 * byte.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.Function;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

class ReaderR2000FrequencyReply implements Function<FrequencyPoint, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000FrequencyReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public FrequencyPoint callback(ByteBuffer data, IntBuffer dataLength) {
      FrequencyPoint freq = new FrequencyPoint();
      byte[] freqByte = Arrays.copyOf(data.array(), 8);
      int freqValue = DataConvert.byteToInt(freqByte[0]);
      // Value 5 fills the hopping data through frequencyPoint, and value 6 fills the fixed
      // frequency through frequencyFixed. Any other value leaves both unset but is still stored as
      // the type.
      if(freqValue == 5) {
         freq.setFrequencyHopping(this.reader.frequencyPoint(freqByte));
      } else if(freqValue == 6) {
         freq.setFrequencyFixed(this.reader.frequencyFixed(freqByte));
      }

      freq.setType(freqValue);
      return freq;
   }
}
