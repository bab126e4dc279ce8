/*
 * Keeps the paths of chosen pictures in selectList and mirrors them as a row of thumbnails, with
 * the add button always last. The add button only opens the dialog after setDialog has wired it.
 * The camera path appends the returned paths up to MAX, and the album path replaces the whole list
 * with the album's selection, passing the current list in. Both paths end in refresh, which
 * rebuilds every child view from selectList. The context must be an Activity because both paths
 * cast getContext().
 */
package com.elvatra.student.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.student.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of up to three chosen pictures followed by an add button. The add button opens the
 * chooser dialog given to setDialog; its camera and album buttons go through X.rx(), which gets
 * the pick result from the host's onActivityResult (XBaseActivity forwards it).
 */
public class PictureSelect extends LinearLayout {
    /**
     * Caps both the camera append and the album selection, and hides the add button once reached.
     */
    private static final int MAX = 3;

    /**
     * The only state; getSelectList returns this same list, so callers see later changes.
     */
    private final List<String> selectList = new ArrayList<>();
    private final ImageView btnAdd;
    private final int cellSize;
    private Dialog dialog;

    public PictureSelect(Context context) {
        this(context, null);
    }

    public PictureSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 72 dp in pixels: at density 3 a cell is 216 px square.
        cellSize = (int) (72 * getResources().getDisplayMetrics().density);
        btnAdd = new ImageView(context);
        btnAdd.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        btnAdd.setImageResource(R.mipmap.ic_tianjia);
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setDialog the button does nothing.
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        addView(btnAdd, cellParams());
    }

    /**
     * Wires the chooser: photographBtnId takes a photo, selectPhotoBtnId picks from the album
     * (the current pictures start out selected there).
     */
    public void setDialog(final Dialog dialog, int photographBtnId, int selectPhotoBtnId) {
        this.dialog = dialog;
        dialog.findViewById(photographBtnId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The callback is set before the camera is opened.
                com.elvatra.mvpframework.X.rx().setRxCallback(new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        for (String path : imagePath) {
                            // Paths beyond MAX are dropped: with 2 chosen and 2 returned, only the
                            // first returned path is added.
                            if (selectList.size() < MAX) {
                                selectList.add(path);
                            }
                        }
                        refresh();
                    }
                });
                PictureSelector.create((Activity) getContext())
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.findViewById(selectPhotoBtnId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The current selection goes in as preselected, and at most MAX pictures can be
                // picked.
                com.elvatra.mvpframework.X.rx().selectMultiple((Activity) getContext(), MAX, selectList, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> imagePath) {
                        // The album result is the whole new selection, so it replaces the list
                        // rather than adding to it.
                        selectList.clear();
                        selectList.addAll(imagePath);
                        refresh();
                    }
                });
            }
        });
    }

    /**
     * Local paths of the chosen pictures, in order; empty when none is chosen.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    private void refresh() {
        // This also removes btnAdd, which is added back at the end so it stays after the
        // thumbnails.
        removeAllViews();
        for (String path : selectList) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000×3000 photo
            // becomes 1000×750.
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
            addView(image, cellParams());
        }
        // At MAX the button is still added, but hidden.
        btnAdd.setVisibility(selectList.size() < MAX ? VISIBLE : GONE);
        addView(btnAdd, cellParams());
    }

    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams(cellSize, cellSize);
        // For a 216 px cell the gap is 27 px.
        params.rightMargin = cellSize / 8;
        return params;
    }
}
