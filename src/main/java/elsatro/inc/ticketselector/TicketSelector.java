/*
 * A ticket-count picker view that inflates a layout holding a ListView and two frames acting as up
 * and down buttons. Call setMinValue and setMaxValue before load(), which builds the list of
 * numbers padded by blank rows, attaches it and scrolls to the current index. selectedValue is the
 * index the click handlers, load() and getTicketValue share. Each click moves it by one, scrolls
 * the list, switches the buttons at either end and notifies the registered listener.
 */
package elsatro.inc.ticketselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class TicketSelector extends FrameLayout implements NumberPicker.OnValueChangeListener {

    private final Context context;
    private ListView listView;
    private FrameLayout upTicket;
    private FrameLayout downTicket;
    /**
     * Index among the numbers only, so 0 means minValue; its list entry is at selectedValue + 1
     * because of the leading blank.
     */
    private int selectedValue;
    private int minValue;
    private int maxValue;
    private OnValueChangedListener listener;

    public TicketSelector(Context context) {
        this(context, null);
    }

    public TicketSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_ticket_selector, this, true);
        initUI(view);
    }

    private void initUI(View view) {
        initView(view);
        initListeners();
    }

    private void initView(View view) {
        listView = findViewById(R.id.numberPicker);
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setSelection(1);
        upTicket = view.findViewById(R.id.upTicket);
        downTicket = view.findViewById(R.id.downTicket);
        // Starts disabled because selectedValue starts at 0, the first number.
        downTicket.setEnabled(false);
    }

    public void load() {
        setMinMaxValues();

        adapter = new NumberAdapter(context, values);
        listView.setAdapter(adapter);
        // selectedValue indexes the numbers, not the list rows. A value past the last number index
        // goes back to the first number, and the buttons follow where the count now stands.
        if(selectedValue > values.size() - 3){
            selectedValue = 0;
            listView.setSelection(0);
        }
        else{
            listView.setSelection(selectedValue);
        }
        // With min 1 and max 5 the list has 7 entries, so up stays enabled until selectedValue
        // reaches 4, the index of 5.
        upTicket.setEnabled(selectedValue < values.size() - 3);
        downTicket.setEnabled(selectedValue > 0);
    }

    private void initListeners() {
        upTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // values.size() - 3 is the index of the last number; at that point the click only
                // disables the button and fires no callback.
                if(selectedValue == (values.size() - 3)){
                    upTicket.setEnabled(false);
                }
                else {
                    selectedValue++;
                    if(selectedValue == (values.size() - 3)){
                        upTicket.setEnabled(false);
                    }
                    listView.setSelection(selectedValue);
                    downTicket.setEnabled(true);
                    // The listener runs after the index and the scroll are updated, so it can
                    // already read the new value through getTicketValue.
                    changeValues();
                }
            }
        });

        downTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first number the click only disables the button and fires no callback.
                if(selectedValue == 0){
                    downTicket.setEnabled(false);
                }
                else {
                    selectedValue--;
                    if(selectedValue == 0){
                        downTicket.setEnabled(false);
                    }
                    listView.setSelection(selectedValue);
                    upTicket.setEnabled(true);
                    changeValues();
                }
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        listener = onValueChangedListener;
    }

    private void changeValues() {
        if(listener != null){
            listener.onValueChange();
        }
    }

    public int getTicketValue() {
        // The +1 skips the leading blank entry, so load() must run first; if minValue is above
        // maxValue, only blanks exist and parseInt throws NumberFormatException.
        return Integer.parseInt(values.get(selectedValue + 1));
    }

    ArrayList<String> values;
    public void setMinMaxValues() {
        values = new ArrayList<String>();
        // Blank entries pad the list above and below the numbers
        values.add("");
        // Caps the top number at 14 and overwrites the stored field, so later loads keep the cap.
        if(maxValue > 14)
            maxValue = 14;
        // The range includes maxValue; if minValue is larger, no numbers are added.
        for(int i = minValue; i < maxValue + 1; i++){
                values.add(i+"");
        }
        values.add("");
    }

    ArrayAdapter<String> adapter;

    public void setMaxValue(int maxValue) {
        // Takes effect only on the next load().
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }
}
