// Stand-in for the app maker's base library: explains, then requests runtime permissions.
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls back true at once when all permissions are held; otherwise shows title/message, and on OK
 * requests them. The three boolean flags have no effect the callers show, so they are ignored.
 */
public class PermissionHelper {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface PermissionCallback {
        void requestResult(boolean allGranted);
    }

    public static void request(Fragment fragment, boolean flag1, boolean flag2, String title, String message,
                               boolean flag3, String refusedPrompt, PermissionCallback callback, String... permissions) {
        request(fragment.requireActivity(), flag1, flag2, title, message, flag3, refusedPrompt, callback, permissions);
    }

    public static void request(FragmentActivity activity, boolean flag1, boolean flag2, String title, String message,
                               boolean flag3, String refusedPrompt, PermissionCallback callback, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.requestResult(true);
            return;
        }
        // Not cancelable, so the callback always runs once: from OK's request or from Cancel.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> launch(activity, refusedPrompt, callback, permissions))
                .setNegativeButton("取消", (dialog, which) -> callback.requestResult(false))
                .show();
    }

    private static void launch(FragmentActivity activity, String refusedPrompt, PermissionCallback callback, String[] permissions) {
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("PermissionHelper#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    boolean allGranted = true;
                    boolean refusedForGood = false;
                    for (String permission : permissions) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            allGranted = false;
                            // Without a rationale to show, the system will not ask again.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                refusedForGood = true;
                            }
                        }
                    }
                    if (!allGranted && refusedForGood) {
                        Toast.makeText(activity, refusedPrompt, Toast.LENGTH_LONG).show();
                    }
                    callback.requestResult(allGranted);
                }));
        launcher.get().launch(permissions);
    }
}
