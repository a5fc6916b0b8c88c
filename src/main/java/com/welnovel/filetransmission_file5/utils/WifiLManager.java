package com.welnovel.filetransmission_file5.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Wi-Fi helpers for the sending side.
 */
public class WifiLManager {

    /**
     * Below Android 10 Wi-Fi is switched on directly; from 10 on apps may not, so the system Wi-Fi
     * panel is opened for the user.
     */
    public static void openWifi(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(true);
        } else {
            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Reads {ssid, key} from a Wi-Fi QR text such as "WIFI:S:name;T:WPA;P:secret;;". A missing
     * field gives "".
     */
    public static String[] getSSidAndShareKey(String qr) {
        String[] result = {"", ""};
        for (String field : qr.replaceFirst("^WIFI:", "").split(";")) {
            if (field.startsWith("S:")) {
                result[0] = field.substring(2);
            } else if (field.startsWith("P:")) {
                result[1] = field.substring(2);
            }
        }
        return result;
    }

    /** WPA2-PSK configuration for WifiManager.addNetwork (below Android 10). */
    public static WifiConfiguration createWifiConfig(String ssid, String key) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + key + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return config;
    }
}
