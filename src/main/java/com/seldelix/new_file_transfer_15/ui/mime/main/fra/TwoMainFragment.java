/*
 * Lists the APK paths stored under the export history key as cards and offers install or delete
 * for each one. It also has two buttons leading to the APK list and archive screens.
 * initRecyclerView, loadDataAsync and renderData are the ComplexRecyclerViewListener callbacks
 * registered in initView, and reRender on resume or after a delete reads the history again.
 * Tapping a card opens a bottom menu: install goes through a permission request and a FileProvider
 * content URI, and delete goes through a confirm dialog, then the file removal and the history
 * update.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clash.vergr.twowtwwdx.R;

import com.blankj.utilcode.util.FileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.seldelix.new_file_transfer_15.databinding.FraMainTwoBinding;
import com.seldelix.new_file_transfer_15.ui.mime.main.adapter.ApkCardAdapter;
import com.seldelix.new_file_transfer_15.ui.mime.main.apk.ApkListActivity;
import com.seldelix.new_file_transfer_15.ui.mime.main.apk.CollectApkActivity;
import com.seldelix.new_file_transfer_15.utils.DimenUtil;
import com.seldelix.new_file_transfer_15.utils.VTBStringUtils;
import com.viterbi.basecore.BaseCoreKeys;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.PermissionHelper;
import com.viterbi.common.utils.ToastHelper;

import io.github.xxmd.ComplexRecyclerViewListener;
import io.github.xxmd.HistoryUtil;
import io.github.xxmd.LinearGapDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> implements ComplexRecyclerViewListener<String> {
    /**
     * History key for exported APK paths; this fragment reads the list and removes an entry once
     * its file is deleted.
     */
    public static final String KEY_EXPORT_APKS = "KEY_EXPORT_APKS";
    private ApkCardAdapter apkCardAdapter;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Dereferences apkCardAdapter, so initRecyclerView must already have run.
        apkCardAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object apkPath) {
                // The item is an APK path string, because the adapter holds the List<String> given
                // by loadDataAsync.
                showBottomDialog((String) apkPath);
            }
        });
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // A 16dp gap between cards, turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new LinearGapDecoration(DimenUtil.dp2px(mContext, 16)));
        apkCardAdapter = new ApkCardAdapter(mContext, new ArrayList<>(), R.layout.item_apk_card);
        recyclerView.setAdapter(apkCardAdapter);
    }

    @Override
    public void initView() {
        binding.complexRecycler.setListener(this);
        binding.complexRecycler.getBinding().viewEmpty.tvEmpty.setText("暂无导出记录...");
        binding.complexRecycler.getBinding().viewEmpty.ivEmpty.setImageResource(R.mipmap.aa_wjgl_dcjl);
        BaseCoreManager.getInstance().attach(getActivity(),binding.container);
    }

    @Override
    public void loadDataAsync(Consumer<List<String>> consumer) {
        // Read directly on the calling thread, with no permission check or background work, and
        // passed on only on API 24 and above.
        List<String> list = HistoryUtil.getList(mContext, KEY_EXPORT_APKS, String.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            consumer.accept(list);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.wjj1: // apk列表
                // Only the APK list waits for read and write storage permission; the archive
                // screen on wjj2 opens directly.
                skipAfterPermissionGranted(ApkListActivity.class);
                break;
            case R.id.wjj2: // 安装包归档
                skipAct(CollectApkActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.complexRecycler.reRender();
        BaseCoreManager.getInstance().show(getActivity(), BaseCoreKeys.TWO_MAIN);

    }

    @Override
    public void renderData(List<String> list) {
        apkCardAdapter.addAllAndClear(list);
    }

    private void skipAfterPermissionGranted(Class activityToSkip) {
        PermissionHelper.request(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        // On denial nothing further happens and the user stays on this screen.
                        if (allGranted) {
                            skipAct(activityToSkip);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showBottomDialog(String apkPath) {
        new XPopup.Builder(getContext())
                .asBottomList("", new String[]{"安装", "删除"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Positions follow the item array: 0 is install, 1 is delete.
                        switch (position) {
                            case 0: // 安装
                                installApk(apkPath);
                                break;
                            case 1: // 删除
                                onDelete(apkPath);
                                break;
                        }
                    }
                })
                .show();
    }

    private void installApk(String apkPath) {
        // The install intent is built only when REQUEST_INSTALL_PACKAGES is reported granted.
        PermissionHelper.request(this, true, true, "", "应用安装权限", true,
                VTBStringUtils.getPersmissionsPrompt(mContext),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The read-URI grant lets the installer open the content URI built
                            // below without file access of its own.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority must match the FileProvider declared for the app, and
                            // the file must lie under a path that provider exposes, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri uri = FileProvider.getUriForFile(mContext, "clash.vergr.twowtwwdx", new File(apkPath));
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            startActivity(intent);
                        }
                    }
                }, Manifest.permission.REQUEST_INSTALL_PACKAGES);
    }

    private void onDelete(String apkPath) {
        new XPopup.Builder(getContext())
                .asConfirm("", "确认删除该安装包吗？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion runs only on confirm; dismissing the dialog keeps both the file
                        // and its history entry.
                        deleteApk(apkPath);
                    }
                })
                .show();
    }

    private void deleteApk(String apkPath) {
        // A file that cannot be removed keeps its entry. One that was already gone loses it, so
        // the reload below no longer lists this path.
        if (!FileUtils.delete(apkPath)) {
            ToastHelper.show("删除失败");
            return;
        }
        HistoryUtil.remove(mContext, KEY_EXPORT_APKS, String.class, apkPath);
        ToastHelper.show("删除成功");
        binding.complexRecycler.reRender();
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
