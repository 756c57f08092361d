/*
 * Stand-in for the JcPlayer library's JcPlayerView (not served by any registry): a small working
 * player over android.media.MediaPlayer that shows the title of what it plays, reports to its
 * listener and posts a notification for what is playing.
 */
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.util.List;

/**
 * This is only a TextView showing the playing title, whereas JcPlayer's view is a LinearLayout
 * with play, skip and seek controls.
 */
public class JcPlayerView extends TextView {
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 100;
    private static final long TIME_CHANGED_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                listener.onTimeChanged(status());
                handler.postDelayed(this, TIME_CHANGED_INTERVAL_MS);
            }
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the list itself, so changes made to it later are what the player plays.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        if (!audio.isPlayable()) {
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(audio);
            }
            return;
        }
        release();
        current = audio;
        setText(audio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPreparedAudio(status());
            listener.onPlaying(status());
            handler.post(timeTicker);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(timeTicker);
            listener.onCompletedAudio();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onJcpError(new IllegalStateException("Can't play " + audio.getPath() + " (" + what + ")"));
            return true;
        });
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            listener.onJcpError(e);
        }
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    /**
     * Shows a notification naming the audio being played, if any.
     */
    public void createNotification() {
        if (current == null) {
            return;
        }
        NotificationManager manager = getContext().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        // The notification carries only the title here, whereas JcPlayer's notification also has
        // play, pause, next and previous controls.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .build());
    }

    /**
     * Stops and releases the player and takes its notification away.
     */
    public void kill() {
        release();
        current = null;
        getContext().getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }

    private void release() {
        handler.removeCallbacks(timeTicker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
