/*
 * Fluent builder for a file picker: build wraps the activity, the setters store options and return
 * this for chaining, and show adds a BasePathSelectFragment that reads these public fields over
 * the activity's content view.
 */
package com.zendetor.job.pathselector;

import androidx.fragment.app.FragmentActivity;

import com.zendetor.job.pathselector.fragment.BasePathSelectFragment;
import com.zendetor.job.pathselector.listener.CommonItemListener;

/**
 * 从设备存储中选择文件
 */
public class PathSelector {
    public final FragmentActivity activity;
    public int requestCode;
    public String[] showFileTypes;
    public String[] selectFileTypes;
    public int maxCount;
    public int sortType;
    public CommonItemListener[] morePopupItemListeners;

    private PathSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PathSelector build(FragmentActivity activity, int buildType) {
        return new PathSelector(activity);
    }

    public PathSelector setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Varargs keep the caller's own array when one is passed, so later changes to that array show
     * through here.
     */
    public PathSelector setShowFileTypes(String... types) {
        showFileTypes = types;
        return this;
    }

    public PathSelector setSelectFileTypes(String... types) {
        selectFileTypes = types;
        return this;
    }

    public PathSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PathSelector setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public PathSelector setMorePopupItemListeners(CommonItemListener... listeners) {
        morePopupItemListeners = listeners;
        return this;
    }

    /**
     * The fragment is tagged with requestCode as text, and commit is asynchronous, so the fragment
     * is not yet attached when show returns.
     */
    public void show() {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BasePathSelectFragment(this), String.valueOf(requestCode))
                .commit();
    }
}
