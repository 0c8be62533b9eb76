/*
 * Shows a list of local video files, each with its first frame as a thumbnail and its length in
 * whole seconds, and lets the user pick one or remove one. Two LiveData objects owned by the
 * caller drive the adapter. Whenever the path list is set, it becomes the adapter's data. The
 * selected path decides which row gets a yellow border and a close icon. Clicks only write to
 * these LiveData values, and the observers registered in the constructor then redraw the whole
 * list.
 */
package com.fensavo.edit02.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.fensavo.edit02.R;

import java.io.IOException;
import java.util.List;

public class VideoGalleryAdapter extends BaseRecylerAdapter<String> {

    private final MutableLiveData<List<String>> mutableList;

    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();

    private Context context;

    public VideoGalleryAdapter(Context context,
                               MutableLiveData<List<String>> mutableList,
                               MutableLiveData<String> selectedFilePath,
                               int resource) {
        super(context, mutableList.getValue(), resource);
        this.context = context;
        this.mutableList = mutableList;
        // The context must also be a LifecycleOwner, such as an activity, or this cast throws;
        // both observers are bound to that lifecycle. Setting the list again, even with the same
        // instance, swaps it in as the rows and redraws everything.
        this.mutableList.observe((LifecycleOwner) context, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                mDatas = strings;
                notifyDataSetChanged();
            }
        });

        this.selectedFilePath = selectedFilePath;
        this.selectedFilePath.observe((LifecycleOwner) context, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String filePath = mDatas.get(position);
        RoundedImageView roundImage = holder.getView(R.id.round_image);
        TextView duration = holder.getView(R.id.duration);
        ImageView imageViewClose = holder.getView(R.id.ic_close);

        // Read the first frame and the duration of the video
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(filePath);
        roundImage.setImageBitmap(mmr.getFrameAtTime());
        String ms = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The duration metadata is in milliseconds and integer division truncates, so 65432
        // becomes "65s"; a file without a duration shows "0s".
        duration.setText((ms == null ? 0 : Integer.parseInt(ms))/1000+"s");

        // Only the row whose path equals the selected value is highlighted, and a null selection
        // leaves every row plain.
        if(selectedFilePath != null && selectedFilePath.getValue() != null && selectedFilePath.getValue().equals(filePath)){
            roundImage.setBorderColor(ContextCompat.getColor(context,R.color.colorYellowFFD));
            imageViewClose.setVisibility(View.VISIBLE);
        }else {
            roundImage.setBorderColor(Color.TRANSPARENT);
            imageViewClose.setVisibility(View.GONE);
        }

        holder.getHolderView().setOnClickListener(
                view -> {
                    // This only updates the shared selection; the selection observer then redraws
                    // so the old row loses its border and the new one gains it.
                    this.selectedFilePath.setValue(mutableList.getValue().get(position));
                });

        imageViewClose.setOnClickListener(
                view ->{
                    List<String> list = mutableList.getValue();
                    // The list is changed in place and then set back, so the list observer fires,
                    // takes the shortened list as its data and redraws.
                    list.remove(position);
                    mutableList.setValue(list);
                }
        );
    }
}
