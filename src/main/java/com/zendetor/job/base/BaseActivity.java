package com.zendetor.job.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.ui.MainViewModel;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<VM extends MainViewModel, VB extends ViewBinding> extends AppCompatActivity {

    public VM mViewModel;
    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        mViewModel = new ViewModelProvider(this).get(getViewModelClass());
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract VB getViewBinding();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void loadData();

    public Context getContext() {
        return this;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public void skipIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {
    }
}
