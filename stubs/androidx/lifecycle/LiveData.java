// Stands for androidx.lifecycle.LiveData (lifecycle-livedata-core, not served), which Room 2.2.5
// builds its query LiveData on: the served android.arch LiveData under the androidx name.
package androidx.lifecycle;

public abstract class LiveData<T> extends android.arch.lifecycle.LiveData<T> {
}
