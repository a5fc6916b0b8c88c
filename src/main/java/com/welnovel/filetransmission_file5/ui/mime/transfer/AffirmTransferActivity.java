/*
 * Shows every phone number from the device contacts and, on confirm, sends them to a receiver as
 * one vCard file. A confirm tap runs these steps in order: writeVcard fills vcardFile, startScan
 * asks for location and camera permission and opens the QR scanner, the launcher result goes to
 * connectWifi, and once the hotspot is joined connectServer submits a FileSenderTask that reads
 * vcardFile. The task's events arrive on a worker thread through listener and are posted to one
 * reusable progress dialog. cm, callback and taskFuture are shared with onDestroy, which cancels
 * the send and releases the network.
 */
package com.welnovel.filetransmission_file5.ui.mime.transfer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionHelper;
import com.viterbi.common.utils.ToastHelper;
import com.welnovel.filetransmission_file5.R;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityAffirmTransferBinding;
import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileSenderTask;
import com.welnovel.filetransmission_file5.utils.ExecutorManager;
import com.welnovel.filetransmission_file5.utils.WifiLManager;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;
import com.welnovel.filetransmission_file5.widget.dialog.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Lists the phone's contacts; on confirm they are written to one vCard file, which is sent like
 * any other file: scan the receiver's QR code, join its hotspot, run a FileSenderTask.
 */
public class AffirmTransferActivity extends BaseActivity<VbtfActivityAffirmTransferBinding, BasePresenter> {

    /** {name, number} per phone entry. */
    private final List<String[]> contacts = new ArrayList<>();

    /**
     * Rewritten on every confirm and read later in connectServer, so a send always uses the file
     * from the latest confirm.
     */
    private File vcardFile;

    private WifiManager wifiManager;

    /**
     * Set only on the Android 10+ branch of connectWifi. callback is set on that same branch, so
     * cm is non-null whenever onDestroy uses it.
     */
    private ConnectivityManager cm;

    /**
     * At most one callback is registered at a time; connectWifi unregisters the old one before
     * adding a new one.
     */
    private ConnectivityManager.NetworkCallback callback;

    /**
     * Holds only the latest send, so onDestroy can cancel only that one.
     */
    private Future<?> taskFuture;

    private ProgressDialog.Builder builder;

