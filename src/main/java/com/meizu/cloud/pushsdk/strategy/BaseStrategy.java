/*
 * Base for operations sent to a separate push service. startTask checks the device brand and
 * queues the work on the shared PushExecutor, so executeStrategy runs off the caller's thread and
 * first asks the subclass's checkCondition whether to proceed. If it passes, each intent from
 * getIntents becomes a service request. If it fails, the subclass's status is turned into text and
 * broadcast back to this app's own package. Subclasses supply the condition, intents, status,
 * method name and status text, and can read appId and pushType when those were set before the task
 * starts.
 */
package com.meizu.cloud.pushsdk.strategy;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.executor.PushExecutor;
import com.meizu.cloud.pushsdk.logging.PushLogger;
import com.meizu.cloud.pushsdk.platform.message.BasicStatus;

public abstract class BaseStrategy {
    protected String appId;
    protected String pushType;

    private void executeStrategy(Context context) {

        // When the condition fails and getStatus returns null, nothing is broadcast, so the caller
        // gets no callback at all.
        if (!this.checkCondition()) {
            PushLogger.error("BaseStrategy", "exec fail, mismatch condition");
            BasicStatus status = this.getStatus();
            if (status != null) {
                this.sendCallback(context, this.statusToString(status));
            }

        } else {
            Intent[] intents = this.getIntents(context);
            // A null or empty array sends nothing. With two intents, two startService calls are
            // made in array order, and each failure is caught and logged on its own.
            if (intents != null && intents.length > 0) {
                int i = 0;

                for (int len = intents.length; i < len; ++i) {
                    this.sendRequest(context, intents[i]);
                }

            }
        }
    }

    public abstract boolean checkCondition();

    public void sendCallback(Context context, String msg) {
        try {
            Intent i = new Intent();
            i.addCategory(context.getPackageName());
            i.setPackage(context.getPackageName());
            i.setAction("com.meizu.flyme.push.intent.MESSAGE");
            i.putExtra("method", this.getMethod());
            i.putExtra("messageValue", msg);
            context.sendBroadcast(i);
        } catch (Exception e) {
            PushLogger.error("BaseStrategy", "sendCallbackMessage error " + e.getMessage());
        }

    }

    public void sendRequest(Context context, Intent intent) {
        try {
            // Package and action are overwritten on every intent passed in, so subclasses only
            // need to fill in the extras.
            intent.setPackage("com.meizu.cloud");
            intent.setAction("com.meizu.cloud.pushservice.action.PUSH_MANAGER_SERVICE");
            context.startService(intent);
        } catch (Exception e) {
            PushLogger.error("BaseStrategy", "sendRequestMessage error " + e.getMessage());
        }

    }

    public abstract Intent[] getIntents(Context context);

    public abstract BasicStatus getStatus();

    public abstract String getMethod();

    public abstract String statusToString(BasicStatus basicStatus);

    /**
     * True means only that the task was queued, not that it finished. On false nothing runs, so
     * neither a request nor a callback follows.
     */
    public boolean startTask(final Context context) {
        if (!PushManager.isBrandMeizu()) {
            PushLogger.error("BaseStrategy", "please invoke api on meizu device Build-in FlymeOS");
            return false;
        } else {
            PushExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    BaseStrategy.this.run(context);
                }
            });
            return true;
        }
    }

    private void run(Context context) {
        this.executeStrategy(context);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Runs on the calling thread and skips the brand check that startTask applies.
     */
    public static void startStrategy(BaseStrategy strategy, Context context) {
        strategy.run(context);
    }
}
