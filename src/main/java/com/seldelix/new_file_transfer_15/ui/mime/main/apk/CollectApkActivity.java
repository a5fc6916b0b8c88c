/*
 * Shows the collected subset of APK archives: it scans the same way as the full APK list, then
 * keeps only paths saved, through HistoryUtil, under ApkBottomDialog's collect-list key. A tap
 * opens an ApkBottomDialog for that path. The activity registers itself as that popup's
 * XPopupCallback, and each dismissal, whatever the dialog did, makes the recycler render again.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.apk;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clash.vergr.twowtwwdx.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.seldelix.new_file_transfer_15.databinding.ActivityApkListBinding;
import com.seldelix.new_file_transfer_15.ui.mime.main.adapter.ApkCardAdapter;
import com.seldelix.new_file_transfer_15.utils.ApkUtil;
import com.seldelix.new_file_transfer_15.utils.DimenUtil;
import com.seldelix.new_file_transfer_15.widget.dialog.ApkBottomDialog;
import com.viterbi.basecore.AppSkinManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.ListPresenter;

import io.github.xxmd.ComplexRecyclerViewListener;
import io.github.xxmd.HistoryUtil;
import io.github.xxmd.LinearGapDecoration;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class CollectApkActivity extends BaseActivity<ActivityApkListBinding, ListPresenter> implements ComplexRecyclerViewListener<String>, XPopupCallback {

    private ApkCardAdapter apkCardAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_apk_list);
    }

    @Override
    public void bindEvent() {
        // apkCardAdapter comes from initRecyclerView, which must have run before this listener can
        // be set.
        apkCardAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object item) {
                showBottomDialog((String) item);
            }
        });
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerview) {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // A 16 dp gap between cards, converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new LinearGapDecoration(DimenUtil.dp2px(mContext, 16)));
        recyclerview.setAdapter(apkCardAdapter = new ApkCardAdapter(mContext, new ArrayList<>(), R.layout.item_apk_card));
    }

    private void showBottomDialog(String item) {
        // The dialog's own callback is left empty; refreshing happens in onDismiss instead, so the
        // list is re-rendered however the dialog closes.
        new XPopup.Builder(mContext)
                .setPopupCallback(this)
                .asCustom(new ApkBottomDialog(mContext, item, () -> {
                }))
                .show();
    }

    @Override
    public void initView() {
        binding.complexRecycler.setListener(this);

        // The layout is shared with the full APK list, so the title and empty-state text are set
        // here to name this page.
        binding.topNavBar.getBinding().tvTitle.setText("Apk收藏");
        binding.complexRecycler.getBinding().viewEmpty.tvEmpty.setText("暂无收藏记录...");
        binding.complexRecycler.getBinding().viewEmpty.ivEmpty.setImageResource(R.mipmap.aa_wjgl_dcjl);

        AppSkinManager.getInstance().attach(this, binding.container);
    }

    /**
     * Subscription for the running scan, disposed in onDestroy.
     */
    private Disposable scan;

    @Override
    public void loadDataAsync(Consumer<List<String>> dataGetter) {
        scan = Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<String>> emitter) throws Throwable {
                // The scan matches ApkListActivity's: it runs on an io thread and the result
                // arrives on the main thread.
                emitter.onSuccess(ApkUtil.getApkPathList(mContext));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<List<String>>() {
            @Override
            public void accept(List<String> fileList) throws Throwable {
                // The stream and Consumer used below are available on Android from API level 24
                // (N); below that, nothing is passed to dataGetter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Collected paths are stored under KEY_APK_COLLECT_LIST. Entries that no
                    // longer appear in the scan are left out, and the order follows the scan, not
                    // the collect list.
                    List<String> apkCollectList = HistoryUtil.getList(mContext, ApkBottomDialog.KEY_APK_COLLECT_LIST, String.class);
                    // contains is a linear search, so filtering costs the scan size times the
                    // collect-list size; for example, 200 scanned paths checked against 5
                    // collected ones make up to 1000 comparisons.
                    List<String> result = fileList.stream()
                            .filter(item -> apkCollectList.contains(item))
                            .collect(Collectors.toList());
                    dataGetter.accept(result);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still running when the page closes no longer reaches its views.
        if (scan != null) {
            scan.dispose();
        }
    }

    @Override
    public void renderData(List<String> data) {
        apkCardAdapter.addAllAndClear(data);
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // Runs after each dismissal of the bottom dialog, since this activity is set as its popup
        // callback.
        binding.complexRecycler.reRender();
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        // Returning false does not claim the back press, so the popup handles it as usual.
        return false;
    }

    /**
     * The remaining popup callbacks are required by XPopupCallback and do nothing here.
     */
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void onClickOutside(BasePopupView popupView) {

    }
}
