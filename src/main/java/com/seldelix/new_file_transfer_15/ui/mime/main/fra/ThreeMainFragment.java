/*
 * Shows the photos and videos on the device that appear in the send or receive transfer history,
 * with the tab choosing which history is used. initRecyclerView, loadDataAsync and renderData are
 * the ComplexRecyclerViewListener callbacks registered in initView, and both a tab switch and
 * onResume call reRender. loadDataAsync queries MediaStore for images and then videos on an IO
 * thread and buckets them by day using parseDate. It then sorts the days, and on the main thread
 * keeps only items whose paths are in the chosen history list, passing them on as one group.
 * tabPosition is the state shared between the tab listener and the loader.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clash.vergr.twowtwwdx.R;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.seldelix.new_file_transfer_15.databinding.FraMainThreeBinding;
import com.seldelix.new_file_transfer_15.entitys.AlbumChildEntity;
import com.seldelix.new_file_transfer_15.entitys.AlbumTimeEntity;
import com.seldelix.new_file_transfer_15.ui.mime.main.adapter.AlbumTimeAdapter;
import com.seldelix.new_file_transfer_15.utils.VTBTimeUtils;
import com.welnovel.filetransmission_file5.ui.mime.transfer.ReceiverActivity;
import com.viterbi.basecore.BaseCoreKeys;
import com.viterbi.basecore.BaseCoreManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.util.TimeFormatter;
import com.viterbi.common.utils.ToastHelper;
import com.viterbi.common.widget.view.ItemDecorationPading;

import io.github.xxmd.ComplexRecyclerViewListener;
import io.github.xxmd.HistoryUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> implements ComplexRecyclerViewListener<AlbumTimeEntity> {
    /**
     * Tab labels: index 0 makes loadDataAsync use the send history key, and index 1 the receive
     * history key.
     */
    private String[] mTitles = {"发送文件", "接收文件"};
    /**
     * Written by the tab listener and read on the main thread when the loaded media arrive, so a
     * tab switched during a load decides which history filters that result.
     */
    private int tabPosition = 0;
    private AlbumTimeAdapter adapter;
    /**
     * Backing list handed to the adapter once here; later data reaches the adapter through
     * addAllAndClear in renderData.
     */
    private List<AlbumTimeEntity> listAda;
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    /**
     * Returns the EXIF capture date if present and parsable, else the file's last-modified time.
     */
    public static Date parseDate(File file){
        // An IOException while reading the file leaves exif null, which leads to the lastModified
        // fallback below.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif == null) {
            return new Date(file.lastModified());
        }
        String datetime = exif.getAttribute(ExifInterface.TAG_DATETIME);
        try {
            // A missing or empty tag, or a value convertToDate cannot parse, falls back to the
            // file's last-modified milliseconds.
            return !TextUtils.isEmpty(datetime) ? convertToDate(datetime) : new Date(file.lastModified());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date(file.lastModified());
    }

    public static Date convertToDate(String dateText) throws Exception {
        // parse(String) reads only as far as the pattern and ignores the rest, so an EXIF value
        // shaped yyyy:MM:dd HH:mm:ss keeps just its day at local midnight; text not starting with
        // that shape throws ParseException, which parseDate catches.
        return new SimpleDateFormat("yyyy:MM:dd").parse(dateText);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab only stores the index and asks for no reRender.
                tabPosition = position;
            }

            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // The list is rebuilt so the history filter in loadDataAsync uses the newly
                // selected tab.
                binding.complexRecycler.reRender();
            }
        });
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        listAda = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemDecorationPading(6));
        adapter = new AlbumTimeAdapter(mContext, listAda, R.layout.vbst_item_album_time);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        binding.tl2.setTabData(mTitles);
        // Registers this fragment as the listener whose initRecyclerView, loadDataAsync and
        // renderData the list component uses.
        binding.complexRecycler.setListener(this);
        binding.complexRecycler.getBinding().viewEmpty.tvEmpty.setText("暂无记录...");
        binding.complexRecycler.getBinding().viewEmpty.ivEmpty.setImageResource(R.mipmap.aa_wjgl_dcjl);
        BaseCoreManager.getInstance().attach(getActivity(),binding.container);

    }

    @Override
    public void loadDataAsync(Consumer<List<AlbumTimeEntity>> consumer) {
        // Without read permission the MediaStore queries are skipped; on API 24 and above an empty
        // list is passed on, and below that the consumer is not called at all.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                consumer.accept(new ArrayList<>());
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<AlbumTimeEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<AlbumTimeEntity>> emitter) throws Exception {
                List<AlbumTimeEntity> list = new ArrayList<>();
                // Keyed by the yyyy-MM-dd day string; images and videos from the same day share
                // one list.
                Map<String, List<AlbumChildEntity>> map = new HashMap<>();
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = mContext.getContentResolver();
                // Five MIME conditions joined with OR, each filled in order by the selectionArgs
                // below.
                String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?";
                Cursor cursor = contentResolver.query(imageUri, null,
                        selection, new String[]{"image/jpeg", "image/png", "image/jpg", "image/bmp", "image/webp"},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
                if (cursor != null){
                    while(cursor.moveToNext()) {
                        //获取图片的路径
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File file = new File(path);
                        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        LogUtils.e("-------------------", bucketName);
                        // The day comes from parseDate (the EXIF date or the file time), not from
                        // the DATE_TAKEN column, so within a day items stay in the cursor's
                        // DATE_TAKEN-descending order, with images ahead of videos.
                        String date = VTBTimeUtils.formatDateTime(parseDate(file).getTime(), "yyyy-MM-dd");
                        AlbumChildEntity albumChildEntity = new AlbumChildEntity();
                        albumChildEntity.setPath(path);
                        albumChildEntity.setType("image");
                        List<AlbumChildEntity> dayItems;
                        // The first item of a day creates its list; later items of that day append
                        // to the same list.
                        if (map.get(date) == null) {
                            dayItems = new ArrayList<>();
                        } else {
                            dayItems = map.get(date);
                        }
                        dayItems.add(albumChildEntity);
                        map.put(date, dayItems);
                    }
                    cursor.close();
                }
                //视频
                // Videos are not filtered by type, and they go into the same day map as images.
                Cursor vcursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,null,null, MediaStore.Video.Media.DATE_TAKEN +" DESC");
                if (vcursor != null) {
                    while (vcursor.moveToNext()) {
                        // Only videos get a duration, formatted by TimeFormatter for display;
                        // image entries leave it unset.
                        long duration = vcursor.getLong(vcursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String path = vcursor.getString(vcursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        File vfile = new File(path);
                        LogUtils.e("-------------------", vcursor.getString(vcursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
                        String date = VTBTimeUtils.formatDateTime(parseDate(vfile).getTime(), "yyyy-MM-dd");
                        AlbumChildEntity albumChildEntity = new AlbumChildEntity();
                        albumChildEntity.setPath(path);
                        albumChildEntity.setType("video");
                        albumChildEntity.setDuration(TimeFormatter.formatDuration(duration));
                        List<AlbumChildEntity> dayItems;
                        if (map.get(date) == null) {
                            dayItems = new ArrayList<>();
                        } else {
                            dayItems = map.get(date);
                        }
                        dayItems.add(albumChildEntity);
                        map.put(date, dayItems);
                    }
                    vcursor.close();
                }
                // HashMap iteration order is arbitrary, so each day is wrapped in an
                // AlbumTimeEntity here and put in order by the sort below.
                for (Map.Entry<String, List<AlbumChildEntity>> entry: map.entrySet()) {
                    String key = entry.getKey();
                    AlbumTimeEntity entity = new AlbumTimeEntity();
                    entity.setDate(key);
                    List<AlbumChildEntity> value = entry.getValue();
                    entity.setList(value);
                    list.add(entity);
                }
                Collections.sort(list, new Comparator<AlbumTimeEntity>() {
                    @Override
                    public int compare(AlbumTimeEntity t1, AlbumTimeEntity t2) {
                        // t2 is passed first, so the days come out in the reverse of
                        // compare_date's own order for the two date strings.
                        return VTBTimeUtils.compare_date(t2.getDate(), t1.getDate());
                    }
                });
                // A single list is emitted, and the history filtering happens in the subscriber on
                // the main thread.
                emitter.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<List<AlbumTimeEntity>>() {
                    @Override
                    public void accept(List<AlbumTimeEntity> list) throws Exception {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Tab 0 reads the send history stored under OneMainFragment's key; any
                            // other tab reads the receive history under ReceiverActivity's key.
                            String key = tabPosition == 0 ? OneMainFragment.KEY_IMAGE_VIDEO_HISTORY : ReceiverActivity.KEY_IMAGE_VIDEO_RECEIVE_HISTORY;
                            // 替换历史路径中的包名
                            List<String> pathList = HistoryUtil.getList(mContext, key, String.class)
                                    .stream()
                                    .map(path -> path.replace("com.welnovel.filetransmission_file5","clash.vergr.twowtwwdx"))
                                    .collect(Collectors.toList());
                            // The day grouping is dropped here: every matching item from every day
                            // goes into one entity dated today, in the sorted day order.
                            List<AlbumTimeEntity> historyItem = new ArrayList<>();
                            AlbumTimeEntity historyTimeEntity = new AlbumTimeEntity();
                            historyItem.add(historyTimeEntity);
                            historyTimeEntity.setDate(DateFormat.format("yyyy-MM-dd", new Date()).toString());
                            historyTimeEntity.setList(new ArrayList<>());
                            for (AlbumTimeEntity aEntity : list) {
                                for (AlbumChildEntity childEntity : aEntity.getList()) {
                                    // Exact string match against the rewritten history paths;
                                    // media not in the history are left out, and history entries
                                    // with no MediaStore match produce nothing.
                                    if (pathList.contains(childEntity.getPath())) {
                                        historyTimeEntity.getList().add(childEntity);
                                    }
                                }
                            }
                            // The result is delivered only on API 24 and above, the level the
                            // stream calls above need.
                            consumer.accept(historyItem);
                        }
                    }
                }, throwable -> {
                    // Any error thrown while querying or scanning ends here with a toast, and no
                    // list is delivered.
                    ToastHelper.show("获取传输历史异常");
                });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes history entries added while the fragment was hidden show
        // up.
        binding.complexRecycler.reRender();
        BaseCoreManager.getInstance().show(getActivity(), BaseCoreKeys.THREE_MAIN);

    }

    @Override
    public void renderData(List<AlbumTimeEntity> list) {
        adapter.addAllAndClear(list);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }
}
