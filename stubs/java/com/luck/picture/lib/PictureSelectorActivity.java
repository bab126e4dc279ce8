// Stand-in for PictureSelector's gallery screen (com.luck.picture.lib): it shows nothing and at once
// returns the files of the asked kind found in the folder named by the System property "picture.dir"
// (by name order, after those already selected, up to the allowed number), or RESULT_CANCELED if none.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 相册选择页
 */
public class PictureSelectorActivity extends Activity {
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_SUFFIXES = Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm");

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mimeType = intent.getIntExtra(PictureSelectionModel.EXTRA_MIME_TYPE, PictureMimeType.TYPE_IMAGE);
        int max = intent.getIntExtra(PictureSelectionModel.EXTRA_SELECTION_MODE, PictureConfig.SINGLE) == PictureConfig.MULTIPLE
                ? intent.getIntExtra(PictureSelectionModel.EXTRA_MAX_SELECT_NUM, 9) : 1;
        ArrayList<LocalMedia> result = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        ArrayList<LocalMedia> selected = (ArrayList<LocalMedia>) intent.getSerializableExtra(PictureSelectionModel.EXTRA_SELECTED);
        if (selected != null) {
            for (LocalMedia media : selected) {
                if (result.size() < max) {
                    result.add(media);
                    paths.add(media.getPath());
                }
            }
        }
        for (File file : listFiles(mimeType)) {
            if (result.size() >= max) {
                break;
            }
            if (!paths.contains(file.getAbsolutePath())) {
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                media.setChecked(true);
                result.add(media);
                paths.add(file.getAbsolutePath());
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    /**
     * 文件夹中该类型的文件，按文件名排序
     */
    private List<File> listFiles(int mimeType) {
        List<File> files = new ArrayList<>();
        String dir = System.getProperty("picture.dir");
        File[] all = dir == null ? null : new File(dir).listFiles();
        if (all == null) {
            return files;
        }
        Arrays.sort(all);
        List<String> suffixes = mimeType == PictureMimeType.TYPE_VIDEO ? VIDEO_SUFFIXES : IMAGE_SUFFIXES;
        for (File file : all) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Files are chosen here by their name suffix only, whereas the library's gallery
            // queries the device media store, so it finds media in any folder and tells them apart
            // by MIME type.
            if (file.isFile() && dot >= 0 && suffixes.contains(name.substring(dot + 1).toLowerCase(Locale.US))) {
                files.add(file);
            }
        }
        return files;
    }
}
