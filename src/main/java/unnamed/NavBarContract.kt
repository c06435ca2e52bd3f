/*
 * Pairs a presenter that binds a conversation and exposes its nav bar config with a view that
 * renders that config.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.wukong.im.Conversation

class NavBarContract {

    interface NavBarPresenter : ContractPresenter {

        fun bindConversation(conversation: Conversation?)

        val navBarConfig: NavBarConfigObj?
    }

    interface NavBarView : ContractView<ContractPresenter> {

        fun showNavBar(config: NavBarConfigObj?)
    }
}
