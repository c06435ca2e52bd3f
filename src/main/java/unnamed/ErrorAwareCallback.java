package unnamed;

/**
 * The raw onFailure(Object) casts to CallbackError and forwards. The typed failure handler does
 * nothing by default.
 */
public abstract class ErrorAwareCallback<T> implements Callback2 {
    public void onFailure(CallbackError error) {
    }

    @Override
    public abstract void onSuccess(Object value);

    @Override
    public void onFailure(Object o) {
        onFailure((CallbackError)o);
    }
}
