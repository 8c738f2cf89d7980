/*
 * Holds a single-method callback invoked when a confirm dialog's button is clicked.
 */
package com.zendetor.job.design_patterns;

public class ConfirmPopupViewUtils {

    public interface DialogConfirmBtnClickListener {
        void btnClickListener();
    }
}
