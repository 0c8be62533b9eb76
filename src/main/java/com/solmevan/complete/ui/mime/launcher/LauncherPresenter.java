/*
 * Presenter of the launch screen: once the user has agreed (now or on an earlier launch),
 * initWithPermissions starts the splash flow, which ends on the main screen.
 */
package com.solmevan.complete.ui.mime.launcher;

public class LauncherPresenter implements LauncherContract.Presenter {

    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = view;
    }

    @Override
    public void initWithPermissions() {
        view.loadSplashAd();
    }
}
