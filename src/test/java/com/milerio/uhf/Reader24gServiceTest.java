/*
 * Integration tests for Reader2_4gService. Each test starts a fresh device preloaded with one EPC
 * tag and connects to it over TCP, and @After disconnects and closes both. Most settings are
 * checked as round trips: an update, then the matching query compared with a map from Maps.
 * device.requests, commands, silent, push and send let tests inspect what was sent, suppress
 * replies and inject frames. All callbacks go to one Recorder, so asynchronous reports such as tag
 * results, heartbeats and GPS data are awaited by method name.
 */
package com.milerio.uhf;

import com.milerio.Pty;
import com.milerio.Recorder;
import com.milerio.bean.AntennaParamConfig;
import com.milerio.bean.DeviceConfigInfo;
import com.milerio.bean.GPIO;
import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.NetworkParamData;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.Reader2_4g;
import com.milerio.bean.TopDataIOListener;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.Reader2_4gImpl;
import com.milerio.uhf.service.Reader2_4gService;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Reader24gStandIn;

import static com.milerio.Maps.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class Reader24gServiceTest {
    /**
     * A 12-byte EPC, which the tests expect back as the 24-digit hex id E20000123456789012345678.
     */
    private static final byte[] EPC = {(byte) 0xE2, 0, 0, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x34, 0x56, 0x78};
    /**
     * The tag address given to the double-tag commands; it reappears as the first four payload
     * bytes of command 0x50.
     */
    private static final byte[] TAG_ID = {1, 2, 3, 4};
    private static final String IP = "127.0.0.1";
    /**
     * The version text the device answers with; the config test expects it split at the hyphen
     * into "HW 1.2" and "FW 3.4.5".
     */
    private static final String VERSION = "HW 1.2-FW 3.4.5";
    private final Reader2_4gService service = new Reader2_4gServiceImpl();
    private final Recorder events = new Recorder();
    private Reader24gStandIn device;
    private Reader2_4g reader;

    @Before
    public void connect() throws Exception {
        device = new Reader24gStandIn(0);
        device.tags.add(EPC);
        // Every test connects to a newly created device, so settings written in one test cannot
        // show up in another.
        reader = service.connect(IP, device.getPort(), callBack());
    }

    @After
    public void disconnect() throws Exception {
        service.disconnect(reader);
        device.close();
    }

    /**
     * A new proxy is made on each call, but all of them share one Recorder, so callbacks from
     * every connection land in the same log.
     */
    private CallBack.Dev2_4g callBack() {
        return events.as(CallBack.Dev2_4g.class);
    }

    @Test
    public void connectsInBothFramingsOverTcpSerialAndAnAcceptedSocket() throws Exception {
        ((Reader2_4gImpl) reader).getCore().RegIOListener(events.as(TopDataIOListener.class));
        assertEquals(VERSION, service.queryVersion(reader));
        // The second argument of the first OnIOCallBack, cut to 14 bytes, must equal device.frame
        // for command 0x01 with a five-byte payload, so that frame is 14 bytes long.
        assertArrayEquals(device.frame(0x01, new byte[]{1, 2, 3, 4, 5}),
                java.util.Arrays.copyOf((byte[]) events.await("OnIOCallBack", 1).get(0)[1], 14));

        // The extra true argument selects the same framing as the E0 inventory test, and the
        // version query must work in it too.
        Reader2_4g v1 = service.connect(IP, device.getPort(), callBack(), true);
        assertEquals(VERSION, service.queryVersion(v1));
        assertTrue(service.disconnect(v1));
        // Each framing is then tried over a Pty serial link, where the device path is passed with
        // port 0, and over a socket the device opens to a ServerSocket that the test accepts.
        for (boolean protocol : new boolean[]{false, true}) {
            try (Pty pty = new Pty(device.getPort())) {
                Reader2_4g serial = service.connect(Pty.NAME, 0, callBack(), protocol);
                assertEquals(VERSION, service.queryVersion(serial));
                assertTrue(service.disconnect(serial));
            }
            try (ServerSocket server = new ServerSocket(0)) {
                // connectTo makes the device dial the listener, so the following accept returns
                // that connection.
                device.connectTo(server.getLocalPort());
                Reader2_4g accepted = service.tcpServerConnect(server.accept(), callBack(), protocol);
                assertEquals(VERSION, service.queryVersion(accepted));
                assertTrue(service.disconnect(accepted));
            }
        }
        // A second device listens on 8000, and the test expects connecting with port 0 to reach
        // it.
        try (Reader24gStandIn onDefault = new Reader24gStandIn(8000)) {
            Reader2_4g other = service.connect(IP, 0, callBack());
            assertEquals(VERSION, service.queryVersion(other));
            service.disconnect(other);
        }
    }

    @Test
    public void inventoryReportsEveryOutputFieldInTheDefaultFraming() throws Exception {
        // The six flags follow the map keys below: ant, rssi, alart, privateData, userData,
        // dateTime. The first call leaves dateTime off to show that the query reflects each flag
        // separately.
        assertTrue(service.updateDataOutputFormatV2(reader, true, true, true, true, true, false));
        assertEquals(map("ant", true, "rssi", true, "alart", true, "privateData", true, "userData", true,
                "dateTime", false), service.queryDataOutputFormat(reader));
        assertTrue(service.updateDataOutputFormatV2(reader, true, true, true, true, true, true));
        assertTrue(service.updateDeviceId(reader, 12345));
        assertTrue(service.beginInv(reader));
        // The third result call, at index 2, carries an OutputDataInfo as its first argument,
        // while the first call, checked at the end, carries the fields as separate values.
        OutputDataInfo tag = (OutputDataInfo) events.await("result", 3).get(2)[0];
        // The read status is true during inventory and false after stopInv.
        assertTrue(service.queryReadTagStatus(reader));
        assertTrue(service.stopInv(reader));
        assertFalse(service.queryReadTagStatus(reader));

        assertEquals("E20000123456789012345678", tag.getId());
        assertEquals("1", tag.getAntennaNo());
        assertEquals("-60", tag.getRssi());
        assertEquals("0", tag.getAlarm());
        assertEquals("E2801105", tag.getPrivateData());
        assertEquals("5", tag.getTemperature());
        assertEquals(Integer.valueOf(0x5F5E1000), tag.getTimeStamp());
        assertEquals("ABCD", tag.getUserData());
        // Device number 12345 comes from updateDeviceId just before the inventory, and the
        // communication mode reports the connected IP.
        assertEquals("12345", tag.getDeviceNo());
        assertEquals(IP, tag.getCommunicationMode());
        // The first result call lists id, antenna, device number, RSSI, alarm, private data and
        // communication mode, in this order.
        assertArrayEquals(new Object[]{"E20000123456789012345678", "1", "12345", "-60", "0", "E2801105", IP},
                events.calls("result").get(0));
    }

    @Test
    public void inventoryInTheE0Framing() throws Exception {
        Reader2_4g v1 = service.connect(IP, device.getPort(), callBack(), true);
        // These four flags read back as ant, rssi false, alart and privateData; userData and
        // dateTime are false.
        assertTrue(service.updateDataOutputFormat(v1, true, false, true, true));
        assertEquals(map("ant", true, "rssi", false, "alart", true, "privateData", true, "userData", false,
                "dateTime", false), service.queryDataOutputFormat(v1));
        assertTrue(service.beginInv(v1));
        OutputDataInfo tag = (OutputDataInfo) events.await("result", 3).get(2)[0];
        assertTrue(service.stopInv(v1));
        service.disconnect(v1);
        assertEquals("E20000123456789012345678", tag.getId());
        assertEquals("1", tag.getAntennaNo());
        // With RSSI output off the field is an empty string, and since this connection never set a
        // device number it shows 00001.
        assertEquals("", tag.getRssi());
        assertEquals("E2801105", tag.getPrivateData());
        assertEquals("00001", tag.getDeviceNo());
    }

    @Test
    public void tagOutputSettings() {
        assertTrue(service.updateTagType(reader, (byte) 2));
        assertEquals(map("tagType", "2"), service.queryTagType(reader));
        // Two tags of four bytes each: the 8-byte array splits into tag1 "01020304" and tag2
        // "05060708" as hex strings.
        assertTrue(service.updateSpecifiesTagsReadConfig(reader, 2, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        assertEquals(map("tagCount", "2", "tag1", "01020304", "tag2", "05060708"),
                service.querySpecifiesTagsReadConfig(reader));
        assertTrue(service.updateAdjacentDiscriminantTime(reader, (byte) 9));
        assertEquals(map("time", "9"), service.queryAdjacentDiscriminantTime(reader));
    }

    @Test
    public void identityAndMaintenance() {
        assertEquals(VERSION, service.queryVersion(reader));
        // The payload recorded for command 0x09 must start with the current year as a big-endian
        // 16-bit value, computed as ((hi & 0xFF) << 8) | (lo & 0xFF); the masks stop a byte above
        // 0x7F from sign-extending to a negative int.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR),
                ((device.requests.get(0x09)[0] & 0xFF) << 8) | (device.requests.get(0x09)[1] & 0xFF));
        DeviceConfigInfo config = service.queryDeviceConfigInfo(reader);
        assertEquals("HW 1.2", config.getHardwareVersion());
        assertEquals("FW 3.4.5", config.getFirmwareVersion());
        assertTrue(config.isAnt1() && config.isAnt3() && config.isEthernetPort() && config.isWifi() && config.isGps());
        assertFalse(config.isUsb() || config.isRelay() || config.isBluetooth());
        assertEquals(map("network", "000000000000", "wifi", "111111111111", "_4g", "111111111111"),
                service.queryDeviceInfiMac(reader));
        // reset and updateCardReaderTime are only checked for success; no state is read back from
        // them.
        assertTrue(service.reset(reader));
        assertTrue(service.updateCardReaderTime(reader));
        // 258 reads back zero-padded to five digits as "00258", and factoryReset later brings back
        // "00001".
        assertTrue(service.updateDeviceId(reader, 258));
        assertEquals("00258", service.queryDeviceId(reader));
        assertTrue(service.updateUserData(reader, "ABCD1234"));
        assertEquals("ABCD1234", service.queryUserData(reader));
        assertTrue(service.factoryReset(reader));
        assertEquals("00001", service.queryDeviceId(reader));
    }

    @Test
    public void workingParametersThroughTheParameterStore() {
        assertTrue(service.updateWorkMode(reader, (byte) 2));
        assertEquals(map("workMode", "2"), service.queryWorkMode(reader));
        assertTrue(service.updateTriggerDelayTime(reader, (byte) 7));
        assertEquals(map("triggerDelayTime", "7"), service.queryTriggerDelayTime(reader));
        assertTrue(service.updateCommunicationType(reader, (byte) 8));
        assertEquals(map("type", "8"), service.queryCommunicationType(reader));
        // The baud rate is kept per serial port index, so ports 0 and 1 read back different
        // values, and the device is expected to refuse value 7 on port 1.
        assertTrue(service.updateSerialPortBaudRate(reader, 0, (byte) 4));
        assertTrue(service.updateSerialPortBaudRate(reader, 1, (byte) 6));
        assertEquals(map("baudRate", "4"), service.querySerialPortBaudRate(reader, 0));
        assertEquals(map("baudRate", "6"), service.querySerialPortBaudRate(reader, 1));
        assertFalse(service.updateSerialPortBaudRate(reader, 1, (byte) 7));
        assertTrue(service.updateWeigenPulseWidth(reader, (byte) 10));
        assertEquals(map("pulseWidth", "10"), service.queryWeigenPulseWidth(reader));
        assertTrue(service.updateWeigenPulseCycle(reader, (byte) 20));
        assertEquals(map("pulseCycle", "20"), service.queryWeigenPulseCycle(reader));
        assertTrue(service.updateWeigenProtocol(reader, (byte) 1));
        assertEquals(map("weigenProtocol", "1"), service.queryWeigenProtocol(reader));
        assertTrue(service.updateAlarmTone(reader, (byte) 3));
        assertEquals(map("alarmTone", "3"), service.queryAlarmTone(reader));
        assertTrue(service.updateLEDLamp(reader, true));
        // LEDLamp comes back as a Boolean rather than a string. The work-mode query after it shows
        // that the LED write left the earlier setting intact.
        assertEquals(map("LEDLamp", true), service.queryLEDLamp(reader));
        assertEquals(map("workMode", "2"), service.queryWorkMode(reader));
        assertTrue(service.updateLEDLamp(reader, false));
        assertEquals(map("LEDLamp", false), service.queryLEDLamp(reader));
        // Three bytes written at address {0x40, 0} must come back as hex "090807" when the same
        // address and length are read.
        assertTrue(service.updateEPROM(reader, new byte[]{0x40, 0}, 3, new byte[]{9, 8, 7}));
        assertEquals(map("EPROM", "090807"), service.queryEPROM(reader, new byte[]{0x40, 0}, 3));
    }

    @Test
    public void antennasAndCarrier() {
        AntennaParamConfig[] antennas = new AntennaParamConfig[3];
        for (int i = 0; i < 3; i++) {
            antennas[i] = new AntennaParamConfig();
            // Index 1 is disabled. The power value i-1 makes the first antenna's setting -1, so a
            // negative byte must survive the round trip.
            antennas[i].setAntennaNo(i != 1);
            antennas[i].setWorkFrequencyBand((byte) (i + 1));
            antennas[i].setOutputPower((byte) (i - 1));
            antennas[i].setAttenuationCoefficient((byte) (10 + i));
        }
        assertTrue(service.updateAntennaParamConfig(reader, antennas));
        AntennaParamConfig[] got = service.queryAntennaParamConfig(reader);
        for (int i = 0; i < 3; i++) {
            assertEquals(antennas[i].getAntennaNo(), got[i].getAntennaNo());
            assertEquals(antennas[i].getWorkFrequencyBand(), got[i].getWorkFrequencyBand());
            assertEquals(antennas[i].getOutputPower(), got[i].getOutputPower());
            assertEquals(antennas[i].getAttenuationCoefficient(), got[i].getAttenuationCoefficient());
        }
        // The byte form sends its value as the 0x32 payload. The three-flag form packs bits, so
        // true, false, true gives 1 + 4 = 5, and stopCarrier sends 0.
        assertTrue(service.startCarrier(reader, (byte) 2));
        assertArrayEquals(new byte[]{2}, device.requests.get(0x32));
        assertTrue(service.startCarrier(reader, true, false, true));
        assertArrayEquals(new byte[]{5}, device.requests.get(0x32));
        assertTrue(service.stopCarrier(reader));
        assertArrayEquals(new byte[]{0}, device.requests.get(0x32));
    }

    @Test
    public void buzzerLampAndGpio() {
        assertTrue(service.updateBuzzer(reader, true));
        // Buzzer on reads back as the hex string "01".
        assertEquals(map("buzzer", "01"), service.queryBuzzer(reader));
        assertTrue(service.updateBuzzerTime(reader, 200));
        // 200 does not fit a signed byte and travels as (byte) 200, that is 0xC8. A lamp time of
        // 256 needs more than one byte and is refused.
        assertArrayEquals(new byte[]{(byte) 200}, device.requests.get(0x34));
        assertTrue(service.updateLampTime(reader, 30));
        assertArrayEquals(new byte[]{30}, device.requests.get(0x35));
        assertFalse(service.updateLampTime(reader, 256));

        GPIO passive = new GPIO();
        passive.setPassivityInput2(true);
        // Passive mode with only input 2 set reads back unchanged; active mode then carries an
        // auto-delay time of 7.
        assertTrue(service.updateGPIO(reader, passive));
        GPIO got = service.queryGPIO(reader);
        assertFalse(got.isInitiativeOrPassivity() || got.isPassivityInput1());
        assertTrue(got.isPassivityInput2());
        GPIO active = new GPIO();
        active.setInitiativeOrPassivity(true);
        active.setAutoDelayTime((byte) 7);
        assertTrue(service.updateGPIO(reader, active));
        got = service.queryGPIO(reader);
        assertTrue(got.isInitiativeOrPassivity());
        assertEquals(7, got.getAutoDelayTime());
    }

    @Test
    public void networkAndUplinkSettings() throws Exception {
        NetworkParamData network = new NetworkParamData();
        network.setMac_address("001497AABBCC");
        network.setDevice_IP("192.168.1.10");
        network.setSubnet_mask("255.255.255.0");
        network.setGate_way("192.168.1.1");
        network.setDns("8.8.8.8");
        network.setIP_mode((byte) 1);
        network.setConnect_mode((byte) 2);
        network.setDevice_port((short) 4196);
        network.setDest_IP("192.168.1.20");
        // 40000 wraps to -25536 as a short, which is why the read-back below compares against the
        // same cast.
        network.setDest_port((short) 40000);
        assertTrue(service.updateNetworkParam(reader, network));
        NetworkParamData got = service.queryNetworkParam(reader);
        assertEquals("001497AABBCC", got.getMac_address());
        assertEquals("192.168.1.10", got.getDevice_IP());
        assertEquals("255.255.255.0", got.getSubnet_mask());
        assertEquals("192.168.1.1", got.getGate_way());
        assertEquals("8.8.8.8", got.getDns());
        assertEquals("192.168.1.20", got.getDest_IP());
        assertEquals(1, got.getIP_mode());
        assertEquals(2, got.getConnect_mode());
        assertEquals(4196, got.getDevice_port());
        assertEquals((short) 40000, got.getDest_port());
        // Commands are cleared so the next checks can show that invalid input is refused before
        // anything is sent: octet 300 exceeds 255, and "10.0.0" has only three parts.
        device.commands.clear();
        network.setDevice_IP("192.168.1.300");
        assertFalse(service.updateNetworkParam(reader, network));
        assertFalse(service.updateWifiTCPClient(reader, "10.0.0", "9000"));
        assertTrue(device.commands.isEmpty());

        // The flags true, false, true read back as network "1", wifi "0" and dev4g "1", next to
        // the remaining keys the query returns.
        assertTrue(service.updateTCPDestination(reader, "192.168.1.2", "9000", true, false, true));
        assertEquals(map("ip", "192.168.1.2", "domainName", "", "urlType", "0", "port", "9000", "network", "1",
                "wifi", "0", "dev4g", "1", "_4g", "1"), service.queryTCPDestination(reader));
        assertTrue(service.updateHttpParamConfig(reader, "http://example.com/api", "8080", (byte) 2, (byte) 5));
        assertEquals(map("url", "example.com/api", "port", "8080", "commonType", "2", "sendCycle", "5"),
                service.queryHttpParamConfig(reader));
        assertTrue(service.updateWifiConfig(reader, "ssid1", "pw123"));
        assertEquals(map("ssid", "ssid1", "password", "pw123"), service.queryWifiConfig(reader));
        assertTrue(service.updateWifiSearch(reader, true));
        assertEquals(map("wifiSearch", true), service.queryWifiSearch(reader));
        assertTrue(service.updateWifiTCPClient(reader, "10.0.0.7", "9000"));
        assertEquals(map("destIP", "10.0.0.7", "destPort", "9000"), service.queryWifiTCPClient(reader));
        // The call takes channel then time, while the map reports time "30" and channel "1".
        assertTrue(service.updateGPSInfoOuput(reader, (byte) 1, (byte) 30));
        assertEquals(map("time", "30", "channel", "1"), service.queryGPSInfoOuput(reader));

        // A heartbeat pushed as command 0x06. The first four payload bytes form the big-endian
        // value 0x5F5E1000L, and the device number and IP are added to the callback arguments.
        device.push(0x06, new byte[]{0x5F, 0x5E, 0x10, 0, 2, 0x13, 0, 4, 0, 30, 1});
        assertArrayEquals(new Object[]{"00001", "2.1.3", "4", "30", "1", 0x5F5E1000L, IP},
                events.await("heartBeat", 1).get(0));
        // The GPRMC time 235959 is expected 8 hours later as 07:59:59, which rolls the date
        // forward one day. Status V, the NMEA void marker, gives a positioning state of false.
        String sentence = "$GPRMC,235959.00,V,4717.11437,N,00833.91522,W,0.004,77.52,091202,,,A*57";
        device.push(0x20, sentence.getBytes(StandardCharsets.US_ASCII));
        GPS_DataInfo gps = (GPS_DataInfo) events.await("GPSInfo", 1).get(0)[0];
        assertEquals(sentence, gps.getOriginalData());
        assertEquals("00001", gps.getDeviceNo());
        assertEquals("07:59:59", gps.getGPGGAType().getTime());
        assertEquals("2002-12-10", gps.getGPGGAType().getDate());
        assertEquals(false, gps.getGPGGAType().getPositioningState());
        // With an empty time field the time is null and the date stays as sent, without the
        // one-day roll.
        device.push(0x20, "$GPRMC,,V,,,,,,,091202,,,N*53".getBytes(StandardCharsets.US_ASCII));
        gps = (GPS_DataInfo) events.await("GPSInfo", 2).get(1)[0];
        assertNull(gps.getGPGGAType().getTime());
        assertEquals("2002-12-09", gps.getGPGGAType().getDate());
    }

    @Test
    public void doubleTagAlarmSettings() {
        assertTrue(service.updateDoubleTagAlarmHint(reader, TAG_ID, true, false));
        assertEquals(map("lightUp", true, "voice", false), service.queryDoubleTagAlarmHint(reader, TAG_ID));
        assertTrue(service.updateDoubleTagAlarmHintFrequency(reader, TAG_ID, (byte) 12));
        assertEquals(map("time", "12"), service.queryDoubleTagAlarmHintFrequency(reader, TAG_ID));
        Map<String, Object> support = map("lowBattery", true, "tamperAlarm", false, "highTemperature", false,
                "lowTemperature", true);
        assertTrue(service.updateDoubleTagSupportAlarm(reader, TAG_ID, true, false, false, true));
        assertEquals(support, service.queryDoubleTagSupportAlarm(reader, TAG_ID));
        assertTrue(service.updateDoubleTagAlarm(reader, TAG_ID, false, true, true, false));
        assertEquals(map("lowBattery", false, "tamperAlarm", true, "highTemperature", true, "lowTemperature", false),
                service.queryDoubleTagAlarm(reader, TAG_ID));
        // The support flags are checked again after updateDoubleTagAlarm, showing that the alarm
        // states are stored apart from them.
        assertEquals(support, service.queryDoubleTagSupportAlarm(reader, TAG_ID));
        assertTrue(service.updateDoubleTagLampControllerStatus(reader, false, TAG_ID, true, false, true, false));
        // The exact payload pins the field order: TAG_ID first, then three bytes derived from the
        // remaining arguments.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 7, 5, 1}, device.requests.get(0x50));
    }

    @Test
    public void highFrequencyBlocks() throws Exception {
        byte[] data = new byte[16];
        data[0] = 0x11;
        data[15] = 0x22;
        assertTrue(service.updateHighFrquencyWriteBlockData(reader, true, (byte) 5, data));
        assertEquals(map("blockNumber", "5", "blockData", "11000000000000000000000000000022"),
                service.queryHighFrquencyReadBlockData(reader, true, (byte) 5));
        device.commands.clear();
        // Block 7 writes and block 3 reads fail, while block 5 succeeds. Because commands was just
        // cleared, the empty list shows that nothing was sent for the refused calls.
        assertFalse(service.updateHighFrquencyWriteBlockData(reader, true, (byte) 7, data));
        assertNull(service.queryHighFrquencyReadBlockData(reader, true, (byte) 3));
        assertTrue(device.commands.isEmpty());

        assertTrue(service.beginInvHighFrquencyBlockData(reader, true, (byte) 5));
        // The second onlyHighFrquency call holds the block object that is checked below.
        OutputDataHighFrquency block = (OutputDataHighFrquency) events.await("onlyHighFrquency", 2).get(1)[0];
        assertTrue(service.stopInvHighFrquencyBlockData(reader));
        assertEquals(5, block.getBlock());
        assertEquals("11000000000000000000000000000022", block.getBlockData());
        assertEquals("00001", block.getDeviceNo());
        assertEquals(IP, block.getCommunicationMode());
    }

    @Test
    public void unansweredCommandsGiveNullOrFalseAfterTheTimeout() {
        // Replies to these three commands are suppressed, so the calls below wait out their
        // timeout and return null or false.
        device.silent.add(0x01);
        device.silent.add(0x30);
        device.silent.add(0x31);
        assertNull(service.queryVersion(reader));
        assertFalse(service.updateWorkMode(reader, (byte) 1));
        assertNull(service.queryWifiTCPClient(reader));
    }

    @Test
    public void aFrameWithABadChecksumIsDroppedAndTheNextUnderstood() throws Exception {
        byte[] bad = device.frame(0x06, new byte[]{0, 0, 0, 1, 1, 0, 0, 1, 0, 1, 1});
        // Incrementing the last byte corrupts the frame that the test name calls a bad checksum.
        bad[bad.length - 1]++;
        //answered, so the stand-in serves this connection
        assertEquals(VERSION, service.queryVersion(reader));
        device.send(bad);
        device.push(0x06, new byte[]{0, 0, 0, 2, 1, 0, 0, 1, 0, 1, 1});
        List<Object[]> beats = events.await("heartBeat", 1);
        // Only the valid frame, whose payload starts 0,0,0,2 and gives 2L, produces a heartbeat. A
        // count of exactly one shows the bad frame was dropped, and the final query shows the
        // connection still answers.
        assertEquals(2L, beats.get(0)[5]);
        assertEquals(1, events.calls("heartBeat").size());
        assertEquals(VERSION, service.queryVersion(reader));
    }
}
