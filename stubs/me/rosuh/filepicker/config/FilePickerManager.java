// Stand-in for the AndroidFilePicker library (me.rosuh.filepicker): starts FilePickerActivity for
// a result and keeps the path chosen there.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private Activity activity;
    private final List<String> data = new ArrayList<>();

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** The stand-in's browser always picks one file, so this only keeps the chain. */
    public FilePickerManager enableSingleChoice() {
        return this;
    }

    /** Clears the last pick and starts the browser; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        data.clear();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
        activity = null;
    }

    /** The chosen paths; empty when nothing was chosen. */
    public List<String> obtainData() {
        return data;
    }

    /** Called by FilePickerActivity with the chosen file. */
    public void setChosen(String path) {
        data.clear();
        data.add(path);
    }
}
