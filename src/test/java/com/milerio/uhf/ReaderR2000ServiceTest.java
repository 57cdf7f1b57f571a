package com.milerio.uhf;

import com.milerio.Recorder;
import com.milerio.bean.AntStruct;
import com.milerio.bean.FrequencyPoint;
import com.milerio.bean.GPGGA;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.ReaderR2000Service;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.R2000StandIn;

import static com.milerio.Maps.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReaderR2000ServiceTest {
    /**
     * Reported as uppercase hex with no separators, such as "E20000123456789012345678".
     */
    private static final byte[] EPC1 = {(byte) 0xE2, 0, 0, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x34, 0x56, 0x78};
    private static final byte[] EPC2 = {0x30, 0x08, 0x33, (byte) 0xB2, (byte) 0xDD, (byte) 0xD9, 1, 0x40, 0x35, 5, 0x11, 0x22};
    private static final String IP = "127.0.0.1";
    private final ReaderR2000Service service = new ReaderR2000ServiceImpl();
    private final Recorder events = new Recorder();
    private R2000StandIn device;
    private ReaderR2000 reader;

    @Before
    public void connect() throws Exception {
        device = new R2000StandIn(0);
        device.tags.add(EPC1);
        device.tags.add(EPC2);
        reader = service.connect(IP, device.getPort(), events.as(CallBack.R2000.class));
    }

    @After
    public void disconnect() throws Exception {
        service.disconnect(reader);
        device.close();
    }

    @Test
    public void versionSetsTheChannelCount() {
        // The number at the end of the version string sets the channel count: "-16" gives 16.
        device.version = "CM-R2000-V1.0-16";
        assertEquals("CM-R2000-V1.0-16", service.version(reader));
        assertEquals(16, reader.getChannel());
    }

    @Test
    public void inventoryReportsTagsWithTheirFields() throws Exception {
        assertTrue(service.invOnce(reader));
        assertTrue(service.beginInv(reader));
        assertTrue(service.stopInv(reader));

        assertTrue(service.setDeviceNo(reader, 1234));
        assertTrue(service.invOnceV2(reader));
        // With device number 1234 set first, each readData call carries the EPC hex, "200" or
        // "199", antenna "1" or "2", "1234", "1" and the IP, in stored-tag order.
        List<Object[]> tags = events.await("readData", 2);
        assertArrayEquals(new Object[]{"E20000123456789012345678", "200", "1", "1234", "1", IP}, tags.get(0));
        assertArrayEquals(new Object[]{"300833B2DDD9014035051122", "199", "2", "1234", "1", IP}, tags.get(1));
        assertEquals(Arrays.asList(true), Arrays.asList(events.await("onceReadTagEnd", 1).get(0)));

        assertTrue(service.beginInvV2(reader));
        // The count is cumulative, so 6 means at least four more reports from continuous V2
        // inventory after the two above.
        events.await("readData", 6);
        assertTrue(service.stopInvV2(reader));
    }

    @Test
    public void tagMemoryAndSecurity() {
        assertTrue(service.writeTagData(reader, 3, 1, 2, "11223344", null));
        // With a null password, bytes 3 to 6 of the 0x27 body are four zeros.
        assertArrayEquals(new byte[4], Arrays.copyOfRange(device.requests.get(0x27), 3, 7));
        byte[] password = {1, 2, 3, 4};
        assertEquals("11223344", service.readTagData(reader, (byte) 3, (byte) 1, (byte) 2, password));
        // The 0x26 body is the three arguments followed by the four password bytes.
        assertArrayEquals(new byte[]{3, 1, 2, 1, 2, 3, 4}, device.requests.get(0x26));

        assertTrue(service.lockTag(reader, (byte) 1, (byte) 2, password));
        assertArrayEquals(new byte[]{1, 2, 1, 2, 3, 4}, device.requests.get(0x2D));
        assertTrue(service.killTag(reader, password, new byte[]{5, 6, 7, 8}));
        // The body puts the second byte array (5 6 7 8) first and the password last, the reverse
        // of the argument order.
        assertArrayEquals(new byte[]{5, 6, 7, 8, 1, 2, 3, 4}, device.requests.get(0x2E));
    }

    @Test
    public void antennasIn4And32ChannelLayouts() {
        AntStruct four = new AntStruct(4);
        four.enable = new byte[]{1, 0, 1, 1};
        four.dwellTime = new int[]{100, 200, 300, 400};
        four.power = new int[]{30, 29, 28, 27};
        assertTrue(service.setAntenna(reader, four));
        AntStruct got = service.getAntenna(reader);
        assertArrayEquals(four.enable, got.enable);
        assertArrayEquals(four.dwellTime, got.dwellTime);
        assertArrayEquals(four.power, got.power);

        // Asking for the version again after changing it switches the reader to 32 channels, which
        // getAntenna then must return in full.
        device.version = "CM-R2000-V1.0-32";
        service.version(reader);
        AntStruct all = new AntStruct(32);
        // Every third antenna is enabled, indexes 0, 3, up to 30, which is 11 of the 32.
        for (int i = 0; i < 32; i += 3) {
            all.enable[i] = 1;
        }
        all.dwellTime[0] = 500;
        all.power[0] = 25;
        assertTrue(service.setAntenna(reader, all));
        got = service.getAntenna(reader);
        assertArrayEquals(all.enable, got.enable);
        assertEquals(500, got.dwellTime[0]);
        assertEquals(25, got.power[0]);

        Map status = service.getAntennaStatus(reader);
        // Status values are Byte objects, so they are compared with byte-cast literals.
        assertEquals((byte) 32, status.get("Channel"));
        assertEquals((byte) 1, status.get("Ant32"));
    }

    @Test
    public void settingsReadBackWhatWasSetUntilFactoryReset() {
        assertTrue(service.setBuzzer(reader, (byte) 0));
        assertEquals(map("buzzer", "0"), service.getBuzzer(reader));
        assertTrue(service.setWorkMode(reader, 2));
        assertEquals(map("workMode", "2"), service.getWorkMode(reader));
        assertTrue(service.setTriggerModeDelayTime(reader, (byte) 5));
        assertEquals(map("delayTime", "5"), service.getTriggerModeDelayTime(reader));
        assertTrue(service.setTriggerModeAlertTime(reader, (byte) 9));
        assertArrayEquals(new byte[]{9}, device.requests.get(0x51));
        assertTrue(service.setDeviceNo(reader, 65535));
        // 65535 must come back as "65535", not as a negative number.
        assertEquals("65535", service.getDeviceNo(reader));
        assertTrue(service.setOutputMode(reader, (byte) 1));
        assertEquals(map("outputMode", "1"), service.getOutputMode(reader));
        assertTrue(service.setAdjacentDiscriminant(reader, (byte) 3));
        // Setting time 3 also turns the feature on: enableNJ reads 1 and the time reads 3.
        assertEquals(map("enableNJ", (byte) 1, "neighJudgeTime", (byte) 3), service.getAdjacentDiscriminant(reader));
        assertTrue(service.setInvPatternConfig(reader, (byte) 2, (byte) 5, (byte) 1, (byte) 0));
        assertEquals(map("session", 2, "qValue", 5, "tagFocus", 1, "abValue", 0), service.getInvPatternConfig(reader));
        assertTrue(service.setInvOutPutData(reader, (byte) 1, (byte) 1, (byte) 0, (byte) 0));
        assertEquals(map("antenna", true, "rssi", true, "deviceNo", false, "accessDoorDirection", false),
                service.getInvOutPutData(reader));

        // The reset undoes the earlier buzzer 0, and the buzzer reads "1" again.
        assertTrue(service.factoryDataReset(reader));
        assertEquals(map("buzzer", "1"), service.getBuzzer(reader));
    }

    @Test
    public void gpio() {
        assertTrue(service.setGPIO(reader, (byte) 2, (byte) 1));
        // Setting pin 2 to 1 reads back as input2 true and input1 false; pin 0 is refused.
        assertEquals(map("input1", false, "input2", true), service.getGPIO(reader));
        assertFalse(service.setGPIO(reader, (byte) 0, (byte) 1));
    }

    @Test
    public void fixedFrequencyAndHoppingTable() {
        // Type 6 takes the fixed frequency, and the empty table is passed alongside it.
        assertTrue(service.setFrequency(reader, 6, 915.25, new boolean[0]));
        FrequencyPoint fixed = service.getFrequency(reader);
        assertEquals(6, fixed.getType());
        assertEquals(915.25, fixed.getFrequencyFixed(), 0.0001);

        // Type 5 takes a 50-entry hopping table; only entries 0, 9 and 49 are on, and all 50 must
        // read back in the same order.
        boolean[] table = new boolean[50];
        table[0] = table[9] = table[49] = true;
        assertTrue(service.setFrequency(reader, 5, 0, table));
        FrequencyPoint hopping = service.getFrequency(reader);
        assertEquals(5, hopping.getType());
        List points = hopping.getFrequencyHopping();
        assertEquals(50, points.size());
        for (int i = 0; i < 50; i++) {
            assertEquals(table[i], points.get(i));
        }
    }

    @Test
    public void framesTheReaderSendsByItself() throws Exception {
        // A one-byte heartbeat body gives "08" and a null second field.
        device.send(0x10, 0, new byte[]{0x12, 0x34, 0x07});
        device.send(0x10, 0, new byte[]{0x08});
        assertArrayEquals(new Object[]{"07", "1234", IP}, events.await("heartBeat", 2).get(0));
        assertArrayEquals(new Object[]{"08", null, IP}, events.await("heartBeat", 2).get(1));

        // From the 0x2C body 01 00 64: true, the whole body as hex "010064", and byte 2 (100)
        // zero-padded to "00100".
        device.send(0x2C, 0, new byte[]{1, 0, 100});
        // From the 0xEA body: false, bytes 5 and 6 as "012C", and bytes 3 and 4 as "ABCD"; the
        // first three bytes do not show up in the callback.
        device.send(0xEA, 0, new byte[]{5, 50, 0, (byte) 0xAB, (byte) 0xCD, 1, 0x2C});
        List<Object[]> triggers = events.await("infraredTrigger", 2);
        assertArrayEquals(new Object[]{true, "010064", "00100", IP}, triggers.get(0));
        assertArrayEquals(new Object[]{false, "012C", "ABCD", IP}, triggers.get(1));

        String sentence = "$GPRMC,083559.00,A,4717.11437,N,00833.91522,E,0.004,77.52,091202,,,A*57";
        byte[] text = sentence.getBytes(StandardCharsets.US_ASCII);
        // The body is a 0 byte, device number 7, then the ASCII sentence, so the device number is
        // reported as "00007".
        byte[] gps = new byte[text.length + 2];
        gps[1] = 7;
        System.arraycopy(text, 0, gps, 2, text.length);
        device.send(0xF1, 0, gps);
        GPS_DataInfo info = (GPS_DataInfo) events.await("GPSInfo", 1).get(0)[0];
        assertEquals("00007", info.getDeviceNo());
        assertEquals(sentence, info.getOriginalData());
        GPGGA fix = info.getGPGGAType();
        // The parsed time is eight hours later than the 083559 in the sentence, and the date field
        // 091202 is read as day, month, year.
        assertEquals("16:35:59", fix.getTime());
        assertEquals("2002-12-09", fix.getDate());
        assertEquals(true, fix.getPositioningState());
        assertEquals("4717.11437", fix.getLatitude());
        assertEquals("E", fix.getLongitudeDirection());
    }

    @Test
    public void unansweredCommandsGiveNullOrFalseAfterTheTimeout() {
        // With 0x1D and 0x1E unanswered, getBuzzer gives null and setBuzzer gives false once the
        // timeout passes.
        device.silent.add(0x1D);
        device.silent.add(0x1E);
        assertNull(service.getBuzzer(reader));
        assertFalse(service.setBuzzer(reader, (byte) 1));
    }

    @Test
    public void errorRepliesGiveNullOrFalse() {
        // Error replies to 0x62 and 0x63 turn getDeviceNo into null and setDeviceNo into false.
        device.failing.add(0x62);
        device.failing.add(0x63);
        assertNull(service.getDeviceNo(reader));
        assertFalse(service.setDeviceNo(reader, 1));
    }

    @Test
    public void badOrOverlongFramesAreDroppedAndLaterFramesUnderstood() throws Exception {
        byte[] bad = R2000StandIn.frame(0x10, 0, new byte[]{0x12, 0x34, 0x01});
        // Changing the last byte of an otherwise well-formed frame means it must be dropped.
        bad[bad.length - 1]++;
        device.send(bad);
        // Neither the 90-byte nor the 300-byte body may produce a heartbeat.
        device.send(R2000StandIn.frame(0x10, 0, new byte[90]));
        device.send(R2000StandIn.frame(0x10, 0, new byte[300]));
        device.send(0x10, 0, new byte[]{0x12, 0x34, 0x02});
        assertArrayEquals(new Object[]{"02", "1234", IP}, events.await("heartBeat", 1).get(0));
        // Exactly one heartbeat must arrive, and a command still works afterwards, so the reader
        // got back in step after the bad frames.
        assertEquals(1, events.calls("heartBeat").size());
        assertEquals("CM-R2000-V1.0-04", service.version(reader));
    }
}
