/*
 * Lists the APK paths that ApkUtil returns as cards, and opens an ApkBottomDialog for a tapped
 * card. The complex recycler drives the page through ComplexRecyclerViewListener: initRecyclerView
 * creates the adapter, loadDataAsync scans on an io thread and hands the result back on the main
 * thread, and renderData replaces the adapter's list. When the dialog's callback fires, the
 * recycler's reRender is called.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.apk;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clash.vergr.twowtwwdx.R;

import com.lxj.xpopup.XPopup;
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

public class ApkListActivity extends BaseActivity<ActivityApkListBinding, ListPresenter> implements ComplexRecyclerViewListener<String> {

    private ApkCardAdapter apkCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_apk_list);
    }

    @Override
    public void bindEvent() {
        // apkCardAdapter is created in initRecyclerView, so that has to run before this listener
        // is attached.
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
        // Cards are separated by a 16 dp gap, converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new LinearGapDecoration(DimenUtil.dp2px(mContext, 16)));
        recyclerview.setAdapter(apkCardAdapter = new ApkCardAdapter(mContext, new ArrayList<>(), R.layout.item_apk_card));
    }

    private void showBottomDialog(String item) {
        new XPopup.Builder(mContext)
                .asCustom(new ApkBottomDialog(mContext, item, () -> {
                    binding.complexRecycler.reRender();
                }))
                .show();
    }

    @Override
    public void initView() {
        binding.complexRecycler.setListener(this);

        // Text and image shown by the recycler's empty view when the scan yields no paths.
        binding.complexRecycler.getBinding().viewEmpty.tvEmpty.setText("暂无apk安装包...");
        binding.complexRecycler.getBinding().viewEmpty.ivEmpty.setImageResource(R.mipmap.aa_wjgl_dcjl);

        AppSkinManager.getInstance().register(this);
    }

    /**
     * Subscription for the running scan, kept so onDestroy can dispose it.
     */
    private Disposable scan;

    @Override
    public void loadDataAsync(Consumer<List<String>> dataGetter) {
        scan = Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<String>> emitter) throws Throwable {
                // ApkUtil's scan runs on an io thread, and its list is delivered on the main
                // thread, where the views are touched.
                emitter.onSuccess(ApkUtil.getApkPathList(mContext));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<List<String>>() {
            @Override
            public void accept(List<String> fileList) throws Throwable {
                // dataGetter is a java.util.function.Consumer, which Android offers from API level
                // 24 (N); on older versions the scan result is not passed on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dataGetter.accept(fileList);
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
}
