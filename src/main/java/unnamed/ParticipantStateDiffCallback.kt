/*
 * Tells DiffUtil how a list of ParticipantState entries changed. Entries match by equality and
 * count as unchanged when their content is equal. No change payload is given, so every changed
 * entry gets a full rebind.
 */
package unnamed

import android.support.v7.util.DiffUtil

class ParticipantStateDiffCallback(
    private val oldItems: List<ParticipantStates.ParticipantState>,
    private val newItems: List<ParticipantStates.ParticipantState>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
            = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.content == newItem.content
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = null

}
