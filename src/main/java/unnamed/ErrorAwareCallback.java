/*
 * Base for Callback2 whose failures arrive as a CallbackError. The Object overload casts the
 * failure and forwards it, and the typed handler does nothing by default.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class ErrorAwareCallback<T> implements Callback2<T> {
    public void onFailure(CallbackError error) {
    }

    @Override
    public abstract void onSuccess(@NonNull T value);

    public void onFailure(Object o) {
        onFailure((CallbackError)o);
    }
}
