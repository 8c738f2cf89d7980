/*
 * Lists the user's greeting phrases and lets them add or edit one. loadData requests the list and
 * handleList puts it in the adapter; both the add button and a row tap go through edit to
 * GreetPhraseRequest, which initData builds from the view model. The add and update results share
 * handleSaved, which toasts and reloads the whole list on success.
 */
package com.zendetor.job.ui.my.settings.greet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.GreetPhraseBean;
import com.zendetor.job.databinding.ActivityGreetPhraseBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.List;

/**
 * <pre>
 *     des  : 打招呼语设置
 * </pre>
 */
public class GreetPhraseActivity extends BaseActivity<MainViewModel, ActivityGreetPhraseBinding> {

    private GreetPhraseRequest mRequest;
    /**
     * Rows use the plain text item layout, showing each phrase's content.
     */
    private final BaseQuickAdapter<GreetPhraseBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<GreetPhraseBean, BaseViewHolder>(R.layout.item_choose_text) {
        @Override
        protected void convert(BaseViewHolder holder, GreetPhraseBean item) {
            holder.setText(R.id.tv_name, item.getContent());
        }
    };

    public static void skipTo(BaseActivity context) {
        context.skipIntent(GreetPhraseActivity.class);
    }

    @Override
    public ActivityGreetPhraseBinding getViewBinding() {
        return ActivityGreetPhraseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("打招呼语设置");
        setupList();
        // mRequest is created here and used only by edit, so edit needs initData to have run.
        mRequest = new GreetPhraseRequest(getContext(), mViewModel);

        mViewModel.getGreetPhraseListLiveData().observe(this, this::handleList);
        mViewModel.getAddGreetPhraseLiveData().observe(this, this::handleSaved);
        mViewModel.getUpdateGreetPhraseLiveData().observe(this, this::handleSaved);
    }

    @Override
    public void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // The add button passes id 0 and empty content, which edit treats as a new phrase.
        ClickUtils.viewClick(binding.btAdd, v -> edit(0, ""));
        ClickUtils.adapterItemClick(mAdapter, bean -> {
            GreetPhraseBean item = mAdapter.getItem(bean.position);
            // A tapped row passes its own id and content, so the request works on that phrase.
            edit(item.getId(), item.getContent());
        });
    }

    protected void setupList() {
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mAdapter);
    }

    /**
     * id > 0 edits that phrase, otherwise adds one
     */
    protected void edit(int id, String content) {
        mRequest.addGreetPhrase(id, content);
    }

    @Override
    public void loadData() {
        mViewModel.getGreetPhraseList();
    }

    protected void handleList(Resource<List<GreetPhraseBean>> resource) {
        resource.handler(new OnCallback<List<GreetPhraseBean>>() {
            @Override
            public void onSuccess(List<GreetPhraseBean> data) {
                mAdapter.setList(data);
            }
        });
    }

    protected void handleSaved(Resource<Object> resource) {
        resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("保存成功");
                // Reloading fetches the list again rather than patching the adapter, so the added
                // or changed phrase appears as the list request returns it.
                loadData();
            }
        });
    }
}
