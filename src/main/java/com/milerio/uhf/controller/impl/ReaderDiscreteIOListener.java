/*
 * Receives IOManager events for a ReaderDiscrete. New bytes go to parseTagFrame and are then
 * echoed to the optional ioListener. Run errors are echoed first as the exception's text bytes,
 * then raise serialPortException while a serial port is open.
 */
package com.milerio.uhf.controller.impl;

import com.milerio.uhf.base.IOManager;

class ReaderDiscreteIOListener
  implements IOManager.Listener
{
  final ReaderDiscrete reader;

  ReaderDiscreteIOListener(ReaderDiscrete discrete)
  {
    this.reader = discrete;
  }

  @Override
  public void onRunError(Exception e)
  {
    if (this.reader.ioListener != null) {
      this.reader.ioListener.OnIOCallBack(e.toString().getBytes().length, 
        e.toString().getBytes());
    }
    if (this.reader.getSerialPort() != null)
      this.reader.callBack.serialPortException(this.reader.getCommMode(), false);
  }

  @Override
  public void onNewData(byte[] data)
  {
    // While no callback is registered, incoming data is dropped entirely, including the echo to
    // ioListener.
    if (this.reader.callBack == null) {
      return;
    }
    this.reader.parseTagFrame(data);
    if (this.reader.ioListener != null)
      this.reader.ioListener.OnIOCallBack(data.length, data);
  }
}
