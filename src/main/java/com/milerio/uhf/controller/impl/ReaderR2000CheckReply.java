/*
 * Turns a reply into a Boolean by delegating to ReaderR2000.checkResponse; this class adds no
 * decoding of its own.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderR2000CheckReply implements Function<Boolean, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000CheckReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public Boolean callback(ByteBuffer data, IntBuffer dataLength) {
      return this.reader.checkResponse(data, dataLength);
   }
}
