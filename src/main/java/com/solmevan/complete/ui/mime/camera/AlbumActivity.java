/*
 * Shows saved album items in a three-column grid, with videos when the intent's mode extra is 1
 * and photos otherwise. initView loads the matching rows from the album table, builds a parallel
 * list of file URIs for photos, reverses both lists and hands the entries to MediaAdapter.
 * bindEvent then sends a tap to VideoShowActivity for a video or to the full-screen image viewer
 * for anything else. bindEvent uses the adapter and viewer helper created in initView, so initView
 * must run first.
 */
package com.solmevan.complete.ui.mime.camera;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.UriUtils;
import com.solmevan.complete.R;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.databinding.VbvActivityAlbumBinding;
import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.solmevan.complete.ui.adapter.MediaAdapter;
import com.solmevan.complete.utils.GlideSimpleLoader;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.widget.view.ItemDecorationPading;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumActivity extends WrapperBaseActivity<VbvActivityAlbumBinding, BasePresenter> {

    private List<VbvAlbumEntity> list;
    private MediaAdapter adapter;
    /**
     * Filled only in photo mode, with one URI per entry in the same order as list, so a grid
     * position indexes both.
     */
    private List<Uri> uriList;
    private ImageWatcherHelper iwHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_album);
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which selects photo mode.
        int mode = getIntent().getIntExtra("mode", 0);
        uriList = new ArrayList<>();
        if (mode == 1) {
            initToolBar(getString(R.string.vbv_title_01));
            list = VbvDatabaseManager.getInstance(mContext).getAlbumDao().queryAll("video");
        } else {
            initToolBar(getString(R.string.vbv_title_02));
            list = VbvDatabaseManager.getInstance(mContext).getAlbumDao().queryAll("photo");
            if (list!=null && list.size() >0) {
                for (VbvAlbumEntity entity : list) {
                    // Each stored path becomes a URI through UriUtils.file2Uri so the image viewer
                    // can open it.
                    uriList.add(UriUtils.file2Uri(new File(entity.getPath())));
                }
            }
        }
        initImageShow();
        // Reversing shows the query result back to front; rows A, B, C appear in the grid as C, B,
        // A.
        Collections.reverse(list);
        // Keep the preview list in the same order as the displayed items
        Collections.reverse(uriList);
        adapter = new MediaAdapter(mContext, list, R.layout.vbv_item_media);
        // Three columns scrolling vertically.
        binding.recycleview.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        binding.recycleview.setAdapter(adapter);
        binding.recycleview.addItemDecoration(new ItemDecorationPading(12));
    }

    private void initImageShow() {
        // Images load through GlideSimpleLoader, with error_picture shown for failures, and the
        // state listener only logs transition updates under the IW tag.
        iwHelper = ImageWatcherHelper.with(mContext, new GlideSimpleLoader())
                .setErrorImageRes(R.mipmap.error_picture).setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }
                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                    }
                });
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<VbvAlbumEntity>() {
            @Override
            public void onItemClick(View view, int position, VbvAlbumEntity item) {
                // Video entries open the player with their path and an empty type, and every other
                // type opens the photo viewer.
                if (item.getType().equals("video")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", item.getPath());
                    bundle.putString("type", "");
                    skipAct(VideoShowActivity.class, bundle);
                } else {
                    // position indexes uriList directly, so uriList is made again from the grid's
                    // entries as they are now, after any delete.
                    uriList.clear();
                    for (VbvAlbumEntity entity : list) {
                        uriList.add(UriUtils.file2Uri(new File(entity.getPath())));
                    }
                    iwHelper.show(uriList, position);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {

    }
}
