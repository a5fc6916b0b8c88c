/*
 * Walks the external storage tree depth first and gathers the absolute paths of files whose names
 * end in .apk, in any letter case.
 */
package com.seldelix.new_file_transfer_15.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUtil {
    /**
     * The paths of the .apk files anywhere on the device's external storage.
     */
    public static List<String> getApkPathList(Context context) {
        List<String> result = new ArrayList<>();
        collectApks(Environment.getExternalStorageDirectory(), result);
        return result;
    }

    private static void collectApks(File dir, List<String> result) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable or non-directory path; that branch is then
        // skipped instead of failing the whole walk.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectApks(file, result);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                result.add(file.getAbsolutePath());
            }
        }
    }
}
