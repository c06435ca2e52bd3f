/*
 * Shows a list of stream quality options, colours the one whose code matches selectedInfo blue and
 * the rest white, and reports taps through onItemClick. screenShareMode only decides which item
 * layout each view holder inflates. Nothing in this class changes selectedInfo, so the caller must
 * set it and have rows rebound before the highlight moves, because the colour is applied only in
 * onBindItem.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.avmeeting.live.model.MeetingLiveInfo
import com.alibaba.taurus.uikit.widget.recyclerview.BaseRecyclerAdapter

class QualitySelectAdapter(context: Context?, private val screenShareMode: Boolean = false)
    : BaseRecyclerAdapter<MeetingLiveInfo.PullInfo, BaseViewHolder>(context) {

    /**
     * Items are matched by code, not by identity. TextUtils.equals treats two nulls as equal, so
     * while this is null any item whose code is null is coloured blue.
     */
    var selectedInfo : MeetingLiveInfo.PullInfo? = null

    /**
     * While this is null, taps on items do nothing.
     */
    var onItemClick : ((position: Int, item: MeetingLiveInfo.PullInfo) -> Unit)? = null

    class QualityViewHolder(parent: ViewGroup, private val screenShareMode: Boolean)
        : BaseViewHolder(
        parent, if (screenShareMode) R.layout.item_meeting_live_quality_select_vertical
        else R.layout.item_meeting_live_quality_select
    ) {
        val nameView: TextView = itemView.findViewById<View>(R.id.qualityItem) as TextView
    }

    /**
     * Every row uses the same view type; the layout choice comes from screenShareMode in the
     * holder instead.
     */
    override fun getItemType(position: Int) = 0

    override fun onCreateItem(parent: ViewGroup, i: Int): QualityViewHolder {
        return QualityViewHolder(parent, screenShareMode)
    }

    override fun onBindItem(viewHolder: BaseViewHolder, i: Int) {
        val holder = viewHolder as QualityViewHolder
        // A null item skips the block below, so that row's text, colour and click listener are
        // left as they were.
        val info = getItem(i) as MeetingLiveInfo.PullInfo?
        info?.run {
            holder.nameView.text = name
            if (TextUtils.equals(code, selectedInfo?.code)) {
                holder.nameView.setTextColor(DinggovAppContext.getApplication().resources.
                        getColor(R.color.taurusColorBlue))
            } else {
                holder.nameView.setTextColor(DinggovAppContext.getApplication().resources.
                        getColor(R.color.taurusColorWhite))
            }
            // A new listener is created on each bind and captures the index i from that moment,
            // which is the position handed to onItemClick.
            holder.nameView.setOnClickListener(QualityClickListener(info, this@QualitySelectAdapter,
                    holder, i))
        }
    }

    class QualityClickListener(private val info: MeetingLiveInfo.PullInfo,
                               private val adapter: QualitySelectAdapter,
                               private val holder: QualityViewHolder, private val position: Int)
        : View.OnClickListener {

        override fun onClick(v: View) {
            adapter.onItemClick?.invoke(position, info)
        }
    }
}
