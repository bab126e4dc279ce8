// Stand-in for PictureSelector (com.luck.picture.lib), the device gallery picker: the served library
// cannot run beside the support libraries here. This opens PictureSelectorActivity, which
// hands back files from the folder named by the System property "picture.dir"; the camera does the same.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频选择入口
 */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 打开相册
     *
     * @param mimeType PictureMimeType.ofImage() 或 ofVideo()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * 拍照；没有相机，"拍到的照片"同样取自 picture.dir 文件夹
     *
     * @param mimeType PictureMimeType.ofImage()
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * 从 onActivityResult 的 Intent 中取出选中的文件；没有时为空列表
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
