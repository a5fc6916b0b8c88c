/*
 * Plays the video named by the "path" intent extra in the VideoView of the transfer module's
 * binding, with a standard MediaController for seeking and pausing.
 */
package com.seldelix.new_file_transfer_15.ui.mime.main.video;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import clash.vergr.twowtwwdx.R;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.welnovel.filetransmission_file5.databinding.ActivityVideoShowBinding;

/**
 * Plays the video file given by the "path" extra, starting as soon as it is prepared.
 */
public class VideoShowActivity extends BaseActivity<ActivityVideoShowBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_show);
    }

    @Override
    public void initView() {
        binding.videoView.setMediaController(new MediaController(this));
        binding.videoView.setVideoPath(getIntent().getStringExtra("path"));
        // Playback starts in the prepared callback, once the file has been opened, rather than
        // straight after setVideoPath.
        binding.videoView.setOnPreparedListener(mp -> binding.videoView.start());
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
