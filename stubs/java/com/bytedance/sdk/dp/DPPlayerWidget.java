package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the stand-in players: a Fragment showing what plays as plain text. Playing an
 * item ends after PLAY_MS on the main looper; pausing (onPause, or hidden) keeps the time left and
 * a later onResume (or showing it again) continues it. Playback starts at the first onResume.
 */
public abstract class DPPlayerWidget extends Fragment implements IDPWidget {
    static final long PLAY_MS = 10_000;
    List<DPDrama> dramas = new ArrayList<>();
    int position;
    private final Runnable finish = this::finishPlay;
    private boolean started;
    private boolean playing;
    private boolean paused;
    private boolean hidden;
    private long playStart;
    private long left = PLAY_MS;
    private TextView text;

    /** Starts the playlist: the request callbacks, then the first item. */
    abstract void start();

    /** Reports the item as playing (continued, when it was paused). */
    abstract void reportPlay(boolean continued);

    abstract void reportPause();

    /** The item played to its end; the subclass moves on. */
    abstract void onFinished();

    abstract String label();

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        show();
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) pause();
        else resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DPSdk.MAIN.removeCallbacks(finish);
    }

    /** Plays the current item from the start. */
    void playNew() {
        DPSdk.MAIN.removeCallbacks(finish);
        playing = false;
        paused = false;
        left = PLAY_MS;
        play(false);
    }

    /** Stops the current item without playing (e.g. while it waits to be unlocked). */
    void hold() {
        DPSdk.MAIN.removeCallbacks(finish);
        playing = false;
        paused = false;
        show();
    }

    private void play(boolean continued) {
        playing = true;
        playStart = SystemClock.uptimeMillis();
        DPSdk.MAIN.postDelayed(finish, left);
        reportPlay(continued);
        show();
    }

    private void resume() {
        if (hidden) return;
        if (!started) {
            started = true;
            start();
        } else if (paused) {
            paused = false;
            play(true);
        }
    }

    private void pause() {
        if (!playing) return;
        DPSdk.MAIN.removeCallbacks(finish);
        left = Math.max(0, left - (SystemClock.uptimeMillis() - playStart));
        playing = false;
        paused = true;
        reportPause();
        show();
    }

    private void finishPlay() {
        playing = false;
        onFinished();
        show();
    }

    void show() {
        if (text != null) text.setText(label() + (playing ? "\n播放中" : paused ? "\n已暂停" : ""));
    }

    DPDrama drama() {
        return dramas.get(position);
    }
}
