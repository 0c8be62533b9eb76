/*
 * Runs the launch screen: onCreate checks a saved privacy-consent flag and either shows a consent
 * dialog or asks the presenter to initialize at once. loadSplashAd, part of the view contract,
 * requests ad settings for this package and copies the first entry of the response into an
 * AdConfig. It saves that config, initializes the ad SDK when it is not yet ready, and shows a
 * splash ad in binding.layoutAd. Every outcome ends in toMain, which opens MainActivity and
 * finishes this one: the ad closing, being skipped or failing, SDK init failing, an empty or
 * unreadable response, or a request error.
 */
package com.solmevan.complete.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solmevan.complete.R;
import com.solmevan.complete.common.App;
import com.solmevan.complete.databinding.ActivityLauncherBinding;
import com.solmevan.complete.ui.mime.main.MainActivity;
import com.brarefen.common.ad.AdConfig;
import com.brarefen.common.ad.AdShowUtils;
import com.brarefen.common.ad.ShowAdListener;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        // The presenter must exist before permissionsCheck runs, because the already-agreed branch
        // calls it directly.
        createPresenter(new LauncherPresenter(this));
        permissionsCheck();
    }


    /**
     * finish removes the launcher from the back stack, so pressing back in MainActivity does not
     * return to the splash screen.
     */
    private void start() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void initView() {

    }


    /**
     * The consent flag is written only in the dialog's onYes, so the dialog shows on every launch
     * until the user agrees, and later launches skip straight to presenter initialization.
     */
    private void permissionsCheck() {
        //判断用户是否已经同意用户协议和隐私政策
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            //用户已经同意后初始化相关SDK
            presenter.initWithPermissions();
        }
    }

    /**
     * Builds the consent dialog; only onYes and onNo decide the flow, while the other two
     * callbacks open the privacy or agreement page on top of it.
     */
    private void showPermissionsDialog() {
        PermissionsDialog dialog = new PermissionsDialog(LauncherActivity.this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // Third-party SDKs are initialized before the presenter starts, and the flag is
                // saved last; if the process dies before that write, the dialog simply appears
                // again next launch.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the whole app through App and leaves the consent flag unset.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The type extra selects the privacy page; the page also gets the channel and
                // privacy values from App.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "杜咔剪辑");
                intent.putExtra("channelType", App.viterbi_app_channel);
                intent.putExtra("app_privacy", App.APP_PRIVACY);
                intent.putExtra("haHwVideoEdit", true);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // Same page as onYinsi but with the agreement type, and it sends app_terms instead
                // of the channel and privacy extras.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Co.");
                intent.putExtra("replayAppName", "杜咔剪辑");
                intent.putExtra("app_terms", App.APP_TERMS);
                startActivity(intent);
            }
        });

        // Android rejects showing a dialog on an activity that is already finishing, so the dialog
        // is skipped in that case.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void loadSplashAd() {
        // The response body is handled entirely in onNext; onSubscribe and onComplete do nothing.
        AdShowUtils.getInstance().initAdinfo(getPackageName(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The body is read once as a string; a read failure lands in the IOException
                    // branch and goes to the main screen.
                    String dataString = body.string();
                    LogUtils.d("===dataString" + dataString);
                    JSONObject jsonObject = new JSONObject(dataString);

                    // A missing data array or any missing key below throws JSONException, which
                    // abandons the ad and calls toMain; only the first array element is used.
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data.length() > 0) {
                        JSONObject settings = data.getJSONObject(0);
                        int adSwitch = settings.getInt("switch");
                        String adAppId = settings.getString("appid");
                        String splashId = settings.getString("kpgg");
                        String chapinFullId = settings.getString("xmbcp");
                        String rewardVideoId = settings.getString("jlsp");
                        String bannerId = settings.getString("mbbanner");
                        String feedAdId = settings.getString("zxrxxl");
                        // Each response field is copied into the AdConfig setter listed beside it,
                        // with switch as the only integer.
                        AdConfig adConfig = new AdConfig();
                        adConfig.setAdSwitch(adSwitch);
                        adConfig.setAdAppId(adAppId);
                        adConfig.setSplashId(splashId);
                        adConfig.setChapinFull(chapinFullId);
                        adConfig.setRewardVideoId(rewardVideoId);
                        adConfig.setBannerId(bannerId);
                        adConfig.setFeedAdId(feedAdId);
                        // The config is stored before init or display so MainActivity can read it
                        // back later with getAdConfig.
                        AdShowUtils.getInstance().setAdConfig(getApplication(), adConfig);

                        AdShowUtils.AdInitStatus initStatus = AdShowUtils.getInstance().getInitStatus();
                        // Initialization runs when the SDK is UNINIT or when an earlier attempt
                        // ended in INIT_ERROR, so a failed init is retried on the next launch; any
                        // other status shows the ad directly.
                        if (initStatus == AdShowUtils.AdInitStatus.INIT_ERROR || initStatus == AdShowUtils.AdInitStatus.UNINIT) {
                            AdShowUtils.getInstance().initAdSdk(getApplication(), false, adConfig, "杜咔剪辑", new TTAdSdk.Callback() {
                                @Override
                                public void success() {
                                    // Marking INIT_ED makes later launches take the else branch
                                    // and skip initialization.
                                    AdShowUtils.getInstance().initStatus = AdShowUtils.AdInitStatus.INIT_ED;
                                    AdShowUtils.getInstance().showSplashAd(getApplication(), new ShowAdListener() {
                                        @Override
                                        public void adClose() {
                                            toMain();
                                        }

                                        @Override
                                        public void adBreak() {
                                            toMain();
                                        }

                                        @Override
                                        public void adFail() {
                                            toMain();
                                        }
                                    }, binding.layoutAd, adConfig);
                                    LogUtils.d("success");
                                }

                                @Override
                                public void fail(int code, String msg) {
                                    // Recording INIT_ERROR lets the next call retry
                                    // initialization, and the user still reaches the main screen.
                                    AdShowUtils.getInstance().initStatus = AdShowUtils.AdInitStatus.INIT_ERROR;
                                    LogUtils.d("fail");
                                    toMain();
                                }
                            });
                        } else {
                            AdShowUtils.getInstance().showSplashAd(getApplication(), new ShowAdListener() {
                                @Override
                                public void adClose() {
                                    toMain();
                                }

                                @Override
                                public void adBreak() {
                                    toMain();
                                }

                                @Override
                                public void adFail() {
                                    toMain();
                                }
                            }, binding.layoutAd, adConfig);
                        }
                    } else {
                        // An empty data array means no ad settings, so no ad is shown and the app
                        // goes straight to the main screen.
                        LogUtils.d( "后台未配置数据");
                        toMain();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                    toMain();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toMain();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void toMain() {
        start();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
