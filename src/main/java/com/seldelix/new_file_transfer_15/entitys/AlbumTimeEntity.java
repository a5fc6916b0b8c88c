package com.seldelix.new_file_transfer_15.entitys;

import java.util.List;

/**
 * One date group of the history list, "yyyy-MM-dd", with its images and videos.
 */
public class AlbumTimeEntity {
    private String date;
    private List<AlbumChildEntity> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AlbumChildEntity> getList() {
        return list;
    }

    public void setList(List<AlbumChildEntity> list) {
        this.list = list;
    }
}
