// Replacement for library MKVideoPlayer (not served by any registry here): plays files through the platform VideoView inside the layout's FrameLayout "app_video_box".
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class MKPlayer {

    private static final int DEFAULT_TIMEOUT = 3000;

    private final VideoView videoView;
    private final TextView txtTitle;
    private final LinearLayout controls;
    private final ImageButton btnPrevious;
    private final ImageButton btnPlay;
    private final ImageButton btnNext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private playerCallbacks playerCallbacks;
    private Runnable completeRunnable;

    public MKPlayer(Activity activity) {
        FrameLayout box = activity.findViewById(activity.getResources()
                .getIdentifier("app_video_box", "id", activity.getPackageName()));
        // A new player replaces the views of an earlier one in the same box.
        box.removeAllViews();
        box.setBackgroundColor(Color.BLACK);

        videoView = new VideoView(activity);
        videoView.setKeepScreenOn(true);
        box.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        txtTitle = new TextView(activity);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.setBackgroundColor(0x80000000);
        txtTitle.setSingleLine(true);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        txtTitle.setPadding(padding, padding, padding, padding);
        box.addView(txtTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controls = new LinearLayout(activity);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER);
        controls.setBackgroundColor(0x80000000);
        btnPrevious = addButton(activity, android.R.drawable.ic_media_previous, "Previous");
        btnPlay = addButton(activity, android.R.drawable.ic_media_pause, "Pause");
        btnNext = addButton(activity, android.R.drawable.ic_media_next, "Next");
        box.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        videoView.setOnClickListener(v -> {
            if (controls.getVisibility() == View.VISIBLE) {
                hide();
            } else {
                show(DEFAULT_TIMEOUT);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            setPlayButton(false);
            if (completeRunnable != null) {
                completeRunnable.run();
            }
        });
        btnPrevious.setOnClickListener(v -> {
            show(DEFAULT_TIMEOUT);
            if (playerCallbacks != null) {
                playerCallbacks.onPreviousClick();
            }
        });
        btnNext.setOnClickListener(v -> {
            show(DEFAULT_TIMEOUT);
            if (playerCallbacks != null) {
                playerCallbacks.onNextClick();
            }
        });
        btnPlay.setOnClickListener(v -> {
            boolean play = !videoView.isPlaying();
            if (play) {
                videoView.start();
            } else {
                videoView.pause();
            }
            setPlayButton(play);
            show(DEFAULT_TIMEOUT);
        });
    }

    private ImageButton addButton(Activity activity, int icon, String description) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(icon);
        button.setContentDescription(description);
        button.setBackground(null);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        controls.addView(button);
        return button;
    }

    private void setPlayButton(boolean playing) {
        btnPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        btnPlay.setContentDescription(playing ? "Pause" : "Play");
    }

    private void hide() {
        handler.removeCallbacks(hideRunnable);
        txtTitle.setVisibility(View.GONE);
        controls.setVisibility(View.GONE);
    }

    public void show(int timeout) {
        handler.removeCallbacks(hideRunnable);
        txtTitle.setVisibility(View.VISIBLE);
        controls.setVisibility(View.VISIBLE);
        if (timeout > 0) {
            handler.postDelayed(hideRunnable, timeout);
        }
    }

    public void hidePrev(boolean hide) {
        btnPrevious.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void hideNext(boolean hide) {
        btnNext.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    public void setPlayerCallbacks(playerCallbacks playerCallbacks) {
        this.playerCallbacks = playerCallbacks;
    }

    public MKPlayer onComplete(Runnable runnable) {
        this.completeRunnable = runnable;
        return this;
    }

    public MKPlayer setTitle(CharSequence title) {
        txtTitle.setText(title);
        return this;
    }

    public void play(String url) {
        videoView.setVideoPath(url);
        videoView.start();
        setPlayButton(true);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void stop() {
        handler.removeCallbacks(hideRunnable);
        videoView.stopPlayback();
    }

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }
}
