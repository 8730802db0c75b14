/*
 * Opens the filter screen from the shirts listing and checks what it builds from the filter
 * definitions the stub backend serves. A shared helper reaches the screen through the listing's
 * filter button and waits for the filter list to fill, because the definitions arrive
 * asynchronously. The tests then read the section titles and work the price range fragment. That
 * fragment's slider and the apply button produce the filter strings the screen returns.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.fragment.filters.FilterRangeTypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.StubServer;

/** The filter screen of the backend's listing. */
@RunWith(RobolectricTestRunner.class)
public class CommonFiltersActivityTest {

    private static CommonFiltersActivity filters() throws Exception {
        IntegrationSearchFilterActivity listing = IntegrationSearchFilterActivityTest.listingOfShirts();
        listing.filterButton.performClick();
        CommonFiltersActivity filters = ListScreens.next(listing);
        // Waits until at least one child is added; before the definitions load the list is empty
        // and every check would see no filters.
        Screens.await(() -> ((LinearLayout) filters.findViewById(R.id.filterList)).getChildCount() > 0);
        return filters;
    }

    /** The filter definitions load and show by name. */
    @Test
    public void theFiltersShowByName() throws Exception {
        CommonFiltersActivity filters = filters();
        LinearLayout list = filters.findViewById(R.id.filterList);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Exact class comparison counts only plain TextView children as titles, so subclasses
            // such as Button or CheckBox are not counted.
            if (list.getChildAt(i).getClass() == TextView.class) {
                names.append(((TextView) list.getChildAt(i)).getText()).append(' ');
            }
        }
        // A space follows each title, hence the trailing one.
        assertEquals("Price Tag Type Vendor ", names.toString());
    }

    /** The price range shows in the app currency; a bar moved changes the label and the range applied. */
    @Test
    public void aPriceRangeMovedIsLabelledAndApplied() throws Exception {
        CommonFiltersActivity filters = filters();
        // The fragment is attached only after the definitions load, so the first
        // FilterRangeTypeFragment is awaited rather than read at once.
        FilterRangeTypeFragment price = Screens.await(() -> (FilterRangeTypeFragment) filters.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FilterRangeTypeFragment).findFirst().orElse(null));
        assertEquals("$25.00", price.minValueText.getText().toString());
        assertEquals("$79.00", price.maxValueText.getText().toString());
        // Progress counts up from the range minimum: 25 + 20 = 45. So the minimum label reads
        // $45.00 while the maximum stays at $79.00.
        price.minBar.setProgress(20);
        assertEquals("$45.00", price.minValueText.getText().toString());
        filters.findViewById(R.id.applyButton).performClick();
        // Apply returns the range in the result intent's string list as name:min-max, here
        // price:45-79.
        assertEquals(List.of("price:45-79"), shadowOf(filters).getResultIntent().getStringArrayListExtra("filters"));
    }
}
