/*
 * Joins up to four videos into one MP4 on a background thread. The launching path seeds a shared
 * list, the add button appends gallery picks, and submit starts the save once the list holds at
 * least two entries and the user confirms. filePathList and selectedFilePath are LiveData shared
 * with VideoGalleryAdapter, and a change to selectedFilePath reloads the player. Saving remuxes
 * each entry to an MPEG-TS file with FFmpeg, joins those files through the concat protocol into a
 * timestamped MP4 and deletes the intermediates. Back on the main thread it then copies the result
 * to the album, records it under the launch key and closes the screen.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoMontage2Binding;
import com.fensavo.edit02.ui.adapter.VideoGalleryAdapter;
import com.fensavo.edit02.utils.GlideEngine2;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class VideoMontage2Activity extends WrapperBaseActivity<VbvActivityVideoMontage2Binding, BasePresenter> {
    /**
     * Ordered clip paths. The list starts empty and non-null, so getValue() can be changed in
     * place, and each edit sets the same instance again to notify observers. Its order is the
     * order in which saveResult joins the clips.
     */
    private MutableLiveData<List<String>> filePathList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Path shown in the player. The adapter holds it too, and the observer in bindEvent reloads
     * videoView and resets the progress bar whenever it changes.
     */
    private MutableLiveData<String> selectedFilePath = new MutableLiveData<>();
    private VideoGalleryAdapter videoGalleryAdapter;

    private String videoFilePath;
    public static final String EXTRA_VIDEO_FILE_PATH = "EXTRA_VIDEO_FILE_PATH";
    private String mKey;
    /**
     * Passes the first clip's path under EXTRA_VIDEO_FILE_PATH and a key under "key". The key is
     * handed to VTBVvbStringUtils.insert after a successful save.
     */
    public static void startActivity(Context context, String path, String key) {
        Intent intent = new Intent(context, VideoMontage2Activity.class);
        intent.putExtra(EXTRA_VIDEO_FILE_PATH, path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_montage_2);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_montage));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        // initData must run before the player and adapter are set up, because it reads
        // videoFilePath from the intent and seeds the list the adapter receives.
        initData();
        binding.videoView.setVideoPath(videoFilePath);
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the LiveData objects themselves rather than their current values, so it
        // sees later additions and selection changes.
        videoGalleryAdapter = new VideoGalleryAdapter(mContext, filePathList, selectedFilePath, R.layout.vbv_item_video_concat);
        binding.recycler.setAdapter(videoGalleryAdapter);
    }

    private void initData() {
        videoFilePath = getIntent().getStringExtra(EXTRA_VIDEO_FILE_PATH);
        mKey = getIntent().getStringExtra("key");
        // Makes the launching clip the selected one. No observer exists yet, but LiveData delivers
        // the latest value to the observer registered in bindEvent once the activity is active.
        selectedFilePath.setValue(videoFilePath);
        // The launching path is always entry 0, so the list never starts empty and submit needs
        // only one more pick.
        List<String> data = filePathList.getValue();
        data.add(videoFilePath);
        filePathList.setValue(data);

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
    }


    @Override
    public void bindEvent() {
        binding.videoProgress.setVideoView(binding.videoView);
        binding.setOnClickListener(this::onClickCallback);
        selectedFilePath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String filePath) {
                binding.videoView.setVideoPath(filePath);
                binding.videoProgress.reset();
            }
        });
        binding.icAdd.setOnClickListener(v -> {
            List<String> data = filePathList.getValue();
            // At most four clips. Sizes 1 to 3 open the gallery, and at size 4 the pick is refused
            // with the vbv_toast_14 message.
            if (data.size() >= 4) {
                ToastUtils.showShort(getString(R.string.vbv_toast_14));
            } else {
                chooseVideo();
            }
        });
    }

    /**
     * Opens the gallery for a single video lasting from 3 to 60*60 = 3600 seconds, with no camera
     * entry. The chosen path is appended to the end of filePathList, so it is joined last.
     * Cancelling leaves the list unchanged.
     */
    private void chooseVideo() {
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo())
                .setFilterVideoMaxSecond(60 * 60)//视频最大秒s,单位为s
                .setFilterVideoMinSecond(3)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine2.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // get(0) is the only item, because selection is capped at one.
                        String videoPath = VTBVvbStringUtils.getPictureSelectorPath(mContext,result.get(0));
                        List<String> data = filePathList.getValue();
                        data.add(videoPath);
                        filePathList.setValue(data);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Called just before saveResult to halt the progress widget tied to the player.
     */
    private void beforeSave() {
        binding.videoProgress.stop();
    }


    /**
     * Runs on the saveResult worker thread and blocks in executeSync while FFmpeg copies the
     * clip's streams, without re-encoding, into input<index>.ts in the app's base folder.
     * h264_mp4toannexb rewrites the H.264 framing into the Annex B form that MPEG-TS carries. -y
     * overwrites a TS file of the same name, as a clip added twice or a run cut off leaves. The
     * planned path is returned once FFmpeg succeeds; a nonzero result throws from onEnd into
     * saveResult's catch. For index 2 the file is <base>/input2.ts.
     */
    private String execSingleTask(String videoPath, Integer index) {
        String dir = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + "/";
        String tsPath = dir + String.format("input%s.ts", index);
        String[] command = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -c copy -bsf:v h264_mp4toannexb -f mpegts %s", videoPath, tsPath);
        new FFmpegHandler(null).executeSync(command, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onMsg(String message) {
            }

            @Override
            public void onProgress(int progress, int max) {
                VtbLogUtil.e("--------------------", progress + "onProgress" + max);
            }

            @Override
            public void onEnd(int result, String resultMsg) {
                VtbLogUtil.e("--------------------", "onEnd");
                if (result != 0) {
                    throw new RuntimeException(resultMsg);
                }
            }
        });
        return tsPath;
    }

    /**
     * Does the whole join on an IO thread and hands one string to the main thread. That string is
     * the saved path, or "" if any step threw, and it decides which toast appears.
     */
    private void saveResult() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String dir = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + "/";
                            String name = getString(R.string.vbv_title_montage);
                            // The output is <base>/<montage title><currentDateParserLong()>.mp4 in
                            // the same folder as the TS files.
                            String saveFullPath = dir + name + VTBTimeUtils.currentDateParserLong() + ".mp4";

                            List<String> videos = filePathList.getValue();
                            // Clips are remuxed one after another in list order, each with its
                            // list index as the file suffix. For example, three clips become
                            // input0.ts, input1.ts and input2.ts.
                            List<String> tsFiles = videos.stream().map(videoPath -> execSingleTask(videoPath, videos.indexOf(videoPath))).collect(Collectors.toList());
                            // For those three clips the argument is their full paths joined as
                            // input0.ts|input1.ts|input2.ts. FFmpeg's concat protocol reads the
                            // files as one byte stream, which works because MPEG-TS segments can
                            // be appended to each other.
                            String concatPath = tsFiles.stream().collect(Collectors.joining("|"));
                            // Streams are copied again. aac_adtstoasc converts ADTS-framed AAC
                            // from the TS files into the form MP4 stores, and +faststart moves the
                            // index to the front of the file so playback can start before the
                            // whole file is read.
                            String[] command = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -i concat:%s -c copy -bsf:a aac_adtstoasc -movflags +faststart %s", concatPath, saveFullPath);
                            new FFmpegHandler(null).executeSync(command, new OnHandleListener() {
                                @Override
                                public void onBegin() {
                                }

                                @Override
                                public void onMsg(String message) {
                                }

                                @Override
                                public void onProgress(int progress, int max) {
                                    VtbLogUtil.e("--------------------", progress + "onProgress" + max);
                                }

                                @Override
                                public void onEnd(int result, String resultMsg) {
                                    VtbLogUtil.e("--------------------", "onEnd");
                                    if (result != 0) {
                                        throw new RuntimeException(resultMsg);
                                    }
                                }
                            });

                            // The TS files are intermediates and are removed once the join
                            // succeeds (after a failure, by the catch below). A delete that fails
                            // is ignored.
                            for (String tsFile : tsFiles) {
                                new File(tsFile).delete();
                            }
                            emitter.onNext(saveFullPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            for (int i = 0; i < filePathList.getValue().size(); i++) {
                                new File(VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)), String.format("input%s.ts", i)).delete();
                            }
                            // The emitter sends exactly one value either way, so an empty string
                            // marks failure; onError is never called.
                            emitter.onNext("");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // The loading dialog is hidden before either outcome is reported.
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("--------------------------", path);
                            // On success the file is copied to the album, recorded under mKey, and
                            // the screen finishes.
                            VtbFileUtil.saveVideoToAlbum(mContext,path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(getString(R.string.vbv_toast_09));
                        }
                    }
                });
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            List<String> data = filePathList.getValue();
            // A join needs at least two clips. With only the launching clip, the vbv_toast_15
            // message is shown instead.
            if (data.size() < 2) {
                ToastUtils.showShort(getString(R.string.vbv_toast_15));
            } else {
                DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                        new ConfirmDialog.OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                // beforeSave runs first, so the progress widget stops before the
                                // loading dialog and the background work start.
                                beforeSave();
                                saveResult();

                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }
        }
    }
}
