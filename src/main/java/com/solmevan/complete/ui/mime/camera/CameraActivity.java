/*
 * Runs a camera screen on the CameraView library that takes photos and videos, with flash, lens,
 * preview shape and live filter controls and movable text watermarks laid over the preview. Taps
 * reach onClickCallback, which dispatches by view id to the setter methods. Captures start in
 * take(), and their results return asynchronously through MyCameraListener, which saves the file,
 * shows a thumbnail and records it through insert. The camera is opened in onResume only when
 * camera permission is already granted and is closed in onPause. The click handlers share the
 * watermark list mViews and the nowSize string.
 */
package com.solmevan.complete.ui.mime.camera;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.internal.CropHelper;
import com.otaliastudios.cameraview.overlay.OverlayLayout;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.solmevan.complete.R;
import com.solmevan.complete.dao.VbvDatabaseManager;
import com.solmevan.complete.databinding.VbvActivityCameraABinding;
import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.solmevan.complete.utils.DimenUtil;
import com.solmevan.complete.utils.GPSUtils;
import com.solmevan.complete.widget.view.CameraIndicator;
import com.solmevan.complete.widget.view.stickerview.BubbleInputDialog;
import com.solmevan.complete.widget.view.stickerview.BubbleTextView;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.XXPermissionManager;
import com.fensavo.edit02.common.FilterProvide;
import com.fensavo.edit02.entitys.FilterEntity;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity<VbvActivityCameraABinding, BasePresenter> {
    private Facing facing;
    private Flash flash;
    /**
     * Current preview shape: "full", SIZE4_3, SIZE9_16 or SIZE1_1. It starts at "full" to match
     * the initial full-screen layout, and setSize moves it through that cycle.
     */
    private String nowSize = "full";
    public static final String SIZE1_1 = "1:1";
    public static final String SIZE4_3 = "4:3";
    public static final String SIZE9_16 = "9:16";
    private long firstTime = 0;
    /**
     * Watermark views tracked by the bubble callbacks; take() reads its size, and any entry sends
     * a photo down the snapshot path.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private BubbleTextView mCurrentEditTextView;
    /**
     * A single LayoutParams reused by every setSize call. Width and height are overwritten each
     * time, and addRule is applied to this same object again on every call.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private BubbleInputDialog mBubbleInputDialog;
    private MyCameraListener listener;
    /**
     * Holds only the most recently started filter-label animation; earlier ones are not cancelled
     * here and run to their end.
     */
    private ValueAnimator mEffectAnimator;

    /**
     * These screen metrics are written by initView from the application display metrics. They are
     * static, so every instance of this activity writes the same fields.
     */
    public static int screenHeight;
    /**
     * Diagonal in pixels divided by densityDpi; for example, 1080x1920 at 480 dpi gives
     * sqrt(1166400 + 3686400) ≈ 2202.9, and 2202.9 / 480 ≈ 4.59.
     */
    public static double screenInches;
    public static int screenWidth;
    public static final int ACTION_REQUEST_EDITIMAGE = 9;


    /**
     * Opens the system location settings from getPositionGps. It is a field initializer because
     * registerForActivityResult must be called before the activity reaches STARTED. The callback
     * reads the returned intent only when the result code is RESULT_OK.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        final Intent extras = result.getData();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_camera_a);
    }


    @Override
    public void initView() {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Pixel diagonal over dots per inch yields the diagonal in inches.
        screenInches = Math.sqrt(
                Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)
        ) / displayMetrics.densityDpi;
        // This same instance is handed to the camera in bindEvent, so it is created once per
        // activity.
        listener = new MyCameraListener();
        initIndicator();
        // setCamera runs before addEffectView so that the camera starts with the NONE filter
        // before any filter item can be tapped.
        setCamera();
        addEffectView();
    }

    @Override
    public void bindEvent() {
        // The layout's binding routes every clickable view to onClickCallback, which tells them
        // apart only by view id.
        binding.setOnClickListener(this::onClickCallback);
        binding.camera.addCameraListener(listener);
    }


    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.light) {
            setFlash();
        } else if (id == R.id.reversal) {
            setFacing();
        } else if (id == R.id.proportion) {
            setSize();
        } else if (id == R.id.take) {
            take();
        } else if (id == R.id.filter) {
            // The filter panel and the watermark panel are shown one at a time: opening one hides
            // the other.
            binding.layout.setVisibility(View.VISIBLE);
            binding.watermark.setVisibility(View.GONE);
        } else if (id == R.id.point) {
            binding.watermark.setVisibility(View.VISIBLE);
            binding.layout.setVisibility(View.GONE);
        } else if (id == R.id.w_date) {
            addBubble(VTBTimeUtils.getCurrentDate());
            binding.watermark.setVisibility(View.GONE);
        } else if (id == R.id.repair) {
            startEditImage();
        } else if (id == R.id.w_position) {
            // The location watermark needs both fine and coarse location permission; on a grant it
            // reads the position and closes the panel, and on a denial it only shows a toast.
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(CameraActivity.this, true, true, "",
                    String.format(getString(R.string.vbv_hint_57), getString(R.string.vbv_hint_59)), true, VTBVvbStringUtils.getPersmissionsPrompt(mContext),
                    new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean result) {
                            if (result) {
                                getPositionGps();
                                binding.watermark.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showShort(getString(R.string.vbv_toast_06));
                            }
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (id == R.id.w_div) {
            addBubble(getString(R.string.vbv_hint_54));
            binding.watermark.setVisibility(View.GONE);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.pic) {
            Bundle bundle = new Bundle();
            // 1: video, 0: photo
            int mode = !binding.camera.getMode().equals(Mode.PICTURE) ? 1 : 0;
            // The "mode" key is the only extra passed to AlbumActivity through skipAct's bundle.
            bundle.putInt("mode", mode);
            skipAct(AlbumActivity.class, bundle);
        }
    }

    private void getPositionGps() {
        // With the location provider off, the user is sent to settings and no watermark is added.
        // Once it is enabled, the button must be tapped again.
        if (!GPSUtils.isLocationProviderEnabled(mContext)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            launcher.launch(intent);
        } else {
            Location location = GPSUtils.getLastLocation(mContext);
            // When there is no last known fix, getLastLocation's null result means nothing is
            // added and no message is shown.
            if (null != location) {
                addBubble("► " + GPSUtils.getAddress(mContext, location.getLatitude(), location.getLongitude()));
            }
        }
    }


    private void setCamera() {
        // Frame processing uses 3 executors and a pool of 3 frames.
        binding.camera.setFrameProcessingExecutors(3);
        binding.camera.setFrameProcessingPoolSize(3);
        binding.camera.mapGesture(Gesture.PINCH, GestureAction.ZOOM); // Pinch to zoom!
        binding.camera.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS); // Tap to focus!
        // Long tap also captures through takePicture, so its result arrives in onPictureTaken just
        // as a button capture does.
        binding.camera.mapGesture(Gesture.LONG_TAP, GestureAction.TAKE_PICTURE); // Long tap to shoot!
        binding.camera.mapGesture(Gesture.SCROLL_VERTICAL, GestureAction.EXPOSURE_CORRECTION); // Vertical scroll to adjust exposure!
        // Picture mode is the default, which matches tab 0 of the indicator built in
        // initIndicator.
        binding.camera.setMode(Mode.PICTURE);
        binding.camera.setFilter(Filters.NONE.newInstance());
        // Live filters from setFilter render only on a GL surface preview, so this preview type is
        // needed by the effect list.
        binding.camera.setPreview(Preview.GL_SURFACE);
        binding.camera.setEngine(Engine.CAMERA2);
        // Requests a 60 fps preview.
        binding.camera.setPreviewFrameRate(60);//预览帧率
    }

    /**
     * Builds one item per FilterEntity. Tapping an item applies its filter and marks it as the
     * only checked item.
     */
    private void addEffectView() {
        List<FilterEntity> modeAll = FilterProvide.getFilterAll(mContext);
        // The container is cleared first, so a child's index below always lines up with its
        // modeAll index.
        binding.llEffectContainer.removeAllViews();
        for (int i = 0; i < modeAll.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.ve_item_video_effect, binding.llEffectContainer, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);
            FilterEntity model = modeAll.get(i);
            iv.setImageResource(model.getImg());
            tv.setText(model.getName());

           // A copy of the loop index that the click lambda can capture.
           final int position=i;
            view.setOnClickListener(v -> {
                // Walks every item: the tapped one expands if it is not already checked, and any
                // other checked item collapses. For example, with item 0 checked, tapping item 2
                // collapses item 0 from 100 to 30 dp and expands item 2 from 30 to 100 dp.
                for (int childIndex = 0; childIndex < binding.llEffectContainer.getChildCount(); childIndex++) {
                    View child = binding.llEffectContainer.getChildAt(childIndex);
                    TextView childLabel = child.findViewById(R.id.tv);
                    FilterEntity childModel = modeAll.get(childIndex);
                    if (childIndex == position) {
                        if (!childModel.isChecked()) {
                            openEffectAnimation(childLabel, childModel, true);
                        }
                        Filter itemFilter = FilterProvide.getFilter(childModel.getKey());
                        // The flash button stays visible only for the first filter in the list and
                        // is hidden for every other filter.
                        if(childIndex!=0){
                            binding.light.setVisibility(View.INVISIBLE);
                        }else{
                            binding.light.setVisibility(View.VISIBLE);
                        }
                        binding.camera.setFilter(itemFilter);
                        // Choosing a filter also closes the filter panel.
                        binding.layout.setVisibility(View.INVISIBLE);
                    } else {
                        if (childModel.isChecked()) {
                            openEffectAnimation(childLabel, childModel, false);
                        }
                    }
                }
            });
            binding.llEffectContainer.addView(view);
        }

    }


    /**
     * Creates a draggable text watermark and adds it to the camera as an overlay. A new input
     * dialog is created on every call and replaces mBubbleInputDialog.
     */
    private void addBubble(String text) {
        mBubbleInputDialog = new BubbleInputDialog(this);
        final BubbleTextView bubbleTextView = new BubbleTextView(this, Color.WHITE, 0L);
        bubbleTextView.setText(text);
        bubbleTextView.setImageResource(R.drawable.vbv_shape_watermark_bg);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the bubble from both mViews and the camera's overlay children.
                mViews.remove(bubbleTextView);
                binding.camera.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                mCurrentEditTextView = bubbleTextView;
                // Tapping toggles the bubble's edit state and remembers it as
                // mCurrentEditTextView.
                bubbleTextView.setInEdit(!bubbleTextView.getInEdit());
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // The field is read at click time, so every bubble uses the newest dialog; the
                // dialog is bound to the clicked bubble first.
                mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // Moves the bubble to the end of mViews unless it is already last; for example,
                // [a, b, c] with onTop(a) becomes [b, c, a].
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView textView = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), textView);
            }
        });
        // The dialog passes back the edited view and its new text, which is written straight onto
        // it.
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View bubble, String text) {
                ((BubbleTextView) bubble).setText(text);
            }
        });
        OverlayLayout.LayoutParams layoutParams = new OverlayLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These three flags make the overlay visible on the preview and drawn into both picture
        // and video snapshots. A full takePicture capture does not carry it, which is why take()
        // switches to a snapshot when watermarks exist.
        layoutParams.drawOnPreview = true;
        layoutParams.drawOnPictureSnapshot = true;
        layoutParams.drawOnVideoSnapshot = true;
        // The overlay starts centered in the camera view.
        layoutParams.gravity = Gravity.CENTER;
        mViews.add(bubbleTextView);
        binding.camera.addView(bubbleTextView, layoutParams);
    }


    private void startEditImage() {
    }

    /**
     * Receives camera events for this activity; only picture and video results are handled beyond
     * the superclass calls.
     */
    class MyCameraListener extends CameraListener {
        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);

        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Writes the picture as a timestamped .jpg under the folder named by file_name. toFile
            // works asynchronously and reports back through onFileReady.
            result.toFile(new File(VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name), false), VTBTimeUtils.getNowDate() + ".jpg"), new FileCallback() {
                @Override
                public void onFileReady(@Nullable File file) {
                    // A null file means the write failed: nothing is shown, recorded or scanned.
                    if (file == null) {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_03)));
                        return;
                    }
                    // The saved file becomes the album button's thumbnail.
                    Glide.with(mContext).load(file.getAbsoluteFile()).into(binding.pic);
                    try {
                        // Adds an entry for the file to the system image MediaStore.
                        MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Records the file with type "photo" so that the album can list it.
                    insert("photo",file.getPath());
                    VTBVvbStringUtils.playerScanWav(mContext);
                }
            });

        }

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // The video was already written to the file given to takeVideoSnapshot; this path
            // points to it.
            String path = result.getFile().getAbsolutePath();
            VtbLogUtil.e("--------------", path);
            // Glide draws a frame of the local video as the thumbnail.
            Glide.with(mContext).load(path).into(binding.pic);
            VtbFileUtil.saveVideoToAlbum(mContext,path);
            // Records the file with type "video".
            insert("video",path);
        }
    }


    private void take() {
        // In picture mode, flash off or any watermark forces flash off and takes a snapshot of the
        // rendered preview, which includes the filter and overlays. Otherwise a full capture is
        // taken with the current flash setting.
        if (binding.camera.getMode().equals(Mode.PICTURE)) {
                if(binding.camera.getFlash().equals(Flash.OFF) || mViews.size() > 0)   {
                binding.light.setImageResource(R.mipmap.vbv_ic_camera_light_off);
                binding.camera.setFlash(Flash.OFF);
                binding.camera.takePictureSnapshot();
            } else {
                binding.camera.takePicture();
            }
        } else if (binding.camera.getMode().equals(Mode.VIDEO)) {
            // In video mode each tap toggles recording: stopping resets the timer to 00:00 and
            // restores the controls, and starting runs the timer, records a video snapshot and
            // hides the controls.
            if (binding.camera.isTakingVideo()) {
                binding.camera.stopVideo();
                binding.time.stopTimer();
                binding.time.setText("00:00");
                show();
            } else {
                binding.time.startTimer();
                // The video goes to a timestamped .mp4 in the same folder as photos; as a snapshot
                // it also carries the overlays.
                binding.camera.takeVideoSnapshot(new File(VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name), false), VTBTimeUtils.getNowDate() + ".mp4"));
                hide();
            }
        }
    }

    /**
     * While recording, every control except the capture button and the timer is hidden.
     */
    private void hide() {
        binding.reversal.setVisibility(View.INVISIBLE);
        binding.proportion.setVisibility(View.INVISIBLE);
        binding.light.setVisibility(View.INVISIBLE);
        binding.repair.setVisibility(View.INVISIBLE);
        binding.filter.setVisibility(View.INVISIBLE);
        binding.point.setVisibility(View.INVISIBLE);
        binding.pic.setVisibility(View.INVISIBLE);
        binding.indicator.setVisibility(View.INVISIBLE);
        binding.layout.setVisibility(View.INVISIBLE);
        binding.watermark.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the controls after recording; repair stays invisible, and the filter and watermark
     * panels stay closed until their buttons are tapped.
     */
    private void show() {
        binding.reversal.setVisibility(View.VISIBLE);
        binding.proportion.setVisibility(View.VISIBLE);
        binding.light.setVisibility(View.VISIBLE);
        binding.repair.setVisibility(View.INVISIBLE);
        binding.filter.setVisibility(View.VISIBLE);
        binding.point.setVisibility(View.VISIBLE);
        binding.pic.setVisibility(View.VISIBLE);
        binding.indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Cycles full → 4:3 → 9:16 → 1:1 → full. Each ratio uses the largest centered crop of that
     * shape within the screen size; for example, on 1080x1920, 4:3 gives 1080x810, 9:16 gives
     * 1080x1920 and 1:1 gives 1080x1080.
     */
    private void setSize() {
        if (nowSize.equals(SIZE1_1)) {
            // Going back to full uses the raw screen size and applies the params itself before
            // returning early.
            params.width = screenWidth;
            params.height = screenHeight;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.proportion.setText("Full");
            nowSize = "full";
            binding.camera.setLayoutParams(params);
            return;
        } else if (nowSize.equals("full")) {
            AspectRatio ratio = AspectRatio.parse(SIZE4_3);
            binding.proportion.setText(SIZE4_3);
            nowSize = SIZE4_3;
            Rect bound = CropHelper.computeCrop(new Size(screenWidth, screenHeight), ratio);
            params.width = bound.width();
            params.height = bound.height();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (nowSize.equals(SIZE4_3)) {//9:16
            AspectRatio ratio = AspectRatio.parse(SIZE9_16);
            binding.proportion.setText(SIZE9_16);
            nowSize = SIZE9_16;
            Rect bound = CropHelper.computeCrop(new Size(screenWidth, screenHeight), ratio);
            params.width = bound.width();
            params.height = bound.height();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (nowSize.equals(SIZE9_16)) {//1:1
            AspectRatio ratio = AspectRatio.parse(SIZE1_1);
            binding.proportion.setText(SIZE1_1);
            nowSize = SIZE1_1;
            Rect bound = CropHelper.computeCrop(new Size(screenWidth, screenHeight), ratio);
            params.width = bound.width();
            params.height = bound.height();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        binding.camera.setLayoutParams(params);
    }


    private void setFacing() {
        // Any lens other than BACK switches to BACK, and BACK switches to FRONT.
        facing = binding.camera.getFacing();
        if (facing.equals(Facing.BACK)) {
            binding.camera.setFacing(Facing.FRONT);
        } else {
            binding.camera.setFacing(Facing.BACK);
        }
    }

    private void setFlash() {
        // Only acts once the camera is open. It cycles OFF → AUTO → ON → OFF and swaps the button
        // icon at each step, and leaves any other flash value unchanged.
        if (binding.camera.isOpened()) {
            flash = binding.camera.getFlash();
            if (flash.equals(Flash.OFF)) {
                binding.camera.setFlash(Flash.AUTO);
                binding.light.setImageResource(R.mipmap.vbv_ic_camera_light_auto);
            } else if (flash.equals(Flash.ON)) {
                binding.camera.setFlash(Flash.OFF);
                binding.light.setImageResource(R.mipmap.vbv_ic_camera_light_off);
                // The toast appears when entering OFF or ON, but not AUTO.
                ToastUtils.showShort(getString(R.string.vbv_toast_07));
            } else if (flash.equals(Flash.AUTO)) {
                binding.camera.setFlash(Flash.ON);
                binding.light.setImageResource(R.mipmap.vbv_ic_camera_light_on);
                ToastUtils.showShort(getString(R.string.vbv_toast_07));
            }
        }
    }


    /**
     * 拍照/录像模式切换tab
     */
    private void initIndicator() {
        // Tab 0 is photo and tab 1 is video; onChange receives the selected tab's index.
        CameraIndicator.Tab[] tabs = new CameraIndicator.Tab[]{new CameraIndicator.Tab() {
            @Override
            public String getText() {
                return getString(R.string.vbv_title_03);
            }
        }, new CameraIndicator.Tab() {
            @Override
            public String getText() {
                return getString(R.string.vbv_title_04);
            }
        }};
        binding.indicator.setTabs(tabs);
        binding.indicator.setOnSelectedChangedListener(new CameraIndicator.OnSelectedChangedListener() {
            @Override
            public void onChange(int index, CameraIndicator.Tab tab) {
                // Switching back to photo stops the timer and hides it.
                if (index == 0) {
                    binding.camera.setMode(Mode.PICTURE);
                    binding.time.stopTimer();
                    binding.time.setVisibility(View.INVISIBLE);
                }
                if (index == 1) {
                    // Video mode needs RECORD_AUDIO permission. On a grant the camera switches to
                    // VIDEO and the timer is shown; on a denial the mode is left unchanged and the
                    // indicator's moveToRight is called.
                    XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "", "当前功能需要使用录音权限,点击确定获取", true, VTBVvbStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean result) {
                            if (result) {
                                binding.camera.setMode(Mode.VIDEO);
                                binding.time.setTag("00:00");
                                binding.time.setVisibility(View.VISIBLE);
                            } else {
                                binding.indicator.moveToRight();
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened only if CAMERA permission was granted earlier; no request is made
        // here, so without it the preview stays closed.
        if (XXPermissionManager.isGranted(mContext, Manifest.permission.CAMERA)) {
            binding.camera.open();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing in onPause releases the camera while the activity is not in the foreground;
        // onResume opens it again.
        binding.camera.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy finally tears down the camera view together with the activity.
        binding.camera.destroy();
    }

    /**
     * 插入数据库
     *
     */
    private void insert(String type,String path) {
        // Builds one album row from the saved file: the current time, the path, the file name
        // taken from the path, and the "photo" or "video" type passed by the listener.
        VbvAlbumEntity entity = new VbvAlbumEntity();
        entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
        entity.setPath(path);
        entity.setName(new File(path).getName());
        entity.setType(type);
        VbvDatabaseManager.getInstance(mContext).getAlbumDao().insert(entity);
    }


    private void openEffectAnimation(TextView tv, FilterEntity model, boolean isExpand) {
        // The checked flag is set at once, before the animation runs, so the click handler in
        // addEffectView sees the new state on the next tap.
        model.setChecked(isExpand);
        int start = DimenUtil.dp2px(mContext, 30);
        int end = DimenUtil.dp2px(mContext, 100);
        if (!isExpand) {
            start = DimenUtil.dp2px(mContext, 100);
            end = DimenUtil.dp2px(mContext, 30);
        }
        // Animates the label height between 30 and 100 dp over 300 ms, growing when isExpand is
        // true and shrinking otherwise.
        mEffectAnimator = ValueAnimator.ofInt(start, end);
        mEffectAnimator.setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // A new bottom-anchored, full-width FrameLayout.LayoutParams with the animated
                // height is applied on every frame.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, value, Gravity.BOTTOM);
                tv.setLayoutParams(layoutParams);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

}
