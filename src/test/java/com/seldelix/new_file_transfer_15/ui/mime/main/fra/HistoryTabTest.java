/*
 * Covers the history tab: how sent and received media are grouped under day headers and opened,
 * and how a file's date is chosen and days are ordered. The first test seeds media rows through
 * TestSupport.Media and both history lists. It then switches between the sent and received tabs
 * and follows each item to its viewer or player. The second test calls the date helpers directly
 * with files whose modification time or EXIF data is set.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import static android.Manifest.permission.*;
import static com.seldelix.new_file_transfer_15.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.flyjingfish.openimagelib.OpenImageActivity;
import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.seldelix.new_file_transfer_15.ui.mime.main.video.VideoShowActivity;
import com.seldelix.new_file_transfer_15.utils.VTBTimeUtils;
import com.welnovel.filetransmission_file5.ui.mime.transfer.ReceiverActivity;

import io.github.xxmd.ComplexRecyclerView;
import io.github.xxmd.HistoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HexFormat;
import java.util.List;

import clash.vergr.twowtwwdx.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
    private final File dir = Environment.getExternalStorageDirectory();

    @Test
    public void historyTabsOpenSentImageAndReceivedVideo() throws Exception {
        // Android creates the manifest's providers at process start; utilcode's one initialises it.
        Robolectric.buildContentProvider(UtilsFileProvider.class).create();
        grant(READ_EXTERNAL_STORAGE);
        Media.install();
        File image = file("a.jpg"), video = file("c.mp4");
        // The second argument later shows on the item: the video's 5000 appears as 00:05, while
        // the image gets -1.
        Media.add(image, -1);
        Media.add(video, 5000);
        Context app = RuntimeEnvironment.getApplication();
        // The image is only in the sent history and the video only in the received one, so each
        // tab must list exactly one item.
        HistoryUtil.prepend(app, OneMainFragment.KEY_IMAGE_VIDEO_HISTORY, String.class, image.getAbsolutePath());
        HistoryUtil.prepend(app, ReceiverActivity.KEY_IMAGE_VIDEO_RECEIVE_HISTORY, String.class, video.getAbsolutePath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_three).performClick();
        View tabs = main.findViewById(R.id.tl_2);
        RecyclerView days = ((ComplexRecyclerView) ((View) tabs.getParent()).findViewById(R.id.complex_recycler)).getBinding().recyclerView;
        // Both files were just written, so their day header is today's date; waiting for it means
        // the load has finished.
        waitUntil(() -> findText(days, DateFormat.format("yyyy-MM-dd", new Date()).toString()) != null);
        // Every cursor the fake media provider handed out must be closed by then.
        assertTrue(Media.served.stream().allMatch(Cursor::isClosed));
        RecyclerView items = days.getChildAt(0).findViewById(R.id.recycler);
        assertEquals(1, items.getAdapter().getItemCount());
        // An image opens in the image viewer, with its absolute path as the URL extra.
        items.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), viewer.getStringExtra(OpenImageActivity.EXTRA_URL));

        ((View) findText(tabs, "接收文件").getParent().getParent()).performClick();
        // The received tab is opened by clicking the grandparent of its label; its only item is
        // the video, shown with its 00:05 length.
        waitUntil(() -> findText(days, "00:05") != null);
        items.getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The player is built from the intent the click started, and it must have loaded the
        // video's path.
        VideoShowActivity player = Robolectric.buildActivity(VideoShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void datesFromExifOrFileAndNewestFirst() throws Exception {
        File plain = file("plain.jpg");
        // With no EXIF data, parseDate falls back to the file's modification time.
        plain.setLastModified(1600000000000L);
        assertEquals(new Date(1600000000000L), ThreeMainFragment.parseDate(plain));
        // An EXIF DateTime wins and keeps only the day: 14:22:10 on 2021-03-05 becomes local
        // midnight of that day (month 2 is March, zero-based).
        assertEquals(new GregorianCalendar(2021, 2, 5).getTime(), ThreeMainFragment.parseDate(jpeg("2021:03:05 14:22:10")));
        // A DateTime that does not parse also falls back to the modification time.
        File badDate = jpeg("not a date at all!!");
        assertEquals(new Date(badDate.lastModified()), ThreeMainFragment.parseDate(badDate));

        assertEquals(0, VTBTimeUtils.compare_date("2021-03-05", "2021-03-05"));
        List<String> days = Arrays.asList("2021-03-05", "2021-11-01", "2020-12-31");
        // Swapping the arguments sorts newest first: 2021-11-01, then 2021-03-05, then 2020-12-31.
        days.sort((t1, t2) -> VTBTimeUtils.compare_date(t2, t1));
        assertEquals(List.of("2021-11-01", "2021-03-05", "2020-12-31"), days);
    }

    private File file(String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    /** A JPEG holding only an EXIF DateTime of 19 characters. */
    private File jpeg(String dateTime) throws Exception {
        String exif = "FFD8FFE100364578696600004D4D002A00000008000101320002000000140000001A00000000";
        // Named by the string's hash, so each distinct date gets its own file.
        File file = new File(dir, dateTime.hashCode() + ".jpg");
        // The date's bytes go between a fixed header and trailer; both strings passed in are 19
        // characters, the size the header was built for.
        return Files.write(file.toPath(), HexFormat.of().parseHex(exif + HexFormat.of().formatHex(dateTime.getBytes()) + "00FFD9")).toFile();
    }
}
