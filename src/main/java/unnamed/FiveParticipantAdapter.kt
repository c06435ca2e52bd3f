package unnamed

import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel

/** The tiles of a 3-column grid page (nine or twelve participants): the same tiles as the 2x2 page. */
class FiveParticipantAdapter(eglBase: EglBaseHolder, viewModel: MeetingSessionViewModel) :
    ThreeParticipantAdapter(eglBase, viewModel)
