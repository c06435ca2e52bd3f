package com.alibaba.taurus.cdocuments.core

import unnamed.CDocumentsServiceImpl
import unnamed.DocumentService
import unnamed.ServiceLocator2

/** The cloud documents module's start (loaded by CDocumentsInterfaceManager.startModule): registers its DocumentService. */
class CDocumentsActivator {
    fun start(params: Map<*, *>?) {
        ServiceLocator2.register(DocumentService::class.java, CDocumentsServiceImpl())
    }
}
