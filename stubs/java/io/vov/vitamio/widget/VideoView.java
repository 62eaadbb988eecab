// Stand-in for Vitamio's VideoView: Android's own VideoView, with Android's player callbacks
// translated into Vitamio's. Android's prepare phase is the initial buffering, so a prepared
// player is reported as buffer full (percent 100) and MEDIA_INFO_BUFFERING_END, after which the
// caller starts playback as it does with Vitamio; Android's buffering start/end infos are
// reported the same way (percent 0 and BUFFERING_START, percent 100 and BUFFERING_END).
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

/**
 * Unlike Vitamio's view, this one also inherits Android's own listener setters, which take
 * android.media.MediaPlayer listeners; calling them replaces the translating listeners set in the
 * constructor, so no Vitamio callbacks follow.
 */
public class VideoView extends android.widget.VideoView {

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                // Vitamio passes its listeners its one player, but here every callback wraps
                // Android's player in a new MediaPlayer, so wrappers from different callbacks are
                // never the same object.
                MediaPlayer player = new MediaPlayer(mp);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(player);
                }
                bufferingEnd(player);
            }
        });
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                MediaPlayer player = new MediaPlayer(mp);
                if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    bufferingStart(player);
                    return true;
                }
                if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    bufferingEnd(player);
                    return true;
                }
                return onInfoListener != null && onInfoListener.onInfo(player, what, extra);
            }
        });
        super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return onErrorListener != null && onErrorListener.onError(new MediaPlayer(mp), what, extra);
            }
        });
    }

    private void bufferingStart(MediaPlayer player) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(player, 0);
        }
    }

    private void bufferingEnd(MediaPlayer player) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(player, 100);
        }
        if (onInfoListener != null) {
            onInfoListener.onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }
}
