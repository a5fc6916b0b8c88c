/*
 * Exercises the package-file screens reached from the second tab: the export history on the tab
 * itself, the list of package files found in the Download folder, and the list of collected ones.
 * Tests seed files and HistoryUtil lists, then click through cards and their bottom dialogs. They
 * check started intents, files on disk and the stored lists. The private helpers find views by
 * their shown text and always act on the first card and the latest dialog.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.apk;

import static android.Manifest.permission.*;
import static com.seldelix.new_file_transfer_15.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.seldelix.new_file_transfer_15.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_file_transfer_15.widget.dialog.ApkBottomDialog;

import io.github.xxmd.ComplexRecyclerView;
import io.github.xxmd.HistoryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import clash.vergr.twowtwwdx.R;

@RunWith(RobolectricTestRunner.class)
public class ApkJobsTest {
    /**
     * Every package file the tests write goes here, under the emulated external storage.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Download");

    /** FileProvider caches its roots, but each test has new external storage. */
    @Before
    public void forgetFileProviderRoots() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Test
    public void exportedApksInstallAndDelete() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_two).performClick();
        // The tab's list is found through the parent of the wjj1 button, so it is the recycler in
        // the same container as that button.
        ComplexRecyclerView list = ((View) main.findViewById(R.id.wjj1).getParent()).findViewById(R.id.complex_recycler);
        TextView empty = findText(list, "暂无导出记录...");
        // With no export history, the list shows its empty-state text.
        assertTrue(empty.isShown());

        File apk = apk(dir, "x.apk");
        HistoryUtil.prepend(main, TwoMainFragment.KEY_EXPORT_APKS, String.class, apk.getAbsolutePath());
        // The history entry is written after the tab has loaded, so the test relies on this pause
        // and resume cycle to make the tab show it.
        controller.pause().resume();
        grant(REQUEST_INSTALL_PACKAGES);
        click(openCard(list.getBinding().recyclerView), "安装");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI under the app's FileProvider authority, not
        // as a file path.
        assertTrue(install.getDataString().startsWith("content://clash.vergr.twowtwwdx/"));

        click(openCard(list.getBinding().recyclerView), "删除");
        click(dialog(), "确定");
        assertFalse(apk.exists());
        // Deleting after confirmation removes both the file and its history entry, and the
        // empty-state text comes back.
        assertTrue(list(TwoMainFragment.KEY_EXPORT_APKS).isEmpty());
        assertTrue(empty.isShown());
    }

    @Test
    public void apkListCardDialogCollectsSharesExportsAndDeletes() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String path = apk(dir, "x.apk").getAbsolutePath();
        RecyclerView cards = cards(open(R.id.wjj1, ApkListActivity.class));
        // The list fills some time after the activity opens, so the test polls until exactly one
        // card exists.
        waitUntil(() -> cards.getChildCount() == 1);
        // The card title is not the file name x.apk, so it comes from the parsed package.
        shows(cards, "ClashVerge.apk", "包名：clash.vergr.twowtwwdx");

        View dialog = openCard(cards);
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_icon)).getDrawable());
        shows(dialog, "x.apk", "本地路径：" + path);
        // Only the century prefix of the date is checked, so the test does not depend on the
        // clock.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_date)).getText().toString().startsWith("下载时间：20"));
        // The collect button toggles: the first click stores the path and the second removes it
        // again.
        dialog.findViewById(R.id.tv_collected).performClick();
        assertEquals(List.of(path), list(ApkBottomDialog.KEY_APK_COLLECT_LIST));
        dialog.findViewById(R.id.tv_collected).performClick();
        assertTrue(list(ApkBottomDialog.KEY_APK_COLLECT_LIST).isEmpty());

        dialog.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf((Activity) cards.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        dialog.findViewById(R.id.tv_export).performClick();
        assertEquals(List.of(path), list(TwoMainFragment.KEY_EXPORT_APKS));

        openCard(cards).findViewById(R.id.tv_delete).performClick();
        click(dialog(), "确定");
        assertFalse(new File(path).exists());
        // Simulated time moves on 300 ms so that work posted with a delay by the delete can run
        // before the adapter is polled.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        waitUntil(() -> cards.getAdapter().getItemCount() == 0);
    }

    @Test
    public void collectedApksListOnlyCollectedFilesOnDisk() throws Exception {
        // There are three candidates: a.apk is collected and on disk, b.apk is on disk but not
        // collected, and gone.apk is collected but never written.
        String kept = apk(dir, "a.apk").getAbsolutePath();
        apk(dir, "b.apk");
        Context app = RuntimeEnvironment.getApplication();
        HistoryUtil.prepend(app, ApkBottomDialog.KEY_APK_COLLECT_LIST, String.class, new File(dir, "gone.apk").getAbsolutePath());
        HistoryUtil.prepend(app, ApkBottomDialog.KEY_APK_COLLECT_LIST, String.class, kept);
        RecyclerView cards = cards(open(R.id.wjj2, CollectApkActivity.class));
        waitUntil(() -> cards.getChildCount() > 0);
        // Exactly one card appears, for a.apk, so neither the uncollected file nor the missing one
        // is listed.
        assertEquals(1, cards.getAdapter().getItemCount());

        View dialog = openCard(cards);
        shows(dialog, "本地路径：" + kept);
        // Uncollecting and then closing the dialog must drop the card from this list.
        dialog.findViewById(R.id.tv_collected).performClick();
        dialog.findViewById(R.id.iv_close).performClick();
        waitUntil(() -> cards.getAdapter().getItemCount() == 0);
    }

    @Test
    public void unreadableApkShowsByFileName() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        dir.mkdirs();
        // Two bytes cannot be parsed as a package, so the card and the dialog fall back to the
        // file name and an empty package line.
        Files.write(new File(dir, "part.apk").toPath(), "PK".getBytes());
        RecyclerView cards = cards(open(R.id.wjj1, ApkListActivity.class));
        waitUntil(() -> cards.getChildCount() == 1);
        shows(cards, "part.apk", "包名：");
        shows(openCard(cards), "part.apk", "包名：");
    }

    /**
     * Opens the second tab and clicks the given button on it. Asserts which activity was
     * requested, then builds that activity from the same intent so it sees the extras the app set.
     */
    private static Activity open(int button, Class<? extends Activity> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_two).performClick();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static RecyclerView cards(Activity activity) {
        return ((ComplexRecyclerView) activity.findViewById(R.id.complex_recycler)).getBinding().recyclerView;
    }

    /**
     * Idles the main looper so the adapter has laid out its rows, clicks the first row and returns
     * the decor view of the dialog it opened.
     */
    private static View openCard(RecyclerView cards) {
        ShadowLooper.idleMainLooper();
        cards.getChildAt(0).performClick();
        return dialog();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void click(View root, String text) {
        findText(root, text).performClick();
    }

    /**
     * Each text doubles as the failure message, so a failed check names the text that was missing.
     */
    private static void shows(View root, String... texts) {
        for (String text : texts) {
            assertNotNull(text, findText(root, text));
        }
    }

    private static List<String> list(String key) {
        return HistoryUtil.getList(RuntimeEnvironment.getApplication(), key, String.class);
    }
}
