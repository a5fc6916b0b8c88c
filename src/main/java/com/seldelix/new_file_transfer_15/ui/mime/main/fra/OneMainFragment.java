/*
 * Sends one chosen image, video or audio file over a Wi-Fi hotspot. The user's pick goes through
 * startScan, which needs Wi-Fi on and a non-empty filePath. It then opens a QR scanner, and the
 * scanned text goes to connectWifi, which joins the named hotspot and passes a server address to
 * connectServer. connectServer submits a FileSenderTask to a shared executor. The task's callbacks
 * are moved onto the UI thread to drive a progress dialog. filePath is shared between the pickers
 * and the send step. cm and callback hold the single pending network request, and task and
 * taskFuture let onDestroy cancel a running send and release the network binding.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import clash.vergr.twowtwwdx.R;

import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seldelix.new_file_transfer_15.databinding.FraMainOneBinding;
import com.seldelix.new_file_transfer_15.utils.GlideEngine;
import com.seldelix.new_file_transfer_15.utils.GlideEngine2;
import com.seldelix.new_file_transfer_15.utils.VTBStringUtils;
import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileSenderTask;
import com.welnovel.filetransmission_file5.ui.mime.transfer.AffirmTransferActivity;
import com.welnovel.filetransmission_file5.ui.mime.transfer.ReceiverActivity;
import com.welnovel.filetransmission_file5.utils.ExecutorManager;
import com.welnovel.filetransmission_file5.utils.WifiLManager;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;
import com.welnovel.filetransmission_file5.widget.dialog.ProgressDialog;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageKey;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionHelper;
import com.viterbi.common.utils.ToastHelper;

import io.github.xxmd.HistoryUtil;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * 文件传输-文件
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    //历史记录
    public static final String KEY_IMAGE_VIDEO_HISTORY = "KEY_IMAGE_VIDEO_HISTORY";
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }
    /**
     * Log tag used for lifecycle and file-to-send messages.
     */
    private String TAG = "---------------------";
    /**
     * Created in initView together with dialog; the transfer callbacks change title and progress
     * through this builder rather than through the dialog.
     */
    private ProgressDialog.Builder builder;
    private ProgressDialog       dialog;
    private WifiManager          wifiManager;
    /**
     * Path of the file to send. Each picker clears it before opening, so a cancelled or empty pick
     * leaves nothing for startScan or connectServer to use.
     */
    private String               filePath;
    /**
     * Kept only so onDestroy can cancel the running send through taskFuture.
     */
    private FileSenderTask       task;
    private Future               taskFuture;
    /**
     * cm and callback hold the one outstanding Wi-Fi network request; connectWifi replaces it and
     * onDestroy unregisters it.
     */
    private ConnectivityManager  cm;
    private ConnectivityManager.NetworkCallback callback;
    /**
     * Request code attached to the single-choice file picker started by clickFile.
     */
    private final int                             CODE_CHOOSE_FILE = 119;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. Only a RESULT_OK with data continues: the
     * scanner's text is taken out with CameraScan.parseScanResult and handed to connectWifi as
     * hotspot info.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData()!=null) {
                    //搜索WIFI
                    wifiManager.startScan();
                    String url=CameraScan.parseScanResult(result.getData());
                    connectWifi(url);
                }
            }
        });
    /**
     * The sender task calls these methods from its executor thread. Each callback posts to the UI
     * thread because the builder and dialog are views. Each helper returns early once the activity
     * is finishing or destroyed, so no window that is going away is touched.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> {
                showStart();
            });
        }

        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> {
                checkDestroyed();
            });
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            mContext.runOnUiThread(()->logReceive(fileTransfer));
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long sentBytes,
                                      int progress, double instantSpeed, long intervalMillis,
                                      double averageSpeed, long elapsedMillis) {
            // Only the integer progress is shown; sent bytes, speeds and elapsed times are
            // dropped.
            mContext.runOnUiThread(()->updateProgress(progress));
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception exception) {
            mContext.runOnUiThread(()->{
                showFailure(exception);
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            mContext.runOnUiThread(()->{
                showComplete();
            });
        }

        private void logReceive(FileTransfer fileTransfer) {
            if(mContext.isFinishing()||mContext.isDestroyed()) {
                return;
            }
            Log.e("fileReceive--->", fileTransfer.toString());
        }

        private void updateProgress(int newProgress) {
            if(mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            // The percentage goes to the builder unchanged; no clamping is done here.
            builder.setProgress(newProgress);
        }

        private void showComplete() {
            if(mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            // Success forces the bar to 100 even if the last progress callback reported less.
            builder.setProgress(100);
            builder.setTitle("发送完成");
        }

        private void checkDestroyed() {
            if(mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
        }

        private void showFailure(Exception e) {
            // Logged before the finishing check, so a failure is recorded even when the UI is
            // already gone.
            Log.e("fileTransfer--->", e.toString());
            if(mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            builder.setTitle("发送失败");
            // Failure also fills the bar to 100, so only the title tells failure from success.
            builder.setProgress(100);
        }

        private void showStart() {
            if(mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
            builder.setTitle("正在发送");
            builder.setProgress(0);
            // The dialog appears only when a transfer actually starts, not when a file is picked.
            // Resetting progress to 0 keeps a second send from showing the previous 100.
            dialog.show();
        }
    };

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void initView() {
        // Taken from the application context so the Wi-Fi service handle does not keep a reference
        // to this activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);
        // Hands binding.container5 to CoreManager for the host activity.
        CoreManager.getInstance().showInContainer(getActivity(),binding.container5);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            //接收页面
            case R.id.wjcs:
                // Receiving needs storage and fine location; the receiver screen opens only if all
                // three are granted.
                PermissionHelper.request(this, true, true,
                        "", "当前功能需要使用存储和定位权限,点击确定获取",
                        true, VTBStringUtils.getPersmissionsPrompt(mContext),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void requestResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(ReceiverActivity.class);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            //发送文件页面
            case R.id.con1:
                // Image, video and audio tiles each get permission, open a picker and then go on
                // to startScan. The contacts and file tiles stop at their own screen or picker.
                clickBitmap();
                break;
            case R.id.con2:
                clickVideo();
                break;
            case R.id.con3:
                clickAudio();
                break;
            case R.id.con4:
                clickContacts();
                break;
            case R.id.con5:
                clickFile();
                break;
        }
    }

    //图片
    private void clickBitmap() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            // Cleared first so that a cancelled album leaves no earlier path for
                            // startScan to send.
                            filePath = "";
                            EasyPhotos.createAlbum(mContext,false,true,GlideEngine.getInstance()).start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    // Only the first photo is used, and only if its path exists on
                                    // disk; otherwise nothing starts and filePath stays cleared.
                                    if ( resultPhotos.size()>0&&new File(resultPhotos.get(0).path).exists()) {
                                        filePath=resultPhotos.get(0).path;
                                        // Adds the path to the history list under
                                        // KEY_IMAGE_VIDEO_HISTORY. The video branch shares this
                                        // list; audio picks are not recorded.
                                        HistoryUtil.prepend(mContext, KEY_IMAGE_VIDEO_HISTORY, String.class, filePath);
                                        startScan();
                                    }
                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //视频
    private void clickVideo() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            filePath = "";
                            // Single-video gallery with no camera tile, three columns and a length
                            // limit of 60 * 60 = 3600 seconds, which is one hour.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setSelectMaxDurationSecond(60 * 60)
                                    .setImageSpanCount(3)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(@NonNull ArrayList<LocalMedia> result) {
                                            if ( result.size()>0) {
                                                // The path is worked out from the LocalMedia by
                                                // VTBStringUtils. Unlike the image branch there is
                                                // no existence check here; connectServer later skips
                                                // the send if the file is missing.
                                                filePath=VTBStringUtils.getPictureSelectorPath(mContext,result.get(0));
                                                //历史记录
                                                HistoryUtil.prepend(mContext, KEY_IMAGE_VIDEO_HISTORY, String.class, filePath);
                                                startScan();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //音乐
    private void clickAudio() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            filePath = "";
                            // Same picker setup as video but limited to audio, with the same
                            // one-hour limit and single selection.
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofAudio())
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setSelectMaxDurationSecond(60 * 60)
                                    .setImageSpanCount(3)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(@NonNull ArrayList<LocalMedia> result) {
                                            if ( result.size()>0) {
                                        filePath=VTBStringUtils.getPictureSelectorPath(mContext,result.get(0));
                                                // Audio goes straight to startScan without a history
                                                // entry.
                                                startScan();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //通讯录
    private void clickContacts() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用联系人权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            // Contacts need contact and storage permissions and then open
                            // AffirmTransferActivity; filePath is left untouched.
                            skipAct(AffirmTransferActivity.class);
                        }
                    }
                }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //其他文件
    private void clickFile() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            filePath = "";
                // Opens a single-choice file picker whose result comes back tagged with
                // CODE_CHOOSE_FILE (119).
                FilePickerManager.INSTANCE.from(mContext).enableSingleChoice().forResult(CODE_CHOOSE_FILE);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Needs location and camera because it scans for Wi-Fi and opens the QR camera. The checks run
     * in order: Wi-Fi must be on, then filePath must be non-empty, and only then does the scanner
     * open. If Wi-Fi is off, the user is asked to turn it on and must tap a tile again afterwards.
     */
    private void startScan() {
        PermissionHelper.request(this, true, true,
                "", "当前功能需要使用定位以及相机权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            if (wifiManager.isWifiEnabled()) {
                                if(!StringUtils.isEmpty(filePath)){
                                    //搜索WIFI
                                    wifiManager.startScan();
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    // The scanner's result returns through launcher, which calls
                                    // connectWifi.
                                    launcher.launch(intent);
                                }else{
                                    ToastHelper.show("请选择一个文件");
                                }
                            } else {
                                ToastHelper.showTip("请打开wifi");
                                WifiLManager.openWifi(mContext);
                            }
                        }
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * WifiLManager splits the scanned text into an array used as [0] SSID and [1] shared key. The
     * connect path depends on the SDK level: Android 10 and later request a network and learn the
     * server address only when it becomes available, while older versions add and enable a saved
     * configuration and use the DHCP gateway.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo received");
        String[] wifiArr = WifiLManager.getSSidAndShareKey(wifiInfo);
        //新建wifi配置对象
        WifiConfiguration config = WifiLManager.createWifiConfig(wifiArr[0], wifiArr[1]);
        // Used only by the pre-Android 10 branch.
        boolean isSuccess = false;
        Log.e("-------------------", "addNetworkwifi: -->" + wifiArr[0]);
        //调用api 连接wifi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the app cannot add saved networks, so it asks for a specific network
            // through WifiNetworkSpecifier. The key is always treated as a WPA2 passphrase.
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(wifiArr[0]);
            builder.setWpa2Passphrase(wifiArr[1]);
            // 创建WifiNetworkSpecifier对象
            WifiNetworkSpecifier specifier = builder.build();
            // 创建NetworkRequest对象，其中包含WifiNetworkSpecifier
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            // The request asks for Wi-Fi transport that is unrestricted and trusted, in addition
            // to the specifier.
            requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            requestBuilder.setNetworkSpecifier(specifier);
            NetworkRequest request = requestBuilder.build();
            // 获取ConnectivityManager对象
            cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 注册网络回调以接收连接事件
            if (cm != null) {
                // A later scan replaces the request of an earlier one.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                // onAvailable runs on ConnectivityManager's callback thread, not the main thread,
                // so connectServer and the task submit also happen there.
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the process routes all new sockets, including the sender task's,
                        // over the hotspot until onDestroy unbinds with null.
                        cm.bindProcessToNetwork(network);
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        InetAddress inetAddress = linkProperties.getDnsServers().get(0);
                        //取第一个DNS服务器地址作为服务端地址
                        connectServer(inetAddress.getHostAddress());
                        // 网络已连接，可以进行网络操作
                        super.onAvailable(network);
                    }
                };
                // The request stays active until it is unregistered, either by the next
                // connectWifi call or by onDestroy.
                cm.requestNetwork(request, callback);
            }
        } else {
            //使用DHCP分配的网关地址作为服务端地址
            String gateWay = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
            int networkId = wifiManager.addNetwork(config); //将配置好的特定WIFI密码的WIFI添加并保存到配置信息中
            Log.e("-------------------", "addNetwork: -->" + networkId);
            // addNetwork returns -1 on failure, so any id from 0 up is enabled. Passing true to
            // enableNetwork also drops the other saved networks for this attempt.
            if(networkId >= 0) {
                // isSuccess stays false when addNetwork returned -1, so the failure toast covers
                // both failed steps.
                isSuccess = wifiManager.enableNetwork(networkId, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // On older versions the send starts right away after enableNetwork returns true.
                connectServer(gateWay);
            } else {
                ToastHelper.show("无法连接热点，请手动连接");
            }
        }
    }

    /**
     * Sends nothing, with no message, if filePath does not name an existing file. The sender name
     * comes from the default preferences key "username", with "Unknown" as the fallback.
     */
    private void connectServer(String address) {
        //文件发送
        File file = new File(filePath);
        if (file.exists()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            FileTransfer fileTransfer = new FileTransfer(file);
            fileTransfer.setSenderName(sp.getString("username", "Unknown"));
            Log.i(TAG, "File to be sent：" + fileTransfer);
            task = new FileSenderTask(fileTransfer, address, onTransferChangeListener);
            // The task runs on the shared executor and reports through onTransferChangeListener.
            // Its Future is kept so that it can be cancelled.
            taskFuture = ExecutorManager.getInstance().getExecutor().submit(task);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (task != null) {
            if (taskFuture != null) {
                // cancel(true) interrupts the sending thread. task is cleared only inside this
                // branch, when a Future exists.
                taskFuture.cancel(true);
                task = null;
                taskFuture = null;
            }
        }
        // The network request is released even when no send started from it.
        if (callback != null) {
            if (cm != null) {
                cm.unregisterNetworkCallback(callback);
                // Passing null restores the default network for the process after the hotspot
                // binding made in onAvailable.
                cm.bindProcessToNetwork(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports each return to this page to CoreManager under PageKey.HOME.
        CoreManager.getInstance().onPageResume(getActivity(),PageKey.HOME);
    }
}
