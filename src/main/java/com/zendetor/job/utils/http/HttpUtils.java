/*
 * Fetches the site host and URL once and hands them to a listener, with empty strings on failure
 * or error.
 */
package com.zendetor.job.utils.http;

import androidx.lifecycle.MutableLiveData;

import com.zendetor.job.base.RepositoryImpl;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.SiteHostBean;

public class HttpUtils {

    public static void getSiteHost(OnGetSiteHostListener listener) {
        MutableLiveData<Resource<SiteHostBean>> liveData = new MutableLiveData<>();
        // The observer is attached before the request starts, so a result the repository posts
        // reaches it; observeForever needs no lifecycle owner.
        liveData.observeForever(resource -> resource.handler(new Resource.OnHandleCallback<SiteHostBean>() {
            @Override
            public void onSuccess(SiteHostBean data) {
                listener.onSiteHost(data.getSite_host(), data.getSite_url());
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onSiteHost("", "");
            }

            @Override
            public void onError(Throwable e) {
                listener.onSiteHost("", "");
            }
        }));
        new RepositoryImpl().getSiteHost(liveData);
    }
}
