// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the options of one pick.
// theme, enableCrop and videoQuality are accepted but have no effect: the stand-in shows no screen and
// neither crops nor records.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参数
 */
public class PictureSelectionModel {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    static final String EXTRA_SELECTED = "picture_selected";

    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    /**
     * This stub starts with single selection. PictureSelector's own default is MULTIPLE, so
     * callers that want more than one file must ask for it through selectionMode.
     */
    private int selectionMode = PictureConfig.SINGLE;
    private ArrayList<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        return this;
    }

    /**
     * 最多选几个（多选时）
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * PictureConfig.SINGLE 或 MULTIPLE
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * 已选中的文件，仍算在结果中
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selected = new ArrayList<>(selectionMedia);
        return this;
    }

    /**
     * 打开选择页，结果回到调用者的 onActivityResult
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MIME_TYPE, mimeType)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_SELECTION_MODE, selectionMode)
                .putExtra(EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
