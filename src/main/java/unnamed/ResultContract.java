/*
 * Converts an activity's result code and optional Intent into a typed output; ActivityResultHelper
 * calls parseResult before handing the output to a consumer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;

public abstract class ResultContract<I, O> {

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(int resultCode, @Nullable Intent intent);

}
