/*
 * Empty interface with no methods to implement.
 */
package app.ui.listener;

public interface BaseListener {
}
