/*
 * Reports the position of a chosen item as an int index.
 */
package app.ui.listener;

public interface SelectListener {

    void onSelected(int pos);

}
