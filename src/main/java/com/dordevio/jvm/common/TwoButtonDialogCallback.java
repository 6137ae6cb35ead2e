/*
 * Receives the results of TwoButtonDialog's first button (confirm) and second button (cancel).
 */
package com.dordevio.jvm.common;

public interface TwoButtonDialogCallback {
    void onConfirm();

    void onCancel();
}
