/*
 * Shows the child messages of a combined card message as a vertical list. The static launch helper
 * puts the conversation id and card message id into the intent. onCreate reads them back and
 * closes the screen if either is missing. It then loads the children straight from MessageService
 * inside onCreate, drops recalled ones and hands the rest to MergeForwardDetailAdapter.
 */
package com.alibaba.taurus.im.combinemsg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.dinggov.ui.BaseActionBarActivity
import com.alibaba.wukong.im.Message
import unnamed.BasePresenter
import unnamed.IntentUtils
import unnamed.ImLogger
import unnamed.MergeForwardDetailAdapter
import unnamed.MessageService
import unnamed.MessageUtils
import unnamed.R

class CombineMessageDetailActivity : BaseActionBarActivity<BasePresenter>() {

  companion object {

    /**
     * The extra keys "cid" and "cardMsgId" must stay identical to the ones onCreate reads back.
     */
    @JvmStatic
    fun launch(context: Context, cid: String, cardMsgId: String) {
      val launcher = Intent(context, CombineMessageDetailActivity::class.java)
      launcher.putExtra("cid", cid)
      launcher.putExtra("cardMsgId", cardMsgId)
      context.startActivity(launcher)
    }
  }

  private var recyclerView: RecyclerView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTitle(getString(R.string.combine_message_detail_title))

    //数据获取
    val cid = IntentUtils.getString(intent, "cid")
    val cardMessage = IntentUtils.getString(intent, "cardMsgId")
    // Both extras are required, and an empty string counts as missing, so nothing is loaded and
    // the activity ends at once.
    if (cid.isNullOrEmpty() || cardMessage.isNullOrEmpty()) {
      ImLogger.logError("CombineMessageDetailActivity", "illegal params")
      finish()
      return
    }

    recyclerView = findViewById(R.id.rv_combine_message_detail) as RecyclerView
    val linearLayoutManager = LinearLayoutManager(this)
    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
    recyclerView?.setLayoutManager(linearLayoutManager)

    // cardMsgId must be a decimal long, since parseLong throws for anything else; a null result
    // from getMessages becomes an empty list, so the adapter always gets a non-null list.
    val childMessages: List<Message> = MessageService.getInstance().getMessages(cid,
        java.lang.Long.parseLong(cardMessage!!), 0L, Int.MAX_VALUE) ?: listOf()
    // Recalled messages are removed while the order of the remaining ones is kept.
    val filterMessages = childMessages.asSequence()
        .filter { !MessageUtils.isRecalled(it) }
        .toList()
    recyclerView?.adapter = MergeForwardDetailAdapter(filterMessages)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_combine_message_detail
  }

  override fun needFontScale(): Boolean {
    return true
  }
}
