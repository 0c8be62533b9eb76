/*
 * Builds the "mine" tab. A switch shows and stores a boolean through SharedPreferencesUtil.getAD
 * and setAD, and four rows open the feedback, about, privacy-policy and user-agreement screens.
 * The base class inflates the layout named by onSetLayoutId and then calls initView and bindEvent.
 * Clicks registered with this fragment as listener arrive in onClickCallback, which dispatches on
 * the view id.
 */
package com.solmevan.complete.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.solmevan.complete.R;
import com.solmevan.complete.common.App;
import com.solmevan.complete.databinding.FraMainMyBinding;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {
    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public void initView() {
        // The switch is set from the stored value before its listener is attached, so this initial
        // setChecked never writes the preference back.
        binding.stGxh.setChecked(SharedPreferencesUtil.getAD(mContext));
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is persisted at once and there is no separate save step. The next
                // initView reads back whatever was last written here.
                SharedPreferencesUtil.setAD(mContext,isChecked);
            }
        });
    }

    @Override
    public void bindEvent() {
        // Only these four rows report to onClickCallback. The switch is handled by its own
        // listener in initView.
        binding.llMineMessage.setOnClickListener(this);
        binding.llMineAboutUs.setOnClickListener(this);
        binding.llMineYinsi.setOnClickListener(this);
        binding.llMineTiaokuan.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;

            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;

            case R.id.ll_mine_yinsi:
                // Both document rows open the same UserPrivacyOrAgreementActivity. They differ in
                // the "type" extra, which is the name() of a PRIVACY enum constant, and only this
                // privacy branch adds the channel, app_privacy and haHwVideoEdit extras.
                Intent privacyIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacyIntent.putExtra("replayCompanyName",
                        "Example Studio");
                privacyIntent.putExtra("replayAppName", "\u675c\u5494\u526a\u8f91");
                privacyIntent.putExtra("channelType", App.viterbi_app_channel);
                privacyIntent.putExtra("app_privacy", App.APP_PRIVACY);
                privacyIntent.putExtra("haHwVideoEdit",true);
                startActivity(privacyIntent);
                break;
            case R.id.ll_mine_tiaokuan:
                Intent agreementIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The agreement branch sends just type and the two replay strings, with none of
                // the channel or privacy extras the branch above adds.
                agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                agreementIntent.putExtra("replayCompanyName",
                        "Example Studio");
                agreementIntent.putExtra("replayAppName", "\u675c\u5494\u526a\u8f91");
                startActivity(agreementIntent);
                break;

        }

    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
}
