/*
 * Lays out album entries grouped by date: each row shows the date text above a nested three-column
 * grid, whose AlbunChildAdapter renders that date's items.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clash.vergr.twowtwwdx.R;

import com.seldelix.new_file_transfer_15.entitys.AlbumTimeEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

public class AlbumTimeAdapter extends BaseRecylerAdapter<AlbumTimeEntity> {
    private Context context;

    public AlbumTimeAdapter(Context context, List<AlbumTimeEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder myRecylerViewHolder, int position) {
        myRecylerViewHolder.setText(R.id.tv_time, mDatas.get(position).getDate());
        RecyclerView recyclerView = myRecylerViewHolder.getView(R.id.recycler);
        AlbunChildAdapter childAdapter = (AlbunChildAdapter) recyclerView.getAdapter();
        // Row views are recycled, so a nested grid that already has an adapter keeps it and only
        // swaps in this row's list. The grid setup, including the padding decoration, runs once
        // per row view, which keeps decorations from stacking each time a view is reused.
        if (childAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.addItemDecoration(new ItemDecorationPading(2));
            recyclerView.setLayoutManager(gridLayoutManager);
            childAdapter = new AlbunChildAdapter(context, mDatas.get(position).getList(), R.layout.vbst_item_album_child);
            recyclerView.setAdapter(childAdapter);
        } else {
            childAdapter.addAllAndClear(mDatas.get(position).getList());
        }
    }


}
