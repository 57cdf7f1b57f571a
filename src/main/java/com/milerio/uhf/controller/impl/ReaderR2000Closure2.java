package com.milerio.uhf.controller.impl;

class ReaderR2000Closure2 implements Runnable {
   final ReaderR2000 reader;

   ReaderR2000Closure2(ReaderR2000 reader) {
      this.reader = reader;
   }

   public void run() {
      this.reader.version();
   }
}
