/*
 * Plays a teacher's intro video in a VideoView with the platform media controller. The address is
 * built by appending the "video" extra to ConstHost.UPLOAD. Playback starts in initData and stops
 * in onDestroy.
 */
package com.elvatra.student.ui.student;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.MyVideoView;
import com.elvatra.student.ui.presenter.VideoPresenter;

/**
 * Plays a teacher's intro video; the "video" extra is the stored path, served under
 * ConstHost.UPLOAD.
 */
public class VideoActivity extends BaseActivity<VideoPresenter> implements MyVideoView {
    protected VideoView videoView;

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The controller supplies play, pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The extra is a stored path, so it is joined to the upload host to form a full address.
        videoView.setVideoURI(Uri.parse(ConstHost.UPLOAD + getIntent().getStringExtra("video")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class is torn down, which releases the player.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public String getTeaID() {
        // Gives the presenter the teacher from the "teaID" extra.
        return getIntent().getStringExtra("teaID");
    }
}
