package unnamed;

import android.annotation.SuppressLint;

/**
 * Called to notify the callee of the result of running an operation.
 *
 * @param <O> the type of the output of the activity contract
 *
 * @see ResultContract
 */
public interface ResultConsumer<O> {
    /**
     * Called with a result that was parsed from the result returned by an activity contract.
     *
     * @param result the parsed result returned by an activity contract
     */
    void onResult(@SuppressLint("UnknownNullness") O result);
}
