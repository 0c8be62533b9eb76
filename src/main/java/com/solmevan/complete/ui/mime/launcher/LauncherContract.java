/*
 * MVP contract for the launch screen: the view shows the splash ad or moves on, and the presenter
 * initializes after consent.
 */
package com.solmevan.complete.ui.mime.launcher;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {

        void loadSplashAd();

        void toMain();
    }

    interface Presenter extends BasePresenter {

        void initWithPermissions();
    }
}
