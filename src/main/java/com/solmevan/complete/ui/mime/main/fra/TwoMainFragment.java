/*
 * Hosts the HMS template home screen. On each resume it makes sure HmsVeModule has been
 * initialised, using the "HMSisInit" preference shared with OneMainFragment. It then places a new
 * TemplateHomeFragment into R.id.fragment_container once per instance of this fragment.
 */
package com.solmevan.complete.ui.mime.main.fra;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.hms.videoeditor.HmsVeModule;
import com.huawei.hms.videoeditor.ui.template.module.TemplateHomeFragment;
import com.solmevan.complete.R;
import com.solmevan.complete.databinding.FraMainTwoBinding;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.SharedPreferencesUtil;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {

    }

    /**
     * Per-instance marker that this fragment has already placed the template child. It is kept
     * apart from the stored flag because that flag records only that init ran, possibly in
     * OneMainFragment.
     */
    private boolean isInit=false;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_01:

                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Flag false means init, store true and add the template. Flag true, possibly set by
        // OneMainFragment or stored by an earlier run of the app, inits again before this
        // instance's first resume adds the template. Later resumes change nothing.
        if (!SharedPreferencesUtil.getBoolean(mContext, "HMSisInit", false)){
            HmsVeModule.init(mContext);
            SharedPreferencesUtil.putBoolean(mContext, "HMSisInit", true);
            isInit=true;
            FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container,new TemplateHomeFragment());
            transaction.commit();
        }else {
            if (!isInit){
                HmsVeModule.init(mContext);
                isInit=true;
                FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container,new TemplateHomeFragment());
                transaction.commit();
            }
        }


    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
