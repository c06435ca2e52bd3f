/*
 * Declares the view and presenter contracts for removing chat members.
 */
package unnamed

class MemberRemoveContracts {
    interface View : ContractView<ContractPresenter> {
        fun showRemovedMembers(list: List<ConversationInfo>)
    }

    interface Presenter : ContractPresenter {
        fun onRemoveMember(uid: String?)
    }
}
