package unnamed

import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.taurus.avmeeting.impl.ui.widget.ParticipantShowView

/**
 * The tiles of one grid page (2x2 for up to four participants). A submitted list is applied on the
 * next main-loop turn, so a page that is recycled first can drop it with cancelPendingUpdate.
 */
open class ThreeParticipantAdapter(
    private val eglBase: EglBaseHolder,
    private val viewModel: MeetingSessionViewModel?
) : RecyclerView.Adapter<MainSpeakerAdapter.MainSpeakerViewHolder>() {

    private val items = ArrayList<ParticipantItem>()
    private val handler = Handler(Looper.getMainLooper())
    private var pendingUpdate: Runnable? = null

    fun submitItems(newItems: List<ParticipantItem>) {
        cancelPendingUpdate()
        val next = ArrayList(newItems)
        val update = Runnable {
            pendingUpdate = null
            val diff = DiffUtil.calculateDiff(ParticipantDiffCallback(items, next))
            items.clear()
            items.addAll(next)
            diff.dispatchUpdatesTo(this)
        }
        pendingUpdate = update
        handler.post(update)
    }

    fun cancelPendingUpdate() {
        pendingUpdate?.let { handler.removeCallbacks(it) }
        pendingUpdate = null
    }

    fun getItems(): List<ParticipantItem> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainSpeakerAdapter.MainSpeakerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_meeting_main_speaker_particpant, parent, false)
        return MainSpeakerAdapter.MainSpeakerViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainSpeakerAdapter.MainSpeakerViewHolder, position: Int) {
        val item = items[position]
        val participant = item.participant
        if (participant != null) {
            holder.container.bindParticipant(participant, eglBase)
        } else {
            holder.container.bindMember(item.member.userName, item.member.avatar)
        }
        holder.container.setOnClickListener {
            viewModel?.setFocusedParticipant((it as ParticipantShowView).participant)
            offerHangup(it as ParticipantShowView, viewModel)
        }
    }

    override fun onBindViewHolder(holder: MainSpeakerAdapter.MainSpeakerViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.container.applyChange(payloads.map { it as Participant.PropertyChange }.reduce { acc, diff -> acc.chainWith(diff) }, eglBase)
        }
    }

    override fun onViewRecycled(holder: MainSpeakerAdapter.MainSpeakerViewHolder) {
        holder.container.release()
    }
}

/** A host's tap on another participant's tile offers to hang that participant up. */
internal fun offerHangup(tile: ParticipantShowView, viewModel: MeetingSessionViewModel?) {
    val participant = tile.participant ?: return
    val activity = tile.context as? FragmentActivity ?: return
    if (viewModel != null && !participant.isLocal && viewModel.findLocalParticipant()?.isHost == true) {
        showHangupDialog(participant, viewModel, activity)
    }
}
