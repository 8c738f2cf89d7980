/*
 * A single Observer that dispatches on type: 5 hands the value to
 * AnnouncementListActivity.handleAnnouncementResource and 6 to
 * SearchActivity.handleDictCateResource, each with the host cast to that activity; any other type
 * ignores the value.
 */
package com.zendetor.job;

import androidx.lifecycle.Observer;

import com.zendetor.job.base.Resource;
import com.zendetor.job.ui.home.announcement.list.AnnouncementListActivity;
import com.zendetor.job.ui.home.search.SearchActivity;

public final class HomeResourceObserver implements Observer {
    public final int type;
    public final Object host;

    public HomeResourceObserver(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both casts are unchecked, so host must be the activity that matches type and obj must be
        // a Resource, or a ClassCastException is thrown.
        switch (type) {
            case 5:
                AnnouncementListActivity.handleAnnouncementResource((AnnouncementListActivity) host, (Resource) obj);
                return;
            case 6:
                SearchActivity.handleDictCateResource((SearchActivity) host, (Resource) obj);
                return;
        }
    }
}
