package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for a 2.4G reader (the device is not here). Reads both framings Reader2_4gCore sends and answers in the
 * same one: {@code 43 4D cmd 02 lenLo lenHi seq seq payload xor} ("CM") and {@code E0 len cmd 00 00 payload cs}
 * (answered {@code E1 ...}). It keeps a parameter store for 0x30/0x31 and what the other set commands store for
 * their query, answers the double-tag commands 0x50/0x51 twice, reports tags during inventory and HF block data
 * during HF inventory, and takes a firmware update: 0x92 chunks, or XMODEM-1K blocks {@code 02 n ~n data CRC16}
 * answered 06, then EOT. Heartbeat, GPS and HF frames can be pushed ("CM" framing).
 * Usage: {@code java standin.Reader24gStandIn [PORT]}
 */
public class Reader24gStandIn extends StandIn {
    //set command -> the query command that answers with what it stored
    private static final Map<Integer, Integer> SET_TO_QUERY = Map.of(0x12, 0x13, 0x14, 0x15, 0x1A, 0x1B, 0x1C, 0x1D,
            0x1E, 0x1F, 0x20, 0x21, 0x22, 0x23, 0x40, 0x41, 0x42, 0x43);
    private final Map<Integer, byte[]> store = new ConcurrentHashMap<>();
    private final byte[] params = new byte[0x10000];
    private final Map<Integer, Byte> doubleTag = new ConcurrentHashMap<>();
    private final byte[][] blocks = new byte[256][16];
    private volatile boolean inventory;
    private volatile boolean hfInventory;
    //the image received through 0x92 chunks and through XMODEM blocks
    public final ByteArrayOutputStream flash = new ByteArrayOutputStream();
    public final ByteArrayOutputStream xmodem = new ByteArrayOutputStream();
    //XMODEM blocks to refuse (NAK) next, and how many more to acknowledge before falling silent
    public volatile int blocksToRefuse;
    public volatile int blocksToAcknowledge = Integer.MAX_VALUE;
    //whether the end of an XMODEM transfer (EOT) is refused (NAK)
    public volatile boolean refuseEnd;

    public Reader24gStandIn(int port) throws IOException {
        super(port);
        factoryReset();
    }

    public static void main(String[] args) throws Exception {
        Reader24gStandIn standIn = new Reader24gStandIn(port(args));
        standIn.tags.add(new byte[]{(byte) 0xE2, 0, 0, 0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x12, 0x34, 0x56, 0x78});
        serveForever(standIn);
    }

    private void factoryReset() {
        Arrays.fill(params, (byte) 0);
        params[0x1D] = 1;
        params[0x12] = (byte) 0xC0;
        store.put(0x13, new byte[]{0});
        store.put(0x15, new byte[]{0, 0});
        store.put(0x1B, new byte[32]);
        store.put(0x1D, new byte[10]);
        store.put(0x1F, "\u0001127.0.0.1,8000".getBytes());
        store.put(0x21, new byte[3]);
        store.put(0x23, "\u0000\u0000127.0.0.1,80/".getBytes());
        store.put(0x41, new byte[2]);
        store.put(0x43, new byte[]{1});
    }

    //"CM" frame with the device number in the sequence bytes
    public byte[] frame(int cmd, byte[] payload) {
        byte[] frame = new byte[9 + payload.length];
        byte[] head = {0x43, 0x4D, (byte) cmd, 1, (byte) (payload.length + 2), (byte) (payload.length + 2 >> 8),
                params[0x1D], params[0x1C]};
        System.arraycopy(head, 0, frame, 0, 8);
        System.arraycopy(payload, 0, frame, 8, payload.length);
        for (int i = 6; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        return frame;
    }

    private byte[] frameV1(int cmd, byte[] payload) {
        byte[] frame = new byte[6 + payload.length];
        byte[] head = {(byte) 0xE1, (byte) (payload.length + 4), (byte) cmd, params[0x1C], params[0x1D]};
        System.arraycopy(head, 0, frame, 0, 5);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return sumToZero(frame);
    }

    //sends a "CM" frame on every connection: heartbeat 0x06, GPS 0x20, HF blocks 0x64
    public void push(int cmd, byte[] payload) {
        send(frame(cmd, payload));
    }

    @Override
    protected void read(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            int head = in.readUnsignedByte();
            if (head == 0x43 && in.readUnsignedByte() == 0x4D) {
                int cmd = in.readUnsignedByte();
                in.readUnsignedByte();
                byte[] body = new byte[in.readUnsignedByte() | in.readUnsignedByte() << 8];
                in.readFully(body);
                byte xor = 0;
                for (byte b : body) {
                    xor ^= b;
                }
                if (in.readByte() == xor && body.length >= 2) {
                    answer(cmd, Arrays.copyOfRange(body, 2, body.length), false, out);
                }
            } else if (head == 0xE0) {
                byte[] body = readSummed(in, 0xE0);
                if (body != null && body.length >= 4) {
                    answer(body[0] & 0xFF, Arrays.copyOfRange(body, 3, body.length - 1), true, out);
                }
            } else if (head == 0x02) {
                byte[] block = new byte[1028];
                in.readFully(block);
                block(block, out);
            } else if (head == 0x04) {
                record(head, new byte[0]);
                write(out, new byte[]{(byte) (refuseEnd ? 0x15 : 6)});
            }
        }
    }

    private void block(byte[] block, OutputStream out) {
        record(0x02, block);
        if (blocksToAcknowledge <= 0) {
            return;
        }
        boolean good = (block[0] ^ block[1]) == (byte) 0xFF && crc16(Arrays.copyOfRange(block, 2, 1026)) == 
                ((block[1026] & 0xFF) << 8 | block[1027] & 0xFF) && (block[0] & 0xFF) == (xmodem.size() / 1024 + 1) % 256;
        if (good && blocksToRefuse-- <= 0) {
            blocksToAcknowledge--;
            xmodem.write(block, 2, 1024);
            write(out, new byte[]{6});
        } else {
            write(out, new byte[]{0x15});
        }
    }

