/*
 * Renders a chat conversation in a single item layout. An optional IMChatConvBean header sits at
 * position 0, followed by ChatMsgBean messages. convert reuses one binding for every row and
 * resets its shared views. It then either shows the header's job title with role-dependent
 * buttons, or formats a message by type and aligns it by sender. Clicks go through small listener
 * objects that call this class's static handlers. These open detail screens, post accept or refuse
 * events on LiveEventBus, or pass picture and file opening to the activity.
 */
package com.zendetor.job.ui.chat_jiedian.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.IMChatConvBean;
import com.zendetor.job.bean.chat.ChatJDInviteInterview;
import com.zendetor.job.bean.chat.ChatJDInviteResumeBean;
import com.zendetor.job.bean.chat.ChatJDJobBean;
import com.zendetor.job.bean.chat.ChatMsgBean;
import com.zendetor.job.bean.chat.ChatMsgResumeInfo;
import com.zendetor.job.bean.event.AcceptJDExchangeWechatEvent;
import com.zendetor.job.bean.event.RefuseJDExchangeWechatEvent;
import com.zendetor.job.databinding.ItemChatJdBinding;
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.videocall.VideoInterviewWaitActivity;
import com.zendetor.job.ui.chat.receiveinterview.ReceiveInterviewActivity;
import com.zendetor.job.ui.chat_jiedian.ChatJieDianActivity;
import com.zendetor.job.ui.company.resumes.details.CompanyResumeDetailActivity;
import com.zendetor.job.ui.person.job.details.JobDetailActivity;
import com.zendetor.job.widget.popup.InterviewType;

/**
 * 聊天消息：会话的职位卡片在最前，其后是消息
 */
