/*
 * Opens a web page in a screen with an optional title bar and JavaScript enabled. Callers go
 * through skipTo, which packs url, title and showTitleBar into the intent; initData reads those
 * extras back, sets the title text and its visibility, and loads the url. When a page finishes
 * loading, a TaskRunnable is posted to the WebView, and runPostedTask fills the title from the
 * page when the caller gave none.
 */
package com.zendetor.job.ui.tools.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityWebViewBinding;
import com.zendetor.job.ui.MainViewModel;

import app.popup.TaskRunnable;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity<MainViewModel, ActivityWebViewBinding> {

    public static void skipTo(Context context, String url, String title, boolean showTitleBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitleBar", showTitleBar);
        context.startActivity(intent);
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    public static void skipTo(Fragment fragment, String url, String title, boolean showTitleBar) {
        skipTo(fragment.requireContext(), url, title, showTitleBar);
    }

    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // The bar is shown unless the caller passed false; a missing extra defaults to visible.
        binding.tvTitle.setVisibility(getIntent().getBooleanExtra("showTitleBar", true) ? View.VISIBLE : View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.post(new TaskRunnable<>(TaskRunnable.ACTION_WEB_VIEW_ACTIVITY, WebViewActivity.this));
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public static void runPostedTask(WebViewActivity activity) {
        // Only an empty or missing title extra is replaced by the page title, so a title the
        // caller supplied is kept after every load.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("title"))) {
            activity.binding.tvTitle.setText(activity.binding.webView.getTitle());
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
    }
}
