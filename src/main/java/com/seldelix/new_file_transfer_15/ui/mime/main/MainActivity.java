/*
 * Main screen that hosts four tab fragments and sends a picked file to another device over Wi-Fi.
 * A ViewPager2 with swiping disabled is kept in step with four radio buttons, each mirroring the
 * other without looping. For request 119, a file picker result is recorded in history. Once fine
 * location and camera permissions are granted and Wi-Fi is on, a QR scanner is opened. The scanned
 * text gives an SSID and key, and the device joins that network, through a network request on
 * Android 10 and later or through addNetwork and enableNetwork before that. A FileSenderTask is
 * then submitted to a shared executor, its progress callbacks are posted to the UI thread to drive
 * one reusable progress dialog, and onDestroy cancels the send and releases the network.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main;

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
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import clash.vergr.twowtwwdx.R;

import com.blankj.utilcode.util.StringUtils;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.seldelix.new_file_transfer_15.databinding.ActivityMainBinding;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_file_transfer_15.utils.VTBStringUtils;
import com.welnovel.filetransmission_file5.entitys.FileTransfer;
import com.welnovel.filetransmission_file5.service.FileSenderTask;
import com.welnovel.filetransmission_file5.utils.ExecutorManager;
import com.welnovel.filetransmission_file5.utils.WifiLManager;
import com.welnovel.filetransmission_file5.utils.transfer.OnTransferChangeListener;
import com.welnovel.filetransmission_file5.widget.dialog.ProgressDialog;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.PermissionHelper;
import com.viterbi.common.utils.ToastHelper;

import io.github.xxmd.HistoryUtil;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements BaseView {
    /**
     * Filled in the same order as mFragmentList, so radio button i matches page i; onPageSelected
     * depends on that order.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    public final static String KEY_FILE_HISTORY = "KEY_FILE_HISTORY";
    public final static String KEY_IMAGE_VIDEO_HISTORY = "KEY_IMAGE_VIDEO_HISTORY";
    private String TAG = "---------------------";
    /**
     * Time in milliseconds of the last Back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint.
     */
    private long firstTime = 0;

    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages, every page is within three of any other, so a limit of 3 keeps all four
        // fragments alive after they are first created.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        //关闭滑动
        binding.mainPage.setUserInputEnabled(false);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The listener is removed while the button is checked so that setChecked does not
                // call back into setCurrentItem, then put back for user taps.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);



        // The application context is used so the WifiManager does not keep a reference to this
        // activity.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        builder = new ProgressDialog.Builder(mContext);
        // One dialog is created here and reused for every send; the transfer callbacks change it
        // through builder.
        dialog = builder.create();
        builder.setOnClick(this);
        AdManager.getInstance().showMainAd(this);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void networkstateChange(boolean connect) {

    }

    @Override
    public void onClickCallback(View v) {

    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Unchecking fires an event with checked false, and only the newly checked button
            // moves the pager, so each switch sets the page once; ids map to the same indices as
            // the list order.
            if (checked) {
                switch (compoundButton.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };


    /**
     * Request code that identifies a file picker result in onActivityResult.
     */
    private final int CODE_CHOOSE_FILE = 119;
    /**
     * Set only for a picked file that existed, and read again by startScan and by connectServer
     * after the network comes up, so it must stay set until the send starts.
     */
    private String filePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used. It goes into history even if the file is gone, but
        // scanning starts only for a file that exists.
        if (requestCode == CODE_CHOOSE_FILE && resultCode == Activity.RESULT_OK) {
            //选择文件回调
            List<String> list = FilePickerManager.INSTANCE.obtainData();
            if (!list.isEmpty()) {
                String path = list.get(0);
                HistoryUtil.prepend(mContext, KEY_FILE_HISTORY, String.class, path);
                if (new File(path).exists()) {
                    filePath = path;
                    startScan();
                }
            }

        }
    }


    private void startScan() {
        // Location is required on Android for Wi-Fi scanning and joining, and the camera is needed
        // by the QR scanner. If permission is denied nothing happens. If Wi-Fi is off, the user is
        // asked to turn it on and WifiLManager tries to enable it. Only with Wi-Fi on and a file
        // chosen does the scanner open.
        PermissionHelper.request(this, true, true, "", "当前功能需要使用定位以及相机权限," +
                "点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new PermissionHelper.PermissionCallback() {
            @Override
            public void requestResult(boolean allPermissionsGranted) {
                if (allPermissionsGranted) {
                    if (wifiManager.isWifiEnabled()) {
                        if (!StringUtils.isEmpty(filePath)) {
                            wifiManager.startScan();
                            launcher.launch(new Intent(mContext, CaptureActivity.class));
                        } else ToastHelper.showShort("请选择一个文件");
                    } else {
                        ToastHelper.showLong("请打开wifi");
                        WifiLManager.openWifi(mContext);
                    }
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity starts. A cancelled scan or one with no data is ignored.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                wifiManager.startScan();
                String wifiInfo = CameraScan.parseScanResult(result.getData());
                connectWifi(wifiInfo);
            }
        }
    });

    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->");
        // The scanned text is split so that index 0 holds the SSID and index 1 the key; both
        // branches below use these two values.
        String[] strings = WifiLManager.getSSidAndShareKey(wifiInfo);
        boolean isSuccess = false;
        WifiConfiguration wifiConfig = WifiLManager.createWifiConfig(strings[0], strings[1]);
        Log.e("-------------------", "addNetworkwifi: -->" + strings[0]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10以上版本
            WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(strings[0]);
            builder.setWpa2Passphrase(strings[1]);
            WifiNetworkSpecifier specifier = builder.build();
            NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
            requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            requestBuilder.setNetworkSpecifier(specifier);
            NetworkRequest request = requestBuilder.build();
            //请求连接
            cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // A later scan replaces the request of an earlier one.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the whole process makes the sender's socket use this Wi-Fi
                        // network even if it has no internet. The first DNS server on that link is
                        // then used as the address of the receiving device.
                        cm.bindProcessToNetwork(network);
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        InetAddress dnsServer = linkProperties.getDnsServers().get(0);
                        connectServer(dnsServer.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                cm.requestNetwork(request, callback);
            }
        } else {
            // Read before addNetwork, so this is the DHCP gateway of the network connected at this
            // moment. formatIpAddress turns the little-endian int into dotted form, for example
            // 0x0101A8C0 becomes 192.168.1.1.
            int gateway = wifiManager.getDhcpInfo().gateway;
            String serverAddress = Formatter.formatIpAddress(gateway);

            //Android 10 以下版本
            int addNetwork = wifiManager.addNetwork(wifiConfig);
            Log.e("-------------------", "addNetwork: -->" + addNetwork);
            // addNetwork returns -1 on failure; 0 is a valid id.
            if (addNetwork >= 0) {
                // Passing true asks Android to disable other networks so the device attaches to
                // this one.
                isSuccess = wifiManager.enableNetwork(addNetwork, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                connectServer(serverAddress);
            } else {
                ToastHelper.showShort("无法连接热点，请手动连接");

            }
        }
    }

    private void connectServer(String address) {
        // The file is checked again because it may have been removed between picking and
        // connecting; if it is missing, no send starts.
        File file = new File(filePath);
        if (file.exists()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            FileTransfer fileTransfer = new FileTransfer(file);
            // Uses the username saved in default shared preferences, or Unknown when none is
            // stored.
            fileTransfer.setSenderName(preferences.getString("username", "Unknown"));
            Log.i(TAG, "File to be sent：" + fileTransfer);
            task = new FileSenderTask(fileTransfer, address, onTransferChangeListener);
            // Both the task and its Future are kept so onDestroy can cancel the running send.
            taskFuture = ExecutorManager.getInstance().getExecutor().submit(task);
        }
    }

    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {
        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long totalSize, int progress, double transferSpeed,
                                      long transferredSize, double remainSeconds, long consumeSeconds) {
            // Every callback is forwarded to the UI thread, and each helper first checks that the
            // activity is neither finishing nor destroyed before touching the dialog.
            mContext.runOnUiThread(() -> updateProgress(progress));
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> logReceivedTransfer(fileTransfer));
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> showSendStarted());
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> showSendSucceed());
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            mContext.runOnUiThread(() -> showSendFailed(e));
        }

        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
            mContext.runOnUiThread(() -> showComputeMd5());
        }

        private void logReceivedTransfer(FileTransfer fileTransfer) {
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                Log.e("fileReceive--->", fileTransfer.toString());
            }
        }

        private void updateProgress(int progress) {
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                builder.setProgress(progress);
            }
        }

        private void showSendSucceed() {
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                builder.setProgress(100);
                builder.setTitle("发送完成");
            }
        }

        private void showComputeMd5() {
            if (mContext.isFinishing() || mContext.isDestroyed()) {
                return;
            }
        }

        private void showSendFailed(Exception e) {
            // Logged before the activity check, so the error is recorded even after the screen is
            // gone.
            Log.e("fileTransfer--->", e.toString());
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                builder.setTitle("发送失败");
                // Both failure and success fill the bar to 100; only the title tells them apart.
                builder.setProgress(100);
            }
        }

        private void showSendStarted() {
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                builder.setTitle("正在发送");
                builder.setProgress(0);
                // The dialog is shown only when a transfer starts, at progress 0; later updates
                // change the same builder.
                dialog.show();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (task != null && taskFuture != null) {
            // cancel(true) interrupts the running send.
            taskFuture.cancel(true);
            task = null;
            taskFuture = null;
        }
        // The network callback and process binding are released even when no send started.
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            // Passing null undoes bindProcessToNetwork, so the process returns to the default
            // network.
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Assigned in initView and connectWifi; used by the callbacks and by onDestroy.
     */
    private WifiManager wifiManager;
    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback callback;

    /**
     * Set together in connectServer and cleared together in onDestroy.
     */
    private FileSenderTask task;
    private Future taskFuture;
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two Back presses within 2000 ms exit. For example, a press at 10000 with firstTime 0
        // shows the hint and stores 10000. A press at 11500 gives 1500 and finishes, while one at
        // 13000 gives 3000 and shows the hint again.
        if (now - firstTime > 2000) {
            ToastHelper.showShort("再按一次退出程序");
            firstTime = now;
        } else {
            finish();
        }
    }
}
