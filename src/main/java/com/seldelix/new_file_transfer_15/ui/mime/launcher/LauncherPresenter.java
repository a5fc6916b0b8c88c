package com.seldelix.new_file_transfer_15.ui.mime.launcher;

/**
 * Moves the launcher on to the main screen once the agreement is accepted.
 */
public class LauncherPresenter implements LauncherPresenterContract {
    private final LauncherView view;

    public LauncherPresenter(LauncherView view) {
        this.view = view;
    }

    @Override
    public void onPermissionsGranted() {
        view.toMain();
    }
}
