/*
 * Starts the disk module. It registers the disk APIs and the secret crypto service in
 * ServiceLocator2, refreshes SecretManager, hooks URL handling into the UrlOpener and subscribes
 * to web-app status changes.
 */
package com.alibaba.taurus.disk.core

import com.alibaba.taurus.web.message.WebAppStatusChangeMessage
import com.alibaba.taurus.dingsecret.api.TaurusSecretService
import unnamed.DingSecretEncryptor
import unnamed.DiskApi2
import unnamed.DiskService
import unnamed.DiskServiceAdapter
import unnamed.DiskServiceImpl
import unnamed.HandlerRegistry
import unnamed.ModuleActivator
import unnamed.SecretManager
import unnamed.ServiceLocator2
import unnamed.UrlOpener
import unnamed.WebAppStatusNotifier

class DiskActivator : ModuleActivator() {

    override fun start(param: MutableMap<String, Any?>?) {
        ServiceLocator2.register(DiskApi2::class.java, DiskServiceImpl())
        ServiceLocator2.register(DiskService::class.java, DiskServiceAdapter())
        // The secret crypto service: files encrypt and decrypt through it while the secret mode is on.
        ServiceLocator2.register(TaurusSecretService::class.java, DingSecretEncryptor())
        // Runs after the crypto service is registered, so the refresh can already resolve it.
        SecretManager.getInstance().refresh()

        // The !! throws if no UrlOpener has been registered before this module starts, which
        // aborts the rest of start.
        val urlOpener = ServiceLocator2.get(UrlOpener::class.java)!!
        val handlerRegistry = HandlerRegistry()
        urlOpener.registerHandler(handlerRegistry)

        // WebAppStatusNotifier receives every WebAppStatusChangeMessage published after this
        // point.
        ServiceLocator2.subscribe(
            WebAppStatusChangeMessage::class.java,
            WebAppStatusNotifier
        )
    }

    override fun lazyInit() {
    }

    override fun stop() {
    }

}
