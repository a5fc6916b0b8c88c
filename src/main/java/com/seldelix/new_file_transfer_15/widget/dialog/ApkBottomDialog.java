/*
 * Shows the details of one APK file in a bottom popup and offers close, collect, share, export and
 * delete actions on it. onCreate calls initData, initView and bindEvent in that order, because
 * updateCollected and the collect click handler both use tvCollect, which initData looks up. The
 * collected state is the presence of the path in a string list stored by HistoryUtil under
 * KEY_APK_COLLECT_LIST, and it is read again on every refresh. Export adds the path to a second
 * list under TwoMainFragment.KEY_EXPORT_APKS. Delete asks for confirmation first and runs
 * afterDelete only after a successful delete.
 */
package com.seldelix.new_file_transfer_15.widget.dialog;

import toolkit.file.format.util.FileNameResolver;
import toolkit.file.format.util.FileSizeFormatter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clash.vergr.twowtwwdx.R;

import com.blankj.utilcode.util.FileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.common.utils.ShareHelper;
import com.viterbi.common.utils.ToastHelper;

import io.github.xxmd.HistoryUtil;

import java.io.File;
import java.util.List;

public class ApkBottomDialog extends BottomPopupView {

    /**
     * Holds the collected APK paths, newest first, because toggleCollected prepends to it.
     */
    public static final String KEY_APK_COLLECT_LIST = "KEY_APK_COLLECT_LIST";

    private final String apkFilePath; //安装包路径
    private final Runnable afterDelete; //删除后的回调

    public ApkBottomDialog(@NonNull Context context, String apkFilePath, Runnable afterDelete) {
        super(context);
        this.apkFilePath = apkFilePath;
        this.afterDelete = afterDelete;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.apk_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initData();
        initView();
        bindEvent();
    }

    /**
     * Stays null until initData runs, so nothing may touch it before onCreate.
     */
    private TextView tvCollect;

    private void initData() {
        tvCollect = findViewById(R.id.tv_collected);
    }

    private void initView() {
        PackageManager pm = getContext().getPackageManager();
        // Flags 0 asks only for the basic package data, and null comes back when the archive
        // cannot be parsed.
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, 0);
        // A file the package manager cannot parse, such as an unfinished download, keeps the
        // default icon and shows no package name.
        ApplicationInfo appInfo = info != null ? info.applicationInfo : null;
        Drawable appIcon = pm.getDefaultActivityIcon();
        if (appInfo != null) {
            // loadIcon reads resources through these paths, so for a file that is not installed
            // they must point at the archive itself.
            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;
            appIcon = appInfo.loadIcon(pm);//获得图标
        }
        ImageView ivIcon = findViewById(R.id.iv_icon);
        ivIcon.setImageDrawable(appIcon);
        setText(R.id.tv_apk_name, FileNameResolver.getFileName(apkFilePath));
        setText(R.id.tv_package_name, String.format("包名：%s", appInfo != null ? appInfo.packageName : ""));
        // File.length gives 0 for a missing file, so the size then shows as zero rather than
        // failing.
        setText(R.id.tv_size, FileSizeFormatter.formatSize(new File(apkFilePath).length()));
        // lastModified gives 0 for a missing file, which formats as the epoch start in the device
        // time zone.
        setText(R.id.tv_date, String.format("下载时间：%s", DateFormat.format("yyyy-MM-dd HH:mm:ss", new File(apkFilePath).lastModified()).toString()));
        setText(R.id.tv_path, String.format("本地路径：%s", apkFilePath));
        updateCollected();
    }

    private void updateCollected() {
        // Membership is exact string equality, so the same file reached through a different path
        // string counts as not collected.
        List<String> apkCollectPaths = HistoryUtil.getList(getContext(), KEY_APK_COLLECT_LIST, String.class);
        Drawable drawable = getContext().getDrawable(apkCollectPaths.contains(apkFilePath) ? R.mipmap.aa_sc1 : R.mipmap.aa_sc2);
        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setText(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }

    private void bindEvent() {
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        tvCollect.setOnClickListener(view -> toggleCollected());
        findViewById(R.id.tv_share).setOnClickListener(view -> onShare());
        findViewById(R.id.tv_export).setOnClickListener(view -> onExport());
        findViewById(R.id.tv_delete).setOnClickListener(view -> onDelete());
    }

    private void toggleCollected() {
        // Reads the stored list afresh so the toggle acts on the persisted state, not on the icon
        // shown.
        List<String> apkCollectPaths = HistoryUtil.getList(getContext(), KEY_APK_COLLECT_LIST, String.class);
        if (apkCollectPaths.contains(apkFilePath)) {
            HistoryUtil.remove(getContext(), KEY_APK_COLLECT_LIST, String.class, apkFilePath);
        } else {
            HistoryUtil.prepend(getContext(), KEY_APK_COLLECT_LIST, String.class, apkFilePath);
        }
        // Refreshes the icon from storage, so it shows what was saved.
        updateCollected();
    }

    private void onDelete() {
        // Only the confirm button deletes, and cancelling leaves the file and dialog untouched.
        new XPopup.Builder(getContext()).asConfirm("", "确认删除该安装包吗？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteApk();
            }
        }).show();
    }

    private void onExport() {
        // Only records the path, and the file itself is neither copied nor moved here.
        HistoryUtil.prepend(getContext(), TwoMainFragment.KEY_EXPORT_APKS, String.class, apkFilePath);
        ToastHelper.show("导出成功");
        dismiss();
    }

    private void onShare() {
        ShareHelper.shareFile(getContext(), "clash.vergr.twowtwwdx", apkFilePath);
    }

    private void deleteApk() {
        // FileUtils.delete also succeeds when the file is already gone.
        if (!FileUtils.delete(apkFilePath)) {
            // On failure the dialog stays open and afterDelete is not run.
            ToastHelper.show("删除失败");
            return;
        }
        ToastHelper.show("删除成功");
        dismiss();
        // The no-argument Handler uses the looper of the calling thread, which is the click's main
        // thread, so afterDelete runs there after the dialog has begun to dismiss.
        new Handler().postDelayed(afterDelete, 200); //延迟执行
    }
}
