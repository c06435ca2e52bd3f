/*
 * Registered as the cached plugin "taurus_im_open_service_impl", it returns the shared
 * ImOpenServiceSingleton cast to MessageService2, and the cast throws if that instance does not
 * implement it.
 */
package com.alibaba.taurus.im.open

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.im.base.IMOpenService
import unnamed.ImOpenServiceSingleton

@RegisterPlugin(value = "taurus_im_open_service_impl", cacheType = PluginCacheType.CACHE)
open class IMOpenServiceImpl : IMOpenService {
  override fun getMessageService(): IMOpenService.MessageService2 {
    return ImOpenServiceSingleton.getInstance() as IMOpenService.MessageService2
  }

}
