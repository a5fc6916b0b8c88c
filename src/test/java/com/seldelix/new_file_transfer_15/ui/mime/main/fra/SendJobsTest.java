/*
 * Runs each send path of the first tab end to end against a real receiver in this process. A test
 * picks content and answers the QR scan with a Wi-Fi code. It fakes the joined network with a
 * loopback DNS server and lets the receive task, on a background thread, take the file. Then it
 * compares bytes and the stored history. The scanJoin helpers must run after the pick, since they
 * expect the scan request and a registered network callback to exist already.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.seldelix.new_file_transfer_15.TestSupport;
import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.welnovel.filetransmission_file5.service.FileReceiverTask;
import com.welnovel.filetransmission_file5.ui.mime.transfer.AffirmTransferActivity;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;
import com.welnovel.filetransmission_file5.widget.dialog.ProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import clash.vergr.twowtwwdx.R;
import io.github.xxmd.HistoryUtil;
import me.rosuh.filepicker.FilePickerActivity;
import me.rosuh.filepicker.config.FilePickerManager;

@RunWith(RobolectricTestRunner.class)
public class SendJobsTest {
    /**
     * Both are made fresh before each test; the file is 100000 zero bytes in the app's external
     * files folder.
     */
    private MainActivity main;
    private File file;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        file = new File(main.getExternalFilesDir(null), "a.jpg");
        Files.write(file.toPath(), new byte[100000]);
    }

    private void click(int id) {
        // Every permission the send paths ask for is granted before the click, so no permission
        // dialog comes up.
        TestSupport.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, CAMERA, READ_CONTACTS, WRITE_CONTACTS);
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<String> history(String key) {
        return HistoryUtil.getList(main, key, String.class);
    }

    /** Answers the QR scan that `from` started, joins the Wi-Fi and checks that `sent` arrives whole. */
    private void scanJoinSend(Activity from, File sent) throws Exception {
        File dir = new File(from.getCacheDir(), "in");
        // The listener proxy answers every callback with null, so the receiver runs with no UI.
        FileReceiverTask receiver = new FileReceiverTask(dir, (OnTransferChangeListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OnTransferChangeListener.class}, (p, m, a) -> null));
        Thread thread = new Thread(receiver);
        thread.start();
        try {
            scanJoin(from, "发送完成");
            // Waits at most five seconds for the receiver before the bytes are compared.
            thread.join(5000);
            assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(dir, sent.getName()).toPath()));
        } finally {
            receiver.close();
        }
    }

    /** Answers the QR scan that `from` started, joins a Wi-Fi whose receiver is this machine, waits for `title`. */
    private void scanJoin(Activity from, String title) throws Exception {
        scanJoin(from);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
    }

    private void scanJoin(Activity from) throws Exception {
        Intent scan;
        // Skips any other activity started for a result until the scan one is found; if none is
        // left, the null result throws.
        do {
            scan = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!scan.getComponent().getClassName().equals(CaptureActivity.class.getName()));
        // The result uses the common Wi-Fi QR format: network x, WPA security, password y.
        shadowOf(from).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "WIFI:S:x;T:WPA;P:y;;"));
        ConnectivityManager cm = from.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(1);
        LinkProperties properties = new LinkProperties();
        // The DNS server is set to loopback, which is how this machine becomes the receiver.
        properties.addDnsServer(InetAddress.getByName("127.0.0.1"));
        shadowOf(cm).setLinkProperties(network, properties);
        // Only the first registered network callback is told the network is up, so the app must
        // have registered one by now.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(network);
    }

    private void pickPhoto() {
        click(R.id.con1);
        // Chooses the first item of the dialog that the photo button opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
    }

    private void pickMedia(int id, int mimeType) {
        // Resets the selector's double-click guard so a click soon after an earlier one in the
        // same process is not ignored.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        click(id);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // The button must have opened the selector in the expected media mode.
        assertEquals(mimeType, config.chooseMode);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Hands back the test file as the one picked, as the selector would.
        config.onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    @Test
    public void sendPhoto() throws Exception {
        TestSupport.Media.install();
        TestSupport.Media.add(file, -1);
        WifiManager wifi = main.getSystemService(WifiManager.class);
        // With Wi-Fi off, the pick stops with a toast and opens the Wi-Fi settings panel; the pick
        // is then repeated with Wi-Fi on.
        wifi.setWifiEnabled(false);
        pickPhoto();
        assertEquals("请打开wifi", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(main).getNextStartedActivity().getAction());
        wifi.setWifiEnabled(true);
        pickPhoto();
        scanJoinSend(main, file);
        assertEquals(List.of(file.getPath()), history(OneMainFragment.KEY_IMAGE_VIDEO_HISTORY));
    }

    @Test
    public void sendVideo() throws Exception {
        pickMedia(R.id.con2, SelectMimeType.ofVideo());
        scanJoinSend(main, file);
        assertEquals(List.of(file.getPath()), history(OneMainFragment.KEY_IMAGE_VIDEO_HISTORY));
    }

    @Test
    public void sendAudio() throws Exception {
        pickMedia(R.id.con3, SelectMimeType.ofAudio());
        scanJoinSend(main, file);
        // Audio is sent but not recorded in the image and video history.
        assertTrue(history(OneMainFragment.KEY_IMAGE_VIDEO_HISTORY).isEmpty());
    }

    @Test
    public void sendAnyFile() throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), "doc.txt");
        Files.write(doc.toPath(), "notes".getBytes());
        click(R.id.con5);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int row = 0;
        // Scans the picker's rows for the file name; a missing file would run past the end and
        // throw.
        while (!"doc.txt".equals(list.getAdapter().getItem(row))) {
            row++;
        }
        list.performItemClick(null, row, row);
        // The picker's result is passed back to the main activity by hand.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        scanJoinSend(main, doc);
        assertEquals(List.of(doc.getPath()), history(MainActivity.KEY_FILE_HISTORY));
    }

    @Test
    public void sendWithNoReceiverEndsFailed() throws Exception {
        pickMedia(R.id.con2, SelectMimeType.ofVideo());
        // No receive task runs here, so the progress dialog must end on the failure title.
        scanJoin(main, "发送失败");
    }

    /** The user leaves before the Wi-Fi join, so the send starts, and fails, with no screen to show it on. */
    @Test
    public void fileSendStartingAfterLeavingShowsNoDialog() throws Exception {
        TestSupport.grant(ACCESS_FINE_LOCATION, CAMERA);
        FilePickerManager.INSTANCE.setChosen(file.getPath());
        // Delivers the picker result straight to the activity, then finishes it before the scan is
        // answered.
        main.onActivityResult(119, Activity.RESULT_OK, null);
        main.finish();
        scanJoin(main);
        // Waits for a log line under this tag before checking that no progress dialog is showing.
        TestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("fileTransfer--->").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendContacts() throws Exception {
        // Serves the fake contacts below under the contacts authority.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        click(R.id.con4);
        AffirmTransferActivity affirm = Robolectric.buildActivity(AffirmTransferActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        affirm.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        File vcard = new File(affirm.getExternalFilesDir(null), "contacts.vcf");
        // The exported vCard must hold the fake contact's name and number on consecutive
        // CRLF-separated lines.
        assertTrue(new String(Files.readAllBytes(vcard.toPath()), "UTF-8").contains("FN:张三\r\nTEL:13800000000"));
        // Sent from the confirm activity, which is where this path's scan starts.
        scanJoinSend(affirm, vcard);
    }

    @Test
    public void refusedStoragePermissionShowsNoPicker() {
        // No permissions are granted here, so the click shows the storage rationale dialog instead
        // of a picker.
        main.findViewById(R.id.con1).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前功能需要使用存储权限,点击确定获取", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After the refusal the rationale is still the latest dialog, so no picker dialog was
        // opened, and the rationale has been dismissed.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertFalse(ask.isShowing());
    }

    /**
     * Every query returns the same single row whatever the URI. The row has two values, so the
     * projection must have exactly two columns, name then number, or MatrixCursor throws.
     */
    public static class Contacts extends TestSupport.Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "13800000000"});
            return cursor;
        }
    }
}