public class ChatJDAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Indexed by a request's status: 0 appends nothing, while 1 and 2 append their status labels.
     * The status must stay within 0 to 2.
     */
    private static final String[] REQUEST_STATUS = {"", "（已同意）", "（已拒绝）"};

    /**
     * Used for account-type checks and as the context for every navigation.
     */
    private final ChatJieDianActivity activity;

    public ChatJDAdapter(ChatJieDianActivity activity) {
        super(R.layout.item_chat_jd, null);
        this.activity = activity;
    }

    /**
     * Keeps at most one header. If slot 0 already holds an IMChatConvBean it is replaced;
     * otherwise the header is inserted at 0 and pushes the messages down by one.
     */
    public void setHeader(IMChatConvBean bean) {
        if (!getData().isEmpty() && getData().get(0) instanceof IMChatConvBean) {
            setData(0, bean);
        } else {
            addData(0, bean);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        ItemChatJdBinding binding = ItemChatJdBinding.bind(holder.itemView);
        // Captured into the click listeners at bind time.
        int position = holder.getAdapterPosition();
        // Rows are recycled, so every view this method may hide, show or wire is reset first.
        // Without this, a previous picture, hidden text or button row would carry over into the
        // next item.
        binding.ivPicture.setVisibility(View.GONE);
        binding.llButtons.setVisibility(View.GONE);
        binding.tvRefuse.setVisibility(View.VISIBLE);
        binding.tvContent.setVisibility(View.VISIBLE);
        binding.tvContent.setOnClickListener(null);
        if (item instanceof IMChatConvBean) {
            IMChatConvBean bean = (IMChatConvBean) item;
            // The header is centered and returns early, so the message handling below never sees
            // it.
            binding.llMsg.setGravity(Gravity.CENTER_HORIZONTAL);
            binding.tvContent.setText("沟通职位：" + (bean.getJobInfo() == null ? "" : bean.getJobInfo().getTitle()));
            binding.tvContent.setOnClickListener(new ChatJDAdapterClickListener(this, bean, position, 3));
            binding.llButtons.setVisibility(View.VISIBLE);
            // Company accounts get an interview button and a view-resume button. Other accounts
            // get only the apply button, with tvRefuse hidden.
            if (activity.isCompanyAccount()) {
                binding.tvRefuse.setText("约面试");
                binding.tvRefuse.setOnClickListener(new ChatJDConvClickListener(bean, this, 1));
                binding.tvAccept.setText("查看简历");
                binding.tvAccept.setOnClickListener(new ChatJDAdapterClickListener(this, bean.getResume(), position, 0));
            } else {
                binding.tvRefuse.setVisibility(View.GONE);
                binding.tvAccept.setText("投递简历");
                binding.tvAccept.setOnClickListener(new ChatJDConvClickListener(bean, this, 0));
            }
            return;
        }
        ChatMsgBean msg = (ChatMsgBean) item;
        // A message counts as the user's own when the signed-in user's id, as a string, equals its
        // from_uid. Own messages align to the end and others to the start.
        boolean mine = String.valueOf(SystemConst.getUserInfoBean().getId()).equals(msg.getFrom_uid());
        binding.llMsg.setGravity(mine ? Gravity.END : Gravity.START);
        // This is the default text; the type cases below may prefix it, replace it or hide it.
        binding.tvContent.setText(msg.getContent());
        switch (msg.getType()) {
            case ChatMsgBean.TYPE_PICTURE:
                binding.tvContent.setVisibility(View.GONE);
                binding.ivPicture.setVisibility(View.VISIBLE);
                // For pictures, the message content is handed to Glide as the image source.
                Glide.with(binding.ivPicture).load(msg.getContent()).into(binding.ivPicture);
                binding.ivPicture.setOnClickListener(new ChatJDMessageClickListener(this, msg, 0));
                break;
            case ChatMsgBean.TYPE_FILE:
                binding.tvContent.setText("[文件] " + msg.getContent());
                binding.tvContent.setOnClickListener(new ChatJDMessageClickListener(this, msg, 1));
                break;
            case ChatMsgBean.TYPE_JOB:
                binding.tvContent.setText("[职位] " + msg.getJob().getTitle());
                binding.tvContent.setOnClickListener(new ChatJDAdapterClickListener(this, msg.getJob(), position, 2));
                break;
            case ChatMsgBean.TYPE_EXCHANGE_WECHAT:
            case ChatMsgBean.TYPE_EXCHANGE_PHONE:
                ChatJDInviteResumeBean request = msg.getRequest();
                // For example, status 2 appends the third REQUEST_STATUS entry after the content.
                binding.tvContent.setText(msg.getContent() + REQUEST_STATUS[request.getStatus()]);
                // Accept and refuse buttons appear only on pending (status 0) requests from the
                // other side.
                if (!mine && request.getStatus() == 0) {
                    binding.llButtons.setVisibility(View.VISIBLE);
                    binding.tvRefuse.setText("拒绝");
                    binding.tvRefuse.setOnClickListener(new ChatJDInviteResumeClickListener(this, request, position, 1));
                    binding.tvAccept.setText("同意");
                    binding.tvAccept.setOnClickListener(new ChatJDInviteResumeClickListener(this, request, position, 0));
                }
                break;
            case ChatMsgBean.TYPE_INTERVIEW:
                ChatJDInviteInterview interview = msg.getInterview();
                // The label, title, interview time and address are joined with single spaces.
                binding.tvContent.setText("[面试邀请] " + interview.getTitle() + " " + interview.getInterview_time() + " " + interview.getAddress());
                binding.tvContent.setOnClickListener(new ChatJDAdapterClickListener(this, interview, position, 1));
                break;
            case ChatMsgBean.TYPE_RESUME:
                binding.tvContent.setText("[简历] " + msg.getResume().getName());
                binding.tvContent.setOnClickListener(new ChatJDAdapterClickListener(this, msg.getResume(), position, 4));
                break;
            // Unknown types keep the raw content as plain text.
            default:
                break;
        }
    }

    public static void onHeaderResumeClick(ChatJDAdapter adapter, IMChatConvBean.ResumeBean resume, int position, View view) {
        CompanyResumeDetailActivity.skipTo(adapter.activity, String.valueOf(resume.getId()));
    }

    public static void onInterviewMessageClick(ChatJDAdapter adapter, ChatJDInviteInterview interview, int position, View view) {
        // Only person accounts navigate. Video interviews open the wait screen with mode 1, other
        // types open the received-interview screen, and company accounts do nothing.
        if (adapter.activity.isPersonAccount() && InterviewType.video.name().equals(interview.getType())) {
            VideoInterviewWaitActivity.Companion.skipTo(adapter.activity, interview.getId(), interview.getCompany_id(), 1);
        } else if (adapter.activity.isPersonAccount()) {
            adapter.activity.startActivity(new Intent(adapter.activity, ReceiveInterviewActivity.class));
        }
    }

    public static void onJobMessageClick(ChatJDAdapter adapter, ChatJDJobBean job, int position, View view) {
        JobDetailActivity.skipTo(adapter.activity, job.getId());
    }

    /**
     * Does nothing when the conversation has no job info.
     */
    public static void onHeaderJobClick(ChatJDAdapter adapter, IMChatConvBean bean, int position, View view) {
        if (bean.getJobInfo() != null) {
            JobDetailActivity.skipTo(adapter.activity, bean.getJobInfo().getId());
        }
    }

    public static void onResumeMessageClick(ChatJDAdapter adapter, ChatMsgResumeInfo resume, int position, View view) {
        // Only company accounts open the resume details; person accounts ignore the click.
        if (adapter.activity.isCompanyAccount()) {
            CompanyResumeDetailActivity.skipTo(adapter.activity, String.valueOf(resume.getId()));
        }
    }

    public static void onApplyClick(IMChatConvBean bean, ChatJDAdapter adapter, View view) {
        adapter.activity.apply();
    }

    public static void onInviteInterviewClick(IMChatConvBean bean, ChatJDAdapter adapter, View view) {
        adapter.activity.inviteInterview();
    }

    /**
     * The adapter does not change the request's status itself. It posts the request's message id,
     * and the event's observers handle it.
     */
    public static void onAcceptExchangeClick(ChatJDAdapter adapter, ChatJDInviteResumeBean request, int position, View view) {
        LiveEventBus.get(AcceptJDExchangeWechatEvent.class).post(new AcceptJDExchangeWechatEvent(request.getMsg_id()));
    }

    public static void onRefuseExchangeClick(ChatJDAdapter adapter, ChatJDInviteResumeBean request, int position, View view) {
        LiveEventBus.get(RefuseJDExchangeWechatEvent.class).post(new RefuseJDExchangeWechatEvent(request.getMsg_id()));
    }

    /**
     * Picture and file opening is delegated to static helpers on the activity, with the clicked
     * view passed along.
     */
    public static void onPictureMessageClick(ChatJDAdapter adapter, ChatMsgBean msg, View view) {
        ChatJieDianActivity.openPictureMessage(adapter.activity, msg, view);
    }

    public static void onFileMessageClick(ChatJDAdapter adapter, ChatMsgBean msg, View view) {
        ChatJieDianActivity.openFileMessage(adapter.activity, msg, view);
    }
}
