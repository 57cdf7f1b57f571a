package com.milerio.util;

import com.milerio.Pty;
import com.milerio.Recorder;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.controller.impl.Reader2_4gImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import serialport.SerialPortManager;
import standin.Reader24gStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XmodemTest {

    private static byte[] padded(byte[] data, int length) {
        byte[] padded = Arrays.copyOf(data, length);
        Arrays.fill(padded, data.length, length, (byte) 0xFF);
        return padded;
    }

    @Test
    public void sendsAFileBlockByBlockOverTheReadersSerialPort() throws Exception {
        // 1500 bytes take two 1024-byte blocks, so 2048 bytes go out.
        byte[] image = new byte[1500];
        Arrays.fill(image, (byte) 0x5A);
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), image);
        Recorder events = new Recorder();
        try (Reader24gStandIn device = new Reader24gStandIn(0); Pty pty = new Pty(device.getPort())) {
            Reader2_4gImpl reader = new Reader2_4gImpl();
            reader.setSerialPort(SerialPortManager.open(Pty.NAME, 115200));
            new Xmodem().send(reader, file.getPath(), events.as(CallBackFlash.class));
            // The second result reports 2048 bytes with status 0.
            assertArrayEquals(new Object[]{"92", 2048, (byte) 0}, events.await("result", 2).get(1));
            for (int i = 0; i < 100 && !device.commands.contains(0x04); i++) {
                Thread.sleep(50);
            }
            reader.getSerialPort().close();
            assertTrue(device.commands.contains(0x04));
            assertArrayEquals(padded(image, 2048), device.xmodem.toByteArray());
        }
    }

    @Test
    public void aFailedSendEndsWithAFailureResult() throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[1000]);
        Recorder events = new Recorder();
        CallBackFlash callback = events.as(CallBackFlash.class);
        try (Reader24gStandIn device = new Reader24gStandIn(0); Pty pty = new Pty(device.getPort())) {
            Reader2_4gImpl reader = new Reader2_4gImpl();
            reader.setSerialPort(SerialPortManager.open(Pty.NAME, 115200));
            // A missing file gives a single result with 0 bytes and status 10.
            new Xmodem().send(reader, file.getPath() + ".missing", callback);
            assertArrayEquals(new Object[]{"92", 0, (byte) 10}, events.await("result", 1).get(0));

            device.refuseEnd = true;
            new Xmodem().send(reader, file.getPath(), callback);
            assertArrayEquals(new Object[]{"92", 1024, (byte) 10}, events.await("result", 3).get(2));
            assertEquals(10, Collections.frequency(device.commands, 0x04));

            device.refuseEnd = false;
            device.xmodem.reset();
            // With four blocks refused, the fourth result reports 0 bytes and status 10.
            device.blocksToRefuse = 4;
            new Xmodem().send(reader, file.getPath(), callback);
            assertArrayEquals(new Object[]{"92", 0, (byte) 10}, events.await("result", 4).get(3));
            reader.getSerialPort().close();
        }
    }

    @Test
    public void receiveWritesTheFileTheSenderFeedsBlockByBlock() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        byte[] data = new byte[2048];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // Each block is 2, the block number and its bitwise complement, 1024 payload bytes, then
        // the CRC16 high byte and low byte; a single 4 ends the stream.
        for (int block = 1; block <= 2; block++) {
            byte[] payload = Arrays.copyOfRange(data, (block - 1) * 1024, block * 1024);
            int crc = CRC16.calc(payload);
            sent.write(new byte[]{2, (byte) block, (byte) ~block});
            sent.write(payload);
            sent.write(new byte[]{(byte) (crc >> 8), (byte) crc});
        }
        sent.write(4);
        ByteArrayOutputStream answers = new ByteArrayOutputStream();
        File file = File.createTempFile("received", ".bin");
        file.deleteOnExit();
        // The 2048 data bytes are i mod 256, so bytes landing at a wrong offset change the file
        // and fail the check.
        assertTrue(new Xmodem(new ByteArrayInputStream(sent.toByteArray()), answers).receive(file.getPath()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The receiver writes 0x43 once at the start, then 6 after each of the two blocks and
        // after the final 4.
        assertArrayEquals(new byte[]{0x43, 6, 6, 6}, answers.toByteArray());
    }
}
