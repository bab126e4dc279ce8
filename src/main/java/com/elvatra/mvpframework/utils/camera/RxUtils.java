/*
 * Wraps the PictureSelector library to open image and video pickers and return the chosen file
 * paths, and adds helpers for a video's thumbnail path and duration. A shared instance made by
 * init holds one pending callback. Each select method stores its callback and launches the picker
 * with request code CHOOSE_REQUEST. The host Activity must forward its onActivityResult here so
 * the paths reach that callback, and because every launch replaces the field, only the most
 * recently started picker's callback receives results. The thumbnail and duration helpers work on
 * file paths through MediaStore, ThumbnailUtils and MediaMetadataRetriever.
 */
package com.elvatra.mvpframework.utils.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.XAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RxUtils {

    /**
     * Shared instance; it stays null, and getInstance returns null, until init is called.
     */
    private static RxUtils rxUtils;
    /**
     * Callback for the picker currently open; written by each select method and by setRxCallback,
     * read in onActivityResult.
     */
    private RxCallback rxCallback;
    /**
     * Application context when built through init, used for the MediaStore queries in
     * getVideoThumbnails.
     */
    private Context context;
    private int theme;

    public RxUtils(Context context) {
        this.context = context;
        // Default picker style, used until setTheme supplies a non-zero resource.
        this.theme = R.style.picture_default_style;
    }

    public static RxUtils init(Context context) {
        if (rxUtils == null) {
            // Stores the application context, not the caller's, so the shared instance does not
            // keep an Activity; later init calls return the first instance and ignore their
            // argument.
            rxUtils = new RxUtils(context.getApplicationContext());
        }
        return rxUtils;
    }

    public static RxUtils getInstance() {
        return rxUtils;
    }

    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectRadioCrop(final Activity activity, final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;
        // Single image pick with cropping on; the callback list then holds one path.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)//主题样式设置
                .enableCrop(true)// 是否裁剪
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectRadio(final Activity activity, final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;
        // The same single-image pick without cropping.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectVideo(final Activity activity, final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;

        // One video at most, in the picker's default selection mode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectVideo(final Activity activity, int size, final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;
        // Multiple-selection mode with up to size videos, so size 3 lets the user return one to
        // three paths.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)//主题样式设置
                .maxSelectNum(size)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectVideoQuality(final Activity activity, final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;
        // Passes video quality 0 to the picker; otherwise the same as the single-video pick.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)//主题样式设置
                .videoQuality(0 )// 视频录制质量 0 or 1
                .maxSelectNum(1)// 最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 相册
     *
     * @param activity  调用处Activity
     * @param callbackImage 回调处理
     */
    public void selectMultipleVideo(final Activity activity , int size,List<String> videoList , final RxCallbackMultiple callbackImage) {
        this.rxCallback = callbackImage;
        // Each earlier path becomes a LocalMedia marked checked, so the picker opens with those
        // videos already selected; an empty list opens with none.
        List<LocalMedia> select = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(videoList.get(i));
            select.add(localMedia);

        }


        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(theme)//主题样式设置
                .maxSelectNum(size)// 最大图片选择数量
                .selectionMedia(select)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 多选相册
     *
     * @param activity  调用处Activity
     * @param setSelectMax  最大数量
     * @param callbackMultiple 回调处理
     */
    public void selectMultiple(final Activity activity, final int setSelectMax, final RxCallbackMultiple callbackMultiple) {
        this.rxCallback = callbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(setSelectMax)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 多选相册
     *
     * @param activity  调用处Activity
     * @param setSelectMax  最大数量
     * @param callbackMultiple 回调处理
     */
    public void selectMultiple(final Activity activity, final int setSelectMax,List<String> imageList, final RxCallbackMultiple callbackMultiple) {
        this.rxCallback = callbackMultiple;

        // The same preselection as selectMultipleVideo, applied to image paths.
        List<LocalMedia> select = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(imageList.get(i));
            select.add(localMedia);

        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(theme)
                .maxSelectNum(setSelectMax)// 最大图片选择数量
                .selectionMedia(select)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    public void setRxCallback(RxCallbackMultiple callbackMultiple) {
        this.rxCallback = callbackMultiple;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and other request codes are ignored, and the callback is not called.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The result holds LocalMedia entries; only their paths are passed on, in the
                    // same order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (rxCallback != null) {
                        // Any exception while building the list or inside selectImage is caught
                        // and printed, so it does not leave the Activity's result handling.
                        try {
                            List<String> path = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                path .add(selectList.get(i).getPath());
                            }
                            rxCallback.selectImage(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    //设置主题样式
    public void setTheme(int theme) {
        // Zero is ignored and the current style is kept.
        if (theme != 0) {
            this.theme = theme;
        }
    }

    /**
     * 获取视频缩略图
     * @param videoPath 视频的路径
     * @return 缩略图路径
     */
    public String getVideoThumbnails(String videoPath){
        //获取ContentResolver
        ContentResolver contentResolver= context.getContentResolver();
        //查询字段
        String[] projections = new String[]{MediaStore.Video.Media._ID};
        //查询条件，只查询当前的地址的视频
        String selection=MediaStore.Video.Media.DATA+" = ?";
        //开始查询
        Cursor cursor =  contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, selection, new String[]{videoPath}, null);
        // Id of the MediaStore video row whose file path equals videoPath; it stays 0 when no row
        // matches.
        int videoId=0;
        // Rows are read to the end, so when several match, the last row's id wins.
        if(cursor.moveToFirst()){
            int idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            do {
                videoId = cursor.getInt(idIndex);
            } while (cursor.moveToNext());
        }
        cursor.close();

        //查询字段
        String[] thumbnailColumns = new String[]{MediaStore.Video.Thumbnails.DATA};
        //查询条件
        String thumbnailSelection=MediaStore.Video.Thumbnails.VIDEO_ID+" = '"+videoId+"'";
        //查询
        cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, thumbnailSelection, null, null );

        // Path from the Thumbnails table for videoId, again keeping the last row; it stays empty
        // when the video or its thumbnail is not indexed, and with videoId 0 the query looks for
        // VIDEO_ID '0'.
        String newPath = "";
        if(cursor.moveToFirst()) {
            //获取缩略图绝对路径
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
            do {
                newPath = cursor.getString(dataIndex);
            } while (cursor.moveToNext());
        }

        cursor.close();

        // When MediaStore has no thumbnail, one is made from the video file itself, and that can
        // still give "" if the video cannot be decoded.
        if(TextUtils.isEmpty(newPath)){
            newPath = createVideoThumbnail(videoPath);
        }

        return newPath;
    }

    /**
     * 生成缩略图
     */
    public String createVideoThumbnail(String filePath) {
        // MINI_KIND asks for the platform's mid-sized thumbnail rather than the tiny MICRO_KIND
        // one.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
        // 视频无法解码时没有缩略图
        if (bitmap == null) {
            return "";
        }

        // The name is the current millisecond count plus .png, joined directly to
        // XAppConfig.CACHE_DIR, so that directory string must already end with a separator; each
        // call normally writes a new file.
        String imagePath = XAppConfig.CACHE_DIR + System.currentTimeMillis() + ".png";
        File file = new File(imagePath);
        // A file that already has this exact name is removed before writing.
        if (file.exists()) {
            file.delete();
        }
        // The stream is closed on every path; a failed write returns "" instead of the path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imagePath = "";
        } catch (IOException e) {
            e.printStackTrace();
            imagePath = "";
        }

        return  imagePath;
    }


    /**
     * 获取视频播放时长
     */
    public long getVideoDuration(String videoPath){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        // The duration comes back as milliseconds in a string, so "15230" is returned as 15230.
        String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file with no duration entry gives null, read as 0.
        return time == null ? 0 : Integer.parseInt(time);
    }

    /**
     * Receives the selected paths from onActivityResult, one string for each chosen item.
     */
    public interface RxCallback {

        void selectImage(List<String> imagePath);

    }

    /**
     * 返回多图路径
     */

    public interface RxCallbackMultiple extends RxCallback {

    }

}
