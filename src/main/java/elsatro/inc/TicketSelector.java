/*
 * Wraps a NumberPicker and two arrow labels into a ticket-count selector whose wheel shows
 * descending two-digit labels. Callers set the bounds, then call loadValuesInNumberPicker, which
 * builds the label array, sets the picker range and selects the last position. getTicketValue
 * reads the labels that load builds, so it needs the load to run first. Arrow clicks and wheel
 * changes both go through pickerEnableController, which disables whichever arrow sits at an end of
 * the range.
 */
package elsatro.inc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Arrays;

public class TicketSelector extends FrameLayout implements NumberPicker.OnValueChangeListener {

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 14;
    /**
     * Labels run from largest to smallest, so a lower picker position shows a higher ticket count.
     */
    private final String[] values = {"14", "13", "12", "11", "10", "09", "08", "07", "06", "05", "04", "03", "02", "01"};
    private CustomNumberPicker numberPicker;
    private TextView upTicket;
    private TextView downTicket;
    private int minValue = MIN_VALUE;
    private int maxValue = MAX_VALUE;
    /**
     * Null until loadValuesInNumberPicker runs; holds the labels the picker currently displays.
     */
    private String[] finalElements;

    public TicketSelector(Context context) {
        this(context, null);
    }

    public TicketSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_ticket_selector, this, true);
        initUI(view);
    }

    private void initUI(View view) {
        initView(view);
        initListeners();
    }

    private void initConfigNumberPicker() {
        // Without wrapping, the wheel stops at both ends instead of cycling, so the arrow disabled
        // at an end stays accurate.
        numberPicker.setWrapSelectorWheel(false);
        pickerEnableController();
    }

    private void initView(View view) {
        numberPicker = view.findViewById(R.id.numberPicker);
        upTicket = view.findViewById(R.id.upTicket);
        downTicket = view.findViewById(R.id.downTicket);
    }

    private void initListeners() {
        upTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A lower position shows a larger number, so the up arrow steps the value down.
                numberPicker.setValue(numberPicker.getValue() - 1);
                pickerEnableController();
            }
        });
        downTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                numberPicker.setValue(numberPicker.getValue() + 1);
                pickerEnableController();
            }
        });
        numberPicker.setOnValueChangedListener(this);
    }

    // Shows the last maxValue entries of values, starting at the highest index
    public void loadValuesInNumberPicker() {
        // With maxValue 5 this copies indices 9 to 13, giving "05" through "01".
        finalElements = Arrays.copyOfRange(values, values.length - maxValue, values.length);
        // The old labels go first, so the new range is never read through a shorter array.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(finalElements.length - 1);
        // Starting at the last index selects the smallest label, "01" in that example.
        numberPicker.setValue(finalElements.length - 1);
        numberPicker.setDisplayedValues(finalElements);
        initConfigNumberPicker();
    }

    private void pickerEnableController() {
        if (numberPicker.getValue() == minValue) {
            upTicket.setEnabled(false);
            downTicket.setEnabled(true);
        } else if (numberPicker.getValue() == maxValue - 1) {
            upTicket.setEnabled(true);
            downTicket.setEnabled(false);
        } else {
            upTicket.setEnabled(true);
            downTicket.setEnabled(true);
        }
    }

    public void setMinValue(int minValue) {
        // Stored one lower than given, so setMinValue(1) makes the picker start at position 0.
        this.minValue = minValue - 1;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getTicketValue() {
        // Labels are indexed from the picker minimum; with minimum 0 and value 4 in the five-label
        // example, this parses "01" and returns 1.
        return Integer.parseInt(finalElements[numberPicker.getValue() - numberPicker.getMinValue()]);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        pickerEnableController();
    }
}
