package com.seldelix.new_file_transfer_15.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The application. The privacy page gets the channel and the privacy variant through these fields.
 */
public class App extends VTBApplication {
    public static String channel = "official";
    public static String appPrivacy = "app_privacy";
}
