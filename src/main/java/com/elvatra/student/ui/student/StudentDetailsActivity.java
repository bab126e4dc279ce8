package com.elvatra.student.ui.student;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.StudentDetailsView;
import com.elvatra.student.ui.presenter.base.StudentDetailsPresenter;

import java.util.HashMap;

/**
 * Teacher page: the header row (photo, profile, intro video, complain button) and the teacher's
 * evaluations, with the right toolbar button collecting or uncollecting the teacher. The teacher
 * comes from the "sid" extra; "ishide" hides the complain button.
 */
public class StudentDetailsActivity extends BaseActivity<StudentDetailsPresenter> implements StudentDetailsView {
    protected XRecyclerView mXRecyclerView;
    protected TextView btnRight;
    /**
     * Read by StudentHeadHolder to hide the complain button.
     */
    public boolean isHide;
    /**
     * Collect state as last reported by the server; collect_status "1" means collected.
     */
    private boolean collected;

    @Override
    protected StudentDetailsPresenter createPresenter() {
        return new StudentDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_student_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        isHide = getIntent().getBooleanExtra("ishide", false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right && mPresenter != null) {
            if (collected) {
                mPresenter.cancelCollect();
            } else {
                mPresenter.addCollect();
            }
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public String getSid() {
        return getIntent().getStringExtra("sid");
    }

    @Override
    public void backCollected(String IsAdd) {
        showCollected(TextUtils.equals(IsAdd, "1"));
    }

    @Override
    public void AddSuccess() {
        showCollected(true);
    }

    @Override
    public void cancelSuccess() {
        showCollected(false);
    }

    private void showCollected(boolean isCollected) {
        collected = isCollected;
        btnRight.setText(isCollected ? "取消收藏" : "收藏");
    }

    /**
     * Frame of a (local or remote) video as a thumbnail, like ThumbnailUtils.createVideoThumbnail:
     * kind MINI_KIND (1) scales it to at most 512 px, MICRO_KIND (3) crops it to 96 x 96. Null
     * when the video cannot be read.
     */
    public static Bitmap createVideoThumbnail(String url, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (max > 512) {
                float scale = 512f / max;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * bitmap.getWidth()),
                        Math.round(scale * bitmap.getHeight()), true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
