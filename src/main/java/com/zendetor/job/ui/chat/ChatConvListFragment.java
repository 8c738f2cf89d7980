/*
 * Conversation list: loadData asks the view model for conversations, the observer set up in
 * initData replaces the adapter's list on success, and tapping a row opens the chat screen for
 * that conversation. The list reloads each time the fragment resumes after its first showing.
 */
package com.zendetor.job.ui.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.chat.IMJDConversationBean;
import com.zendetor.job.databinding.FragmentChatConvListBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.utils.click.ClickUtils;

import java.util.List;

/**
 * 消息：会话列表
 */
public class ChatConvListFragment extends BaseFragment<MainViewModel, FragmentChatConvListBinding> {

    private final BaseQuickAdapter<IMJDConversationBean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<IMJDConversationBean, BaseViewHolder>(R.layout.item_company_record) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, IMJDConversationBean bean) {
                    holder.setText(R.id.tv_record_name, bean.getName());
                }
            };

    @Override
    public FragmentChatConvListBinding getViewBinding() {
        return FragmentChatConvListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mAdapter);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        mViewModel.getConvListLiveData().observe(getViewLifecycleOwner(), resource -> resource.handler(new OnCallback<List<IMJDConversationBean>>() {
            @Override
            public void onSuccess(List<IMJDConversationBean> data) {
                mAdapter.setList(data);
            }
        }));
    }

    @Override
    public void setListener() {
        ClickUtils.adapterItemClick(mAdapter, click -> {
            IMJDConversationBean conv = mAdapter.getItem(click.position);
            // Empty strings fill the second and fourth arguments; only the id, name and avatar
            // come from the conversation.
            ChatJieDianActivity.skipTo(getContext(), conv.getConv_id(), "", conv.getName(), "", conv.getAvatar());
        });
    }

    @Override
    public void onResume() {
        // isFirst is read before super.onResume runs, so the check uses its value on entry; the
        // reload happens only when it was false.
        boolean again = !isFirst;
        super.onResume();
        if (again) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        mViewModel.getConvList();
    }
}
