/*
 * Drives one inventory round against a reader and then disconnects. The anonymous CallBack.R2000
 * and main share a one-count latch. Tag reports print as they arrive. The end-of-round report
 * releases main, so it can disconnect before the five-second limit. The other callbacks are left
 * empty.
 */
import com.milerio.bean.GPS_DataInfo;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.ReaderR2000Service;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Connects to an R2000 reader, prints its version, runs one inventory and prints each tag.
 * Usage: java -cp "target/classes:target/dependency/*" examples/R2000Example.java [HOST [PORT]]
 */
public class R2000Example {

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        // With fewer than two arguments the port falls back to 0. A second argument that is not a
        // number throws NumberFormatException before any connection is tried.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        // The count of one means the first onceReadTagEnd call releases main. Later calls change
        // nothing.
        CountDownLatch end = new CountDownLatch(1);
        CallBack.R2000 callBack = new CallBack.R2000() {
            @Override
            public void readData(String epc, String rssi, String antenna, String deviceNo, String direction, String reader) {
                System.out.println("tag " + epc + " antenna " + antenna + " rssi " + rssi);
            }

            @Override
            public void onceReadTagEnd(boolean isEnd) {
                // Counts down whatever isEnd holds, so any end report ends the wait.
                end.countDown();
            }

            @Override
            public void serialPortException(String port, boolean working) {
            }

            @Override
            public void heartBeat(String group, String mac, String reader) {
            }

            @Override
            public void GPSInfo(GPS_DataInfo gpsDataInfo) {
            }

            @Override
            public void infraredTrigger(boolean signal, String deviceNo, String type, String reader) {
            }
        };
        ReaderR2000Service service = new ReaderR2000ServiceImpl();
        ReaderR2000 reader = service.connect(host, port, callBack);
        // A null reader counts as a failed connect, and the program exits without further calls.
        if (reader == null) {
            System.out.println("cannot connect to " + host);
            return;
        }
        System.out.println("version " + service.version(reader));
        service.invOnceV2(reader);
        // The boolean result is ignored, so the program disconnects after five seconds even when
        // no end report came.
        end.await(5, TimeUnit.SECONDS);
        service.disconnect(reader);
    }
}
