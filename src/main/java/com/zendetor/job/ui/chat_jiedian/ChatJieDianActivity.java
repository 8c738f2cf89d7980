/*
 * Chat screen between a job seeker and a company about one job. initData builds the message list
 * and registers fifteen view-model LiveData observers plus two event-bus observers. loadData
 * requests the conversation info; on success, onConvInfo stores it, runs a permission check for
 * person accounts and connects the IM socket with a callback that fetches messages newer than
 * mLastId. User actions call the view model, and the replies return through the static
 * on...Resource methods, each of which hands the result to a callback class. The socket is closed
 * in onPause and reopened in onResume once a conversation is known.
 */
package com.zendetor.job.ui.chat_jiedian;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.permissionx.guolindev.PermissionX;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CompanyInfoBean;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.MediaBean;
import com.zendetor.job.bean.UploadImageBean;
import com.zendetor.job.bean.chat.ChatJDJobBean;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent;
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent;
import com.zendetor.job.chat_util.IMNodetechUtils;
import com.zendetor.job.databinding.ActivityChatBinding;
import com.zendetor.job.databinding.DialogJobDetailPrivacyCallBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.chat_jiedian.adapter.ChatJDAdapter;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.ui.tools.web.WebViewActivity;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.widget.popup.InterviewType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */
public class ChatJieDianActivity extends BaseActivity<MainViewModel, ActivityChatBinding> {

    /**
     * Starts as the intent's conv_id and is replaced in onConvInfo by the id the server returns;
     * used for sending, fetching, contact lookup and deletion.
     */
    private String mConvId;
    private IMChatConvBean mConv;
    /**
     * Job info for the conversation, set through ConvInfoCallback. While it is null, getJobId
     * gives 0 and a job title click does nothing.
     */
    private ChatJDJobBean mCompany;
    /**
     * Stored by onCompanyInfoResource before InviteInterviewCallback handles that same response.
     */
    private CompanyInfoBean mCompanyInfoBean;
    private ChatJDAdapter mAdapter;
    /**
     * Highest message id added so far. It starts at 0, only grows in onMessages, and is passed
     * with every getImMessages call.
     */
    private int mLastId;
    /**
     * Message type kept between upload and its result; the upload handler sends data.getUrl() with
     * this type. A new pick made before the earlier result arrives overwrites it.
     */
    private int mUploadType;
    /**
     * Gate checked by sendMessage. It is set to true at once for non-person accounts; otherwise it
     * becomes true only in CheckConvCallback.onSuccess.
     */
    private boolean mConvAllowed;
    private boolean mReconnectDialogShowing;
    /**
     * True while a check-conversation prompt or 105 dialog is showing, so that CheckConvCallback
     * does not open a second prompt.
     */
    private boolean mConvDialogShowing;
    private AlertDialog mCallDialog;
    private DialogJobDetailPrivacyCallBinding mPrivacyCallBinding;

    /**
     * The extras are read back under the same keys: conv_id and name in initData, job_id in
     * loadData.
     */
    public static void skipTo(Context context, String convId, String jobId, String name, String resumeId, String avatar) {
        Intent intent = new Intent(context, ChatJieDianActivity.class);
        intent.putExtra("conv_id", convId);
        intent.putExtra("job_id", jobId);
        intent.putExtra("name", name);
        intent.putExtra("resume_id", resumeId);
        intent.putExtra("avatar", avatar);
        context.startActivity(intent);
    }

    @Override
    public ActivityChatBinding getViewBinding() {
        return ActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mConvId = getIntent().getStringExtra("conv_id");
        binding.titleChat.tvTitle.setText(getIntent().getStringExtra("name"));
        // The send-job button is visible only for company accounts.
        binding.tvSendJob.setVisibility(isCompanyAccount() ? View.VISIBLE : View.GONE);
        mAdapter = new ChatJDAdapter(this);
        mAdapter.setOnItemClickListener(new ChatJieDianCallbacks(this));
        binding.rvMsg.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMsg.setAdapter(mAdapter);
        // The action bar starts hidden; ConvInfoCallback later sets its visibility from
        // ChatConvHelper.getViewsState.
        setupViewsState(this, View.GONE);
        initViewModelObserver();
    }

