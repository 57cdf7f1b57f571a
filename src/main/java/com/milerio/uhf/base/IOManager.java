/*
 * Polls an input stream on its own thread and passes each chunk read to a Listener. The first
 * exception is reported unless stop() was called first. running is volatile so a stop() from
 * another thread reaches the loop, which then ends after its current sleep or read.
 */
package com.milerio.uhf.base;

import java.io.InputStream;
import java.util.Arrays;

/**
 * 读取线程：把输入流收到的数据交给Listener，出错时报告一次；stop()后自行结束
 */
public class IOManager implements Runnable {
    //无数据时的等待时间（毫秒）
    public static int delay = 50;

    private final String name;
    private final InputStream inputStream;
    private final Listener listener;
    private volatile boolean running = true;

    public interface Listener {
        void onRunError(Exception e);

        void onNewData(byte[] data);
    }

    public IOManager(String name, InputStream inputStream, Listener listener) {
        this.name = name;
        this.inputStream = inputStream;
        this.listener = listener;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("IOManager " + name);
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                // Checking available() first makes the loop sleep instead of blocking in read, so
                // stop() takes effect within about delay ms.
                if (inputStream.available() > 0) {
                    int count = inputStream.read(buffer);
                    // Copies only the bytes read, so the 4096-byte buffer can be reused on the
                    // next pass.
                    listener.onNewData(Arrays.copyOf(buffer, count));
                } else {
                    Thread.sleep(delay);
                }
            }
        } catch (Exception e) {
            // Errors after stop() are dropped. For example, closing the stream to end the loop
            // does not call onRunError.
            if (running) {
                listener.onRunError(e);
            }
        }
    }
}
