/*
 * Receives the results of OptionDialog's first control (confirm) and second control (cancel).
 */
package com.dordevio.jvm.common;

public interface OptionDialogCallback {
    void onConfirm();

    void onCancel();
}
