/*
 * Callback that receives one String of entered content.
 */
package com.zendetor.job.widget.popup;

public interface OnInputContentGreetPhraseListener {
    void onInputContent(String content);
}
