package app.misc;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.w_2;

import org.junit.Test;

/** The video player's forward button. */
public class ActionClickListenerTest {

    /** Forward moves the playing position on by ten seconds. */
    @Test
    public void forwardSkipsTenSeconds() {
        w_2 player = new w_2();
        player.Y(5000);
        new ActionClickListener(player).onClick(null);
        assertEquals(15000, player.R());
    }
}
