/*
 * Plays a list of video paths taken from the intent, starting at the given index, and lets the
 * user step forward and back through it. Each onResume builds a fresh player and starts playback,
 * and onStop records the playback position and stops the player. The shared position field tracks
 * the current video for the next and previous buttons and for advancing on completion.
 */
package com.valvatec.flashvault.videos.player;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.BaseActivity;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerActivity extends BaseActivity {

    private MKPlayer mkplayer;
    ArrayList<String> files;
    private int currentPos;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // Expects a non-null list of file paths under "object" and an index into it under
        // "position". An index outside the list makes files.get throw IndexOutOfBoundsException.
        files = getIntent().getStringArrayListExtra("object");
        position = getIntent().getIntExtra("position", 0);

    }

    @Override
    protected void onStop() {
        super.onStop();

        currentPos = mkplayer.getCurrentPosition();
        mkplayer.stop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Init();

    }

    private void Init() {
        mkplayer = new MKPlayer(VideoPlayerActivity.this);

        if (position == 0) {
            mkplayer.hidePrev(true);
        } else {
            mkplayer.hidePrev(false);
        }

        mkplayer.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                // Moves only when a later video exists. After moving, each button is hidden
                // exactly at its own end of the list; for example, with 3 videos, going from 1 to
                // 2 hides next and shows previous.
                if (position < files.size() - 1) {
                    position = position + 1;
                    mkplayer.setTitle(new File(files.get(position)).getName());
                    mkplayer.play(files.get(position));
                    mkplayer.hideNext(position == files.size() - 1);
                    mkplayer.hidePrev(position == 0);
                }
            }

            @Override
            public void onPreviousClick() {
                if (position >= 1) {
                    position = position - 1;
                    mkplayer.setTitle(new File(files.get(position)).getName());
                    mkplayer.play(files.get(position));
                    mkplayer.hideNext(position == files.size() - 1);
                    mkplayer.hidePrev(position == 0);
                }
            }
        });

        // play the next video automatically when one finishes
        mkplayer.onComplete(new Runnable() {
            @Override
            public void run() {
                if (position < files.size() - 1) {
                    position = position + 1;
                    mkplayer.setTitle(new File(files.get(position)).getName());
                    mkplayer.play(files.get(position));
                }
                // Button states are refreshed even when the last video finishes and there is
                // nothing to advance to.
                mkplayer.hideNext(position == files.size() - 1);
                mkplayer.hidePrev(position == 0);
            }
        });

        mkplayer.show(3000);


        mkplayer.setTitle(new File(files.get(position)).getName());
        mkplayer.play(files.get(position));
    }
}
