/*
 * Holds a MeetingConfigMap; @Keep stops shrinkers from removing or renaming it.
 */
package com.alibaba.alimeeting.uisdk.model

import android.support.annotation.Keep
import com.alibaba.taurus.avmeeting.api.MeetingConfigMap

@Keep
data class MeetingConfigInfo(var configMap: MeetingConfigMap)