    //CRC-16/XMODEM: polynomial 0x1021, initial value 0
    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? crc << 1 ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private void reply(OutputStream out, boolean v1, int cmd, byte[] payload) {
        write(out, v1 ? frameV1(cmd, payload) : frame(cmd, payload));
    }

    private void answer(int cmd, byte[] p, boolean v1, OutputStream out) {
        record(cmd, p);
        if (silent.contains(cmd)) {
            return;
        }
        Integer query = SET_TO_QUERY.get(cmd);
        if (query != null) {
            store.put(query, p);
        }
        byte[] ok = {0};
        switch (cmd) {
            case 0x01:
                reply(out, v1, cmd, new byte[]{1, 2, 3, 4, 5});
                break;
            case 0x07:
                reply(out, v1, cmd, new byte[]{1, 2, 3, 4, 5, (byte) 0xE0, (byte) 0x80, (byte) 0x88});
                break;
            case 0x33:
                byte[] macs = Arrays.copyOf(store.get(0x1B), 18);
                Arrays.fill(macs, 6, 18, (byte) 0x11);
                reply(out, v1, cmd, macs);
                break;
            case 0x91:
                reply(out, v1, cmd, new byte[]{1, 0, 2, 1, 0, 1, 1});
                break;
            case 0x30:
                System.arraycopy(p, 3, params, (p[1] & 0xFF) << 8 | p[2] & 0xFF, p[0] & 0xFF);
                reply(out, v1, cmd, ok);
                break;
            case 0x31:
                int address = (p[1] & 0xFF) << 8 | p[2] & 0xFF;
                reply(out, v1, cmd, Arrays.copyOfRange(params, address, address + (p[0] & 0xFF)));
                break;
            case 0x05:
                factoryReset();
                reply(out, v1, cmd, ok);
                break;
            case 0x06:
                reply(out, v1, cmd, new byte[]{(byte) (inventory ? 1 : 0)});
                break;
            case 0x02:
                reply(out, v1, cmd, ok);
                inventory = true;
                start(() -> {
                    while (inventory) {
                        reportTags(out, v1);
                        sleep(100);
                    }
                });
                break;
            case 0x03:
                inventory = false;
                reply(out, v1, cmd, ok);
                break;
            case 0x50:
            case 0x51:
                int sub = p[4];
                if (cmd == 0x50) {
                    doubleTag.put(sub, p[5]);
                }
                reply(out, v1, cmd, ok);
                sleep(200);
                reply(out, v1, cmd, cmd == 0x50 ? new byte[]{(byte) 0x80}
                        : new byte[]{(byte) 0x80, (byte) sub, doubleTag.getOrDefault(sub, (byte) 0)});
                break;
            case 0x60:
                System.arraycopy(p, 2, blocks[p[1] & 0xFF], 0, 16);
                reply(out, v1, cmd, ok);
                break;
            case 0x61:
                byte[] block = Arrays.copyOf(new byte[]{p[1]}, 17);
                System.arraycopy(blocks[p[1] & 0xFF], 0, block, 1, 16);
                reply(out, v1, cmd, block);
                break;
            case 0x64:
                reply(out, v1, cmd, ok);
                hfInventory = p[0] == 1;
                int number = p.length > 2 ? p[2] & 0xFF : 0;
                if (hfInventory) {
                    start(() -> {
                        while (hfInventory) {
                            byte[] data = Arrays.copyOf(new byte[]{(byte) number}, 17);
                            System.arraycopy(blocks[number], 0, data, 1, 16);
                            write(out, frame(0x64, data));
                            sleep(100);
                        }
                    });
                }
                break;
            case 0x92:
                if (p.length > 4) {
                    int offset = (p[0] & 0xFF) << 24 | (p[1] & 0xFF) << 16 | (p[2] & 0xFF) << 8 | p[3] & 0xFF;
                    if (offset == flash.size()) {
                        flash.write(p, 4, p.length - 4);
                    }
                }
                reply(out, v1, cmd, ok);
                break;
            default:
                reply(out, v1, cmd, query == null && store.containsKey(cmd) ? store.get(cmd) : ok);
        }
    }

    //the fields follow the data output format (parameter 0x0012); "CM": protocol, epc length, flags, epc, fields;
    //E0/E1: protocol, flags, fields, epc
    private void reportTags(OutputStream out, boolean v1) {
        int flags = params[0x12] & 0xFF;
        for (int i = 0; i < tags.size(); i++) {
            byte[] epc = tags.get(i);
            ByteArrayOutputStream report = new ByteArrayOutputStream();
            report.write(3);
            if (!v1) {
                report.write(epc.length);
            }
            report.write(flags);
            if (!v1) {
                report.writeBytes(epc);
            }
            byte[][] fields = v1 ? new byte[][]{{(byte) (i + 1)}, {60}, {0}, {(byte) 0xE2, (byte) 0x80, 0x11, 5}}
                    : new byte[][]{{(byte) (i + 1)}, {60}, {0, 0}, {0}, {0}, {(byte) 0xE2, (byte) 0x80, 0x11, 5},
                    {0x5F, 0x5E, 0x10, 0}, {2, (byte) 0xAB, (byte) 0xCD}};
            for (int f = 0; f < fields.length; f++) {
                if ((flags & 0x80 >> f) != 0) {
                    report.writeBytes(fields[f]);
                }
            }
            if (v1) {
                report.writeBytes(epc);
            }
            reply(out, v1, 0x02, report.toByteArray());
        }
    }
}
