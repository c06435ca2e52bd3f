package unnamed

/**
 * Groups the view and presenter interfaces for the member list.
 */
internal class MemberListContracts {

    interface MemberListView : ContractView<ContractPresenter> {
        fun showMembers(memberList: List<ConversationInfo>)
        fun hideLoading()
    }

    interface MemberListPresenter : ContractPresenter {
        val memberIds: List<Long>
        fun loadMembers(args: GroupAtArgs)
    }
}
