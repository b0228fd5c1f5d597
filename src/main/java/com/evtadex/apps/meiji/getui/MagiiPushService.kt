/*
 * Subclasses the push SDK's service without adding any behavior.
 */
package com.evtadex.apps.meiji.getui

import com.igexin.sdk.PushService

class MagiiPushService : PushService()
