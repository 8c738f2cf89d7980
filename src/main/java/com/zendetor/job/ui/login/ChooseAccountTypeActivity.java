/*
 * Lets the user pick job seeker or company and opens RegisterActivity with type 1 or 2 to match.
 * Callers start it for a result with either a phone number or a WechatUserInfoBean in the extras;
 * initData reads both back, and whether the bean is present picks the RegisterActivity overload.
 * The screen closes after either choice, on back (which reopens LoginActivity), on RESULT_OK from
 * the registration request, or when a RegisterSuccessCloseActivityEvent arrives on the event bus.
 */
package com.zendetor.job.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.bean.event.RegisterSuccessCloseActivityEvent;
import com.zendetor.job.databinding.ActivityChooseAccountTypeBinding;
import com.zendetor.job.ui.MainViewModel;

public class ChooseAccountTypeActivity extends com.zendetor.job.base.BaseActivity<MainViewModel, com.zendetor.job.databinding.ActivityChooseAccountTypeBinding> {
    public static final int REQUEST_REGISTER = 1;
    /**
     * Null unless the caller used the WeChat overload of skipTo; the two choice handlers test it
     * to pick the registration path.
     */
    private com.zendetor.job.bean.WechatUserInfoBean mWechatUserInfoBean;
    /**
     * Starts empty, but becomes null in initData when extras exist without a phone entry, since
     * Bundle.getString returns null for a missing key.
     */
    private String mPhone = "";

    @Override
    public ActivityChooseAccountTypeBinding getViewBinding() {
        return ActivityChooseAccountTypeBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets only the phone extra, so the started screen keeps a null bean and registers by phone.
     */
    public static void skipTo(com.zendetor.job.base.BaseActivity activity, String phone, int requestCode){
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        activity.skipIntentForResult(ChooseAccountTypeActivity.class, bundle,requestCode);
    }

    public static void skipTo(com.zendetor.job.base.BaseActivity activity, com.zendetor.job.bean.WechatUserInfoBean bean,int requestCode){
        Bundle bundle = new Bundle();
        bundle.putSerializable("WechatUserInfoBean",bean);
        activity.skipIntentForResult(ChooseAccountTypeActivity.class,bundle,requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields keep their defaults: an empty phone and no WeChat bean.
        if(null!=bundle){

            mPhone = bundle.getString("phone");
            mWechatUserInfoBean = (com.zendetor.job.bean.WechatUserInfoBean) bundle.getSerializable("WechatUserInfoBean");
        }
        binding.titleChoose.tvTitle.setText("请选择您的身份");
        binding.titleChoose.tvTitle2.setText("明确您的身份，以便为您提供更准确的服务");

        com.bumptech.glide.Glide.with(this).load(R.drawable.type_person).into(binding.person.ivType);
        binding.person.tvType.setText("我要找工作");
        binding.person.tvTypeDesc.setText("我是求职者，我要找工作");

        com.bumptech.glide.Glide.with(this).load(R.drawable.type_company).into(binding.company.ivType);
        binding.company.ivType.setBackground(getResources().getDrawable(R.drawable.shape_account_company));
        binding.company.tvType.setText("我要招人");
        binding.company.tvTypeDesc.setText("我是企业，我要招人");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes a successful registration back to the caller before closing; other request codes
        // or results are ignored.
        if(requestCode==REQUEST_REGISTER&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setListener() {
        binding.titleChoose.title.ivLeft.setOnClickListener(this::backClicked);
        com.zendetor.job.utils.click.ClickUtils.viewClick(binding.person.cslType, this::personClicked);
        com.zendetor.job.utils.click.ClickUtils.viewClick(binding.company.cslType, this::companyClicked);

        //注册成功之后，都要关闭当前页面
        LiveEventBus.get(RegisterSuccessCloseActivityEvent.class).observe(this, this::registerSucceeded);
    }

    private void backClicked(View v) {

        // Back reopens LoginActivity with an empty phone and request code 0 rather than simply
        // returning.
        LoginActivity.skipTo(this,"",0);
        finish();
    }

    private void personClicked(View view){

        // The phone path is taken whenever no bean was supplied, even if mPhone is empty or null.
        if (mWechatUserInfoBean == null) {
            RegisterActivity.skipTo(this, 1, mPhone, REQUEST_REGISTER);
        } else {
            RegisterActivity.skipTo(this,1, mWechatUserInfoBean,REQUEST_REGISTER);
        }
        finish();
    }

    private void companyClicked(View view){

        // Same as personClicked with type 2 for a company account.
        if (mWechatUserInfoBean == null) {
            RegisterActivity.skipTo(this, 2, mPhone, REQUEST_REGISTER);
        } else {
            RegisterActivity.skipTo(this,2, mWechatUserInfoBean,REQUEST_REGISTER);
        }
        finish();
    }

    private void registerSucceeded(RegisterSuccessCloseActivityEvent event){
        finish();
    }
}
