// Replacement for the pattern-lock library's unlock screen (com.obravex.patternlock): a plain
// activity; the app only starts it and tells it apart by its class.
package com.obravex.patternlock;

import android.app.Activity;

public class PatternLockAuthActivity extends Activity {
}
