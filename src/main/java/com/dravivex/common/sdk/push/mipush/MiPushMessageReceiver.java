/*
 * Receives Xiaomi push SDK callbacks, logs each one, and forwards registration results,
 * pass-through messages, notification arrivals and clicks, and topic subscription changes to
 * MiPushHandler. The latest registration id, topic, alias, account and accept-time window are
 * cached in public fields of this receiver instance. Command callbacks pick their branch by
 * comparing the command string, and a result code of 0 counts as success.
 */
package com.dravivex.common.sdk.push.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.util2.Logger;

import push.MiPushHandler;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    public String tag = "MiPushMessageReceiver";
    public String regId;
    public String topic;
    public String alias;
    public String account;
    public String startTime;
    public String endTime;


    public final long lastActiveTime = -1;
    public String lastMessage;
    public String lastRegion;
    public String lastCommand;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.INSTANCE.i( "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the list is null or empty; for a successful
        // register it holds the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        // Only a register command is handled here; any other command just logs its reason.
        if ("register".equals(command)) {
            long result = message.getResultCode();
            if (result == 0L) {
                regId = cmdArg1;
                // The id is passed to MiPushHandler only when the result code is 0; on failure
                // nothing is forwarded and regId keeps its old value.
                MiPushHandler.register(regId);
                log = "onReceiveRegisterResult COMMAND_REGISTER.success.mRegId=" + regId;
                Logger.INSTANCE.i( log);
            } else {
                log = "onReceiveRegisterResult COMMAND_REGISTER.fail";
                Logger.INSTANCE.i( log);
            }
        } else {
            log = "onReceiveRegisterResult getReason=" + message.getReason();
            Logger.INSTANCE.i( log);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.INSTANCE.i( "onReceivePassThroughMessage is called. " + message.toString());
        Logger.INSTANCE.i( "onReceivePassThroughMessage getContent. " + message.getContent());
        // The message is handed on before the topic or alias fields are updated, so the handler
        // never sees these fields change for the current message.
        MiPushHandler.onReceivePassThroughMessage(context, message);
        // Topic wins over alias: alias is recorded only when the message has no topic, so a
        // message carrying both updates topic alone.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.INSTANCE.i( "onNotificationMessageClicked is called. " + message.toString());
        MiPushHandler.onNotificationMessageClicked(context, message);
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.INSTANCE.i( "onNotificationMessageArrived is called. " + message.toString());
        // Same forwarding and topic-over-alias caching as the pass-through and click callbacks.
        MiPushHandler.onNotificationMessageArrived(context, message);
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.INSTANCE.i( "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // The second argument is read only by the accept-time branch; with a one-element list it
        // is null, so endTime would be set to null.
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                log = "onCommandResult COMMAND_REGISTER.success.mRegId=" + regId;
                Logger.INSTANCE.i( log);
            } else {
                // This failure log prints the regId kept from an earlier success, not one from
                // this message.
                log = "onCommandResult COMMAND_REGISTER.fail.mRegId=" + regId;
                Logger.INSTANCE.i( log);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
                log = "onCommandResult COMMAND_SET_ALIAS.success.mAlias=" + alias;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_SET_ALIAS.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On a successful unset, alias is set to the argument of that command rather than
                // cleared, so it holds the alias that was just removed.
                alias = cmdArg1;
                log = "onCommandResult COMMAND_UNSET_ALIAS.success.mAlias=" + alias;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_UNSET_ALIAS.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = "onCommandResult COMMAND_SET_ACCOUNT.success.mAccount=" + account;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_SET_ACCOUNT.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
                log = "onCommandResult COMMAND_UNSET_ACCOUNT.success.mAccount=" + account;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_UNSET_ACCOUNT.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The subscribe and unsubscribe branches are the only ones in this method that
                // notify MiPushHandler; true marks a subscription.
                topic = cmdArg1;
                MiPushHandler.onSubscribeTopic(true, topic);
                log = "onCommandResult COMMAND_SUBSCRIBE_TOPIC.success.mTopic=" + topic;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_SUBSCRIBE_TOPIC.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("unsubscibe-topic".equals(command)) {
            // Unlike the subscribe branch, topic is overwritten before the result code is checked,
            // so it changes even when the command fails.
            topic = cmdArg1;
            if (message.getResultCode() == 0L) {
                MiPushHandler.onSubscribeTopic(false, topic);
                log = "onCommandResult COMMAND_UNSUBSCRIBE_TOPIC.success.mTopic=" + topic;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_UNSUBSCRIBE_TOPIC.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Both ends of the window are stored only on success; start is the first argument
                // and end is the second.
                startTime = cmdArg1;
                endTime = cmdArg2;
                log = "onCommandResult COMMAND_SET_ACCEPT_TIME.success.mStartTime=" + startTime + ", mEndTime=" + endTime;
                Logger.INSTANCE.i( log);
            } else {
                log = "onCommandResult COMMAND_SET_ACCEPT_TIME.fail.getReason=" + message.getReason();
                Logger.INSTANCE.i( log);
            }
        } else {
            log = "onCommandResult getReason=" + message.getReason();
            Logger.INSTANCE.i( log);
        }
    }
}
