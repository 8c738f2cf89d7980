/*
 * Shows a half-height, dialog-style screen whose WebView runs a captcha page from the app's
 * assets. The page reports back through the jsBridge object. A "ticket--,--randstr" string is
 * split and sent to MainViewModel.captchaTencent. The view model's result returns through
 * getCaptchaTencentLiveData to handleResource, which posts a SmartCaptchaEvent with the captcha
 * value and closes the screen. A close message from the page closes it without any result.
 */
package com.zendetor.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CaptchaBean;
import com.zendetor.job.bean.event.SmartCaptchaEvent;
import com.zendetor.job.databinding.ActivitySmartCaptchaBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.LogUtils;

import java.util.HashMap;

public class SmartCaptchaActivity extends BaseActivity<MainViewModel, ActivitySmartCaptchaBinding> {
    @Override
    public ActivitySmartCaptchaBinding getViewBinding() {
        return ActivitySmartCaptchaBinding.inflate(getLayoutInflater());
    }

    public static void handleInitData(SmartCaptchaActivity smartCaptchaActivity, Resource resource) {
        smartCaptchaActivity.handleResource(resource);
    }

    private void handleResource(Resource resource) {
        // Only onSuccess is overridden, so success is the one case that posts the event and ends
        // the activity.
        resource.handler(new OnCallback<CaptchaBean>() {
            @Override
            public void onSuccess(CaptchaBean data) {
                LogUtils.v("data.getCaptcha() \uff1a " + data.getCaptcha());
                LiveEventBus.get(SmartCaptchaEvent.class).post(new SmartCaptchaEvent(data.getCaptcha()));
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setActivityToDialogHalfUI();
        WebSettings settings = binding.webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);



        binding.webview.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView and true is returned, so navigation never
            // leaves the screen for an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }
        });
        settings.setJavaScriptEnabled(true);


        // The interface is registered before loadUrl because it only becomes visible to page
        // scripts on the next page load.
        binding.webview.addJavascriptInterface(new JsBridge(), "jsBridge");
        binding.webview.loadUrl("file:///android_asset/smart_captcha.html");
        mViewModel.getCaptchaTencentLiveData().observe(this, beanResource -> handleInitData(this, beanResource));
    }

    @Override
    public void setListener() {

    }

    /**
     * context must be an Activity, because it is cast to one to apply the slide-up transition.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SmartCaptchaActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    public class JsBridge {

        /**
         * Example: "abc--,--xyz" splits into ticket abc and randstr xyz, which go to the view
         * model. A message with no separator that contains close finishes the activity instead.
         */
        @JavascriptInterface
        public void getData(String data) {
            LogUtils.v("---------data : " + data);
            if (!data.contains("--,--")) {
                if (data.contains("close")) {
                    finish();
                    return;
                }
            }
            String[] datas = data.split("--,--");
            HashMap<String, Object> map = new HashMap<>();
            map.put("ticket", datas[0]);
            map.put("randstr", datas[1]);
            mViewModel.captchaTencent(map);
        }
    }

}
