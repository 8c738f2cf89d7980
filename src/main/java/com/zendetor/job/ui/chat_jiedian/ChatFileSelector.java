/*
 * Lets the user pick a single file to send in chat. select opens the path selector limited to one
 * item and adds an "OK" popup action. That action wraps the first selected file's path in a
 * one-element MediaBean list, hands the list to a ChatJieDianDialogListener tagged 3, and closes
 * the selector. onFileSelected forwards a list to the activity for upload as a file-type message.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.view.View;
import android.widget.TextView;

import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.pathselector.PathSelector;
import com.zendetor.job.pathselector.entity.FileBean;
import com.zendetor.job.pathselector.fragment.BasePathSelectFragment;
import com.zendetor.job.pathselector.listener.CommonItemListener;

import java.util.ArrayList;
import java.util.List;

class ChatFileSelector {
    final ChatJieDianActivity activity;

    public ChatFileSelector(ChatJieDianActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw list is passed on unchanged; upload reads only its first element, as a MediaBean.
     */
    static void onFileSelected(ChatFileSelector selector, ArrayList list) {
        ChatJieDianActivity.onPicked(selector.activity, ChatMsgBean.TYPE_FILE, list);
    }

    void select() {
        PathSelector.build(activity, 0)
                .setMaxCount(1)
                .setMorePopupItemListeners(new CommonItemListener("OK", true) {
                    @Override
                    public boolean onClick(View itemView, TextView itemTv, List<FileBean> selectedFiles, String currentPath, BasePathSelectFragment fragment) {
                        ArrayList<MediaBean> list = new ArrayList<>();
                        // Only index 0 is read, in line with the max count of 1 set above.
                        list.add(new MediaBean(selectedFiles.get(0).getPath()));
                        new ChatJieDianDialogListener(3, ChatFileSelector.this).onSelector(list);
                        fragment.close();
                        return true;
                    }
                })
                .show();
    }
}
