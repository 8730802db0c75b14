package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The telemetry store's cursor readers: the first column of the first row, or their default without a row. */
@RunWith(RobolectricTestRunner.class)
public class LongCursorReaderTest {

    @Test
    public void theFirstValueOrTheDefaultWithoutARow() {
        MatrixCursor row = new MatrixCursor(new String[] {"next_request_ms"});
        row.addRow(new Object[] {1500L});
        assertEquals(1500L, LongCursorReader.FIRST.apply(row));
        assertEquals(0L, LongCursorReader.FIRST.apply(new MatrixCursor(new String[] {"next_request_ms"})));
        assertNull(GraphQlQueryWriter.FIRST.apply(new MatrixCursor(new String[] {"next_request_ms"})));
    }
}
