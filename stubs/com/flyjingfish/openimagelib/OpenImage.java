// Stand-in for the OpenImage library (com.flyjingfish.openimagelib): opens one image full screen
// in OpenImageActivity.
package com.flyjingfish.openimagelib;

import android.content.Context;
import android.content.Intent;

import com.flyjingfish.openimagelib.enums.MediaType;

public class OpenImage {
    private final Context context;
    private String url;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    /** No source view to animate from; the stand-in never animates, so this only keeps the chain. */
    public OpenImage setNoneClickView() {
        return this;
    }

    /** The stand-in shows images only, so the type is not used. */
    public OpenImage setImageUrl(String url, MediaType type) {
        this.url = url;
        return this;
    }

    public void show() {
        context.startActivity(new Intent(context, OpenImageActivity.class).putExtra(OpenImageActivity.EXTRA_URL, url));
    }
}
