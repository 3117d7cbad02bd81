/*
 * No-argument callback fired after an up or down button click changes the ticket count.
 */
package elsatro.inc.ticketselector;

public interface OnValueChangedListener {

    void onValueChange();
}
