/*
 * Callback pair for a choice that can be confirmed or cancelled.
 */
package app.ui.listener;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
