package com.seldelix.new_file_transfer_15.utils;

import android.content.Context;
import android.text.TextUtils;

import clash.vergr.twowtwwdx.R;

import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {
    /**
     * Shown when a permission has been refused for good.
     */
    public static String getPersmissionsPrompt(Context context) {
        return "权限已被拒绝，请在系统设置中为" + context.getString(R.string.app_name) + "开启所需权限";
    }

    /**
     * A file path for the picked media: the real path where the selector found one, else its path.
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
