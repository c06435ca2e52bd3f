/*
 * Holds a fully qualified class name and a display name. The package and simple name are derived
 * lazily from the class name by splitting it at the last dot.
 */
package unnamed;

import android.text.TextUtils;

public class ClassPathInfo {
    public String className;
    public String name;
    @Deprecated
    public String fallbackName;

    private String packageName;
    private String simpleName;

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            // A null or empty name falls back to the deprecated fallbackName.
            return fallbackName;
        } else {
            return name;
        }
    }

    public String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            splitName();
        }
        return packageName;
    }

    public String getSimpleName() {
        if (TextUtils.isEmpty(simpleName)) {
            splitName();
        }
        return simpleName;
    }

    private void splitName() {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // For "a.b.C" the index is 3, giving package "a.b" and simple name "C". A name without a
        // dot leaves both null, so each getter tries the split again on every call.
        int index = className.lastIndexOf('.');
        if (index >= 0) {
            packageName = className.substring(0, index);
            simpleName = className.substring(index + 1);
        }
    }
}
