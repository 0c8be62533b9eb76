/*
 * Empty view and presenter contracts tying MainActivity to the common MVP base types.
 */
package com.solmevan.complete.ui.mime.main;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseView;

public interface MainContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
