/*
 * Lets the user search companies by keyword and shield or unshield each hit, up to a limit passed
 * in by the caller. A search runs as a chain. loadData requests matches for mKeyWord,
 * onSearchResult stores them and then requests the shielded list, and onShieldListResult joins the
 * two by company id into ShieldCompanySearchBean rows carrying a blocked flag. Tapping a row's
 * edit view opens a confirm dialog whose ShieldCompanyConfirmListener leads back to the block or
 * unblock calls here. A successful block or unblock sets RESULT_OK and reruns the whole chain, so
 * flags and counts stay current.
 */
package com.zendetor.job.ui.my.person.shield;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeDeliveryDeleteBean;
import com.zendetor.job.bean.SearchCompanyBean;
import com.zendetor.job.bean.ShieldCompanyBean;
import com.zendetor.job.bean.ShieldCompanySearchBean;
import com.zendetor.job.databinding.ActivityShieldCompanySearchBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

public class ShieldCompanySearchActivity extends BaseActivity<MainViewModel, ActivityShieldCompanySearchBinding> {

    /**
     * Keyword for the current search. It is replaced on an IME search submit and reset by
     * onClearKeyword.
     */
    private String mKeyWord="";

    /**
     * Shielded list from the last chain run. Its size is checked against mMax on every row tap.
     */
    private ShieldCompanyBean mShieldCompanyBean;
    /**
     * Matches from the last search, held until the shielded list arrives to be joined with them.
     */
    private SearchCompanyBean mSearchCompanyBean;

    /**
     * Shielding limit. It is 10 unless the launching bundle carries extras.
     */
    private int mMax=10;

    private BinderAdapter mBinderAdapter;

    /**
     * Row models, rebuilt in place on each chain run and handed to the adapter.
     */
    private List<ShieldCompanySearchBean> mSearchBeans;

    /**
     * Starts this screen for a result and passes the limit under the key max. The caller's
     * onActivityResult receives requestCode.
     */
    public static void skipTo(BaseActivity activity,int max,int requestCode){
        Bundle bundle=new Bundle();
        bundle.putInt("max",max);
        activity.skipIntentForResult(ShieldCompanySearchActivity.class,bundle,requestCode);
    }

    @Override
    public ActivityShieldCompanySearchBinding getViewBinding() {
        return ActivityShieldCompanySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // When extras exist, the limit comes from the key max. Bundle.getInt yields 0 when that
        // key is absent.
        if(extras!=null){
            mMax=extras.getInt("max");
        }
        binding.titleShieldCompamySearch.tvResumeTitle.setText("添加屏蔽企业");
        binding.titleShieldCompamySearch.tvResumeTitle.setTextColor(getResources().getColor(R.color.color_262626));
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ShieldCompanySearchBean.class,new ShieldCompanySearchBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mSearchBeans= new ArrayList<>();
        // One ShieldCompanyObserver per view-model stream, told apart by the integer passed along
        // with this activity.
        mViewModel.getSearchCompanyLiveData().observe(this,new ShieldCompanyObserver(this,1));
        mViewModel.getShieldCompanyLiveData().observe(this,new ShieldCompanyObserver(this,2));
        mViewModel.getUnblockCompanyLiveData().observe(this,new ShieldCompanyObserver(this,3));
        mViewModel.getBlockCompanyLiveData().observe(this,new ShieldCompanyObserver(this,0));
        loadData();
    }

    /**
     * Scans the shielded items linearly for a matching company id. For example, id 7 against ids 3
     * and 7 gives true, and an empty list gives false. Duplicate ids do not change the result.
     */
    public boolean isBlock(int id,ShieldCompanyBean shieldCompanyBean){
        boolean isBlock=false;
        for(ShieldCompanyBean.Items data:shieldCompanyBean.getItems()){
            if(id==data.getCompany_id()){
                isBlock=true;
            }
        }
        return isBlock;
    }


    @Override
    public void loadData() {
        // Starts the chain with the current keyword. The shielded list is requested only after the
        // search succeeds, in onSearchResult.
        mViewModel.searchCompany(mKeyWord);
    }

