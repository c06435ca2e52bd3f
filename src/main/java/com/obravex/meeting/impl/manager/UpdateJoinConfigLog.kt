/*
 * Logs the three join flags unlabelled, in the order joinWithoutMedia, joinWithPreView,
 * joinOnlyVc.
 */
package com.obravex.meeting.impl.manager

private class UpdateJoinConfigLog(val joinWithoutMedia: Boolean, val joinWithPreView: Boolean, val joinOnlyVc: Boolean) : Function0<String> {
  override fun invoke() = "updateJoinMeetingConfig ${joinWithoutMedia} ${joinWithPreView} ${joinOnlyVc}"

}
