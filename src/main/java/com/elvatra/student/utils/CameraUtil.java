package com.elvatra.student.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elvatra.student.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Gets one picture from the camera or the album and hands its local path to the listener with
 * the caller's request code. The picker runs under a request code of its own, so the host's
 * codes never meet the picker's result; the host forwards onActivityResult here.
 */
public class CameraUtil {
    private static final int REQUEST_PICTURE = 601;

    private final Activity activity;
    private OnResultListener onResultListener;
    private int requestCode;

    public CameraUtil(Activity activity) {
        this.activity = activity;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * @param crop        crop the picture before it is handed back (the avatar)
     * @param camera      offer the camera beside the album; false opens the album at once
     * @param requestCode handed back with the path
     */
    public void showDialog(final boolean crop, boolean camera, int requestCode) {
        this.requestCode = requestCode;
        if (!camera) {
            openAlbum(crop);
            return;
        }
        final Dialog dialog = DialogUtils.getAlbumDialog(activity);
        dialog.findViewById(R.id.photograph_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(crop)
                        .forResult(REQUEST_PICTURE);
            }
        });
        dialog.findViewById(R.id.select_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openAlbum(crop);
            }
        });
        dialog.show();
    }

    private void openAlbum(boolean crop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(crop)
                .maxSelectNum(1)
                .forResult(REQUEST_PICTURE);
    }

    /**
     * Acts only on a successful result of the picker it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list != null && list.size() > 0 && onResultListener != null) {
            onResultListener.onResult(list.get(0).getPath(), this.requestCode);
        }
    }

    public interface OnResultListener {
        void onResult(String path, int requestCode);
    }
}
