package com.seldelix.new_file_transfer_15;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: finding views by text, granting permissions, waiting for work on other
 * threads, a real APK file, and MediaStore rows.
 */
public class TestSupport {

    public static <V extends View> V findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return (V) found;
                }
            }
        }
        return null;
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads post to it.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * A real APK archive: the resource package that aapt built for this app (its manifest is
     * clash.vergr.twowtwwdx, labelled ClashVerge).
     */
    public static File apk(File dir, String name) throws IOException {
        dir.mkdirs();
        File apk = new File(dir, name);
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return apk;
    }

    /**
     * Serves MediaStore's image and video tables from the rows that a test adds.
     */
    public static class Media extends ContentProvider {
        public static final List<Object[]> images = new ArrayList<>();
        public static final List<Object[]> videos = new ArrayList<>();
        public static final List<Cursor> served = new ArrayList<>();

        public static void install() {
            images.clear();
            videos.clear();
            served.clear();
            Robolectric.setupContentProvider(Media.class, "media");
        }

        /**
         * Adds an existing file as an image, or as a video of the given length in milliseconds.
         */
        public static void add(File file, long videoMillis) {
            Object[] row = {file.getAbsolutePath(), "test", file.lastModified() / 1000, videoMillis, file.length()};
            (videoMillis < 0 ? images : videos).add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name", "date_added", "duration", "_size"});
            for (Object[] row : uri.getPath().contains("video") ? videos : images) {
                cursor.addRow(row);
            }
            served.add(cursor);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
