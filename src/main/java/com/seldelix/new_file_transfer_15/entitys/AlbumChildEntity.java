package com.seldelix.new_file_transfer_15.entitys;

/**
 * One image or video of the history grid: its path, its type ("image" or "video") and, for a
 * video, the duration label.
 */
public class AlbumChildEntity {
    private String path;
    private String type;
    private String duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
