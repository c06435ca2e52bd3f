package unnamed

/** A meeting member the SDK can act on; the same as MemberController. */
typealias AMSDKMemberController = MemberController
