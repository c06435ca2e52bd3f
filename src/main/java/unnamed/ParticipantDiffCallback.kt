/*
 * Tells DiffUtil how the main speaker adapter's participant items changed. Items match by
 * equality, and their contents are compared through a Participant.PropertyChange built from the
 * old and new participants. That change object is also returned as the payload, and the adapter
 * later merges such payloads into one.
 */
package unnamed

import android.support.v7.util.DiffUtil
import com.alibaba.alimeeting.uisdk.model.Participant

class ParticipantDiffCallback(
    private val oldItems: List<ParticipantItem>,
    private val newItems: List<ParticipantItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
            = oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * Example: both participants present with no changed properties gives true; present then
     * absent gives false; absent then present gives false; absent in both gives true.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        val oldP = oldItem.participant;
        val newP = newItem.participant;

        if(oldP != null && newP != null) {
            return Participant.PropertyChange(oldP, newP).getChangedProperties().isEmpty()
        }else if(oldP != null && newP == null){
            return false
        }
        return oldP != null || newP == null;

    }

    /**
     * Only pairs where both sides have a participant get a payload; any other change is rebound in
     * full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition].participant
        val newItem = newItems[newItemPosition].participant
        if(oldItem != null && newItem != null){
            return Participant.PropertyChange(oldItem, newItem)
        }
        return null;
    }

}
