// Stand-in for the AndroidFilePicker library (me.rosuh.filepicker): a plain file browser over the
// external storage. The first row ".." goes up, a folder opens, a file is chosen (RESULT_OK).
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {
    private final File root = Environment.getExternalStorageDirectory();
    private File dir;
    private File[] files;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                // Never above the storage root.
                if (!dir.equals(root)) open(dir.getParentFile());
            } else if (files[position - 1].isDirectory()) {
                open(files[position - 1]);
            } else {
                FilePickerManager.INSTANCE.setChosen(files[position - 1].getAbsolutePath());
                setResult(RESULT_OK);
                finish();
            }
        });
        open(root);
    }

    /** Lists the folder: "..", then its entries by name, folders marked with a trailing "/". */
    private void open(File folder) {
        dir = folder;
        setTitle(folder.getPath());
        File[] list = folder.listFiles();
        files = list == null ? new File[0] : list;
        Arrays.sort(files);
        List<String> names = new ArrayList<>();
        names.add("..");
        for (File file : files) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
