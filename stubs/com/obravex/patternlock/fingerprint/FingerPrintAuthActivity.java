// Replacement for the pattern-lock library's fingerprint screen (com.obravex.patternlock): a plain
// activity; the app only tells it apart by its class.
package com.obravex.patternlock.fingerprint;

import android.app.Activity;

public class FingerPrintAuthActivity extends Activity {
}
