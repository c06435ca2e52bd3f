package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

import unnamed.SpaceLocation

/**
 * Description: copy时接收的参数
 */
@Keep
data class CopyDentryModel(val source: SpaceLocation, val target: SpaceLocation)
