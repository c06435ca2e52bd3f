/*
 * Declares a view that refreshes and reports a selected count, paired with a presenter that
 * assigns members and reports counts by key.
 */
package unnamed

internal class MemberSelectionContracts {

    interface MemberSelectionView : ContractView<ContractPresenter> {
        fun refresh()
        fun getSelectedCount(): Int
    }

    interface MemberSelectionPresenter : ContractPresenter {
        fun assignMembers(members: List<ConversationInfo>, selectedCount: Int)
        fun getMemberCounts(): Map<String, Int>
    }
}
