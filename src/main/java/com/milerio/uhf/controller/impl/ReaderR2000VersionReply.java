/*
 * Decodes a version reply. When the first byte is not ERROR.HOST_ERROR and the reported length is
 * positive, the buffer becomes a trimmed string that is returned and also stored on the reader
 * through setVersion.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.bean.Function;
import com.milerio.util.ERROR;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

class ReaderR2000VersionReply implements Function<String, ByteBuffer, IntBuffer> {
   final ReaderR2000 reader;

   ReaderR2000VersionReply(ReaderR2000 reader) {
      this.reader = reader;
   }

   public String callback(ByteBuffer data, IntBuffer dataLength) {
      String version = null;
      if(data.get(0) != ERROR.HOST_ERROR && dataLength.get(0) > 0) {
         // The whole backing array is decoded with the platform default charset. trim strips
         // leading and trailing characters up to U+0020, which includes zero bytes left after the
         // text.
         version = (new String(data.array())).trim();
         this.reader.setVersion(version);
      }

      return version;
   }
}