    /**
     * The same instance that builder fills, so builder's setters change this dialog even after it
     * is shown.
     */
    private ProgressDialog dialog;

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED. A cancelled scan or a result without data does nothing.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // parseScanResult gives the decoded QR text, which connectWifi splits into
                    // SSID and key.
                    connectWifi(CameraScan.parseScanResult(result.getData()));
                }
            });

    /**
     * These callbacks run on the sender's worker thread, which is why each one goes through
     * showDialog instead of touching views directly.
     */
    private final OnTransferChangeListener listener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            showDialog("正在发送", 0);
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long totalSize, int progress, double transferSpeed,
                                      long transferredSize, double remainSeconds, long consumeSeconds) {
            showDialog("正在发送", progress);
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            // Success and failure both fill the bar to 100, so only the title tells them apart.
            showDialog("发送完成", 100);
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            showDialog("发送失败", 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbtf_activity_affirm_transfer);
    }

    @Override
    public void initView() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        List<String> items = new ArrayList<>();
        // The Phone table has one row per number, so a contact with two numbers shows up twice.
        // try-with-resources closes the cursor, and the null check covers a query that returns no
        // cursor.
        try (Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                // contacts and items are filled in the same order, so the same index refers to the
                // same entry in both lists.
                contacts.add(new String[]{name, number});
                items.add(name + "  " + number);
            }
        }
        binding.lvContacts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    public void bindEvent() {
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.btn_confirm) {
            try {
                // The file is written before any permission or Wi-Fi check, so it exists by the
                // time a scan result arrives.
                writeVcard();
            } catch (IOException e) {
                ToastHelper.show("通讯录导出失败");
                // On a write failure the scan never starts, so connectServer never runs with a
                // missing or partial file.
                return;
            }
            startScan();
        }
    }

    private void writeVcard() throws IOException {
        // The same file name in the app's external files dir is overwritten on every confirm.
        vcardFile = new File(getExternalFilesDir(null), "contacts.vcf");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(vcardFile), StandardCharsets.UTF_8)) {
            for (String[] contact : contacts) {
                // One vCard 3.0 record per entry, with CRLF line ends; {"Ann", "123"} gives
                // BEGIN:VCARD, VERSION:3.0, FN:Ann, TEL:123, END:VCARD. An empty contact list
                // gives an empty file.
                writer.write("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + contact[0] + "\r\nTEL:" + contact[1] + "\r\nEND:VCARD\r\n");
            }
        }
    }

    private void startScan() {
        PermissionHelper.request(this, true, true, "", "当前功能需要使用定位以及相机权限,点击确定获取",
                true, "请在设置中开启定位和相机权限", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        // If either permission is denied, nothing more happens and the user must
                        // tap confirm again.
                        if (!allGranted) {
                            return;
                        }
                        // With Wi-Fi off, the scanner is not opened: Wi-Fi is switched on, or its
                        // panel is shown. The user then has to confirm again, which also rewrites
                        // the vCard.
                        if (wifiManager.isWifiEnabled()) {
                            launcher.launch(new Intent(mContext, CaptureActivity.class));
                        } else {
                            ToastHelper.show("请打开wifi");
                            WifiLManager.openWifi(mContext);
                        }
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Same two ways as the send tab: a network request from Android 10 on, addNetwork below. */
    private void connectWifi(String wifiInfo) {
        // wifi[0] is the SSID and wifi[1] the key; a field missing from the QR text comes back as
        // "".
        String[] wifi = WifiLManager.getSSidAndShareKey(wifiInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(wifi[0]).setWpa2Passphrase(wifi[1]).build();
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .setNetworkSpecifier(specifier).build();
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Dropping the previous request keeps a second scan from leaving two callbacks that
            // would each start a send.
            if (callback != null) {
                cm.unregisterNetworkCallback(callback);
            }
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // Binding the whole process routes every new socket, including the sender
                    // task's, over the hotspot network. onAvailable runs off the main thread, and
                    // connectServer only submits work, so it is fine to call here.
                    cm.bindProcessToNetwork(network);
                    // The hotspot owner is the network's first DNS server.
                    connectServer(cm.getLinkProperties(network).getDnsServers().get(0).getHostAddress());
                }
            };
            cm.requestNetwork(request, callback);
        } else {
            String gateway = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
            // addNetwork returns -1 on failure, which the networkId >= 0 check catches;
            // enableNetwork with true disables the other saved networks.
            int networkId = wifiManager.addNetwork(WifiLManager.createWifiConfig(wifi[0], wifi[1]));
            if (networkId >= 0 && wifiManager.enableNetwork(networkId, true)) {
                connectServer(gateway);
            } else {
                ToastHelper.show("无法连接热点，请手动连接");
            }
        }
    }

    private void connectServer(String address) {
        FileTransfer fileTransfer = new FileTransfer(vcardFile);
        // The sender name comes from the default preferences key "username", or "Unknown" if it
        // was never set.
        fileTransfer.setSenderName(PreferenceManager.getDefaultSharedPreferences(this).getString("username", "Unknown"));
        // The task runs on the shared cached pool, and the Future is kept so onDestroy can
        // interrupt it.
        taskFuture = ExecutorManager.getInstance().getExecutor().submit(new FileSenderTask(fileTransfer, address, listener));
    }

    private void showDialog(String title, int progress) {
        runOnUiThread(() -> {
            // Events can still arrive after the activity is gone, and showing a dialog on a
            // destroyed window would throw, so such events are dropped.
            if (isDestroyed()) {
                return;
            }
            builder.setTitle(title);
            builder.setProgress(progress);
            // Called on every event. If the user has closed the dialog with its button, the next
            // progress event opens it again.
            dialog.show();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskFuture != null) {
            // true interrupts the worker thread; whether the send then stops depends on
            // FileSenderTask.
            taskFuture.cancel(true);
        }
        if (callback != null) {
            cm.unregisterNetworkCallback(callback);
            // Unbinding sends the process's new sockets back over the default network.
            cm.bindProcessToNetwork(null);
        }
    }
}
