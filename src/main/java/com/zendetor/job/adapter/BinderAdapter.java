/*
 * Declares a binder adapter that adds the load-more module to its list adapter base, with no added
 * code.
 */
package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class BinderAdapter extends BaseBinderAdapter implements LoadMoreModule {
}
