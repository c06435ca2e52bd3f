/*
 * Debug screen for the light app runtime. On create it initializes the runtime, prefills a URL
 * field and a plugin cache time field, and wires a button that stores the edited cache time. It
 * then renders a test mini widget from locally stored JSON into a container. onNavigateToCommon
 * opens the typed URL in a common web view. Every view lookup goes through findCachedView, which
 * keeps each found view by id.
 */
package com.alibaba.taurus.lightapp.test

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.dinggov.ui.BaseActivity
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.lightapp.LightAppManager
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceSharedPref
import unnamed.LightAppInitializer
import unnamed.LocalStore
import unnamed.R
import unnamed.WidgetInfo

class TestActivity : BaseActivity() {

    /**
     * Created on first lookup and kept for the life of this activity instance.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_taurus_lightapp_test)

        LightAppInitializer.initialize()

        findCachedView<EditText>(R.id.input).setText("http://service.example/ua.html")

        // The key and getPluginCacheTime() are passed to NXResourceSharedPref.a, and the returned
        // value is shown as text in the field.
        val timeLocal = NXResourceSharedPref.a("debug_lightapp_plugin_cache_time", LightAppManager.getPluginCacheTime())
        findCachedView<EditText>(R.id.card_update_time).setText(timeLocal.toString())

        findCachedView<Button>(R.id.time_update_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val editText = findCachedView<EditText>(R.id.card_update_time)
                    // toLong() throws NumberFormatException for empty or non-numeric text such as
                    // "10s". That lands in the catch, which shows the failure toast instead of
                    // storing anything.
                    NXResourceSharedPref.b("debug_lightapp_plugin_cache_time", editText.text.toString().toLong())
                    ToastUtil.show(this@TestActivity, "更新成功")
                } catch (e: Exception) {
                    ToastUtil.show(this@TestActivity, "更新失败")
                }
            }
        })

        showMiniWidget()
    }

    fun onNavigateToCommon(view: View) {
        val bundle = Bundle()
        val editText = findCachedView<EditText>(R.id.input)
        // The field is read at click time, so edits made after onCreate are used.
        bundle.putString("url", editText.text.toString())
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(this, bundle)
    }

    private fun showMiniWidget() {
        // Both reads use fixed keys. The first is parsed into WidgetInfo and the second into a
        // plain JSON object before update.
        val widgetInfo = LocalStore.read(this, "widget_info_test")
        val renderData = LocalStore.read(this, "card_data_test")
        val params = Bundle()
        // The "dx" render mode travels to getMiniWidgetInstance through this bundle.
        params.putString("renderMode", "dx")
        val miniWidget = LightAppRuntimeReverseInterface.getInterfaceImpl().getMiniWidgetInstance(this, params)
        miniWidget.update(JSON.parseObject(widgetInfo, WidgetInfo::class.java), JSON.parseObject(renderData))
        val view = miniWidget?.view
        if (view != null) {
            try {
                // A view still attached elsewhere must be detached first, because
                // ViewGroup.addView throws IllegalStateException for a child that already has a
                // parent.
                val parent = view!!.getParent()
                if (parent != null) {
                    (parent as ViewGroup).removeView(view)
                }
                // The widget fills the container's width and takes the height of its content.
                val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val container = findCachedView<LinearLayout>(R.id.card_container)
                container.addView(view, layoutParams)
            } catch (e: Exception) {
            }

        }
    }

    // Looks up a view by id once and caches it
    fun <T : View?> findCachedView(i: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // An id whose lookup returned null is stored as null, so it is looked up again on every
        // call rather than served from the map.
        var view: View? = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        // The cast to T is unchecked. Asking for the wrong type fails with ClassCastException
        // where the caller uses the result, not inside this method.
        return view as T
    }
}
