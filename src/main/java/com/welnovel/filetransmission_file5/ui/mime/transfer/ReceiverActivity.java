/*
 * Starts a file receiver on the shared pool as soon as the view is set up, then asks Android for a
 * local-only hotspot. Once the hotspot is up, its SSID and key are shown as text and as a QR code.
 * Receiver events come in on a worker thread and are posted to a status line and a progress bar. A
 * successful receive is also recorded in a history list. onDestroy closes both the receiver and
 * the hotspot reservation; either may be null if it failed to start.
 */
package com.welnovel.filetransmission_file5.ui.mime.transfer;

import android.content.Context;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.king.zxing.util.CodeUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.welnovel.filetransmission_file5.R;
import com.welnovel.filetransmission_file5.databinding.VbtfActivityReceiverBinding;
import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileReceiverTask;
import com.welnovel.filetransmission_file5.utils.ExecutorManager;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;

import io.github.xxmd.HistoryUtil;

import java.io.IOException;

/**
 * Receiving side: opens a local-only hotspot, shows its SSID and key as a Wi-Fi QR code for the
 * sender to scan, and receives one file into getExternalFilesDir("receive"). The receiving server
 * starts in initView, independently of the hotspot.
 */
public class ReceiverActivity extends BaseActivity<VbtfActivityReceiverBinding, BasePresenter> {

    /**
     * The preference key under which HistoryUtil keeps received file paths, newest first; it is
     * public so other screens can read the same list.
     */
    public static final String KEY_IMAGE_VIDEO_RECEIVE_HISTORY = "KEY_IMAGE_VIDEO_RECEIVE_HISTORY";

    /**
     * Stays null if the constructor throws, and onDestroy checks for that.
     */
    private FileReceiverTask receiverTask;

    /**
     * Set only after onStarted fires; closing it releases the hotspot.
     */
    private WifiManager.LocalOnlyHotspotReservation reservation;

    private final OnTransferChangeListener listener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            // The check step shows a full bar before the transfer itself begins.
            showStatus("正在校验文件", 100);
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            // Resets the bar to 0 for the file that has just been announced.
            showStatus("正在接收：" + fileTransfer.getFileName(), 0);
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long totalSize, int progress, double transferSpeed,
                                      long transferredSize, double remainSeconds, long consumeSeconds) {
            showStatus("正在接收：" + fileTransfer.getFileName(), progress);
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            // Recorded here on the worker thread, so the history is written as soon as the task ends.
            HistoryUtil.prepend(ReceiverActivity.this, KEY_IMAGE_VIDEO_RECEIVE_HISTORY, String.class, fileTransfer.getFilePath());
            showStatus("接收完成：" + fileTransfer.getFilePath(), 100);
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            // Reads only e, since fileTransfer may be null when the failure comes before the file
            // description. The bar drops back to 0.
            showStatus("接收失败：" + e.getMessage(), 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbtf_activity_receiver);
    }

    @Override
    public void initView() {
        try {
            // The constructor may throw IOException; in that case nothing is submitted and the
            // error goes to the status line instead.
            receiverTask = new FileReceiverTask(getExternalFilesDir("receive"), listener);
            ExecutorManager.getInstance().getExecutor().submit(receiverTask);
        } catch (IOException e) {
            binding.tvStatus.setText("接收服务启动失败：" + e.getMessage());
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With a null handler, the hotspot callbacks run on the main thread, so they can set views
        // directly.
        wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation hotspot) {
                reservation = hotspot;
                // From Android 11 the reservation exposes SoftApConfiguration; older versions only
                // have WifiConfiguration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SoftApConfiguration config = hotspot.getSoftApConfiguration();
                    showWifi(config.getSsid(), config.getPassphrase());
                } else {
                    WifiConfiguration config = hotspot.getWifiConfiguration();
                    showWifi(config.SSID, config.preSharedKey);
                }
            }

            @Override
            public void onFailed(int reason) {
                // The raw reason code from LocalOnlyHotspotCallback is shown as it is.
                binding.tvWifi.setText("热点开启失败：" + reason);
            }
        }, null);
    }

    private void showWifi(String ssid, String key) {
        // Builds the standard Wi-Fi QR text, 600 pixels square; SSID X and key Y give
        // "WIFI:S:X;T:WPA;P:Y;;", whose S and P fields the sender's
        // WifiLManager.getSSidAndShareKey reads back.
        binding.ivQr.setImageBitmap(CodeUtils.createQRCode("WIFI:S:" + ssid + ";T:WPA;P:" + key + ";;", 600));
        binding.tvWifi.setText("热点：" + ssid + "\n密码：" + key);
    }

    private void showStatus(String status, int progress) {
        // Needed because every listener callback runs on the receiver's worker thread.
        runOnUiThread(() -> {
            binding.tvStatus.setText(status);
            binding.progressBar.setProgress(progress);
        });
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverTask != null) {
            // Stops the receiver; if it failed to start, receiverTask is null and this is skipped.
            receiverTask.close();
        }
        if (reservation != null) {
            reservation.close();
        }
    }
}
