/*
 * BaseActivity for screens whose layout includes view_toolbar. The include has a different id on each
 * screen, so the toolbar views are found by the ids inside view_toolbar.
 */
package com.brarefen.common.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brarefen.common.R;

public abstract class WrapperBaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends BaseActivity<B, P> {

    /**
     * Sets the title and makes the left icon a back button that finishes the screen.
     */
    protected void initToolBar(String title) {
        initToolBar(this, title);
    }

    /**
     * The same for any activity whose layout includes view_toolbar, such as the library's own screens.
     */
    public static void initToolBar(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.tv_toolbar_title)).setText(title);
        ImageView left = activity.findViewById(R.id.iv_toolbar_left);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(v -> activity.finish());
    }

    /**
     * null leaves the toolbar transparent. The include's id replaces the toolbar root's own id, so the
     * root is reached as the title's parent.
     */
    protected void setToolBarBg(Drawable bg) {
        ((View) getTopicTitle().getParent()).setBackground(bg);
    }

    protected ImageView getImageViewLeft() {
        return findViewById(R.id.iv_toolbar_left);
    }

    protected TextView getTopicTitle() {
        return findViewById(R.id.tv_toolbar_title);
    }
}
