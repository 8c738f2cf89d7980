/*
 * Returns View.VISIBLE when the conversation bean and its job info are both non-null, and
 * View.GONE otherwise.
 */
package helper;

import android.view.View;

import com.zendetor.job.bean.IMChatConvBean;

/**
 * 会话的职位操作：有沟通职位时显示
 */
public class ChatConvHelper {

    public static int getViewsState(IMChatConvBean bean) {
        return bean != null && bean.getJobInfo() != null ? View.VISIBLE : View.GONE;
    }
}