    @Override
    public void setListener() {
        // Each listener receives its view's index in this array, from back button 0 to job title
        // 9, so reordering the array changes the index each view gets.
        View[] views = {binding.titleChat.title.ivLeft, binding.tvSend, binding.tvPicture, binding.tvFile, binding.tvWechat,
                binding.tvPhone, binding.tvCall, binding.tvSendJob, binding.tvMore, binding.tvJobTitle};
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(new ActivityClickListener(this, i));
        }
    }

    @Override
    public void loadData() {
        // job_id is sent together with the conversation id; the reply arrives through
        // getImConvInfoLiveData.
        mViewModel.getImConvInfo(mConvId, getIntent().getStringExtra("job_id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mConv stays null until conversation info arrives, so the first resume does not connect;
        // onConvInfo connects then.
        if (mConv != null) {
            reConnectIM(this);
        }
    }

    @Override
    protected void onPause() {
        // The socket is closed whenever the screen leaves the foreground, and onResume reopens it.
        IMNodetechUtils.closeSocket();
        super.onPause();
    }

    private void initViewModelObserver() {
        // Each observer gets a distinct index from 0 to 14, next to the LiveData it watches; the
        // two event-bus observers use their own indexes 0 and 1.
        mViewModel.getImConvInfoLiveData().observe(this, new ResourceObserver(this, 0));
        mViewModel.getImMessagesLiveData().observe(this, new ResourceObserver(this, 1));
        mViewModel.getCompanyJobListLiveData().observe(this, new ResourceObserver(this, 2));
        mViewModel.getSendImMessageLiveData().observe(this, new ResourceObserver(this, 3));
        mViewModel.getUploadImageLiveData().observe(this, new ResourceObserver(this, 4));
        mViewModel.getPayImLiveData().observe(this, new ResourceObserver(this, 5));
        mViewModel.getIMChatWithJobLiveData().observe(this, new ResourceObserver(this, 6));
        mViewModel.getAnswerImMessageLiveData().observe(this, new ResourceObserver(this, 7));
        mViewModel.getApplyJobIsBanLiveData().observe(this, new ResourceObserver(this, 8));
        mViewModel.getApplyJobLiveData().observe(this, new ResourceObserver(this, 9));
        mViewModel.getCheckConvLiveData().observe(this, new ResourceObserver(this, 10));
        mViewModel.getCompanyInfoLiveData().observe(this, new ResourceObserver(this, 11));
        mViewModel.getImContactLiveData().observe(this, new ResourceObserver(this, 12));
        mViewModel.getCreateInterviewLiveData().observe(this, new ResourceObserver(this, 13));
        mViewModel.getDeleteConvLiveData().observe(this, new ResourceObserver(this, 14));
        LiveEventBus.get(RefuseJDExchangeWechatEvent.class).observe(this, new ChatJieDianObserver(this, 0));
        LiveEventBus.get(AcceptJDExchangeWechatEvent.class).observe(this, new ChatJieDianObserver(this, 1));
    }

    private void onConvInfo(IMChatConvBean bean) {
        mConv = bean;
        // The server's id replaces the intent's id, so later sends and fetches use it.
        mConvId = bean.getConv_id();
        if (!TextUtils.isEmpty(bean.getName())) {
            binding.titleChat.tvTitle.setText(bean.getName());
        }
        mAdapter.setHeader(bean);
        // Person accounts must pass checkConv before they can send; other accounts are allowed at
        // once.
        if (isPersonAccount()) {
            mViewModel.checkConv(bean.getCompany_uid(), "1");
        } else {
            mConvAllowed = true;
        }
        reConnectIM(this);
    }

    private void sendMessage(int type, String content) {
        // While sending is not allowed, the content is dropped: the call only reruns the check,
        // and the user must send again once it succeeds.
        if (!mConvAllowed) {
            mViewModel.checkConv(getCompanyUid(this), "1");
            return;
        }
        mViewModel.sendImMessage(mConvId, type, content);
    }

    private void upload(int type, ArrayList list) {
        // A null or empty pick is ignored, and only the first item's available path is uploaded.
        if (list != null && !list.isEmpty()) {
            mUploadType = type;
            mViewModel.uploadImage(false, new File(((MediaBean) list.get(0)).getAvailablePath()));
        }
    }

    public void onMessages(List<ChatMsgBean> list) {
        // A null list is treated as empty.
        for (ChatMsgBean msg : list == null ? new ArrayList<ChatMsgBean>() : list) {
            // Ids at or below mLastId are skipped, so refetching after each send or reconnect does
            // not add duplicates. Example: with mLastId 10, ids 9, 11 and 12 add 11 and 12 and
            // leave mLastId at 12.
            if (msg.getId() > mLastId) {
                mLastId = msg.getId();
                mAdapter.addData(msg);
                // Scrolls after each added message so the newest one stays in view.
                binding.rvMsg.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    public void apply() {
        // First stage of applying; ApplyCheckCallback submits the real application when this check
        // succeeds.
        mViewModel.applyJobIsBan(getJobId(this));
    }

    public void inviteInterview() {
        // Company info is fetched first; onCompanyInfoResource stores it, then
        // InviteInterviewCallback handles the reply.
        mViewModel.getCompanyInfo();
    }

    public void showDelConvDialog() {
        // The listener carries the conversation id, and its onConfirm passes that id to
        // deleteConv.
        DialogUtils.INSTANCE.showMessage(this, "提示", "删除后将不再显示该会话，确定删除吗？", "删除", "取消", new ChatJieDianPopupListener(this, mConvId));
    }

    public static void onBackClick(ChatJieDianActivity activity, View view) {
        activity.finish();
    }

    public static void onSendClick(ChatJieDianActivity activity, View view) {
        // The text is trimmed, so input made only of whitespace counts as empty and shows a toast
        // instead of sending.
        String content = activity.binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入消息内容");
            return;
        }
        // The input is not cleared here; onSent clears it for text messages.
        activity.sendMessage(ChatMsgBean.TYPE_TEXT, content);
    }

    public static void onPictureClick(ChatJieDianActivity activity, View view) {
        new ChatPictureSelector(activity).select();
    }

    public static void onFileClick(ChatJieDianActivity activity, View view) {
        PermissionX.init(activity).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request(new ChatJieDianCallbacks(activity));
    }

    public static void onExchangeWechatClick(ChatJieDianActivity activity, View view) {
        // Exchange requests go through sendMessage, so they are also held back until the
        // conversation is allowed.
        activity.sendMessage(ChatMsgBean.TYPE_EXCHANGE_WECHAT, "请求交换微信");
    }

    public static void onExchangePhoneClick(ChatJieDianActivity activity, View view) {
        activity.sendMessage(ChatMsgBean.TYPE_EXCHANGE_PHONE, "请求交换电话");
    }

    public static void onCallClick(ChatJieDianActivity activity, View view) {
        activity.mViewModel.getImContact(activity.mConvId);
    }

    public static void onSendJobClick(ChatJieDianActivity activity, View view) {
        // The job list is requested for the logged-in user's id; only company accounts see this
        // button.
        activity.mViewModel.getCompanyJobList(String.valueOf(SystemConst.getUserInfoBean().getId()));
    }

    public static void onMoreClick(ChatJieDianActivity activity, View view) {
        BottomListPopupView popupView = new BottomListPopupView(activity);
        popupView.addInnerContent();
        popupView.data = new String[]{"删除会话"};
        popupView.selectListener = new ChatJieDianCallbacks(activity);
        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }

    public static void onJobTitleClick(ChatJieDianActivity activity, View view) {
        // Does nothing until ConvInfoCallback has set job info.
        if (activity.mCompany != null) {
            JobDetailActivity.skipTo(activity, activity.mCompany.getId());
        }
    }

    public static void onConvInfoResource(ChatJieDianActivity activity, Resource resource) {
        // onConvInfo runs before the handler, so mConv is already set when ConvInfoCallback reads
        // it through getUpdatedJobInfo.
        if (resource.state == Resource.SUCCESS && resource.data != null) {
            activity.onConvInfo((IMChatConvBean) resource.data);
        }
        resource.handler(new ConvInfoCallback(activity));
    }

    public static void onMessagesResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new ImMessagesCallback(activity));
    }

    public static void onCompanyJobListResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new SendJobListCallback(activity));
    }

    public static void onSendMessageResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new SendMessageCallback(activity));
    }

    public static void onUploadImageResource(ChatJieDianActivity activity, Resource resource) {
        // The uploaded URL is sent as a message of the type that upload saved in mUploadType.
        resource.handler(activity.new OnCallback<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean data) {
                activity.sendMessage(activity.mUploadType, data.getUrl());
            }
        });
    }

    public static void onPayImResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new PayImCallback(activity));
    }

    public static void onChatWithJobResource(ChatJieDianActivity activity, Resource resource) {
        // Only a reply marked updated == 1 replaces mConv and the list header. The same
        // ConvInfoCallback then runs, and its updated branch sets the new job title and the action
        // bar state.
        if (resource.state == Resource.SUCCESS && resource.data != null && ((IMChatConvBean) resource.data).getUpdated() == 1) {
            activity.mConv = (IMChatConvBean) resource.data;
            activity.mAdapter.setHeader(activity.mConv);
        }
        resource.handler(new ConvInfoCallback(activity));
    }

    public static void onAnswerMessageResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new AnswerMessageCallback(activity));
    }

    public static void onApplyCheckResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new ApplyCheckCallback(activity));
    }

    public static void onApplyJobResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("投递成功");
            }
        });
    }

    public static void onCheckConvResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new CheckConvCallback(activity));
    }

    public static void onCompanyInfoResource(ChatJieDianActivity activity, Resource resource) {
        // Stored on every success, even when data is null.
        if (resource.state == Resource.SUCCESS) {
            activity.mCompanyInfoBean = (CompanyInfoBean) resource.data;
        }
        resource.handler(new InviteInterviewCallback(activity));
    }

    public static void onImContactResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(new ImContactCallback(activity));
    }

    public static void onCreateInterviewResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("面试邀请已发送");
            }
        });
    }

    public static void onDeleteConvResource(ChatJieDianActivity activity, Resource resource) {
        resource.handler(activity.new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("会话已删除");
                activity.finish();
            }
        });
    }

    public static void onRefuseExchangeWechat(ChatJieDianActivity activity, RefuseJDExchangeWechatEvent event) {
        // A refusal is answered with 0 at once, with no confirmation dialog, unlike an acceptance.
        activity.mViewModel.answerImMessage(event.getMsgId(), 0);
    }

    public static void onAcceptExchangeWechat(ChatJieDianActivity activity, AcceptJDExchangeWechatEvent event) {
        AcceptExchangeDialogListener listener = new AcceptExchangeDialogListener(new AnswerMessageCallback(activity), event.getMsgId());
        // Acceptance asks for confirmation first. The listener holds an AnswerMessageCallback
        // whose confirm answers the message with 1.
        DialogUtils.INSTANCE.showMessage(activity, "提示", "同意后对方将获得您的联系方式", "同意", "取消", listener, listener);
    }

    public static void openPictureMessage(ChatJieDianActivity activity, ChatMsgBean msg, View view) {
        // Picture and file messages both hold a URL as content and open it in the in-app web view;
        // only the title differs.
        WebViewActivity.skipTo(activity, msg.getContent(), "图片", true);
    }

    public static void openFileMessage(ChatJieDianActivity activity, ChatMsgBean msg, View view) {
        WebViewActivity.skipTo(activity, msg.getContent(), "文件", true);
    }

    public static void deleteConv(ChatJieDianActivity activity, String convId) {
        activity.mViewModel.deleteConv(convId);
    }

    public static void createInterview(ChatJieDianActivity activity, InterviewType type, String time, String date, String address) {
        // The popup supplies time, date and address in that order, and they are passed to the view
        // model as date, time, address. This needs mConv with a resume, and the job id is 0 when
        // no job info is set.
        activity.mViewModel.createInterview(date, time, address, getJobId(activity), activity.mConv.getResume().getId(), activity.mConv.getResume().getId(), type);
    }

    /**
     * The file selector opens only when every requested permission is granted; otherwise nothing
     * happens.
     */
    public static void onFilePermissionResult(ChatJieDianActivity activity, boolean allGranted, List granted, List denied) {
        if (allGranted) {
            new ChatFileSelector(activity).select();
        }
    }

    public static void onMessageItemClick(ChatJieDianActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Tapping a message only hides the soft keyboard.
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void onMoreItemSelect(ChatJieDianActivity activity, int position, String text) {
        // The popup has a single item, so position and text are not checked.
        activity.showDelConvDialog();
    }

    public static void onPicked(ChatJieDianActivity activity, int type, ArrayList list) {
        activity.upload(type, list);
    }

    public static void onSent(ChatJieDianActivity activity, ChatMsgBean sent) {
        // Only text sends clear the input box. Every call then fetches messages newer than
        // mLastId, and onMessages adds them.
        if (sent.getType() == ChatMsgBean.TYPE_TEXT) {
            activity.binding.etContent.setText("");
        }
        activity.mViewModel.getImMessages(activity.mConvId, activity.mLastId);
    }

    public static void onAnswered(ChatJieDianActivity activity, ChatMsgBean answered) {
        // Each list item that is a ChatMsgBean with the answered message's id is replaced in
        // place; other item types are skipped.
        for (int i = 0; i < activity.mAdapter.getData().size(); i++) {
            Object item = activity.mAdapter.getData().get(i);
            if (item instanceof ChatMsgBean && ((ChatMsgBean) item).getId() == answered.getId()) {
                activity.mAdapter.setData(i, answered);
            }
        }
        // Reuses onSent to fetch newer messages after the list is updated.
        onSent(activity, answered);
    }

    public static void resendExchangePhone(ChatJieDianActivity activity) {
        // Calls the view model directly, without the mConvAllowed gate in sendMessage.
        activity.mViewModel.sendImMessage(activity.mConvId, ChatMsgBean.TYPE_EXCHANGE_PHONE, "请求交换电话");
    }

    public static void payIm(ChatJieDianActivity activity) {
        activity.mViewModel.payIm(activity.mConvId);
    }

    public static void sendJob(ChatJieDianActivity activity, int jobId) {
        activity.sendMessage(ChatMsgBean.TYPE_JOB, String.valueOf(jobId));
    }

    public static String getUid(ChatJieDianActivity activity) {
        return activity.mConv == null ? null : activity.mConv.getUid();
    }

    public static String getCompanyUid(ChatJieDianActivity activity) {
        return activity.mConv == null ? null : activity.mConv.getCompany_uid();
    }

    public static int getJobId(ChatJieDianActivity activity) {
        // 0 means no job info has been received yet.
        return activity.mCompany == null ? 0 : activity.mCompany.getId();
    }

    public static ChatJDJobBean getCompany(ChatJieDianActivity activity) {
        return activity.mCompany;
    }

    public static void setCompany(ChatJieDianActivity activity, ChatJDJobBean company) {
        activity.mCompany = company;
    }

    public static IMChatConvBean getUpdatedJobInfo(ChatJieDianActivity activity) {
        return activity.mConv;
    }

    public static void setupViewsState(ChatJieDianActivity activity, int visibility) {
        // Only the llActions bar is affected.
        activity.binding.llActions.setVisibility(visibility);
    }

    public static CompanyInfoBean getCompanyInfoBean(ChatJieDianActivity activity) {
        return activity.mCompanyInfoBean;
    }

    public static void goToAddInterview(ChatJieDianActivity activity, CompanyInfoBean bean, InterviewType type) {
        // This needs mConv with a resume; when no job is set, the title is shown as an empty
        // string.
        DialogUtils.INSTANCE.showInterviewInvitePopup(activity, activity.mConv.getResume().getName(), activity.mCompany == null ? "" : activity.mCompany.getTitle(),
                bean.getAddress(), bean.getSms_count(), type, new ChatJieDianPopupListener(activity, type));
    }

    public static AlertDialog getCallDialog(ChatJieDianActivity activity) {
        return activity.mCallDialog;
    }

    public static void setCallDialog(ChatJieDianActivity activity, AlertDialog dialog) {
        activity.mCallDialog = dialog;
    }

    public static DialogJobDetailPrivacyCallBinding getPrivacyCallBinding(ChatJieDianActivity activity) {
        return activity.mPrivacyCallBinding;
    }

    public static void setPrivacyCallBinding(ChatJieDianActivity activity, DialogJobDetailPrivacyCallBinding privacyCallBinding) {
        activity.mPrivacyCallBinding = privacyCallBinding;
    }

    public static boolean getReconnectDialogShowing(ChatJieDianActivity activity) {
        return activity.mReconnectDialogShowing;
    }

    public static void setReconnectDialogShowing(ChatJieDianActivity activity, boolean showing) {
        activity.mReconnectDialogShowing = showing;
    }

    public static void reConnectIM(ChatJieDianActivity activity) {
        // When IMNodetechUtils runs the callback, it fetches messages newer than mLastId, so a
        // reconnect adds only messages not yet shown.
        IMNodetechUtils.connect(() -> activity.mViewModel.getImMessages(activity.mConvId, activity.mLastId));
    }

    public static boolean getConvDialogShowing(ChatJieDianActivity activity) {
        return activity.mConvDialogShowing;
    }

    public static void setConvDialogShowing(ChatJieDianActivity activity, boolean showing) {
        activity.mConvDialogShowing = showing;
    }

    public static void setConvAllowed(ChatJieDianActivity activity, boolean allowed) {
        activity.mConvAllowed = allowed;
    }

    public static void onPaySuccess(ChatJieDianActivity activity) {
        // After payment, the phone-exchange request is sent again.
        resendExchangePhone(activity);
    }
}
