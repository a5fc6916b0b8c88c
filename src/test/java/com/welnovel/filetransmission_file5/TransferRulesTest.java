/*
 * Unit tests for the transfer rules. They check that WifiLManager parses Wi-Fi QR text into SSID
 * and key whatever the field order. They check that FileReceiverTask keeps an incoming file only
 * when its size and MD5 match the FileTransfer header, and only inside its own folder. They also
 * check that FileSenderTask reports failure when nothing accepts its connection and when its
 * FutureTask is cancelled mid-file. Listeners are dynamic proxies that log the names of the
 * callbacks they receive.
 */
package com.welnovel.filetransmission_file5;

import static org.junit.Assert.*;

import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileReceiverTask;
import com.welnovel.filetransmission_file5.service.FileSenderTask;
import com.welnovel.filetransmission_file5.utils.Md5Util;
import com.welnovel.filetransmission_file5.utils.WifiLManager;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a listener that appends the name of each called method to events and also runs
     * onProgress on each onProgressChanged. It returns null for every call.
     */
    private static OnTransferChangeListener record(List<String> events, Runnable onProgress) {
        return (OnTransferChangeListener) Proxy.newProxyInstance(TransferRulesTest.class.getClassLoader(),
                new Class<?>[]{OnTransferChangeListener.class}, (p, m, a) -> {
                    events.add(m.getName());
                    if (m.getName().equals("onProgressChanged")) {
                        onProgress.run();
                    }
                    return null;
                });
    }

    @Test
    public void qrTextGivesSsidAndKey() {
        assertArrayEquals(new String[]{"AndroidShare_1", "abc12345"}, WifiLManager.getSSidAndShareKey("WIFI:S:AndroidShare_1;T:WPA;P:abc12345;;"));
        // The fields come in another order, with an extra H field, a space in the SSID and a ':'
        // inside the key. The result must still be {SSID, key}.
        assertArrayEquals(new String[]{"my net", "p:w"}, WifiLManager.getSSidAndShareKey("WIFI:T:WPA;P:p:w;S:my net;H:false;;"));
    }

    /** The receiver keeps only a file whose size and MD5 match its FileTransfer, saved inside its folder. */
    @Test
    public void receiverChecksSizeAndMd5() throws Exception {
        File src = tmp.newFile("a.txt");
        Files.write(src.toPath(), "hello".getBytes());
        FileTransfer transfer = new FileTransfer(src);
        transfer.setMd5(Md5Util.getMD5(src));
        // Forces the private fileName to "../out.txt". A receiver that kept this path would write
        // tmp/out.txt, one level above dir, which is checked after the loop.
        ReflectionHelpers.setField(transfer, "fileName", "../out.txt");
        File dir = tmp.newFolder("in");
        File saved = new File(dir, "out.txt");
        // "hello" matches the header in size (5) and MD5. "hell" is one byte short. "jello" has
        // the right size but a different MD5.
        for (String arrives : new String[]{"hello", "hell", "jello"}) {
            // Synchronized because the receiver thread appends while this thread reads.
            List<String> events = Collections.synchronizedList(new ArrayList<>());
            FileReceiverTask receiver = new FileReceiverTask(dir, record(events, () -> { }));
            Thread thread = new Thread(receiver);
            thread.start();
            // The header object and the raw bytes go over one ObjectOutputStream. Closing the
            // socket ends the stream, so "hell" arrives short rather than hanging.
            try (Socket socket = new Socket("127.0.0.1", FileReceiverTask.PORT)) {
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(transfer);
                out.write(arrives.getBytes());
                out.flush();
            }
            // The join is capped at 5 s, so a receiver that never returns cannot stall the test.
            // close() runs either way.
            thread.join(5000);
            receiver.close();
            boolean ok = arrives.equals("hello");
            assertEquals(ok, events.contains("onTransferSucceed"));
            assertEquals(!ok, events.contains("onTransferFailed"));
            // After the first round saves out.txt, the failing rounds must leave no out.txt in
            // dir.
            assertEquals(ok, saved.exists());
        }
        assertFalse(new File(tmp.getRoot(), "out.txt").exists());
    }

    /** A sender fails when no receiver listens, and stops mid-file when its Future is cancelled. */
    @Test
    public void senderFailsWithoutReceiverAndStopsWhenCancelled() throws Exception {
        File src = tmp.newFile("big.bin");
        // 4 << 20 = 4,194,304 zero bytes, large enough to span more than one progress step.
        Files.write(src.toPath(), new byte[4 << 20]);
        List<String> alone = new ArrayList<>();
        // No FileReceiverTask is running yet, so this send must end in onTransferFailed.
        new FileSenderTask(new FileTransfer(src), "127.0.0.1", record(alone, () -> { })).run();
        assertTrue(alone.contains("onTransferFailed"));

        List<String> sent = new ArrayList<>();
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        File dir = tmp.newFolder("in");
        FileReceiverTask receiver = new FileReceiverTask(dir, record(received, () -> { }));
        Thread thread = new Thread(receiver);
        thread.start();
        // A one-element array lets the listener lambda refer to the FutureTask built in the same
        // statement.
        FutureTask<?>[] future = new FutureTask<?>[1];
        future[0] = new FutureTask<>(new FileSenderTask(new FileTransfer(src), "127.0.0.1",
                record(sent, () -> future[0].cancel(true))), null);
        future[0].run();
        thread.join(5000);
        receiver.close();
        // Exactly one progress report, meaning the sender stopped right after the cancel.
        assertEquals(1, Collections.frequency(sent, "onProgressChanged"));
        assertTrue(sent.contains("onTransferFailed"));
        assertFalse(sent.contains("onTransferSucceed"));
        // The receiver must also see failure and must leave no partial big.bin in dir.
        assertTrue(received.contains("onTransferFailed"));
        assertFalse(new File(dir, "big.bin").exists());
    }
}
