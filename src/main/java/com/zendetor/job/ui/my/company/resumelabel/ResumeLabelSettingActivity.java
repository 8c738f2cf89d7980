/*
 * Lists resume labels in a RecyclerView and lets the user add, edit and delete them through
 * popups. Each request goes through MainViewModel, and its result comes back on a LiveData watched
 * by a ResumeLabelObserver. Add and edit requests start from a ResumeLabelEditEvent received on
 * LiveEventBus. A successful save, update or delete does not patch the adapter; it calls loadData
 * so the whole list is fetched again. The static bridge methods let the separate listener and
 * observer classes reach the private handlers.
 */
package com.zendetor.job.ui.my.company.resumelabel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.ResumeLabelEditEvent;
import com.zendetor.job.databinding.ActivityResumeLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.widget.popup.ResumeLabelEditPopup;


import com.blankj.utilcode.util.ToastUtils;

/**
 * 简历标签设置
 */
public class ResumeLabelSettingActivity extends BaseActivity<MainViewModel, ActivityResumeLabelBinding> {

    /**
     * Fixed at page 1 with a page size of 100, and nothing here changes them, so every reload asks
     * for the same first 100 labels.
     */
    private int mPageIndex = 1;
    private int mPageSize = 100;
    /**
     * Created in initData; setListener dereferences it, so initData has to run before setListener.
     */
    private BinderAdapter mBinderAdapter;
    /**
     * Holds the add or edit popup shown most recently, so that a save or update success, or a
     * close event, can dismiss it. The delete confirmation is not stored here.
     */
    private BasePopupView mPopupView;

    @Override
    public ActivityResumeLabelBinding getViewBinding() {
        return ActivityResumeLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        binding.titleResumeLabel.tvTitle.setText("简历标签设置");

        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(ResumeLabelBean.Items.class,new ResumeLabelBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);


        // Each observer is bound to this activity's lifecycle, and its index must match the
        // source: 0 loads, 1 saves, 2 updates, 3 deletes, 4 is the edit event.
        mViewModel.getResumeLabelLiveData().observe(this, new ResumeLabelObserver(this, 0));
        mViewModel.getSaveResumeLabelLiveData().observe(this, new ResumeLabelObserver(this, 1));
        mViewModel.getEditResumeLabelLiveData().observe(this, new ResumeLabelObserver(this, 2));
        mViewModel.getDeleteResumeLabelLiveData().observe(this, new ResumeLabelObserver(this, 3));
        LiveEventBus.get(ResumeLabelEditEvent.class).observe(this, new ResumeLabelObserver(this, 4));

        // First fetch of the list; later fetches happen only after a successful save, update or
        // delete.
        loadData();

    }


    @Override
    public void loadData() {
        mViewModel.getResumeLabel(mPageIndex,mPageSize);
    }


    @Override
    public void setListener() {

        binding.titleResumeLabel.ivLeft.setOnClickListener(new ResumeLabelClickListener(this,0));
        binding.btResumeLabel.setOnClickListener(new ResumeLabelClickListener(this,1));
        // These child ids must be registered, or taps on the edit and delete views of a row never
        // reach the listener below.
        mBinderAdapter.addChildClickViewIds(R.id.tv_resume_label_edit, R.id.tv_resume_label_delete);
        mBinderAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
    }

    /**
     * Starts this screen for a result under the caller's request code.
     */
    public static void skipTo(BaseActivity activity,int code) {
        activity.skipIntentForResult(ResumeLabelSettingActivity.class,code);
    }

    public static void onLabelsLoaded(ResumeLabelSettingActivity activity, Resource resource) {
        activity.showLabels(resource);
    }

    public static void onSaveResult(ResumeLabelSettingActivity activity, Resource resource) {
        activity.onSaveSuccess(resource);
    }

    public static void onUpdateResult(ResumeLabelSettingActivity activity, Resource resource) {
        activity.onUpdateSuccess(resource);
    }

    public static void onDeleteResult(ResumeLabelSettingActivity activity, Resource resource) {
        activity.onDeleteSuccess(resource);
    }

    public static void handleLabelEditEvent(ResumeLabelSettingActivity activity, ResumeLabelEditEvent event) {
        activity.handleLabelEdit(event);
    }

    public static void closeActivity(ResumeLabelSettingActivity activity, View view) {
        activity.finishActivity(view);
    }

    public static void showEditPopup(ResumeLabelSettingActivity activity, View view) {
        activity.openEditPopup(view);
    }

    public static void onDeleteConfirmed(ResumeLabelSettingActivity activity, ResumeLabelBean.Items item) {
        activity.deleteLabelItem(item);
    }

    public static void onItemChildClick(ResumeLabelSettingActivity activity, BaseQuickAdapter adapter, View view, int position) {
        activity.handleItemChildClick(adapter, view, position);
    }

    private void showLabels(Resource resource){

        // Only the success branch is overridden here; any other state of the Resource is left to
        // OnCallback.
        resource.handler(new OnCallback<ResumeLabelBean>(){
            @Override
            public void onSuccess(ResumeLabelBean data) {

                // setList replaces the whole list, which drops rows deleted on the server.
                mBinderAdapter.setList(data.getItems());

                // The empty layout is set only when the server returns zero labels.
                if(data.getItems().size() == 0){
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }

            }
        });

    }

