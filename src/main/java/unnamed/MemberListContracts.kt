/*
 * Holds two similar view and presenter pairs for a member list. Each view shows a list of
 * ConversationInfo and hides a loading indicator. One presenter reacts to a member action; the
 * other loads members for GroupAtArgs and exposes member ids.
 */
package unnamed

class MemberListContracts {

    interface View : ContractView<ContractPresenter> {
        fun showMembers(data: List<ConversationInfo>)

        fun hideLoading()
    }

    interface Presenter : ContractPresenter {
        fun onMemberAction(args: GroupAtArgs)
    }


    interface MemberListView : ContractView<ContractPresenter> {
        fun showMembers(memberList: List<ConversationInfo>)
        fun hideLoading()
    }

    interface MemberListPresenter : ContractPresenter {
        val memberIds: List<Long>
        fun loadMembers(args: GroupAtArgs)
    }
}
