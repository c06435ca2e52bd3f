/*
 * Shows meeting participants in a RecyclerView where position 0 is the main speaker tile and every
 * later position is a small tile. The adapter holds its own item list, and submitItems diffs it
 * against a new list through ParticipantDiffCallback before replacing its contents. Full binds go
 * through bindHolder, which sizes the tile, binds the participant or member, sets a focus click
 * handler and adds or removes a lock or unlock label for the first item. Partial binds go through
 * bindPayloads, which folds the property-change payloads from the diff into one change and applies
 * it to the existing view.
 */
package unnamed

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.taurus.avmeeting.impl.ui.widget.ParticipantShowView

open class MainSpeakerAdapter constructor(
    private val eglBase: EglBaseHolder,
    private val viewModel: MeetingSessionViewModel
) : RecyclerView.Adapter<MainSpeakerAdapter.MainSpeakerViewHolder>() {

    /**
     * Height for the first tile, set by submitItems; 0 or below makes bindHolder fall back to
     * 375dp.
     */
    private var mainSpeakerHeight: Int = 0

    /**
     * Backing list read by getItem. submitItems replaces its contents in place, and the diff
     * callback reads this same object as its old list.
     */
    private var items: MutableList<ParticipantItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainSpeakerViewHolder {
        return createMainSpeakerHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Releases the tile's resources whenever RecyclerView recycles the holder, so a reused holder
     * starts unbound.
     */
    override fun onViewRecycled(holder: MainSpeakerViewHolder) {
        recycleHolder(holder)
    }


    override fun onBindViewHolder(holder: MainSpeakerViewHolder, i: Int) {
        bindHolder(holder, i)
    }

    /**
     * RecyclerView calls this for every bind, so both full and partial binds go through
     * bindPayloads.
     */
    override fun onBindViewHolder(holder: MainSpeakerViewHolder, i: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, i, payloads)
    }


    /**
     * viewType is ignored, so both view types inflate the same layout and differ only in their
     * recycling pools.
     */
    fun createMainSpeakerHolder(parent: ViewGroup, viewType: Int): MainSpeakerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_meeting_main_speaker_particpant, parent, false)
        return MainSpeakerViewHolder(view)
    }

    fun recycleHolder(holder: MainSpeakerViewHolder){
        Logger4.debug(" onViewRecycled at now ", "position " + holder.adapterPosition + " ")
        holder.container.release()
    }

    /**
     * Rebuilds the whole tile. A new lock label TextView is made on every call, styled, and then
     * either attached or removed at the end, depending on the item's type.
     */
    fun bindHolder(holder: MainSpeakerViewHolder, i: Int){
        val type = getItem(i).type
        val iv = TextView(holder.container.getContext())
        iv.setBackgroundResource(R.drawable.avmeeting_bg_rect_solid_blue)
        iv.textSize = 12f
        iv.setTextColor(AppContextHolder.getApplication().getResources().getColor(R.color.avmeeting_text_color_white))
        iv.setPadding(
            ActivityUtils.dpToPx(AppContextHolder.getApplication(), 8f),
            ActivityUtils.dpToPx(AppContextHolder.getApplication(), 4f),
            ActivityUtils.dpToPx(AppContextHolder.getApplication(), 8f),
            ActivityUtils.dpToPx(AppContextHolder.getApplication(), 4f)
        )
        var showLockIv = false

        // Only the first position is the main speaker tile. Example: a MAIN_SPEAKER item with
        // mainSpeakerHeight 0 gets 375dp, and the same item with 600 gets 600px.
        if (i == 0) {
            val params = holder.container.getLayoutParams()
            // Without a speaker the first item stays small; otherwise use the given height or a default
            params.height = if (type == MainSpeakerType.NO_SPEAKER) {
                DensityUtils.dpToPx(holder.container.getContext(), 125f)
            } else {
                mainSpeakerHeight
                    .takeIf { it > 0 }
                    ?: DensityUtils.dpToPx(holder.container.getContext(), 375f)
            }
            holder.container.setLayoutParams(params)

            when (getItem(i).type) {

                MainSpeakerType.LOCK_SPEAKER -> {
                    iv.setText(AppContextHolder.getApplication().getText(R.string.avmeeting_unlock_one))
                    showLockIv = true
                    iv.setOnClickListener{
                        viewModel.resetLockUser()
                    }
                }
                // A lock on all users only shows the unlock label while the local user is sharing
                // the screen; otherwise the label is removed below.
                MainSpeakerType.ALL_LOCK_SPEAKER -> {
                    if (viewModel.isLocalSharingScreen()) {
                        showLockIv = true
                        iv.setOnClickListener(LockMemberClickListener(this))
                        iv.setText(AppContextHolder.getApplication().getText(R.string.avmeeting_all_unlock_one))
                    }
                }
                MainSpeakerType.MAIN_SPEAKER -> {
                }
                MainSpeakerType.SCREEN_SHARE -> {
                }
                MainSpeakerType.NO_SPEAKER -> {
                }
            }
        } else {
            // Later tiles are fixed at 125dp. Layout params are reassigned only when the height
            // differs, which avoids a layout request on every bind.
            val h = ActivityUtils.dpToPx(holder.container.getContext(), 125f)
            val lp = holder.container.getLayoutParams()
            if (h != lp.height) {
                lp.height = h
                holder.container.setLayoutParams(lp)
            }
        }

        val item = getItem(i)
        bindParticipant(holder.container, item)

        holder.container.setOnClickListener{
            if(it is ParticipantShowView){
                viewModel.setFocusedParticipant(it.participant)
                offerHangup(it, viewModel)
            }
        }
        // Holders are reused, so a tile that showed a lock label before must have it removed when
        // this item needs none.
        if (showLockIv) {
            iv.setVisibility(View.VISIBLE)
            holder.container.addLockView((iv))
        } else {
            iv.setVisibility(View.GONE)
            holder.container.removeLockView();
        }
        holder.container.setMainSpeakerMode(i == 0);
    }

    /**
     * A participant with live media is bound with the shared EGL holder; otherwise only the
     * member's name and avatar are shown.
     */
    private fun bindParticipant(view: ParticipantShowView, item: ParticipantItem) {
        val participant = item.participant
        if (participant != null) {
            view.bindParticipant(participant, eglBase)
        } else {
            val member = item.member
            view.bindMember(member.userName, member.avatar)
        }
    }


    fun bindPayloads(holder: MainSpeakerViewHolder, i: Int, payloads: MutableList<Any>) {
        // The casts assume every payload comes from ParticipantDiffCallback.getChangePayload.
        // reduce cannot fail here because the list is non-empty.
        if (payloads.isNotEmpty()) {
            // Merge all pending property changes into one before applying
            holder.container.applyChange(payloads.map{ it as Participant.PropertyChange }.reduce { acc, diff -> acc.chainWith(diff) },eglBase)
        } else {
            // With no payloads, the base implementation falls back to the two-argument
            // onBindViewHolder, which means a full bindHolder.
            super.onBindViewHolder(holder, i, payloads)
        }
        // The click handler is set again so that a partial bind leaves the same focus behaviour as
        // a full bind.
        holder.container.setOnClickListener{
            if(it is ParticipantShowView){
                viewModel.setFocusedParticipant(it.participant)
                offerHangup(it, viewModel)
            }
        }
    }

    private fun getItem(position: Int): ParticipantItem = items[position]

    /**
     * The diff runs against the current items before they are cleared; clearing first would empty
     * the old list the callback reads.
     */
    fun submitItems(newList: List<ParticipantItem>, mainHeight: Int) {
        mainSpeakerHeight = mainHeight
        val diffResult = DiffUtil.calculateDiff(ParticipantDiffCallback(items, newList))
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newList)
    }

    /**
     * Gives the main speaker tile its own type, so its holder is not swapped with small tiles in
     * the recycled pool.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    class MainSpeakerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ParticipantShowView = itemView.findViewById<View>(R.id.container) as ParticipantShowView
    }

    class LockMemberClickListener(
        private val adapter: MainSpeakerAdapter
    ) : View.OnClickListener {
        /**
         * Turns off the lockMember config for the user locked for all, and calls unlockAll from
         * the completion callback.
         */
        override fun onClick(v: View) {
            adapter.viewModel.updateConfigItem(adapter.viewModel.allLockUserId, "lockMember", "off") {
                  adapter.viewModel.unlockAll()
            }
        }
    }
}
