package com.alibaba.taurus.web.core

import com.alibaba.android.dingtalk.extension.api.ApiResponse
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.BaseApi
import unnamed.ClassPathInfo
import unnamed.JsApiHandler
import unnamed.LanguageRegistrationPlugin
import unnamed.PluginRegistry
import unnamed.RegistrationFactory
import java.lang.reflect.Method

/**
 * The native JS APIs a page calls as "<api>.<method>" (e.g. "dd.language.getLocale"): the handler
 * classes the exclusive_nativeApi_register plugin registers; each call runs the method on a new
 * instance and answers the page with its response data.
 */
class NativeApiHandler : JsApiHandler() {
    private val factory = RegistrationFactory()
    private var registered = false

    override fun start() {
        if (registered) return
        registered = true
        PluginRegistry.getInstance()?.getPlugin(LanguageRegistrationPlugin::class.java)?.register(factory)
    }

    override fun stop() {}

    override fun getSupportedApis(): List<String> =
        factory.apis().flatMap { api -> methods(factory.getClass(api)!!).map { "$api.${it.name}" } }

    override fun invoke(name: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        val api = name?.substringBeforeLast('.', "") ?: return false
        val clazz = factory.getClass(api) ?: return false
        val method = methods(clazz).firstOrNull { it.name == name.substringAfterLast('.') } ?: return false
        val info = ClassPathInfo().apply { className = clazz.name; this.name = method.name }
        val response = method.invoke(clazz.newInstance(), info) as ApiResponse?
        callback?.onSuccess(response?.data)
        return true
    }

    private fun methods(clazz: Class<out BaseApi>): List<Method> =
        clazz.methods.filter { it.parameterTypes.contentEquals(arrayOf(ClassPathInfo::class.java)) }
}
