package app.priority;

import com.google.android.datatransport.Priority;

/** Stand-in for Google datatransport's PriorityMapping (renamed): the stored integer of a priority. */
public final class PriorityMapping {

    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        switch (priority) {
            case VERY_LOW:
                return 1;
            case HIGHEST:
                return 2;
            default:
                return 0;
        }
    }
}
