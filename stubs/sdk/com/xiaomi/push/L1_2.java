// Stand-in for the Xiaomi push SDK (not served); in the app's R8 build this is ActionType, the kinds of push action.
package com.xiaomi.push;

public enum L1_2 {
    Registration, UnRegistration, Subscription, UnSubscription, SendMessage, AckMessage, SetConfig, ReportFeedback, Notification, Command
}
