package qe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Matomo tracker's Tracker (renamed): a is its Matomo, d() is track(). It keeps
 * what it is handed in memory; nothing is sent.
 */
public class d_2 {

    public final a_2 a;
    public final List<c_2> tracked = Collections.synchronizedList(new ArrayList<>());

    public d_2(a_2 matomo) {
        this.a = matomo;
    }

    public d_2 d(c_2 trackMe) {
        tracked.add(trackMe);
        return this;
    }
}
