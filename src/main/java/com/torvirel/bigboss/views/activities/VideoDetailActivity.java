package com.torvirel.bigboss.views.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.databinding.ActivityVideoDetailBinding;

/**
 * Plays the video at the intent's VIDEO_LINK in full screen, keeping the position, window and play
 * state across player rebuilds.
 */
public class VideoDetailActivity extends AppCompatActivity {

    private ActivityVideoDetailBinding binding;

    private SimpleExoPlayer mExoPlayer; // ExoPlayer instance
    private String mVideoLink; // Video link to play
    private int currentWindow = 0;// Window index to resume from
    private long playbackPosition = 0;// Playback position to resume from
    private boolean mPlayWhenReady = true; // Play-when-ready state to restore; a first launch plays
    private Player.Listener mPlayerListener; // Player listener reference
    private View decorView; // Window decor view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printLog("onCreate() called...");

        // Set layout through data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_detail);

        // Get video link from intent extras
        mVideoLink = getIntent().getStringExtra("VIDEO_LINK");

        initView();

    }

    private void initView() {
        // Init listener
        mPlayerListener = playbackStateListener();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Init window decor view reference
        decorView = getWindow().getDecorView();
        // When the system UI appears, show the controller and hide the system UI again after the controller timeout.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Zero means no hide flags are set, so the system bars are showing; the controller
                // is shown and the bars hidden again once the controller would time out.
                if (visibility == 0) {
                    // show controller
                    binding.playerView.showController();

                    // hide system ui after delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSystemUi();
                        }
                    }, binding.playerView.getControllerShowTimeoutMs());
                } else {
                    binding.playerView.hideController();
                }
            }
        });
    }

    // Up navigation closes the activity
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    // Initialize player instance
    private void initializePlayer() {

        // Get video uri
        Uri videoUri = Uri.parse(mVideoLink);
        MediaItem mediaItem = MediaItem.fromUri(videoUri);

        mExoPlayer = new SimpleExoPlayer.Builder(this).build();
        // Config player using media item and saved playback state.
        mExoPlayer.setMediaItem(mediaItem);
        mExoPlayer.setPlayWhenReady(mPlayWhenReady);
        // Seeks before prepare so the first load starts at the saved position instead of the
        // beginning.
        mExoPlayer.seekTo(currentWindow, playbackPosition);
        // Added before prepare so the initial buffering state shows the progress bar.
        mExoPlayer.addListener(mPlayerListener);
        // Prepare exoPlayer
        binding.playerView.setShowNextButton(false);
        binding.playerView.setShowPreviousButton(false);
        mExoPlayer.prepare();
        // Init playerView with exoPlayer instance
        binding.playerView.setPlayer(mExoPlayer);
        binding.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        binding.playerView.requestFocus();
    }

    // Release ExoPlayer
    private void releasePlayer() {
        // Store its state
        playbackPosition = mExoPlayer.getCurrentPosition();
        currentWindow = mExoPlayer.getCurrentWindowIndex();
        mPlayWhenReady = mExoPlayer.getPlayWhenReady();

        // Remove Listener attach to player
        mExoPlayer.removeListener(mPlayerListener);
        mExoPlayer.release();
        mExoPlayer = null;
    }

    // Init player listener
    private Player.Listener playbackStateListener() {
        return new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                    case Player.STATE_BUFFERING:
                        binding.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        binding.progressBar.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        binding.progressBar.setVisibility(View.GONE);
                        break;
                }
            }
        };
    }

    // Hide system UI
    private void hideSystemUi() {
        // The layout flags keep the content laid out full screen, so it doesn't shift when the
        // bars are hidden or shown.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    private void showSystemUi() {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // Activity Lifecycle Callback. ---------------------------------------------------------------


    @Override
    protected void onStart() {
        super.onStart();
        printLog("onStart() called...");
        // Init player in onStart on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog("onResume() called...");
        hideSystemUi();
        // On API 24+ the player built in onStart is kept; the null check stops a second one from
        // being built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || mExoPlayer == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog("onPause() called...");
        // Release player below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog("onStop() called...");
        // Release player on API 24+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        printLog("onSaveInstanceState() called...");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        printLog("onRestoreInstanceState() called...");
    }

    // print app life cycle log method.
    private void printLog(String s) {
        Log.d(VideoDetailActivity.class.getSimpleName(), s);
    }
}
