/*
 * Checks that the bell and wooden-fish buttons each create a player for their own sound. The
 * second tap must release the first player, leaving it in END, while the new one is STARTED. The
 * media info provider gives each source a 1000 ms length so the shadow players can be prepared and
 * started.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChuongMoTest {

    @Test
    public void bellAndWoodenFishPlayTheirSoundsStoppingTheOneBefore() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener records every MediaPlayer in creation order, so index 0 is the
        // bell's and index 1 the wooden fish's.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ChuongMo activity = Robolectric.buildActivity(ChuongMo.class).setup().get();

        activity.findViewById(R.id.ibtnChuong).performClick();
        activity.findViewById(R.id.ibtnMo).performClick();

        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.raw.chuong, shadowOf(players.get(0)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
        assertEquals(R.raw.mo, shadowOf(players.get(1)).getSourceResId());
    }
}
