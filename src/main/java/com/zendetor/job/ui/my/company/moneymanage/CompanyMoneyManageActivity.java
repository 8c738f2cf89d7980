/*
 * Shows the company's E-coin balance and transaction records, and starts a top-up order. A
 * fragment or an activity can open it for a result. initData registers MoneyRecordBinder for the
 * record rows and observes two LiveData streams. showMoney fills the balance and the list, and
 * handleOrder shows a toast once an order has been created. The recharge button sends a fixed
 * parameter set to buyECoin, and loadData fetches the records.
 */
package com.zendetor.job.ui.my.company.moneymanage;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.BuyCoinBean;
import com.zendetor.job.bean.CompanyMoneyBean;
import com.zendetor.job.databinding.ActivityCompanyMoneyManageBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.HashMap;

/**
 * 财务管理
 */
public class CompanyMoneyManageActivity extends BaseActivity<MainViewModel, ActivityCompanyMoneyManageBinding> {
    private BinderAdapter mBinderAdapter;

    /**
     * The two overloads cover launching from a fragment or from an activity; both request a result
     * with the given code.
     */
    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(CompanyMoneyManageActivity.class, requestCode);
    }

    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(CompanyMoneyManageActivity.class, requestCode);
    }

    @Override
    public ActivityCompanyMoneyManageBinding getViewBinding() {
        return ActivityCompanyMoneyManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.titleMoneyManage.tvTitle.setText("财务管理");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyMoneyBean.Records.class, new MoneyRecordBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mViewModel.getMoneyRecordsLiveData().observe(this, this::showMoney);
        mViewModel.buyCoinLiveData().observe(this, this::handleOrder);
    }

    private void showMoney(Resource<CompanyMoneyBean> resource) {
        resource.handler(new OnCallback<CompanyMoneyBean>() {
            @Override
            public void onSuccess(CompanyMoneyBean data) {
                // The balance is shown as received, after the label prefix.
                binding.tvEMoney.setText("E币余额：" + data.getE_money());
                mBinderAdapter.setList(data.getRecords());
                // An empty records list also sets the shared empty layout on the adapter.
                if (data.getRecords().isEmpty()) {
                    mBinderAdapter.setEmptyView(R.layout.empty);
                }
            }
        });
    }

    private void handleOrder(Resource<BuyCoinBean> resource) {
        resource.handler(new OnCallback<BuyCoinBean>() {
            @Override
            public void onSuccess(BuyCoinBean data) {
                // Success only shows a toast saying the order was created and awaits payment; the
                // balance and records are not fetched again here.
                ToastUtils.showShort("订单已创建，待支付");
            }
        });
    }

    @Override
    public void setListener() {
        binding.titleMoneyManage.ivLeft.setOnClickListener(v -> finish());
        binding.btRecharge.setOnClickListener(v -> {
            // Every tap sends the same preset values, including the fixed amount "100"; no input
            // from the screen is read.
            HashMap<String, Object> params = new HashMap<>();
            params.put("payType", "1");
            params.put("selectType", "preset");
            params.put("virtualMoneys", "100");
            mViewModel.buyECoin(params);
        });
    }

    @Override
    public void loadData() {
        mViewModel.getMoneyRecords();
    }
}
