/*
 * Callback with a single no-argument method that carries no result value.
 */
package com.zendetor.job.widget.popup;

public interface OnAgreeOrDisAgreeListener {
    void onAgreeOrDisAgree();
}
