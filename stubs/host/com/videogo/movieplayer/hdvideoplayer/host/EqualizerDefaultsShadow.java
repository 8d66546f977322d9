package com.videogo.movieplayer.hdvideoplayer.host;

import android.media.audiofx.Equalizer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * Host stand-in (Robolectric): the device's audio effect, as far as the player reads it.
 * Robolectric's ShadowEqualizer answers an unset parameter with a 4-byte int 0, which overflows
 * the 2-byte buffer of short-valued reads (getBandLevel, getCurrentPreset): give those a default.
 */
@Implements(Equalizer.class)
public class EqualizerDefaultsShadow extends ShadowEqualizer {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        Optional<ByteBuffer> base = super.getDefaultParameter(parameter);
        if (base.isPresent()) {
            return base;
        }
        int param = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
        switch (param) {
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(shorts((short) -1500, (short) 1500));
            case Equalizer.PARAM_BAND_LEVEL:
            case Equalizer.PARAM_CURRENT_PRESET:
                return Optional.of(shorts((short) 0));
            default:
                return Optional.empty();
        }
    }

    private static ByteBuffer shorts(short... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (short v : values) {
            b.putShort(v);
        }
        b.flip();
        return b.asReadOnlyBuffer();
    }
}
