/*
 * Opens an input popup for a greeting phrase, prefilled with the existing text. The confirmed text
 * is passed to a GreetPhraseInputListener built from the phrase id and this request. The request
 * exposes its MainViewModel publicly and keeps the Context only to build the popup.
 */
package com.zendetor.job.ui.my.settings.greet;

import android.content.Context;

import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.zendetor.job.ui.MainViewModel;

public class GreetPhraseRequest {

    public final MainViewModel mMainViewModel;
    private final Context mContext;

    public GreetPhraseRequest(Context context, MainViewModel mainViewModel) {
        mContext = context;
        mMainViewModel = mainViewModel;
    }

    /**
     * id > 0 edits that phrase, otherwise adds one
     */
    public void addGreetPhrase(int id, String content) {
        // A new listener is built on each call, so each popup keeps its own id.
        GreetPhraseInputListener listener = new GreetPhraseInputListener(id, this);
        InputConfirmPopupView popupView = new InputConfirmPopupView(mContext);
        popupView.title = "打招呼语";
        popupView.content = "";
        popupView.inputConfirmListener = listener::onInputContent;
        popupView.show();
        // The text is set after show(), so the input opens already holding the current phrase, or
        // empty when content is empty.
        popupView.et_input.setText(content);
    }
}
