/*
 * Fills each grid cell with a Glide-loaded thumbnail of an album item from its path, shows a
 * duration label only for videos, and on a tap opens images in the OpenImage viewer and videos in
 * VideoShowActivity. The item's type string, "image" or "video", picks both the label and the tap
 * action.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import clash.vergr.twowtwwdx.R;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.seldelix.new_file_transfer_15.entitys.AlbumChildEntity;
import com.seldelix.new_file_transfer_15.ui.mime.main.video.VideoShowActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class AlbunChildAdapter extends BaseRecylerAdapter<AlbumChildEntity> {
    private Context context;

    public AlbunChildAdapter(Context context, List<AlbumChildEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // 图片加载选项
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)               // 优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);



        // The options are built again for each bound cell: centre-cropped, with the error drawable
        // both while loading and on failure, and DiskCacheStrategy.ALL keeping both source and
        // resized images on disk.
        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getPath(), options);
        // Cells are reused, so the duration label's visibility is set for each type rather than
        // left over from the previous item.
        if ("image".equals(mDatas.get(position).getType())) {
            holder.getView(R.id.tv_time).setVisibility(View.GONE);
        } else if ("video".equals(mDatas.get(position).getType())) {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, mDatas.get(position).getDuration());
        }

        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("image".equals(mDatas.get(position).getType())) {
                    OpenImage.with(context)
                            .setNoneClickView()
                            .setImageUrl(mDatas.get(position).getPath(), MediaType.IMAGE)
                            .show();

                } else if ("video".equals(mDatas.get(position).getType())) {
                    // VideoShowActivity receives the file path under "path" and an empty string
                    // under "type".
                    Intent intent = new Intent(context, VideoShowActivity.class);
                    intent.putExtra("path", mDatas.get(position).getPath());
                    intent.putExtra("type", "");
                    context.startActivity(intent);
                }
            }
        });
    }
}
