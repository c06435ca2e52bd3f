/*
 * Shows languages in a single-type list, marks the row whose languageCode matches selectedLanguage
 * with a check icon, and asks for confirmation before switching. The base adapter's onCreateItem
 * and onBindItem hooks forward to the standard RecyclerView callbacks, which inflate a
 * LanguageViewHolder and then call bindItem. Confirming a switch updates selectedLanguage, hands
 * the new item to the listener, and then rebinds every row so the check moves.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.uikit.widget.recyclerview.BaseRecyclerAdapter

class LanguageAdapter(
    context: Context,
    var selectedLanguage: LanguageItem?,
    private val listener: (LanguageItem) -> Unit) : BaseRecyclerAdapter<LanguageItem, BaseViewHolder>(context) {

    /**
     * Every row uses the same layout, so a single view type 0 is enough.
     */
    override fun getItemType(position: Int) = 0

    override fun onCreateItem(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent, viewType)

    override fun onBindItem(holder: BaseViewHolder, position: Int) = onBindViewHolder(holder, position)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val cell: BaseViewHolder = inflateItemView(parent, viewType)
        return cell as BaseViewHolder
    }

    fun inflateItemView(parent: ViewGroup?, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder?.let {
            // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder
            // instances through inflateItemView.
            val languageHolder = it as LanguageViewHolder
            bindItem(languageHolder, position)
        }
    }

    fun bindItem(holder: LanguageViewHolder, position: Int) {
        val data = getItem(position) as LanguageItem?
        holder.languageText.text = data?.displayName
        // 判断当前是否选中
        var isChecked = false
        // Rows match by languageCode, not by object identity; with no selection, every row is
        // unchecked and clickable.
        if (selectedLanguage != null && data!!.languageCode
            == selectedLanguage!!.languageCode
        ) {
            isChecked = true
            holder.checkedIcon.visibility = View.VISIBLE
            // Holders are recycled, so this view may still carry the dialog listener from an
            // unselected language; clearing it keeps the checked row inert.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.checkedIcon.visibility = View.GONE
        }
        // 点击事件
        if (!isChecked) {
            holder.itemView.setOnClickListener{
                val builder = AlertDialog.Builder(context)
                val string = AppContextHolder.getApp().getString(R.string.change_language_tips)
                // change_language_tips is used as a format string, with the target language's
                // display name as its argument.
                val s1 = String.format(string, data?.displayName)
                builder.setMessage(s1)
                builder.setNegativeButton(R.string.user_cancel) { dialogInterface, i -> // 在这里处理取消按钮的点击事件
                    dialogInterface.dismiss()
                }
                builder.setPositiveButton(R.string.user_sure) { dialogInterface, i -> // 在这里处理确定按钮的点击事件
                    dialogInterface.dismiss()
                    selectedLanguage = data
                    listener(data!!)
                    // A full refresh is needed because both the old and the new checked rows
                    // change their icon and click behaviour.
                    notifyDataSetChanged()
                }
                val dialog = builder.create()
                dialog.show()
            }
        }
    }


    class LanguageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val languageText: TextView = itemView.findViewById(R.id.tvLanguage)
        val checkedIcon: IconFontImageView = itemView.findViewById(R.id.iv_checked)
    }
}
