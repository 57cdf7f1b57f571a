/*
 * Integration tests for ZLDMService against a modules object started once for the class with two
 * module records, whose local port is published through system properties. Before each test the
 * records are restored from copies taken at start, so one test's writes never reach the next. Each
 * test searches first and then reads or writes parameters by module index, and a second search
 * rereads what the modules hold.
 */
package com.milerio.service;

import com.milerio.util.ZLTool;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.ZLModuleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ZLDMServiceTest {
    /**
     * This is the shared ZLTool.handler rather than a new instance per test, so every test works
     * through the same service object.
     */
    private final ZLDMService service = ZLTool.handler;
    private static ZLModuleStandIn modules;
    private static List<byte[]> initial;

    @BeforeClass
    public static void pointTheLibraryAtTheModules() throws Exception {
        modules = new ZLModuleStandIn(0, 2);
        // These are deep copies of each record array, so later writes to the live records leave
        // the snapshot unchanged.
        initial = modules.modules.stream().map(byte[]::clone).collect(Collectors.toList());
        System.setProperty("com.milerio.zldm.address", "127.0.0.1");
        System.setProperty("com.milerio.zldm.port", String.valueOf(modules.getPort()));
    }

    @Before
    public void resetModules() {
        for (int i = 0; i < initial.size(); i++) {
            // The snapshot is cloned again on restore; handing over the snapshot array itself
            // would let the next test's writes corrupt the copy used by later resets.
            modules.modules.set(i, initial.get(i).clone());
        }
    }

    @AfterClass
    public static void stopModules() {
        modules.close();
    }

    @Test
    public void searchFindsEveryModuleAndReadsItsParameters() {
        // startSearchDev returns the number of modules found, and the getters then address them as
        // index 0 and 1.
        assertEquals(2, service.startSearchDev());
        for (byte index = 0; index < 2; index++) {
            assertEquals("0014970F000" + (index + 1), service.getDevID(index));
            assertEquals("READER000" + (index + 1), service.getDevName(index));
            assertEquals("192.168.1.10" + (index + 1), service.getIP(index));
            assertEquals("255.255.255.0", service.getNetMask(index));
            assertEquals("192.168.1.1", service.getGateWay(index));
            assertEquals("192.168.1.2", service.getDestName(index));
            assertEquals(4196, service.getPort(index));
            assertEquals(6001 + index, service.getDestPort(index));
            assertEquals(1, service.getWorkMode(index));
            assertEquals(0, service.getIPMode(index));
            assertEquals(6, service.getBaudrateIndex(index));
            assertEquals(0, service.getParity(index));
            assertEquals(3, service.getDataBits(index));
        }
        // Index 2 is past the two modules found, so string getters give null and numeric ones give
        // -1.
        assertNull(service.getDevID((byte) 2));
        assertNull(service.getIP((byte) 2));
        assertEquals(-1, service.getPort((byte) 2));
        assertEquals(-1, service.getDataBits((byte) 2));
        // The version takes no index and belongs to the service rather than to one module.
        assertEquals(34, service.getVersion());
    }

    @Test
    public void changedParametersAreWrittenBackToThatModuleOnly() {
        assertEquals(2, service.startSearchDev());
        byte index = 1;
        assertTrue(service.setDevName(index, "GATE".toCharArray()));
        assertTrue(service.setIP(index, new byte[]{10, 0, 0, 5}));
        assertTrue(service.setNetMask(index, new byte[]{(byte) 255, (byte) 255, 0, 0}));
        assertTrue(service.setGateWay(index, new byte[]{10, 0, 0, 1}));
        assertTrue(service.setDestName(index, new byte[]{10, 0, 0, 9}));
        // 40000 exceeds Short.MAX_VALUE, so the cast stores 40000 - 65536 = -25536; the read-back
        // is compared against the same cast.
        assertTrue(service.setPort(index, (short) 40000));
        assertTrue(service.setDestPort(index, (short) 502));
        assertTrue(service.setWorkMode(index, (byte) 2));
        assertTrue(service.setIPMode(index, (byte) 1));
        assertTrue(service.setBaudrateIndex(index, (byte) 9));
        assertTrue(service.setParity(index, (byte) 2));
        assertTrue(service.setDataBits(index, (byte) 1));
        // setParam follows all the setters, and the next search rereads the modules, so the
        // assertions below check values that reached module 1 rather than values held locally.
        assertTrue(service.setParam(index));

        assertEquals(2, service.startSearchDev());
        assertEquals("GATE", service.getDevName(index));
        assertEquals("10.0.0.5", service.getIP(index));
        assertEquals("255.255.0.0", service.getNetMask(index));
        assertEquals("10.0.0.1", service.getGateWay(index));
        assertEquals("10.0.0.9", service.getDestName(index));
        assertEquals((short) 40000, service.getPort(index));
        assertEquals(502, service.getDestPort(index));
        assertEquals(2, service.getWorkMode(index));
        assertEquals(1, service.getIPMode(index));
        assertEquals(9, service.getBaudrateIndex(index));
        assertEquals(2, service.getParity(index));
        assertEquals(1, service.getDataBits(index));
        // This checks the raw record directly: the 8 bytes at offset 69 must hold the new
        // destination address as text.
        assertEquals("10.0.0.9", new String(modules.modules.get(1), 69, 8));

        // Module 0 must still show its initial values, which proves that the write reached index 1
        // only.
        assertEquals("READER0001", service.getDevName((byte) 0));
        assertEquals("192.168.1.101", service.getIP((byte) 0));
        assertEquals(4196, service.getPort((byte) 0));
        assertEquals(1, service.getWorkMode((byte) 0));
        assertEquals(6, service.getBaudrateIndex((byte) 0));
    }
}
