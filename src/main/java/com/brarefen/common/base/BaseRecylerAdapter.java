/*
 * RecyclerView adapter over mDatas with one row layout; subclasses fill each row in convert. An item
 * click listener, when set, is attached before convert, so a subclass may replace it.
 */
package com.brarefen.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<MyRecylerViewHolder> {
    private final Context mContext;
    /**
     * The caller's list is held as given, not copied, so changes to it need the usual notify
     * calls; a null list shows zero rows.
     */
    protected List<T> mDatas;
    private final int layoutId;
    /**
     * While this is null, rows get no click handler from the adapter.
     */
    private OnItemClickLitener<T> onItemClickLitener;

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public interface OnItemClickLitener<T> {
        void onItemClick(View view, int position, T o);
    }

    public void setOnItemClickLitener(OnItemClickLitener<T> l) {
        this.onItemClickLitener = l;
    }

    @NonNull
    @Override
    public MyRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row takes its layout params from
        // the RecyclerView while the RecyclerView adds it itself.
        return new MyRecylerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecylerViewHolder holder, int position) {
        if (onItemClickLitener != null) {
            // The position is read at click time, not captured at bind: a row bound at 3 that gets
            // an item inserted above reports 4; NO_POSITION during a removal drops the click.
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickLitener.onItemClick(v, pos, mDatas.get(pos));
                }
            });
        }
        // position here is the bind-time index, used only to fill the row.
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(MyRecylerViewHolder holder, int position);
}
