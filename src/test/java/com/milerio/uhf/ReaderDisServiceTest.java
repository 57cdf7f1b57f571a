package com.milerio.uhf;

import com.milerio.Pty;
import com.milerio.Recorder;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.service.ReaderDisService;
import com.milerio.uhf.service.impl.ReaderDisServiceImpl;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.DiscreteStandIn;
import standin.StandIn;

import static com.milerio.Maps.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReaderDisServiceTest {
    private static final byte[] EPC1 = {0x30, 0x08, 0x33, (byte) 0xB2, (byte) 0xDD, (byte) 0xD9, 1, 0x40, 0x35, 5, 0x11, 0x22};
    private static final byte[] EPC2 = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, (byte) 0x99, (byte) 0xAA,
            (byte) 0xBB, (byte) 0xCC};
    /**
     * Besides being the host to dial, this string is the fourth field of every tag report and the
     * communicationMode of a single-tag read from a TCP reader.
     */
    private static final String IP = "127.0.0.1";
    /**
     * Rebuilt before every test, so recorded commands and the silent or failing codes never carry
     * over from one test to the next.
     */
    private DiscreteStandIn device;
    private final ReaderDisService service = new ReaderDisServiceImpl();
    /**
     * await(name, n) waits until at least n calls of that callback have been seen and returns
     * their argument arrays in arrival order.
     */
    private final Recorder events = new Recorder();
    private ReaderDiscrete reader;

    @Before
    public void connect() throws Exception {
        // Built on port 0, and the reader then dials whatever getPort() returns.
        device = new DiscreteStandIn(0);
        device.tags.add(EPC1);
        device.tags.add(EPC2);
        reader = service.connect(IP, device.getPort(), events.as(CallBack.Discrete.class));
    }

    @After
    public void disconnect() throws Exception {
        // Only the fixture reader is closed here; tests that open more readers disconnect those
        // themselves.
        service.disconnect(reader);
        device.close();
    }

    @Test
    public void connectsOverTcpSerialAndAnAcceptedSocket() throws Exception {
        reader.RegIOListener(events.as(TopDataIOListener.class));
        assertEquals("1.2", service.version(reader));
        assertArrayEquals(new byte[]{(byte) 0xE0, 5, 0x6A, 0, 1, 2, (byte) 0xAE},
                (byte[]) events.await("OnIOCallBack", 1).get(0)[1]);

        try (Pty pty = new Pty(device.getPort())) {
            ReaderDiscrete serial = service.connect(Pty.NAME, 0, events.as(CallBack.Discrete.class));
            assertEquals("1.2", service.version(serial));
            assertTrue(service.disconnect(serial));
        }
        try (ServerSocket server = new ServerSocket(0)) {
            device.connectTo(server.getLocalPort());
            Socket socket = server.accept();
            ReaderDiscrete accepted = service.tcpServerConnect(socket, events.as(CallBack.Discrete.class));
            assertEquals("1.2", service.version(accepted));
            assertTrue(service.disconnect(accepted));
        }
        try (DiscreteStandIn onDefault = new DiscreteStandIn(4196)) {
            ReaderDiscrete other = service.connect(IP, 0, events.as(CallBack.Discrete.class));
            assertEquals("1.2", service.version(other));
            service.disconnect(other);
        }
        // Connecting to "COM" with port 0 must give null and not throw.
        assertNull(service.connect("COM", 0, events.as(CallBack.Discrete.class)));
    }

    @Test
    public void continuousInventoryReportsTags() throws Exception {
        assertTrue(service.beginInv(reader));
        // Four reports is twice the number of stored tags, so reporting has to go on after the
        // first round; each carries device number "1", antenna "1", the IP and a null last field.
        List<Object[]> tags = events.await("result", 4);
        assertArrayEquals(new Object[]{"300833B2DDD9014035051122", "1", "1", IP, null}, tags.get(0));
        assertArrayEquals(new Object[]{"112233445566778899AABBCC", "1", "1", IP, null}, tags.get(1));
        assertTrue(service.stopInv(reader));
    }

    @Test
    public void aTagReportAfterAnOversizedLengthIsUnderstood() throws Exception {
        //the pad byte FF that ends a report, a length over 70, then a tag report 00 dev 0C epc ant cs
        byte[] report = new byte[17];
        // Seventeen bytes: byte 0 is 0, device number 1 at index 1, length 12 at index 2, the EPC
        // at 3 to 14, antenna 1 at 15 and the checksum at 16.
        report[1] = 1;
        report[2] = 12;
        System.arraycopy(EPC1, 0, report, 3, 12);
        report[15] = 1;
        //answered, so the stand-in serves this connection
        assertEquals("1.2", service.version(reader));
        // 0x50 is 80, past the 70 limit, so the reader has to skip this length and still find the
        // tag report sent right after it.
        device.send(new byte[]{(byte) 0xFF, 0, 1, 0x50});
        device.send(StandIn.sumToZero(report));
        assertArrayEquals(new Object[]{"300833B2DDD9014035051122", "1", "1", IP, null}, events.await("result", 1).get(0));
    }

    @Test
    public void eachReaderStopsItsOwnInputThreadOnDisconnect() throws Exception {
        // Taken after the fixture reader connected, so that reader's still-running input thread is
        // left out of the check below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ReaderDiscrete first = service.connect(IP, device.getPort(), events.as(CallBack.Discrete.class));
        ReaderDiscrete second = service.connect(IP, device.getPort(), events.as(CallBack.Discrete.class));
        assertEquals("1.2", service.version(first));
        assertEquals("1.2", service.version(second));
        assertTrue(service.disconnect(first));
        assertEquals("1.2", service.version(second));
        assertTrue(service.disconnect(second));
        // Each IOManager thread that started during this test has one second to end once both
        // readers are disconnected.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("IOManager")) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void singleTagReadQueriesFirstAndRetries() {
        // Area 1 is read back as operationArea "1" before the single-tag read runs.
        assertTrue(service.setEpcOrTid(reader, (byte) 1));
        assertEquals(map("operationArea", "1"), service.getEpcOrTid(reader));
        // Cleared so the command list holds only what readSingleTag sends.
        device.commands.clear();
        Map tag = service.readSingleTag(reader);
        assertEquals(map("deviceNo", "1", "ant", "1", "epc", "300833B2DDD9014035051122", "communicationMode", IP), tag);
        // A successful read sends 0x61 and then 0x82 exactly once, and the 0x61 body must be 00
        // 64.
        assertEquals(List.of(0x61, 0x82), device.commands);
        assertArrayEquals(new byte[]{0, 0x64}, device.requests.get(0x61));

        // With no tags, readSingleTag gives null; 0x82 counts 5 in all, one from the read above,
        // so this read tried it 4 times.
        device.tags.clear();
        assertNull(service.readSingleTag(reader));
        assertEquals(5, Collections.frequency(device.commands, 0x82));
    }

    @Test
    public void tagMemory() {
        // All writes go to area 3 with two bytes per word: words 0 and 1 get 01 02 03 04, word 2
        // gets 05 06 and word 3 gets 07 08, so a 4-word read from word 0 gives "0102030405060708".
        assertTrue(service.writeTagData(reader, (byte) 3, (byte) 0, (byte) 2, new byte[]{1, 2, 3, 4}));
        assertTrue(service.writeTagMultiWord(reader, (byte) 3, (byte) 2, (byte) 1, new byte[]{5, 6}));
        assertTrue(service.writeTagSingleWord(reader, (byte) 3, (byte) 3, (byte) 7, (byte) 8));
        assertEquals(map("tagData", "0102030405060708"), service.readTagData(reader, (byte) 3, (byte) 0, (byte) 4));

        // The 12-byte EPC2 is written with count 6, and the next single-tag read reports it as the
        // tag's EPC.
        assertTrue(service.fastWriteTag(reader, EPC2, (byte) 6));
        assertEquals("112233445566778899AABBCC", service.readSingleTag(reader).get("epc"));
        device.commands.clear();
        assertFalse(service.fastWriteTag(reader, new byte[]{1, 2, 3, 4, 5, 6}, (byte) 3));
        assertTrue(device.commands.isEmpty());
    }

    @Test
    public void tagSecurity() {
        byte[] password = {1, 2, 3, 4};
        // The lock body is the four password bytes followed by the mode argument; unlock below
        // uses the same layout.
        assertTrue(service.lockTag(reader, (byte) 2, password));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 2}, device.requests.get(0xA5));
        assertTrue(service.unlockTag(reader, (byte) 3, password));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 3}, device.requests.get(0xA6));
        assertTrue(service.killTag(reader, password));
        // The kill body puts a 0 before the password.
        assertArrayEquals(new byte[]{0, 1, 2, 3, 4}, device.requests.get(0x86));
        assertTrue(service.initializeTag(reader));
        assertTrue(service.tagAuther(reader));
        // The two bytes come back as the hex string "1234".
        assertTrue(service.setAutherPwd(reader, new byte[]{0x12, 0x34}));
        assertEquals(map("autherPwd", "1234"), service.getAutherPwd(reader));
    }

    @Test
    public void oneByteSettingsReadBackWhatWasSet() throws Exception {
        // Each pair holds the suffix of a set/get method pair and the map key its getter returns.
        String[][] settings = {{"DeviceNo", "deviceNo"}, {"Power", "power"}, {"WorkMode", "workMode"},
                {"TimeInterval", "timeInterval"}, {"OutputMode", "outputMode"}, {"WiegandProto", "wiegandProto"},
                {"WiegandPulseWidth", "wiegandPulseWidth"}, {"WiegandPulseCycle", "wiegandPulseCycle"},
                {"WiegandValue", "wiegandValue"}, {"AdjacentDiscriminantTime", "neighJudgeTime"},
                {"TriggerSwitch", "trigSwitch"}, {"TriggerDelayTime", "trigDelayTime"}, {"BaudRate", "baudRate"},
                {"SingleOrMultiTag", "singleOrMultiTag"}, {"AntennaMode", "antMode"}, {"Antenna", "antSet"},
                {"FrequencyStandard", "band"}, {"FixedOrHoppingFreq", "fixedOrHoppingFreq"},
                {"UsbOutputFormat", "usbOutputFormat"}, {"NotUsbOutputFormat", "notUsbOutputFormat"}};
        // Each setting gets its own value, 201 to 220 across the 20 pairs, so a getter that read
        // another setting's value would fail. Values above 127 wrap to negative bytes, so (byte)
        // 201 is -55, yet the getter must report "201".
        int value = 200;
        for (String[] setting : settings) {
            // Looked up on the service interface with the exact parameter types (ReaderDiscrete,
            // byte), so a missing or renamed method fails the test with NoSuchMethodException.
            Method set = ReaderDisService.class.getMethod("set" + setting[0], ReaderDiscrete.class, byte.class);
            Method get = ReaderDisService.class.getMethod("get" + setting[0], ReaderDiscrete.class);
            assertEquals(setting[0], true, set.invoke(service, reader, (byte) ++value));
            assertEquals(map(setting[1], String.valueOf(value)), get.invoke(service, reader));
        }
        // Status false reads back as "2", and interval speed 0 reads back as readSpeed "1".
        assertTrue(service.setAdjacentDiscriminantStatus(reader, false));
        assertEquals(map("neighJudgeStatus", "2"), service.getAdjacentDiscriminantStatus(reader));
        assertTrue(service.setTimeIntervalSpeed(reader, (byte) 0));
        assertEquals(map("readSpeed", "1"), service.getTimeIntervalSpeed(reader));
        assertTrue(service.setTriggerMode(reader, true));
        // The 0x60 body for trigger mode is 00 81 01; the relay calls below send 0x60 bodies that
        // differ only in their second and third bytes.
        assertArrayEquals(new byte[]{0, (byte) 0x81, 1}, device.requests.get(0x60));
    }

    @Test
    public void multiByteSettingsReadBackWhatWasSet() {
        assertTrue(service.setDeviceNoV2(reader, new byte[]{1, 2}));
        // Bytes 01 02 form 0x0102, which is 258, reported zero-padded to five digits as "00258".
        assertEquals(map("deviceNo", "00258"), service.getDeviceNoV2(reader));
        assertTrue(service.setFrequencyPoint(reader, new byte[]{1, 2, 3, 4, 5, 6, 7}));
        assertEquals(map("frequencyPoint", "01020304050607"), service.getFrequencyPoint(reader));
        assertTrue(service.setReaderID(reader, EPC2));
        assertEquals(map("deviceAddress", "112233445566778899AABBCC"), service.getReaderID(reader));
        // A one-byte reader ID is refused, while the 12-byte EPC2 above is accepted.
        assertFalse(service.setReaderID(reader, new byte[]{1}));
    }

    @Test
    public void buzzerAndRelay() {
        assertTrue(service.setBuzzer(reader, (byte) 1));
        assertEquals(map("buzzer", "1"), service.getBuzzer(reader));
        assertTrue(service.setRelay(reader, (byte) 3));
        // Relay value 3 is accepted and 4 is refused.
        assertFalse(service.setRelay(reader, (byte) 4));
        assertTrue(service.setRelayInitiativeOrPassivity(reader, true));
        assertArrayEquals(new byte[]{0, (byte) 0xC7, 1}, device.requests.get(0x60));
        assertTrue(service.setRelayInitiativeCloseTime(reader, (byte) 5));
        assertArrayEquals(new byte[]{0, (byte) 0xC6, 5}, device.requests.get(0x60));
    }

    @Test
    public void unansweredCommandsGiveNullOrFalseAfterTheTimeout() {
        // With 0x6A, 0x61 and 0x60 unanswered, each call waits out its timeout: version and
        // getPower give null, and setPower gives false.
        device.silent.add(0x6A);
        device.silent.add(0x61);
        device.silent.add(0x60);
        assertNull(service.version(reader));
        assertNull(service.getPower(reader));
        assertFalse(service.setPower(reader, (byte) 1));
    }

    @Test
    public void aFailureStatusGivesFalse() {
        device.failing.add(0x60);
        device.failing.add(0xB0);
        assertFalse(service.setPower(reader, (byte) 1));
        assertFalse(service.setBuzzer(reader, (byte) 1));
    }
}
