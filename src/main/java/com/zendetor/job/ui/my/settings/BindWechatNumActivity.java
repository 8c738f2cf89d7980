/*
 * Lets the user type a WeChat ID and save it to their account. initData shows the current ID from
 * the cached user info, recolours the bind button as the input changes, and subscribes to the
 * change and user-info results. The button's click checks the input and sends it. A successful
 * change triggers a fresh user-info fetch, and that result is written to the SystemConst cache
 * before the screen closes.
 */
package com.zendetor.job.ui.my.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.UserInfoBean;
import com.zendetor.job.databinding.ActivityBindWechatNumBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.LogUtils;

import java.util.HashMap;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class BindWechatNumActivity extends BaseActivity<MainViewModel, ActivityBindWechatNumBinding> {
    @Override
    public ActivityBindWechatNumBinding getViewBinding() {
        return ActivityBindWechatNumBinding.inflate(getLayoutInflater());
    }

    /**
     * On success it shows loading again and requests fresh user info, which handleUserInfoResult
     * handles; onCompleted clears the loading indicator.
     */
    private void handleChangeWechatResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityBindWechatNumBinding>.OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                BindWechatNumActivity.this.showLoading();
                BindWechatNumActivity.this.mViewModel.getUserInfo();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                BindWechatNumActivity.this.cancelLoading();
            }
        });
    }

    /**
     * Writes the fetched info to SystemConst so later reads see the new number. A null payload
     * skips both the cache write and the label update.
     */
    private void handleUserInfoResult(Resource result) {
        result.handler(new BaseActivity<MainViewModel, ActivityBindWechatNumBinding>.OnCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (data != null) {
                    SystemConst.setUserInfoBean(data);
                    BindWechatNumActivity.this.binding.tvShowWechatNum.setText(data.getWechat_num());
                }
            }

            // The screen closes here, once the user-info fetch completes.
            @Override
            public void onCompleted() {
                super.onCompleted();
                BindWechatNumActivity.this.cancelLoading();
                BindWechatNumActivity.this.finish();
            }
        });
    }

    /**
     * Started with startActivity rather than for a result, so nothing is returned to the caller.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, BindWechatNumActivity.class));
    }

    @Override
    public void initData(Bundle bundle) {
        this.binding.title.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindWechatNumActivity.this.finish();
            }
        });
        // getUserInfoBean must return non-null here, because getWechat_num is called on it with no
        // check.
        UserInfoBean userInfoBean = SystemConst.getUserInfoBean();
        // A null or empty ID shows only the prefix.
        if (!TextUtils.isEmpty(userInfoBean.getWechat_num())) {
            this.binding.tvShowWechatNum.setText("当前微信号：" + userInfoBean.getWechat_num());
        } else {
            this.binding.tvShowWechatNum.setText("当前微信号：");
        }
        this.binding.etInputWechatNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.v("s : " + editable);
                // The bind button looks disabled while the input is empty
                if (TextUtils.isEmpty(editable)) {
                    // Only the colours change; the button stays clickable, so the click handler's
                    // own empty check is what stops an empty submit.
                    BindWechatNumActivity.this.binding.tvBindWechatNum.setBackgroundColor(BindWechatNumActivity.this.getContext().getResources().getColor(R.color.color_E5E5E5));
                    BindWechatNumActivity.this.binding.tvBindWechatNum.setTextColor(BindWechatNumActivity.this.getContext().getResources().getColor(R.color.color_616970));
                } else {
                    BindWechatNumActivity.this.binding.tvBindWechatNum.setBackgroundColor(BindWechatNumActivity.this.getContext().getResources().getColor(R.color.color_0078FF));
                    BindWechatNumActivity.this.binding.tvBindWechatNum.setTextColor(BindWechatNumActivity.this.getContext().getResources().getColor(R.color.color_FFFFFF));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Registered once in initData, so each change request leads to exactly one handled
        // response chain.
        this.mViewModel.getChangeWechatNumLiveData().observe(this, this::handleChangeWechatResult);
        this.mViewModel.getUserInfoLiveData().observe(this, this::handleUserInfoResult);
    }

    /**
     * Nothing to fetch on start, because initData reads the current number from the cache.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        this.binding.tvBindWechatNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; for example, "  " becomes ""
                // and triggers the toast.
                String trim = BindWechatNumActivity.this.binding.etInputWechatNum.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("请输入微信号");
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // child_user_id is added only when the cached value is non-empty; otherwise the
                // key is left out rather than sent empty.
                if (!StringUtils.isEmpty(SystemConst.getUserInfoBean().getChildUserId()))
                    hashMap.put("child_user_id", SystemConst.getUserInfoBean().getChildUserId());
                hashMap.put("wechatNum", trim);
                BindWechatNumActivity.this.mViewModel.changeWechatNum(hashMap);
                // This indicator stays up until handleChangeWechatResult's onCompleted clears it.
                BindWechatNumActivity.this.showLoading();
            }
        });
    }
}
