/*
 * Shows one VIP membership package fetched through the shared MainViewModel and creates a purchase
 * order for it. initData subscribes to the package and order LiveData, and loadData requests the
 * package. showVipMeal caches the package in mVipMealBean, which onBuyClick needs before it will
 * call buyVip with the package id. handleOrder clears the loading indicator that onBuyClick shows
 * and reports the created order with a toast; no payment step is started in this class.
 */
package com.zendetor.job.ui.my.vip;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.BuyCoinBean;
import com.zendetor.job.bean.VipMealBean;
import com.zendetor.job.databinding.ActivityBuyVipBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * 开通会员
 */
public class BuyVipActivity extends BaseActivity<MainViewModel, ActivityBuyVipBinding> {
    /**
     * Null until a package has been delivered; onBuyClick ignores taps while it is null.
     */
    private VipMealBean mVipMealBean;

    @Override
    public ActivityBuyVipBinding getViewBinding() {
        return ActivityBuyVipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleBuyVip.tvTitle.setText("开通会员");
        mViewModel.getVipMealLiveData().observe(this, this::showVipMeal);
        mViewModel.getBuyVipLiveData().observe(this, this::handleOrder);
    }

    @Override
    public void loadData() {
        mViewModel.getVipMeal();
    }

    @Override
    public void setListener() {
        binding.titleBuyVip.ivLeft.setOnClickListener(new BuyVipClickListener(this, 0));
        binding.btBuyVip.setOnClickListener(new BuyVipClickListener(this, 1));
    }

    private void showVipMeal(Resource<VipMealBean> resource) {
        resource.handler(new OnCallback<VipMealBean>() {
            @Override
            public void onSuccess(VipMealBean data) {
                mVipMealBean = data;
                // For example, a name "Gold" with 30 days renders as "Gold（30天）".
                binding.tvVipName.setText(data.getName() + "（" + data.getDays() + "天）");
                binding.tvVipPrice.setText("￥" + data.getPrice());
            }
        });
    }

    private void handleOrder(Resource<BuyCoinBean> resource) {
        resource.handler(new OnCallback<BuyCoinBean>() {
            @Override
            public void onSuccess(BuyCoinBean data) {
                // Both outcomes call cancelLoading first, which pairs with the showLoading in
                // onBuyClick.
                cancelLoading();
                ToastUtils.showShort("订单已创建，待支付");
            }

            @Override
            public void onFailure(String code, String msg) {
                cancelLoading();
                super.onFailure(code, msg);
            }
        });
    }

    public static void onBackClick(BuyVipActivity activity, View view) {
        activity.finish();
    }

    public static void onBuyClick(BuyVipActivity activity, View view) {
        // Guards against a tap made before showVipMeal has stored a package.
        if (activity.mVipMealBean == null) return;
        activity.showLoading();
        activity.mViewModel.buyVip(activity.mVipMealBean.getId());
    }
}