    public boolean onKeywordSubmit(TextView v, int actionId, KeyEvent event){
        // Only the IME search action reads the field, reruns the search and hides the keyboard.
        // Other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyWord = getStringByUI(binding.etShieldCompanySearch);
            loadData();
            KeyboardUtils.hideSoftInput(v);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    void onBackClick(View v){
        finish();
    }

    void onClearKeyword(View v){
        // Clears both the stored keyword and the visible text before reloading, so the next search
        // and the field agree.
        mKeyWord="";
        binding.etShieldCompanySearch.setText("");
        loadData();
    }

    void onShieldListResult(Resource rs){
        rs.handler(new OnCallback<ShieldCompanyBean>(){
            @Override
            public void onSuccess(ShieldCompanyBean data) {
                // Joins with mSearchCompanyBean, which onSearchResult stores before it requests
                // this list.
                mShieldCompanyBean = data;
                // Clearing first keeps rows from the previous run from piling up.
                mSearchBeans.clear();
                for(SearchCompanyBean.Items items:mSearchCompanyBean.getItems()){
                    // Each match becomes a row whose blocked flag comes from isBlock, checked
                    // against the fresh shielded list.
                    mSearchBeans.add(new ShieldCompanySearchBean(items.getId(),items.getName(),isBlock(items.getId(),mShieldCompanyBean)));
                }
                mBinderAdapter.setList(mSearchBeans);
            }
        });
    }

    void onSearchResult(Resource rs){
        rs.handler(new OnCallback<SearchCompanyBean>(){
            @Override
            public void onSuccess(SearchCompanyBean data) {
                mSearchCompanyBean = data;
                // The search result must be stored before this request, because onShieldListResult
                // reads it.
                mViewModel.getShieldCompany();
            }
        });
    }

    public void onSearchItemEditClick(BaseQuickAdapter recyclerItem, View v, int position) {
        if(v.getId()==R.id.tv_shield_company_edit){
            ShieldCompanySearchBean data = (ShieldCompanySearchBean) recyclerItem.getItem(position);
            // The limit check uses the cached shielded list, which must have loaded before any row
            // is tapped.
            if(mShieldCompanyBean.getItems().size()<mMax){
                // Under the limit, a shielded row offers unshielding (listener code 0) and any
                // other row offers shielding (code 1).
                if(data.isBlock()){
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
                    ShieldCompanyConfirmListener confirmListener = new ShieldCompanyConfirmListener(this,data,0);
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
                }else{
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
                    ShieldCompanyConfirmListener confirmListener = new ShieldCompanyConfirmListener(this,data,1);
                    ConfirmPopupView popupView = new ConfirmPopupView(context);
                    popupView.title = "提示";
                    popupView.content = "屏蔽此企业";
                    popupView.cancelText = "取消";
                    popupView.confirmText = "确定";
                    popupView.cancelListener = null;
                    popupView.confirmListener = confirmListener;
                    popupView.isHideCancel = false;
                    popupView.popupInfo = popupInfo;
                    setConfirmPopupView(popupView);
                    popupView.show();
                }
            }else if(data.isBlock()) {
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
                ShieldCompanyConfirmListener confirmListener = new ShieldCompanyConfirmListener(this,data,2);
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
            }else{
                ToastUtils.showShort("最多只能屏蔽"+mMax+"个企业");
            }
        }
    }

    void onBlockResult(Resource rs){
        // A raw callback: the payload is not inspected, so any success shows the toast.
        rs.handler(new OnCallback(){
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("屏蔽成功");
                // RESULT_OK makes ShieldCompanyActivity reload its list when this screen returns.
                setResult(RESULT_OK);
                // Reruns the search and shielded-list requests, so each row's blocked flag
                // reflects the change.
                loadData();
            }
        });
    }

    void onUnblockResult(Resource rs){
        rs.handler(new OnCallback<ResumeDeliveryDeleteBean>(){
            @Override
            public void onSuccess(ResumeDeliveryDeleteBean data) {
                // Only an ok response shows the toast, sets the result and reloads.
                if(data.isOk()){
                    ToastUtils.showShort("解除成功");
                    setResult(RESULT_OK);
                    loadData();
                }
            }
        });
    }

    /**
     * This and onRemoveBlockItem send the same unblock request with the row's company id.
     */
    void onUnblockItem(ShieldCompanySearchBean data){
        mViewModel.unblockCompany(data.getId());
    }

    void onRemoveBlockItem(ShieldCompanySearchBean data){
        mViewModel.unblockCompany(data.getId());
    }

    void onBlockItem(ShieldCompanySearchBean data){
        mViewModel.blockCompany(data.getId());
    }


    /**
     * Needs mBinderAdapter from initData. The back and clear buttons share
     * ShieldCompanyClickListener, told apart by 0 and 1.
     */
    @Override
    public void setListener() {
        binding.titleShieldCompamySearch.title.ivLeft.setOnClickListener(new ShieldCompanyClickListener(this,0));
        binding.etShieldCompanySearch.setOnEditorActionListener(this::onKeywordSubmit);
        binding.ivShieldCompanySearchClose.setOnClickListener(new ShieldCompanyClickListener(this,1));
        // Registering the edit view's id is what lets onSearchItemEditClick receive its taps.
        mBinderAdapter.addChildClickViewIds(R.id.tv_shield_company_edit);
        mBinderAdapter.setOnItemChildClickListener(this::onSearchItemEditClick);
    }

}
