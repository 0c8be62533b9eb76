/*
 * Acts as the home tab that routes each tool tile to an editing screen. Most tiles call start(key,
 * number). It requests storage permission through XXPermissionManager, opens a PictureSelector
 * video gallery limited to number clips, then maps key to the matching activity together with the
 * picked file's path. The camera, image-to-video and full-editor tiles handle their own permission
 * and launch. initView clears the "HMSisInit" preference that TwoMainFragment also reads.
 * HmsVeModule is therefore initialised again by whichever runs first after that reset: the editor
 * tile here or TwoMainFragment.onResume.
 */
package com.solmevan.complete.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huawei.hms.videoeditor.HmsVeModule;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.solmevan.complete.R;
import com.solmevan.complete.databinding.FraMainOneBinding;
import com.solmevan.complete.ui.mime.camera.CameraActivity;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.XXPermissionManager;
import com.fensavo.edit02.ui.mime.bitmap2Video.Bitmap2Video2Activity;
import com.fensavo.edit02.ui.mime.crop.CropDuration2Activity;
import com.fensavo.edit02.ui.mime.crop.VideoCropping2Activity;
import com.fensavo.edit02.ui.mime.doodle.Doodle2Activity;
import com.fensavo.edit02.ui.mime.doodle.Emoji2Activity;
import com.fensavo.edit02.ui.mime.doodle.Subtitle2Activity;
import com.fensavo.edit02.ui.mime.filter.CompressVideo2Activity;
import com.fensavo.edit02.ui.mime.filter.Filter2Activity;
import com.fensavo.edit02.ui.mime.filter.FrameDiagram2Activity;
import com.fensavo.edit02.ui.mime.filter.RemoveWatermark2Activity;
import com.fensavo.edit02.ui.mime.filter.Upend2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoAudioSynthesis2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoMontage2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoNoiseReduction2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoProportion2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoRotate2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoSpeed2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoToAudio2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoToGif2Activity;
import com.fensavo.edit02.ui.mime.format.Format2Activity;
import com.fensavo.edit02.ui.mime.merge.MergeActivity;
import com.fensavo.edit02.utils.GlideEngine2;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import java.util.ArrayList;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    private ActivityResultLauncher launcher;

    {
        // Registration runs in an instance initializer, so it happens during construction.
        // AndroidX requires registerForActivityResult to be called before the fragment is created.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    result.getData();
                }
            }
        });
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        // Resets the shared flag on every view creation, even if true was stored earlier. The next
        // editor launch, here or in TwoMainFragment, then runs HmsVeModule.init again.
        SharedPreferencesUtil.putBoolean(mContext, "HMSisInit", false);


    }

    @Override
    public void bindEvent() {
        // Hands the generated binding a single listener, a method reference to onClickCallback,
        // which then tells the tiles apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // Every key passed to start must match a case in the inner switch of start(key, number).
        // An unmatched key still opens the picker but launches nothing after selection.
        switch (view.getId()) {
            //去相机
            case R.id.tv_01:
                // The camera tile asks only for CAMERA. It opens CameraActivity only when the
                // result is allowed, and a denial simply returns without feedback.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(OneMainFragment.this, true, true, "", "当前功能需要使用相机权限,点击确定获取", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllow) {
                        if (isAllow) {
                            skipAct(CameraActivity.class);
                        }
                    }
                }, Manifest.permission.CAMERA);

                break;
            //裁剪区域
            case R.id.tv_02:
                start("cropping_region", 1);
                break;
            //裁剪时间
            case R.id.tv_03:
                start("cropping_time", 1);
                break;
            //图片转视频
            case R.id.tv_04:
                // Image-to-video uses an image gallery capped at 9 picks with the camera entry
                // hidden, and it needs at least two images. For example, 1 pick shows toast_01,
                // while 3 picks become 3 resolved paths passed to Bitmap2Video2Activity under the
                // key "bitmap2video".
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(OneMainFragment.this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllow) {
                        if (isAllow) {
                            PictureSelector.create(mContext)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(9)
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine2.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result.size() >= 2) {
                                                ArrayList<String> paths = new ArrayList<>();
                                                for (LocalMedia localMedia : result) {
                                                    paths.add(VTBVvbStringUtils.getPictureSelectorPath(mContext, localMedia));
                                                }
                                                Bitmap2Video2Activity.startActivity(mContext, paths, "bitmap2video");
                                            } else {
                                                ToastUtils.showShort(getString(R.string.toast_01));
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                break;
            //字幕
            case R.id.tv_05:
                start("subtitle", 1);
                break;
            //视频转GIF图
            case R.id.tv_06:
                start("to_gif", 1);
                break;
            //贴纸
            case R.id.tv_07:
                start("sticker", 1);
                break;
            //视频转音频
            case R.id.tv_08:
                start("to_audio", 1);
                break;
            //配音
            case R.id.tv_09:
                start("videoAudioSynthesis", 1);
                break;
            //视频比例
            case R.id.tv_10:
                start("proportion", 1);

                break;
            //视频倒放
            case R.id.tv_11:
                start("upend", 1);
                break;
            //视频合并
            case R.id.tv_12:
                // merge is the only tile that calls start with number 2, which lets the picker
                // return two clips for MergeActivity.
                start("merge", 2);

                break;
            //变化
            case R.id.tv_13:
                start("shifting", 1);
                break;
            //转场
            case R.id.tv_14:
                start("montage", 1);
                break;
            //特效
            case R.id.tv_15:
                start("filter", 1);
                break;
            //压缩
            case R.id.tv_16:
                start("compress", 1);
                break;
            //画面降噪
            case R.id.tv_17:
                start("noise_reduction", 1);
                break;
            //视频转连环画
            case R.id.tv_18:
                start("to_bitmap", 1);
                break;
            //视频剪辑
            case R.id.iv_01:
                // The full editor also requests READ_PHONE_STATE. Once allowed, it calls
                // HmsVeModule.init only while "HMSisInit" is false and then stores true, so
                // repeated taps skip init until initView resets the flag. MediaPickActivity opens
                // in either case.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(OneMainFragment.this, true, true, "", "当前功能需要使用存储和设备信息权限,点击确定获取", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllow) {
                        if (isAllow) {
                            if (!SharedPreferencesUtil.getBoolean(mContext, "HMSisInit", false)) {
                                VtbLogUtil.e("---------------------", "初始化了");
                                HmsVeModule.init(mContext);
                                SharedPreferencesUtil.putBoolean(mContext, "HMSisInit", true);
                            }
                            startActivity(new Intent(mContext, MediaPickActivity.class));
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

                break;
            //格式转换
            case R.id.iv_02:
                start("Format", 1);

                break;
            //涂鸦
            case R.id.iv_03:
                start("doodle", 1);
                break;
        }
    }

    /**
     * Resolves the first picked item's path before switching on key, so every single-clip case
     * works from result.get(0). The key is forwarded to the target activity, except that montage,
     * remove_watermark and noise_reduction pass their own literal, which equals the key in each
     * case.
     */
    private void start(String key, int number) {
        start(number, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {

                String path = VTBVvbStringUtils.getPictureSelectorPath(mContext, result.get(0));
                switch (key) {
                    case "cropping_time":
                        CropDuration2Activity.startActivity(mContext, path, key);
                        break;
                    case "cropping_region":
                        VideoCropping2Activity.startActivity(mContext, path, key);
                        break;
                    case "sticker":
                        Emoji2Activity.startActivity(mContext, path, key);
                        break;
                    case "subtitle":
                        Subtitle2Activity.startActivity(mContext, path, key);
                        break;
                    case "filter": {
                        Filter2Activity.startActivity(mContext, path, key);

                    }
                    break;
                    case "rotate":

                        VideoRotate2Activity.startActivity(mContext, path, key);
                        break;

                    case "compress":
                        CompressVideo2Activity.startActivity(mContext, path, key);
                        break;
                    case "to_audio":
                        VideoToAudio2Activity.startActivity(mContext, path, key);

                        break;
                    case "videoAudioSynthesis":
                        VideoAudioSynthesis2Activity.startActivity(mContext, path, key);

                        break;
                    case "to_gif":
                        VideoToGif2Activity.startActivity(mContext, path, key);
                        break;
                    case "to_bitmap":
                        FrameDiagram2Activity.startActivity(mContext, path, key);
                        break;
                    case "proportion":
                        VideoProportion2Activity.startActivity(mContext, path, key);

                        break;
                    case "shifting":
                        VideoSpeed2Activity.startActivity(mContext, path, key);

                        break;
                    case "upend":
                        Upend2Activity.startActivity(mContext, path, key);
                        break;
                    case "montage":
                        VideoMontage2Activity.startActivity(mContext, path, "montage");
                        break;
                    case "remove_watermark":
                        RemoveWatermark2Activity.startActivity(mContext, path, "remove_watermark");

                        break;
                    case "noise_reduction":
                        VideoNoiseReduction2Activity.startActivity(mContext, path, "noise_reduction");

                        break;
                    case "merge":
                        // Merge checks the count itself because setMaxSelectNum sets only an upper
                        // bound. One clip shows toast_01 instead of opening MergeActivity, and two
                        // clips are resolved in picker order and passed on.
                        if (result.size() == 2) {
                            ArrayList<String> paths = new ArrayList<>();
                            for (LocalMedia localMedia : result) {
                                paths.add(VTBVvbStringUtils.getPictureSelectorPath(mContext, localMedia));
                            }
                            MergeActivity.startActivity(mContext, paths, key);
                        } else {

                            ToastUtils.showShort(getString(R.string.toast_01));
                        }

                        break;
                    case "Format":
                        Format2Activity.startActivity(mContext, path, key);
                        break;
                    case "doodle":
                        Doodle2Activity.startActivity(mContext, path, key);
                        break;
                }
            }

            // Cancelling the picker leaves the fragment as it was, and no screen is opened.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shared picker step. Only when storage permission is granted does it open a video-only
     * gallery with the camera entry hidden. The gallery filters out clips shorter than 3 seconds
     * or longer than 3600 seconds, allows up to number picks and delivers them to listener. On
     * denial the listener is never called.
     */
    private void start(int number, OnResultCallbackListener<LocalMedia> listener) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(OneMainFragment.this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean isAllow) {
                if (isAllow) {
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setFilterVideoMaxSecond(3600)
                            .setFilterVideoMinSecond(3)
                            .setMaxSelectNum(number)
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine2.createGlideEngine())
                            .forResult(listener);

                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }
}
