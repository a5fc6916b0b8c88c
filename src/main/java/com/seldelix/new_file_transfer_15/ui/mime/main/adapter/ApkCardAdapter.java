/*
 * Binds each list entry, a file path to an APK archive, to a card showing the app icon, label,
 * package name and file size read from the archive through PackageManager. Archives the package
 * manager cannot parse fall back to a card built from the file alone.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import clash.vergr.twowtwwdx.R;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.io.File;
import java.util.List;

import toolkit.file.format.util.FileSizeFormatter;

public class ApkCardAdapter extends BaseRecylerAdapter<String> {

    public ApkCardAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Parses the archive at apkPath with activity info and returns the icon that its
     * ApplicationInfo loads.
     */
    private Drawable loadApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        ApplicationInfo appInfo = info.applicationInfo;
        return appInfo.loadIcon(pm);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String path = mDatas.get(position);
        Context context = holder.itemView.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null) {
            // A file the package manager cannot parse, such as an unfinished download, is shown
            // by its file name, with the default icon and no package name.
            holder.getImageView(R.id.iv_icon).setImageDrawable(pm.getDefaultActivityIcon());
            holder.setText(R.id.tv_apk_name, new File(path).getName());
            holder.setText(R.id.tv_package_name, "包名：");
            holder.setText(R.id.tv_size, FileSizeFormatter.formatSize(new File(path).length()));
            return;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // The parsed ApplicationInfo is pointed at the archive file so that loadIcon and loadLabel
        // below can read the icon and label resources from it.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;

        holder.getImageView(R.id.iv_icon).setImageDrawable(appInfo.loadIcon(pm));
        // The label gets ".apk" appended, so an app labelled Notes shows as "Notes.apk"; the size
        // comes from File.length, which returns 0 if the file no longer exists.
        holder.setText(R.id.tv_apk_name, appInfo.loadLabel(pm).toString() + ".apk");
        holder.setText(R.id.tv_package_name, String.format("包名：%s", appInfo.packageName));
        holder.setText(R.id.tv_size, FileSizeFormatter.formatSize(new File(path).length()));
    }
}
