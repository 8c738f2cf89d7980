/*
 * Fragment base mirroring BaseActivity: onCreateView returns the binding root, onViewCreated
 * resolves the ViewModel and calls initData and setListener, and loadData waits for the first
 * onResume. Loading and popup calls are forwarded to the host when it is a BaseActivity and do
 * nothing otherwise. Login and account checks read SystemConst in the same way as the activity.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.widget.android_picker.wheel_picker.wheelpicker.OptionPicker;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<VM extends MainViewModel, VB extends ViewBinding> extends Fragment {

    public VM mViewModel;
    public VB binding;
    /**
     * Public, so a subclass can set it back to true to have loadData run again on the next resume.
     */
    public boolean isFirst = true;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Captured in onAttach and used by the skipIntent helpers to build intents; it is null before
     * the fragment is attached.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used, so getViewBinding has to inflate its own
        // layout.
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the type arguments directly from getClass().getGenericSuperclass(), so the
        // concrete fragment must directly extend BaseFragment with its type arguments written out;
        // unlike BaseActivity, there is no walk up the class chain.
        Class<VM> cls = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The provider is scoped to this fragment, so the fragment does not share a ViewModel
        // instance with its host activity.
        mViewModel = new ViewModelProvider(this).get(cls);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs only on the first resume. Recreating the view, for example when returning
        // from the back stack, does not reset isFirst, so the data is not loaded again.
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    public abstract VB getViewBinding();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void loadData();

    public String getStringByUI(TextView view) {
        return view.getText().toString().trim();
    }

    public OptionPicker getOptionPicker(String title) {
        OptionPicker picker = new OptionPicker(getActivity());
        picker.setTitle(title);
        return picker;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public boolean isPersonAccount() {
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        return userInfoBean != null && !userInfoBean.isCompanyAccount();
    }

    public boolean isCompanyAccount() {
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        return userInfoBean != null && userInfoBean.isCompanyAccount();
    }

    public void showLoading() {
        // When the host is not a BaseActivity, or the fragment is detached so getActivity is null,
        // the instanceof check fails and nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).showLoading();
        }
    }

    public void showLoading(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).showLoading(msg);
        }
    }

    public void cancelLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).cancelLoading();
        }
    }

    public void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).setConfirmPopupView(confirmPopupView);
        }
    }

    public void skipIntent(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mContext, cls), requestCode);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Has no onFailure override, so failures fall back to the interface's default toast;
     * onProgress is an empty extra hook and is not part of OnHandleCallback.
     */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {
        @Override
        public void onCompleted() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        public void onProgress(int progress, long total) {
        }
    }
}
