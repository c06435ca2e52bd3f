/*
 * Declares the view and presenter contracts for a chat member screen, both built on the shared
 * contract base types.
 */
package unnamed

class ChatMemberContracts {
    interface View : ContractView<ContractPresenter> {
        fun showLoading()
        fun getMemberCount(): Int
    }

    interface Presenter : ContractPresenter {
        fun onMembersLoaded(all: List<ConversationInfo>, administratorCount: Int)
        fun getSectionCounts(): Map<String, Int>
    }
}
