/*
 * Exercises TicketSelector on a Robolectric-built activity: the rows load() produces, the cap on
 * the maximum, and how the up and down views step the value and toggle their enabled state. Every
 * test starts at value 1 with no recorded changes, after setUp loads a range of 1 to 5.
 */
package elsatro.inc.ticketselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketSelectorTest {

    private TicketSelector selector;
    private View up;
    private View down;
    /**
     * Counts listener calls; JUnit makes a new instance per test, so it starts at zero each time.
     */
    private int changes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        selector = new TicketSelector(activity);
        activity.setContentView(selector);
        up = selector.findViewById(R.id.upTicket);
        down = selector.findViewById(R.id.downTicket);
        selector.setOnValueChangedListener(() -> changes++);
        selector.setMinValue(1);
        selector.setMaxValue(5);
        // Called after the range setters, as the reload test also does, so the rows reflect 1 to
        // 5.
        selector.load();
    }

    @Test
    public void loadShowsTheRangeBetweenBlankRowsAtTheMinimum() {
        assertEquals(1, selector.getTicketValue());
        ListAdapter adapter = ((ListView) selector.findViewById(R.id.numberPicker)).getAdapter();
        // Five values plus a blank row at each end gives seven rows.
        String[] rows = {"", "1", "2", "3", "4", "5", ""};
        assertEquals(rows.length, adapter.getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], adapter.getItem(i));
        }
        assertFalse(down.isEnabled());
        assertTrue(up.isEnabled());
    }

    @Test
    public void maximumAboveFourteenIsHeldToFourteen() {
        selector.setMaxValue(20);
        selector.load();
        ListAdapter adapter = ((ListView) selector.findViewById(R.id.numberPicker)).getAdapter();
        // Values 1 to 14 plus two blank rows make 16, and the leading blank puts 14 at index 14.
        assertEquals(16, adapter.getCount());
        assertEquals("14", adapter.getItem(14));
    }

    @Test
    public void upStepsToTheTopThenStops() {
        for (int value = 2; value <= 5; value++) {
            up.performClick();
            assertEquals(value, selector.getTicketValue());
            // Each successful step fires the listener once, so reaching value v means v - 1
            // changes.
            assertEquals(value - 1, changes);
        }
        assertFalse(up.isEnabled());
        assertTrue(down.isEnabled());
        up.performClick();
        assertEquals(5, selector.getTicketValue());
        // A click at the top changes neither the value nor the count.
        assertEquals(4, changes);
    }

    @Test
    public void downStepsToTheBottomThenStops() {
        up.performClick();
        up.performClick();
        down.performClick();
        assertEquals(2, selector.getTicketValue());
        down.performClick();
        assertEquals(1, selector.getTicketValue());
        // Two up and two down steps make four changes.
        assertEquals(4, changes);
        assertFalse(down.isEnabled());
        assertTrue(up.isEnabled());
        down.performClick();
        assertEquals(1, selector.getTicketValue());
        assertEquals(4, changes);
    }

    @Test
    public void reloadWithASmallerRangeGoesBackToTheFirstCount() {
        for (int i = 0; i < 4; i++) {
            up.performClick();
        }
        selector.setMaxValue(3);
        selector.load();
        // The value was 5, above the new maximum of 3, yet it returns to 1 rather than stopping at
        // 3.
        assertEquals(1, selector.getTicketValue());
        assertFalse(down.isEnabled());
        up.performClick();
        assertEquals(2, selector.getTicketValue());
    }
}
