// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): the album is a plain list
// dialog of the device's photo paths (MediaStore.Images, newest first); picking one hands it back.
package com.huantansheng.easyphotos;

import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class EasyPhotos {

    /** The camera, width and engine arguments have no effect: the list shows no camera or images. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Shows the list; a pick calls onResult with that one photo, "取消" or back calls onCancel. */
        public void start(SelectCallback callback) {
            List<String> paths = new ArrayList<>();
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            }
            String[] items = paths.toArray(new String[0]);
            new AlertDialog.Builder(activity)
                    .setTitle("选择图片")
                    .setItems(items, (dialog, which) -> {
                        Photo photo = new Photo();
                        photo.path = items[which];
                        ArrayList<Photo> result = new ArrayList<>();
                        result.add(photo);
                        callback.onResult(result, false);
                    })
                    .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                    .setOnCancelListener(dialog -> callback.onCancel())
                    .show();
        }
    }
}
