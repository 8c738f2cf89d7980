/*
 * Reuses the greeting-phrase screen's list and handlers for auto-reply phrases, changing only the
 * title, the list request, the observed results and the edit popup. The list comes from
 * getAutoReplyList, and saves go to either addAutoReply or updateAutoReply.
 */
package com.zendetor.job.ui.my.settings.autoreply;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.ui.my.settings.greet.GreetPhraseActivity;

/**
 * <pre>
 *     des  : 自动回复语设置
 * </pre>
 */
public class AutoReplyPhraseActivity extends GreetPhraseActivity {

    public static void skipTo(BaseActivity context) {
        context.skipIntent(AutoReplyPhraseActivity.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("自动回复语设置");
        setupList();

        // Add and update results both go to handleSaved, so a new phrase and an edited one are
        // handled the same way.
        mViewModel.getAutoReplyListLiveData().observe(this, this::handleList);
        mViewModel.getAddAutoReplyLiveData().observe(this, this::handleSaved);
        mViewModel.getUpdateAutoReplyLiveData().observe(this, this::handleSaved);
    }

    @Override
    public void loadData() {
        mViewModel.getAutoReplyList();
    }

    @Override
    protected void edit(int id, String content) {
        // The popup's message is left empty, and the input box carries the phrase being edited.
        InputConfirmPopupView popupView = new InputConfirmPopupView(getContext());
        popupView.title = "自动回复语";
        popupView.content = "";
        // Empty input only shows a toast and sends nothing. An id above zero updates that phrase,
        // and zero or a negative id adds a new one.
        popupView.inputConfirmListener = text -> {
            if (StringUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入自动回复语");
            } else if (id > 0) {
                // The id is sent as text, so 7 becomes "7".
                mViewModel.updateAutoReply("" + id, text);
            } else {
                mViewModel.addAutoReply(text);
            }
        };
        popupView.show();
        // The input is filled only after show(), in the same order GreetPhraseRequest uses.
        popupView.et_input.setText(content);
    }
}
