/*
 * View side of the MVP contracts: a presenter can ask its screen to hide the loading dialog.
 */
package com.brarefen.common.base;

public interface BaseView {
    void hideLoading();
}
