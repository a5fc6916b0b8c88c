/*
 * Presenter contract the launcher calls once the privacy terms are agreed.
 */
package com.seldelix.new_file_transfer_15.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenterContract extends BasePresenter {
    /**
     * 权限已获得
     */
    void onPermissionsGranted();
}
