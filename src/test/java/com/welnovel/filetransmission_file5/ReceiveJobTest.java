package com.welnovel.filetransmission_file5;

import static android.Manifest.permission.*;
import static com.seldelix.new_file_transfer_15.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileSenderTask;
import com.welnovel.filetransmission_file5.ui.mime.transfer.ReceiverActivity;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;

import io.github.xxmd.HistoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import clash.vergr.twowtwwdx.R;

@RunWith(RobolectricTestRunner.class)
public class ReceiveJobTest {
    @Test
    public void receiveSavesTheSentFileAndRecordsIt() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wjcs).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiverActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so ReceiverActivity starts with the same extras
        // MainActivity put on it rather than an empty intent.
        ActivityController<ReceiverActivity> controller = Robolectric.buildActivity(ReceiverActivity.class, next).setup();
        ReceiverActivity receiver = controller.get();
        try {
            // The source file sits in the receiver's cache folder, apart from the "receive"
            // folder, so the saved copy checked below cannot be this same file.
            File sent = Files.write(new File(receiver.getCacheDir(), "hello.txt").toPath(), "hello world".getBytes()).toFile();
            // The proxy listener returns null from every callback and records nothing, so this
            // test judges the transfer only by the receiver's screen and files. Calling run()
            // directly makes the send finish on this thread before the wait starts.
            new FileSenderTask(new FileTransfer(sent), "127.0.0.1", (OnTransferChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{OnTransferChangeListener.class}, (proxy, method, args) -> null)).run();
            // The condition handed to waitUntil is that the tv_status text begins with "接收完成".
            waitUntil(() -> ((TextView) receiver.findViewById(R.id.tv_status)).getText().toString().startsWith("接收完成"));
            File saved = new File(receiver.getExternalFilesDir("receive"), "hello.txt");
            // Exactly one entry, the absolute path of the saved copy, must be stored under
            // KEY_IMAGE_VIDEO_RECEIVE_HISTORY.
            assertEquals(List.of(saved.getAbsolutePath()),
                    HistoryUtil.getList(receiver, ReceiverActivity.KEY_IMAGE_VIDEO_RECEIVE_HISTORY, String.class));
            assertEquals("hello world", new String(Files.readAllBytes(saved.toPath())));
        } finally {
            // The activity is paused, stopped and destroyed in finally, so its lifecycle ends even
            // when the wait or an assertion throws.
            controller.pause().stop().destroy();
        }
    }
}
