// Stand-in for Vitamio's MediaPlayer: wraps the android.media.MediaPlayer that the stand-in
// VideoView plays on, with Vitamio's info codes and listener interfaces.
package io.vov.vitamio;

import android.media.PlaybackParams;

public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }
}
