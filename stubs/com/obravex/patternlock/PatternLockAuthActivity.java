// Replacement for the pattern-lock library's unlock screen (com.obravex.patternlock): a plain
// activity; the app starts it, tells it apart by its class and asks whether a pattern is set.
package com.obravex.patternlock;

import android.app.Activity;
import android.content.Context;

public class PatternLockAuthActivity extends Activity {
    /** Whether the user set an unlock pattern (the library keeps it in its preferences). */
    public static boolean hasPattern(Context context) {
        return context.getSharedPreferences("patternlock", Context.MODE_PRIVATE).contains("pattern");
    }
}
