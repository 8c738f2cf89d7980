/*
 * Adapts one MyFragment to five listener interfaces, so a single object can be handed to list
 * clicks, permission requests, dialogs, picture selection and confirm popups. Each callback
 * forwards to a static MyFragment method with the fragment as first argument. The index chosen at
 * construction matters only for the three callbacks that switch on it. Permission results and
 * picture selection ignore it.
 */
package com.zendetor.job.ui.my;

import com.zendetor.job.design_patterns.ConfirmPopupViewUtils;
import com.zendetor.job.utils.OnDialogListener;
import com.zendetor.job.utils.click.AdapterItemClickBean;
import com.zendetor.job.utils.photo.OnPictureSelector;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class MyFragmentCallbacks implements AdapterItemClickBean.OnAdapterItemClickBeanListener, RequestCallback, OnDialogListener, OnPictureSelector, ConfirmPopupViewUtils.DialogConfirmBtnClickListener {
    /**
     * Read by the three switching callbacks, and the same number means something different in
     * each: 5 reaches onPopupConfirm5 in btnClickListener, but onDialogConfirmOther in onConfirm.
     */
    public final int index;
    public final MyFragment fragment;

    public MyFragmentCallbacks(MyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        MyFragment.onPermissionsGranted(this.fragment, allGranted, grantedList, deniedList);
    }

    @Override // com.zendetor.job.design_patterns.ConfirmPopupViewUtils.DialogConfirmBtnClickListener
    public void btnClickListener() {
        switch (this.index) {
            case 5:
                MyFragment.onPopupConfirm5(this.fragment);
                return;
            default:
                MyFragment.onPopupConfirmOther(this.fragment);
                return;
        }
    }

    @Override // com.zendetor.job.utils.click.AdapterItemClickBean.OnAdapterItemClickBeanListener
    public void onAdapterItemClick(AdapterItemClickBean adapterItemClickBean) {
        switch (this.index) {
            case 0:
                MyFragment.onAdapterItemClick0(this.fragment, adapterItemClickBean);
                return;
            default:
                MyFragment.onAdapterItemClickOther(this.fragment, adapterItemClickBean);
                return;
        }
    }

    @Override // com.zendetor.job.utils.OnDialogListener
    public void onConfirm() {
        // Only 2 and 4 have their own handlers here; 0, 5 and any other value reach
        // onDialogConfirmOther.
        switch (this.index) {
            case 2:
                MyFragment.onDialogConfirm2(this.fragment);
                return;
            case 4:
                MyFragment.onDialogConfirm4(this.fragment);
                return;
            default:
                MyFragment.onDialogConfirmOther(this.fragment);
                return;
        }
    }

    @Override // com.zendetor.job.utils.photo.OnPictureSelector
    public void onSelector(ArrayList arrayList) {
        MyFragment.onPicturesSelected(this.fragment, arrayList);
    }
}
