package com.milerio.uhf;

import com.milerio.Pty;
import com.milerio.Recorder;
import com.milerio.bean.DeviceType;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.base.SerialListener;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.ReaderR2000Service;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import gnu.io.SerialPort;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import serialport.SerialPortManager;
import standin.R2000StandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReaderR2000ConnectTest {
    /**
     * A frame of type 0x10; it decodes to the heartBeat arguments "07" and "1234", followed by the
     * name of the link it came in on.
     */
    private static final byte[] HEARTBEAT = R2000StandIn.frame(0x10, 0, new byte[]{0x12, 0x34, 0x07});
    /**
     * Static and shared by all tests, so requests are cleared before a test reads them.
     */
    private static R2000StandIn device;
    private final ReaderR2000Service service = new ReaderR2000ServiceImpl();
    private final Recorder events = new Recorder();

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new R2000StandIn(0);
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.close();
    }

    @Test
    public void connectsOverTcpAsksTheVersionAndHandsReceivedBytesToTheListener() throws Exception {
        device.requests.clear();
        ReaderR2000 reader = service.connect("127.0.0.1", device.getPort(), events.as(CallBack.R2000.class));
        assertNotNull(reader);
        assertTrue(device.requests.containsKey(0x31));
        assertEquals(4, reader.getChannel());
        reader.RegIOListener(events.as(TopDataIOListener.class));
        device.send(HEARTBEAT);
        events.await("heartBeat", 1);
        // The listener's second argument must equal the frame byte for byte.
        assertArrayEquals(HEARTBEAT, (byte[]) events.await("OnIOCallBack", 1).get(0)[1]);
        assertTrue(service.disconnect(reader));
    }

    @Test
    public void connectsOverASerialPort() throws Exception {
        try (Pty pty = new Pty(device.getPort())) {
            ReaderR2000 reader = service.connect(Pty.NAME, 0, events.as(CallBack.R2000.class));
            assertEquals(device.version, service.version(reader));
            device.send(HEARTBEAT);
            assertArrayEquals(new Object[]{"07", "1234", Pty.NAME}, events.await("heartBeat", 1).get(0));
            assertTrue(service.disconnect(reader));
        }
    }

    @Test
    public void takesASocketTheCallerAccepted() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            device.connectTo(server.getLocalPort());
            Socket socket = server.accept();
            ReaderR2000 reader = service.tcpServerConnect(socket, events.as(CallBack.R2000.class));
            assertEquals(device.version, service.version(reader));
            assertTrue(service.disconnect(reader));
        }
    }

    @Test
    public void portZeroMeansTheDefaultPortAndNothingListeningGivesNull() throws Exception {
        try (R2000StandIn onDefault = new R2000StandIn(20058)) {
            ReaderR2000 reader = service.connect("127.0.0.1", 0, events.as(CallBack.R2000.class));
            assertEquals(onDefault.version, service.version(reader));
            service.disconnect(reader);
        }
        // The port is bound and then released, so nothing listens on it when connect tries.
        int closedPort;
        try (ServerSocket nothing = new ServerSocket(0)) {
            closedPort = nothing.getLocalPort();
        }
        assertNull(service.connect("127.0.0.1", closedPort, events.as(CallBack.R2000.class)));
    }

    @Test
    public void serialListenerHandsFramesOfItsPortToTheCallback() throws Exception {
        try (Pty pty = new Pty(device.getPort())) {
            SerialPort port = SerialPortManager.open(Pty.NAME, 115200);
            port.addEventListener(new SerialListener(events.as(CallBack.R2000.class), port, DeviceType.R2000));
            // RXTX only delivers data-available events to the listener once this is enabled.
            port.notifyOnDataAvailable(true);
            device.send(HEARTBEAT);
            assertArrayEquals(new Object[]{"07", "1234", Pty.NAME}, events.await("heartBeat", 1).get(0));
            port.close();
        }
    }
}
