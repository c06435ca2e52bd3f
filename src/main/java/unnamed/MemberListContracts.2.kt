package unnamed

/**
 * View and presenter contract pair for the member list screen.
 */
class MemberListContracts {
    interface View : ContractView<ContractPresenter> {
        fun showMembers(data: List<ConversationInfo>)
        fun hideLoading()
    }

    interface Presenter : ContractPresenter {
        fun onMemberAction(args: GroupAtArgs)
    }
}
