/*
 * Recycler adapter for the album grid that loads each entry's file path into the cell image
 * through the base holder and wires the cell's delete button. A delete first asks for
 * confirmation. It then removes the entry from the album table, deletes the file on disk, drops
 * the entry from the list and refreshes the whole grid.
 */
package com.solmevan.complete.ui.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solmevan.complete.R;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;

import java.io.File;
import java.util.List;

public class MediaAdapter extends BaseRecylerAdapter<VbvAlbumEntity> {
    private Context context;

    public MediaAdapter(Context mContext, List<VbvAlbumEntity> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        this.context = mContext;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Center-cropped, high-priority load that caches on disk with DiskCacheStrategy.ALL and
        // shows the error drawable both while loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.iv, mDatas.get(position).getPath(), options);
        holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmRreceiptDialog(context, "", context.getString(R.string.vbv_hint_01), new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // The database row and file go before the list entry, because both of
                        // these steps read mDatas.get(position).
                        VbvDatabaseManager.getInstance(context).getAlbumDao().delete(mDatas.get(position));
                        FileUtils.delete(new File(mDatas.get(position).getPath()));
                        mDatas.remove(position);
                        // Rebinds every cell, so each delete listener is recreated with the
                        // position its cell now shows.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }
}
