/*
 * Tests use this as try-with-resources. The constructor blocks until NAME exists and close blocks
 * until it is gone, so consecutive tests can reuse the same fixed path.
 */
package com.milerio;

import java.io.File;

/**
 * A serial port for the tests: socat bridges /dev/ttyS90 to a stand-in's TCP port.
 */
public class Pty implements AutoCloseable {
    public static final String NAME = "/dev/ttyS90";
    private final Process socat;

    public Pty(int port) throws Exception {
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + NAME + ",ignoreeof", "TCP:127.0.0.1:" + port)
                .inheritIO().start();
        waitFor(true);
    }

    private static void waitFor(boolean exists) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 seconds, and on timeout returns without any
        // error.
        for (int i = 0; i < 100 && new File(NAME).exists() != exists; i++) {
            Thread.sleep(50);
        }
    }

    @Override
    public void close() throws Exception {
        socat.destroy();
        socat.waitFor();
        waitFor(false);
    }
}
