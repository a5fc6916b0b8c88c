// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): one picked photo.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** Absolute file path of the photo. */
    public String path;
}
