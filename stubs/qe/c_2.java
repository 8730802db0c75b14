package qe;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Matomo tracker's TrackMe (renamed): the parameters of one tracking call. */
public class c_2 {

    public final Map<String, String> values = new HashMap<>();

    /** set(): a null value removes the parameter. */
    public synchronized c_2 c(b_2 key, String value) {
        if (value == null) {
            values.remove(key.toString());
        } else {
            values.put(key.toString(), value);
        }
        return this;
    }
}
