/*
 * Serves as the "more" page: it shows and toggles the personalized-content flag held by
 * CoreManager, hides the privacy-settings row, and sends taps on its rows to feedback, about, the
 * privacy dialog or the agreement and privacy pages. Clicks reach onClickCallback through the
 * data-binding listener set in bindEvent. Each resume reports the MINE page key.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import clash.vergr.twowtwwdx.R;

import com.seldelix.new_file_transfer_15.common.App;
import com.seldelix.new_file_transfer_15.databinding.FraMainMyBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PageKey;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.PrivacyDialog;

/**
 * 文件传输-更多页面
 */
public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void initView() {
        boolean isEnable=CoreManager.getInstance().isPersonalizedEnabled(getActivity());
        // The switch is filled from the stored flag before the listener is attached, so this first
        // setChecked cannot write the same value back to CoreManager.
        binding.stGxh.setChecked(isEnable);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle passes the new state straight to CoreManager, with no confirm step.
                CoreManager.getInstance().setPersonalizedEnabled(getActivity(),isChecked);
            }
        });
        //隐藏隐私设置入口
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        // The layout's click variable is bound to onClickCallback, so every row wired to it is
        // dispatched by view id in the switch below.
        binding.setOnClickListener(this::onClickCallback);
    }

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            // This branch runs only if the privacy-settings row is visible, and initView hides it.
            case R.id.ll_yinsi_setting:
                new PrivacyDialog(getActivity()).show();
                break;
            //服务条款
            case R.id.ll_mine_tiaokuan:
                Intent agreementIntent=new Intent(getContext(),UserPrivacyOrAgreementActivity.class);
                // The page kind is passed as the enum constant's name string: agreement here,
                // privacy in the next case. Both cases also pass fixed company and app name
                // extras.
                agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                agreementIntent.putExtra("replayCompanyName","示例工作室");
                agreementIntent.putExtra("replayAppName","ClashVerge");
                startActivity(agreementIntent);
                break;
            //隐私协议
            case R.id.ll_mine_yinsi:
                Intent intent=new Intent(getContext(),UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                intent.putExtra("replayCompanyName","示例工作室");
                intent.putExtra("replayAppName","ClashVerge");
                // Only the privacy page also gets the channel and app privacy values held
                // statically on App.
                intent.putExtra("channelType", App.channel);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports each return to this page to CoreManager under PageKey.MINE.
        CoreManager.getInstance().onPageResume(getActivity(),PageKey.MINE);
    }
}
