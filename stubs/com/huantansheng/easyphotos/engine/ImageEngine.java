// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): the image loader the app
// hands to the album. The stand-in's list shows no images, so it never calls it.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
