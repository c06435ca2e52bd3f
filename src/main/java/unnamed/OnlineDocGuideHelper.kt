/*
 * Shows a two-step onboarding guide for online documents in a chat. showOnlineDocGuide sets a
 * footer visibility listener on the input panel. When the mode becomes 0, it waits 200 ms and then
 * checks the navigator and config services, the cloud-doc switch and the conversation. It shows
 * the guide only if the KEY_SHOW_GUIDE flag is still true, and it clears that flag first. Each
 * step finds its target view by tag through a finder class and is placed above it.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView
import com.alibaba.android.dingtalkbase.widgets.views.chatapp.ChatAppFooterContainer
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.uikit.guide.GuideViewLocation
import com.alibaba.wukong.im.Conversation

object OnlineDocGuideHelper {

    @JvmStatic
    fun showOnlineDocGuide(activity: Activity, chattingView: InputPanelView?, conversation: Conversation?) {
        // A null chattingView means no listener is set and no guide is ever shown.
        chattingView?.setChatAppFooterVisibilityListener(object : ChatAppFooterContainer.VisibilityListener {
            override fun onVisibilityChanged(visibilityMode: Int) {
                // Only mode 0 schedules the guide; all other modes are ignored.
                if (visibilityMode == 0) {
                    // The checks run 200 ms later on the view's queue, so they use the state at
                    // that time, not at the moment of the visibility event.
                    chattingView.postDelayed(object : Runnable {
                        override fun run() {
                            val navService = BundlePlatform.getService(NavigatorService::class.java)
                            if (navService == null) {
                                return
                            }
                            val taurusConfigService = BundlePlatform.getService(ConfigService::class.java)
                            if (taurusConfigService == null) {
                                return
                            }

                            // The tenant config value takes precedence, and the resource flag,
                            // which defaults to false, is used only as the fallback.
                            val isCloudDocEnabled = taurusConfigService.getBoolean(
                                    "tenant_config", "is_cloud_doc_enabled",
                                    ConfigReader.getBoolean(R.string.is_cloud_doc_enabled, false))
                            // Stops if cloud docs are off for the tenant or disabled for this
                            // conversation, which may be null.
                            if (!isCloudDocEnabled || ConversationHelper.isCloudDocDisabled(conversation)) {
                                return
                            }

                            // The flag lives in the navigator named _IM_GD_, which the disk binder
                            // also uses as its log tag.
                            val navigator = navService.getNavigator(NavigatorConfig.NavigatorConfigBuilder()
                                    .setName("_IM_GD_")
                                    .build())

                            // The flag defaults to true, so the first check that gets this far
                            // shows the guide.
                            val showGuide = navigator.getBoolean("KEY_SHOW_GUIDE", true)
                            if (!showGuide) {
                                return
                            }

                            // just show it once
                            navigator.putBoolean("KEY_SHOW_GUIDE", false)

                            // The steps are numbered 1 and 2, and setCancelable(false) is set on
                            // the flow.
                            val guideFlow = GuideFlow.Builder()
                                    .addStep(
                                            GuideStep.Builder(1, GuideTagViewFinderOne())
                                                    .setLocation(GuideViewLocation.TOP)
                                                    .setTitle(DinggovAppContext.getApp().getString(R.string.im_online_doc_guide_title))
                                                    .setContent(DinggovAppContext.getApp().getString(R.string.im_online_doc_guide_content_step1, DinggovAppContext.getApp().getString(R.string.cspace_name)))
                                                    .build()
                                    ).addStep(
                                            GuideStep.Builder(2, GuideTagViewFinderTwo())
                                                    .setLocation(GuideViewLocation.TOP)
                                                    .setTitle(DinggovAppContext.getApp().getString(R.string.im_online_doc_guide_title))
                                                    .setContent(DinggovAppContext.getApp().getString(R.string.im_online_doc_guide_content_step2))
                                                    .build()
                                    ).setCancelable(false)
                            val guide = guideFlow.build()
                            // The guide is attached to the activity captured when the listener was
                            // set. Later visibility events return at the flag check.
                            guide.show(activity)
                        }
                    }, 200)
                }
            }
        })
    }

    class GuideTagViewFinderOne : GuideTargetFinder {
        /**
         * Returns the view under root whose tag equals the localized string, or null if no view
         * has that tag.
         */
        override fun findTarget(root: View): View? {
            return root.findViewWithTag(DinggovAppContext.getApp().getString(R.string.dt_im_shortcut_file_mutil_type_title))

        }
    }

    class GuideTagViewFinderTwo : GuideTargetFinder {
        /**
         * Looks up the same tag string as GuideTagViewFinderOne and returns null when it is not
         * found.
         */
        override fun findTarget(root: View): View? {
            return root.findViewWithTag(DinggovAppContext.getApp().getString(R.string.dt_im_shortcut_file_mutil_type_title))

        }
    }

}
