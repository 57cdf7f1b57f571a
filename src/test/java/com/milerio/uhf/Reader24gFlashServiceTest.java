/*
 * Tests firmware transfer to a 2.4G reader: a chunked download over TCP, and an xmodem update
 * through a Pty serial link. Each test gets a fresh device. CallBackFlash is proxied by a
 * Recorder, so progress reports are checked as (String, int, byte) argument triples, and the
 * device's flash, xmodem and commands fields show what arrived and which commands were sent.
 */
package com.milerio.uhf;

import com.milerio.Pty;
import com.milerio.Recorder;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.callBack.CallBackFlash;
import com.milerio.uhf.service.Reader2_4FlashService;
import com.milerio.uhf.service.Reader2_4gService;
import com.milerio.uhf.service.impl.Reader2_4FlashServiceImpl;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Reader24gStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Reader24gFlashServiceTest {
    private final Reader2_4gService readers = new Reader2_4gServiceImpl();
    private final Reader2_4FlashService service = new Reader2_4FlashServiceImpl();
    private final Recorder events = new Recorder();
    private final CallBackFlash progress = events.as(CallBackFlash.class);
    private Reader24gStandIn device;

    @Before
    public void startDevice() throws Exception {
        device = new Reader24gStandIn(0);
    }

    @After
    public void stopDevice() throws Exception {
        device.close();
    }

    /**
     * The pattern is deterministic, so shifted or misplaced chunks change the compared bytes. For
     * example, i=300 gives 2100 + 1 = 2101 = 0x835, and the byte cast keeps 0x35.
     */
    static byte[] image(int length) {
        byte[] image = new byte[length];
        for (int i = 0; i < length; i++) {
            image[i] = (byte) (i * 7 + i / 256);
        }
        return image;
    }

    private Reader2_4g connect() {
        // Each connection gets its own throwaway Dev2_4g recorder, so only flash progress lands in
        // events.
        return readers.connect("127.0.0.1", device.getPort(), new Recorder().as(CallBack.Dev2_4g.class));
    }

    @Test
    public void flashVersion() {
        Reader2_4g reader = connect();
        assertEquals("Hardware V1.0 Firmware V2.1.0 Upgrade the Program V1.1", service.queryFlashVersion(reader));
        readers.disconnect(reader);
    }

    @Test
    public void downloadSendsTheImageInChunksAndReportsProgress() throws Exception {
        Reader2_4g reader = connect();
        byte[] image = image(200);
        // Steps 0 and 3 at offsets 0 and 192 fit 64-byte steps, and four of these cover 200 bytes.
        // The closing "93" step then carries 256, which is 4 × 64.
        assertTrue(service.downloadFlashProgram(reader, image, progress));
        readers.disconnect(reader);
        assertArrayEquals(image, device.flash.toByteArray());
        // Progress can still be delivered after the call returns, so await blocks until all five
        // steps are logged.
        List<Object[]> steps = events.await("result", 5);
        assertArrayEquals(new Object[]{"92", 0, (byte) 0}, steps.get(0));
        assertArrayEquals(new Object[]{"92", 192, (byte) 0}, steps.get(3));
        assertArrayEquals(new Object[]{"93", 256, (byte) 0}, steps.get(4));
    }

    @Test
    public void xmodemUpdateOverASerialPort() throws Exception {
        try (Pty pty = new Pty(device.getPort())) {
            Reader2_4g reader = readers.connect(Pty.NAME, 0, new Recorder().as(CallBack.Dev2_4g.class));
            assertTrue(service.xmodeUpdateStart(reader, new byte[]{0, 0, 10, 0}));
            byte[] image = image(2500);
            // The device refuses one block, so the transfer must send that block again before it
            // succeeds.
            device.blocksToRefuse = 1;
            assertTrue(service.xmodeUpdateFlashProgram(reader, image, progress));
            readers.disconnect(reader);

            // The image is padded to whole 1024-byte blocks with 0xFF. 2500 bytes need three
            // blocks, 3072 bytes in all, so bytes 2500 to 3071 must be 0xFF.
            byte[] padded = Arrays.copyOf(image, 3072);
            Arrays.fill(padded, 2500, 3072, (byte) 0xFF);
            assertArrayEquals(padded, device.xmodem.toByteArray());
            // Four 0x02 commands fit three blocks plus one resend after the single refusal, and a
            // 0x04 command must also appear.
            assertEquals(4, Collections.frequency(device.commands, 0x02));
            assertTrue(device.commands.contains(0x04));
            List<Object[]> steps = events.await("result", 4);
            // Step 2 reports 2048 and the final "93" step reports 3072, which are the ends of the
            // second and third 1024-byte blocks.
            assertArrayEquals(new Object[]{"92", 2048, (byte) 0}, steps.get(2));
            assertArrayEquals(new Object[]{"93", 3072, (byte) 0}, steps.get(3));
        }
    }

    @Test
    public void anUnacknowledgedXmodemTransferEndsWithAFailure() throws Exception {
        try (Pty pty = new Pty(device.getPort())) {
            Reader2_4g reader = readers.connect(Pty.NAME, 0, new Recorder().as(CallBack.Dev2_4g.class));
            // Only one block is acknowledged; 3000 bytes span three blocks, so the transfer cannot
            // complete.
            device.blocksToAcknowledge = 1;
            // The return value is not asserted here; the failure is judged from the progress steps
            // and the command count.
            service.xmodeUpdateFlashProgram(reader, image(3000), progress);
            readers.disconnect(reader);
            List<Object[]> steps = events.await("result", 2);
            assertArrayEquals(new Object[]{"92", 0, (byte) 0}, steps.get(0));
            assertEquals("92", steps.get(1)[0]);
            // The second step carries status 10 instead of the 0 seen in successful steps.
            assertEquals((byte) 10, steps.get(1)[2]);
            // The expected total of five 0x02 commands pins how many block sends, retries
            // included, happen before the transfer gives up.
            assertEquals(5, Collections.frequency(device.commands, 0x02));
        }
    }
}
