package unnamed;

import android.content.ContentValues;

/** The values an EMM request writes into its body. */
public class RequestParams2 {
    public ContentValues contentValues;

    public RequestParams2(ContentValues contentValues) {
        this.contentValues = contentValues != null ? contentValues : new ContentValues();
    }
}
