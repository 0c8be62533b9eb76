/*
 * Runtime permissions through Android's own request. When something is missing, a confirm popup
 * explains why first; on OK the system request runs. The listener gets true only when every
 * permission is granted, and false on a denial or when the popup is cancelled.
 */
package com.brarefen.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class XXPermissionManager {
    private static final AtomicInteger requestIndex = new AtomicInteger();

    public interface PermissionListener {
        void requestResult(boolean granted);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean showConfirm, boolean b2, String title, String content, boolean showPrompts, Map<String, String> permissionPrompts, PermissionListener listener, String... permissions) {
        requestPersmissionsOnConfirmPopupPrompt(fragment.requireActivity(), showConfirm, b2, title, content, showPrompts, permissionPrompts, listener, permissions);
    }

    /**
     * showConfirm shows the popup before the request; showPrompts adds each permission's description
     * from permissionPrompts (a missing entry is skipped) below the content. b2 has no effect here.
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(FragmentActivity activity, boolean showConfirm, boolean b2, String title, String content, boolean showPrompts, Map<String, String> permissionPrompts, PermissionListener listener, String... permissions) {
        if (isGranted(activity, permissions)) {
            listener.requestResult(true);
            return;
        }
        if (!showConfirm) {
            request(activity, listener, permissions);
            return;
        }
        StringBuilder message = new StringBuilder(content == null ? "" : content);
        if (showPrompts && permissionPrompts != null) {
            for (String permission : permissions) {
                String prompt = permissionPrompts.get(permission);
                if (!TextUtils.isEmpty(prompt) && message.indexOf(prompt.trim()) < 0) {
                    message.append("\n\n").append(prompt.trim());
                }
            }
        }
        DialogUtil.showConfirmRreceiptDialog(activity, title, message.toString(), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                request(activity, listener, permissions);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
    }

    private static void request(FragmentActivity activity, PermissionListener listener, String[] permissions) {
        // Registered with the activity's registry without a lifecycle owner, so it works at any
        // point of the activity's life; it is unregistered once the answer is in.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("XXPermissionManager#" + requestIndex.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    holder[0].unregister();
                    boolean all = !result.isEmpty();
                    for (String permission : permissions) {
                        Boolean granted = result.get(permission);
                        if (granted == null || !granted) {
                            all = false;
                        }
                    }
                    listener.requestResult(all);
                });
        holder[0].launch(permissions);
    }
}
