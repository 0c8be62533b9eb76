/*
 * Hosts three fragments in a ViewPager2 with three radio buttons kept in sync both ways, and shows
 * interstitial and banner ads when the screen opens. initView fills mFragmentList and radiobuttons
 * in the same order, so list index n, page n and the ids in the check listener all refer to the
 * same tab (0, 1, 2). Swiping is disabled, so pages change through the buttons. The ads use the
 * AdConfig the launcher saved and are torn down by TAG in onDestroy.
 */
package com.solmevan.complete.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.solmevan.complete.R;
import com.solmevan.complete.databinding.ActivityMainBinding;
import com.solmevan.complete.ui.mime.main.fra.MyMainFragment;
import com.solmevan.complete.ui.mime.main.fra.OneMainFragment;
import com.solmevan.complete.ui.mime.main.fra.TwoMainFragment;
import com.brarefen.common.ad.AdConfig;
import com.brarefen.common.ad.AdShowUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.baseAdapter.MainPager2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部三分栏
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainContract.Presenter> implements MainContract.View  {

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private MyMainFragment myFra;

    /**
     * Key that identifies this screen's ads, used both to show them and to destroy them.
     */
    private String TAG = MainActivity.class.getSimpleName();

    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);

    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbMy);
        MainPager2Adapter adapter = new MainPager2Adapter(this, mFragmentList);
        // A limit of 3 with only three pages keeps every fragment created instead of rebuilding
        // them on tab switches.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(adapter);
        binding.mainPage.setUserInputEnabled(false);
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Position indexes radiobuttons directly, which relies on the lists sharing order;
                // the listener is removed while checking so the programmatic check does not call
                // setCurrentItem again.
                RadioButton radioButton = radiobuttons.get(position);
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        // Reads back the config stored during the launcher's splash flow.
        AdConfig adConfig = AdShowUtils.getInstance().getAdConfig(mContext);
        AdShowUtils.getInstance().showChapinAd(this,adConfig,TAG);
        AdShowUtils.getInstance().showBannerAd(this, binding.expressContainer, adConfig,TAG);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only check events move the page; uncheck events are ignored.
            if (isChecked) {
                switch (buttonView.getId()) {

                    // Ids map to pages 0, 1 and 2, matching the order used in initView.
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(2);
                        break;
                }
            }
        }
    };

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are released by the same TAG passed when they were shown.
        AdShowUtils.getInstance().destoryChapinAdByTag(TAG);
        AdShowUtils.getInstance().destoryBannerAdByTag(TAG);
    }

    @Override
    public void bindEvent() {

    }
    @Override
    public void networkstateChange(boolean isConnect) {

    }
    @Override
    public void onClickCallback(View v) {

    }
}
