package cn.norvavio.moffice.plugin.app.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** File URIs for viewers before Android N. */
public final class UriCompat {
    private UriCompat() {
    }

    public static Uri fromFile(File file, Context context) {
        return Uri.fromFile(file);
    }
}