    /**
     * 保存成功
     */
    private void onSaveSuccess(Resource resource){
        // After a new label is saved, the list is reloaded and the add popup held in mPopupView is
        // dismissed.
        resource.handler(new OnCallback<Object>(){
            @Override
            public void onSuccess(Object data) {

                ToastUtils.showShort("保存成功");
                loadData();
                mPopupView.dismiss();
            }
        });
    }

    /**
     * 修改成功
     */
    private void onUpdateSuccess(Resource resource){
        // Same steps as a save, for an edited label: toast, reload, dismiss the edit popup.
        resource.handler(new OnCallback<Object>(){
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
                loadData();
                mPopupView.dismiss();
            }
        });
    }

    /**
     * 删除成功
     */
    private void onDeleteSuccess(Resource resource){
        // A delete only reloads the list, since no add or edit popup is open for it.
        resource.handler(new OnCallback<Object>(){
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("删除成功");
                loadData();
            }
        });
    }

    private void handleLabelEdit(ResumeLabelEditEvent resumeLabelEditEvent){

        // The close flag is checked first and wins over any id. After that, id 0 means a new label
        // and goes to saveResumeLabel. For example, an event with id 7 goes to editResumeLabel
        // with id 7 and its name, colour and sort.
        if(resumeLabelEditEvent.isClose()){
            mPopupView.dismiss();
        }else if(resumeLabelEditEvent.getId() == 0){
            mViewModel.saveResumeLabel(resumeLabelEditEvent.getName(), resumeLabelEditEvent.getColor());
        }else{
            mViewModel.editResumeLabel(resumeLabelEditEvent.getId(),resumeLabelEditEvent.getName(), resumeLabelEditEvent.getColor(),resumeLabelEditEvent.getSort());
        }

    }

    private void finishActivity(View view){
        finish();
    }

    /**
     * The constructor gets no label fields, so the popup opens empty. Its input returns through
     * the ResumeLabelEditEvent bus, not through a return value.
     */
    private void openEditPopup(View view){

        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = popupInfo.a = Boolean.TRUE;
        popupInfo.c = null;
        popupInfo.d = 15.0F;
        popupInfo.e = Boolean.FALSE;
        popupInfo.f = null;
        popupInfo.h = false;
        popupInfo.i = true;
        popupInfo.j = false;
        popupInfo.g = true;
        popupInfo.k = true;

        BasePopupView popupView = new ResumeLabelEditPopup(this);
        popupView.popupInfo = popupInfo;
        mPopupView = popupView.show();
    }

    private void handleItemChildClick(BaseQuickAdapter adapter,View view,int position){

        // The row's item is read by adapter position before the tapped view id is checked, so edit
        // and delete both act on the same label.
        ResumeLabelBean.Items item = (ResumeLabelBean.Items)adapter.getItem(position);

        if (view.getId() == R.id.tv_resume_label_edit) {

            PopupInfo popupInfo = new PopupInfo();
            popupInfo.b = popupInfo.a = Boolean.TRUE;
            popupInfo.c = null;
            popupInfo.d = 15.0F;
            popupInfo.e = Boolean.FALSE;
            popupInfo.f = null;
            popupInfo.h = false;
            popupInfo.i = true;
            popupInfo.j = false;
            popupInfo.g = true;
            popupInfo.k = true;

            // The popup is prefilled with the item's id, name, colour and sort. Its event then
            // carries that id, so handleLabelEdit chooses an edit; a label whose id is 0 would be
            // saved as new.
            BasePopupView popupView = new ResumeLabelEditPopup(this,item.getId(),item.getName(),item.getIcon_color(),item.getSort());
            popupView.popupInfo = popupInfo;
            mPopupView = popupView.show();
        }

        if (view.getId() == R.id.tv_resume_label_delete) {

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
            popupInfo.d = DensityUtil.dp2px(getContext(),8.0F);

            // Confirming goes through onDeleteConfirmed to deleteLabelItem. The cancel listener is
            // null, so cancelling sends no request.
            OnConfirmListener callback = () -> onDeleteConfirmed(this, item);
            ConfirmPopupView confirmPopupView = new ConfirmPopupView(context);
            confirmPopupView.title = "提示";
            confirmPopupView.content = "确认删除该标签";
            confirmPopupView.cancelText = "取消";
            confirmPopupView.confirmText = "确定";
            confirmPopupView.cancelListener = null;
            confirmPopupView.confirmListener = callback;
            confirmPopupView.isHideCancel = false;
            confirmPopupView.popupInfo = popupInfo;
            setConfirmPopupView(confirmPopupView);
            confirmPopupView.show();

        }
    }

    private void deleteLabelItem(ResumeLabelBean.Items item){
        // Only the id is sent, and the reload happens when onDeleteSuccess sees a successful
        // Resource.
        mViewModel.deleteResumeLabel(item.getId());
    }
}
