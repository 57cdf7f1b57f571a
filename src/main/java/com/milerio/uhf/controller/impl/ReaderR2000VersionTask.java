/*
 * A Runnable that asks the held reader for its version, so the query can be handed to another
 * thread or executor.
 */
package com.milerio.uhf.controller.impl;

class ReaderR2000VersionTask implements Runnable {
   final ReaderR2000 reader;

   ReaderR2000VersionTask(ReaderR2000 reader) {
      this.reader = reader;
   }

   public void run() {
      this.reader.version();
   }
}
