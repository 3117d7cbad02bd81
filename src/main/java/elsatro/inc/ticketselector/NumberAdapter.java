/*
 * Supplies string rows to a ListView through the stock ArrayAdapter.
 */
package elsatro.inc.ticketselector;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One plain row per value of the list that TicketSelector.load() builds.
 */
public class NumberAdapter extends ArrayAdapter<String> {

    public NumberAdapter(Context context, List<String> values) {
        // Uses the platform's built-in single-text row layout, so no custom view binding is
        // needed.
        super(context, android.R.layout.simple_list_item_1, values);
    }
}
