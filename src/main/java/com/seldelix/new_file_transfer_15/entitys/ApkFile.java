/*
 * Plain data holder pairing a file path with a display label and an icon drawable.
 */
package com.seldelix.new_file_transfer_15.entitys;

import android.graphics.drawable.Drawable;

public class ApkFile {
    public String path;
    public String label;
    public Drawable icon;
}
