/*
 * Shows the companies the user has shielded and lets them unshield one after confirming a dialog.
 * It also opens ShieldCompanySearchActivity to add more. loadData asks the view model for the
 * list. Two ShieldObserver instances send the list result to onShieldListChanged and the unblock
 * result to onUnblockResult, which reloads on success. The latest list is cached in
 * mShieldCompanyBean, and it drives both the count on the add button and the limit check in
 * onAddShieldClick. Pull-to-refresh and a RESULT_OK return from the search screen both run the
 * same reload.
 */
package com.zendetor.job.ui.my.person.shield;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.databinding.ActivityShieldCompanyBinding;
import com.zendetor.job.databinding.EmptyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ShieldCompanyActivity extends BaseActivity<MainViewModel, ActivityShieldCompanyBinding> implements OnRefreshListener {

    /**
     * Request code for the search screen. onActivityResult reloads only when the screen comes back
     * with this code and RESULT_OK.
     */
    public static final int REQUEST_ADD=1;

    /**
     * Last successful list. It stays null until the first load succeeds and is read by
     * onAddShieldClick for the limit check.
     */
    private ShieldCompanyBean mShieldCompanyBean;

    private BinderAdapter mBinderAdapter;

    /**
     * Most companies that may be shielded. It is also passed to the search screen and shown in the
     * button label.
     */
    private int mMax=10;

    public static void skipTo(BaseFragment fragment){
        fragment.skipIntent(ShieldCompanyActivity.class);
    }

    @Override
    public ActivityShieldCompanyBinding getViewBinding() {
        return ActivityShieldCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.shieldCompanyTitle.tvTitle.setText("屏蔽的企业");
        // Stored in the base-class field so that setListener can attach this activity as its
        // refresh listener.
        mSwipeRefreshLayout = binding.srl;
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ShieldCompanyBean.Items.class,new ShieldCompanyBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        MyThemeUtils.setButtonBackground(binding.btShieldCompany);
        // Each stream gets its own ShieldObserver, told apart by type, so list results and unblock
        // results reach different handlers.
        mViewModel.getShieldCompanyLiveData().observe(this,new ShieldObserver(this,ShieldObserver.SHIELD_COMPANY));
        mViewModel.getUnblockCompanyLiveData().observe(this,new ShieldObserver(this,ShieldObserver.UNBLOCK));
        loadData();
    }


    @Override
    public void loadData() {
       mViewModel.getShieldCompany();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_ADD&&resultCode==RESULT_OK){
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    void onBackClick(View v){
        finish();
    }

    void onAddShieldClick(View v){
        // Opens the search screen only while fewer than mMax companies are shielded. With mMax 10,
        // a list of 9 allows adding and a list of 10 shows the limit toast. A list must have
        // loaded before this is tapped.
        if(mShieldCompanyBean.getItems().size()<mMax){
            ShieldCompanySearchActivity.skipTo(this,mMax,REQUEST_ADD);
        }else{
            ToastUtils.showShort("最多只能屏蔽"+mMax+"个企业");
        }
    }


    public void onUnblockItem(BaseQuickAdapter item, int position){
        // The row at position is cast to ShieldCompanyBean.Items, the only item type bound in
        // initData. Its company id is then sent to the view model.
        ShieldCompanyBean.Items data = (ShieldCompanyBean.Items) item.getItem(position);
        mViewModel.unblockCompany(data.getCompany_id());
    }

    void onUnblockResult(Resource rs){
        rs.handler(new OnCallback<ResumeDeliveryDeleteBean>(){
            @Override
            public void onSuccess(ResumeDeliveryDeleteBean data) {
              // A response that is not ok is ignored, with no toast and no reload.
              if(data.isOk()){
                  ToastUtils.showShort("解除成功");
                  loadData();
              }
            }
        });
    }

    public void onEditItemClick(BaseQuickAdapter item, View v, int position){
        // Only the edit view registered in setListener opens the dialog. Taps on any other child
        // view do nothing.
        if(v.getId()==R.id.tv_shield_company_edit){
            // 构建确认弹窗
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.a = Boolean.TRUE;
            popupInfo.c = null;
            popupInfo.d = 15.0F;
            popupInfo.e = Boolean.FALSE;
            popupInfo.f = null;
            popupInfo.g = true;
            popupInfo.h = false;
            popupInfo.i = true;
            popupInfo.j = false;
            popupInfo.k = false;
            popupInfo.b = Boolean.FALSE;
            popupInfo.d = DensityUtil.dp2px(getContext(), 8.0F);
            // Runs only when the user confirms. Cancelling leaves the company shielded.
            OnConfirmListener confirmListener = () -> onUnblockItem(item, position);
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.title = "提示";
            popupView.content = "解除对此企业的屏蔽";
            popupView.cancelText = "取消";
            popupView.confirmText = "确定";
            popupView.cancelListener = null;
            popupView.confirmListener = confirmListener;
            popupView.isHideCancel = false;
            popupView.popupInfo = popupInfo;
            setConfirmPopupView(popupView);
            popupView.show();
        }
    }

    void onShieldListChanged(Resource rs){
        rs.handler(new OnCallback<ShieldCompanyBean>(){
            @Override
            public void onSuccess(ShieldCompanyBean data) {
                // Cached first, so onAddShieldClick checks the limit against this latest list.
                mShieldCompanyBean=data;
                mBinderAdapter.setList(data.getItems());
                // An empty result installs an empty view with its own message in place of blank
                // rows.
                if(data.getItems().size()==0){
                    EmptyBinding emptyBinding = EmptyBinding.inflate(getLayoutInflater());
                    emptyBinding.tvEmpty.setText("暂无屏蔽的企业");
                    mBinderAdapter.setEmptyView(emptyBinding.getRoot());
                }
                binding.btShieldCompany.setVisibility(View.VISIBLE);
                // The label shows the current count over the limit. For example, 3 items with mMax
                // 10 gives 添加(3/10).
                binding.btShieldCompany.setText("添加("+data.getItems().size()+"/"+mMax+")");
            }
        });
    }

    /**
     * Uses mBinderAdapter and mSwipeRefreshLayout, which are both assigned in initData, so it must
     * run after initData.
     */
    @Override
    public void setListener() {
        binding.shieldCompanyTitle.ivLeft.setOnClickListener(new ShieldClickListener(this,ShieldClickListener.BACK));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.addChildClickViewIds(R.id.tv_shield_company_edit);
        mBinderAdapter.setOnItemChildClickListener(this::onEditItemClick);
        binding.btShieldCompany.setOnClickListener(new ShieldClickListener(this,ShieldClickListener.ADD));
    }
}
