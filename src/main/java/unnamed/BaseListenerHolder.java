/*
 * Base for objects holding a ResultCallback; setListener and reset do nothing here, and the
 * callback reports either success or an error along with the stage where it occurred.
 */
package unnamed;

public abstract class BaseListenerHolder {

    public void setListener(ResultCallback callback) {

    }

    public void reset() {

    }

    public interface ResultCallback {
        void onSuccess();

        void onException(String stage, String error);
    }
}
