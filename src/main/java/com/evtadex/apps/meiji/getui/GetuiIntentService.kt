/*
 * Receives push SDK callbacks as an intent service. Only the client ID callback changes app state:
 * it saves the ID through the shared manager, where the React Native module later reads it. The
 * pass-through message callback logs its payload and the pid callback logs the pid. The rest only
 * call the base class.
 */
package com.evtadex.apps.meiji.getui

import android.content.Context
import android.util.Log
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class GetuiIntentService : GTIntentService() {

    override fun onReceiveServicePid(pContext: Context?, pid: Int) {
        super.onReceiveServicePid(pContext, pid)
        Log.d("GetuiIntentService", "pid : $pid")
    }

    override fun onReceiveMessageData(pContext: Context?, msg: GTTransmitMessage) {
        // 透传消息的处理，详看 SDK demo
        super.onReceiveMessageData(pContext, msg)
        val payload = msg.payload
        // The payload is a byte array, so it is decoded as UTF-8 text for the log.
        Log.d("GetuiIntentService", "receiver payload = ${String(payload, Charsets.UTF_8)}")
        val taskId: String = msg.taskId
        val messageId: String = msg.messageId
    }

    override fun onReceiveClientId(ctx: Context?, clientid: String?) {
        super.onReceiveClientId(ctx, clientid)
        Log.e("GetuiIntentService", "onReceiveClientId -> clientid = $clientid")
        // Overwrites any earlier ID, so later reads return the latest reported value.
        ClientIdManager.INSTANCE.saveClientId(ctx!!, clientid!!)
    }

    override fun onReceiveOnlineState(pContext: Context?, online: Boolean) {
        super.onReceiveOnlineState(pContext, online)
    }

    override fun onReceiveCommandResult(pContext: Context?, cmdMessage: GTCmdMessage?) {
        super.onReceiveCommandResult(pContext, cmdMessage)
    }

    override fun onNotificationMessageArrived(pContext: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageArrived(pContext, msg)
    }

    override fun onNotificationMessageClicked(pContext: Context?, msg: GTNotificationMessage?) {
        super.onNotificationMessageClicked(pContext, msg)
    }
}
