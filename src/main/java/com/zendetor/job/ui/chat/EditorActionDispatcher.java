/*
 * Routes a TextView editor action to a static handler chosen by type: 2 goes to SearchActivity, 5
 * goes to CompanyFragment, and any other value returns false, so the event is not consumed.
 */
package com.zendetor.job.ui.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zendetor.job.ui.home.search.SearchActivity;
import com.zendetor.job.ui.person.company.list.CompanyFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final Object host;
    public final int type;

    public EditorActionDispatcher(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (type) {
            case 2:
                // host must match the class for its type, or the cast throws ClassCastException.
                return SearchActivity.handleEditorAction((SearchActivity) host, view, actionId, event);
            case 5:
                return CompanyFragment.handleSearchEditorAction((CompanyFragment) host, view, actionId, event);
        }
        return false;
    }
}
