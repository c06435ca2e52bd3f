package unnamed

/** The action-bar side of a BaseActionBarActivity screen (the login screens show none). */
class ActionBarDelegate
