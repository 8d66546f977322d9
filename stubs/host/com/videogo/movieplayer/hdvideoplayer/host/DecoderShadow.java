package com.videogo.movieplayer.hdvideoplayer.host;

import android.media.MediaPlayer;
import android.provider.MediaStore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host stand-in (Robolectric): the device's decoder reports the playing video's size, as the
 * media store holds it for the source (0 where there is none).
 */
@Implements(MediaPlayer.class)
public class DecoderShadow extends ShadowMediaPlayer {
    @Override
    @Implementation
    protected int getVideoWidth() {
        return Device.stored(getDataSource(), MediaStore.Video.Media.WIDTH);
    }

    @Override
    @Implementation
    protected int getVideoHeight() {
        return Device.stored(getDataSource(), MediaStore.Video.Media.HEIGHT);
    }
}
