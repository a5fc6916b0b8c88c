/*
 * Startup screen that gates the app on the stored privacy agreement before moving on. If the
 * agreement flag is unset, a permissions dialog lets the user refuse, open the privacy or
 * agreement pages, or agree. Agreeing, or an earlier saved agreement, hands control to the
 * presenter through onPermissionsGranted. The toMain callback from LauncherView initializes the ad
 * manager, shows a splash into the layout container, and only after the splash finishes opens
 * MainActivity and closes this screen.
 */
package com.seldelix.new_file_transfer_15.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import clash.vergr.twowtwwdx.R;

import com.seldelix.new_file_transfer_15.common.App;
import com.seldelix.new_file_transfer_15.databinding.ActivityLauncherBinding;
import com.seldelix.new_file_transfer_15.ui.mime.main.MainActivity;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.AgreementUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenterContract> implements LauncherView {
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck, because an already-agreed user reaches
        // presenter.onPermissionsGranted immediately.
        createPresenter(new LauncherPresenter(this));

        permissionsCheck();
    }

    /**
     * 权限检查
     */
    private void permissionsCheck() {
        if (!AgreementUtil.isAgreed(this)) {
            //权限未同意
            showPermissionsDialog();
        } else {
            //权限已同意
            presenter.onPermissionsGranted();
        }
    }


    /**
     * 显示权限申请框
     */
    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.OnPermissionsDialogListener() {
            @Override
            public void onRefuse() {
                // Refusal is passed to the application object; this screen does nothing else.
                VTBApplication.getInstance().onPrivacyRefused();
            }

            @Override
            public void onPrivacyClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "ClashVerge");
                // Only the privacy page gets the channel and the app's privacy setting; the
                // agreement page below gets the name extras alone.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "ClashVerge");
                startActivity(intent);
            }

            @Override
            public void onAgree() {
                // The application is told first, then the presenter continues, and the flag is
                // saved last so the next launch skips this dialog.
                VTBApplication.getInstance().onPrivacyAgreed();
                presenter.onPermissionsGranted();
                AgreementUtil.setAgreed(LauncherActivity.this, true);
            }
        });
        // Showing a dialog on a finishing activity fails on Android, so the dialog is only shown
        // while the activity is alive.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void toMain() {
        // Starting the splash waits for ad initialization to report completion, so start runs only
        // from onComplete.
        AdManager.getInstance().init(this, App.channel, new AdManager.InitCallback() {
            @Override
            public void onComplete() {
                LauncherActivity.this.start();
            }
        });
    }

    private void start() {
        AdManager.getInstance().showSplash(this, binding.container,
                new AdManager.SplashCallback() {
                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the launcher from the back stack, so Back from the
                        // main screen does not return to the splash.
                        finish();
                    }
                });

    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The overlay's touch handling is decided by the ad manager; returning true
                // consumes the touch so views beneath it do not receive it.
                return AdManager.getInstance().shouldInterceptTouch();
            }
        });

    }

    @Override
    public void onClickCallback(View v) {

    }

}
