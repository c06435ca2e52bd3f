package unnamed

/** The member a call or hang-up is aimed at; the same as MemberController. */
typealias CallTarget = MemberController
