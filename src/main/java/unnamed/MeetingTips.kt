package unnamed

/** In-meeting tips for the server's meeting-state pushes. */
object MeetingTips {

    /** The tip for a switch the host turned on or off for everyone; other actions have none. */
    fun handleSyncAction(actionType: String, configVal: String?) {
        val on = configVal == "on"
        val text = when (actionType) {
            "allNoTalk" -> if (on) R.string.avmeeting_tip_all_no_talk_on else R.string.avmeeting_tip_all_no_talk_off
            "allMemberSpeech" -> if (on) R.string.avmeeting_tip_all_speech_on else R.string.avmeeting_tip_all_speech_off
            else -> return
        }
        showTip(text)
    }

    fun showTip(resId: Int) {
        JoinConfigUtils.showTip(AppContextHolder.getAppContext().getString(resId))
    }
}
