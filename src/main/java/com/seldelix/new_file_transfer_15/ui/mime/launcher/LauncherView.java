/*
 * View contract implemented by the launcher; toMain leads to the main screen.
 */
package com.seldelix.new_file_transfer_15.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    /**
     * 跳转至主页
     */
    void toMain();
}
