/*
 * Begins iceConnect progress tracking, then connects the manager's media connection.
 */
package com.obravex.meeting.impl.manager

import unnamed.MeetingTracker

private class IceConnectAction(val outer: AMSDKMeetingManagerImpl.MediaConnectionCallback) : Function0<Unit> {
  override fun invoke() {
    MeetingTracker.beginProgress("meeting.iceConnect")
    // When mediaConnection is null, nothing connects, but the progress has still been begun.
    outer.manager.mediaConnection?.connect()
  }

}
