package cn.norvavio.moffice.plugin.app.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Content URIs under this app's document provider authority for files handed to the viewer. */
public final class MofficeFileProvider {
    private MofficeFileProvider() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".moffice.fileprovider";
    }

    public static Uri getUriForFile(Context context, String path) {
        String absolute = new File(path).getAbsolutePath();
        return new Uri.Builder().scheme("content").authority(getAuthority(context))
                .encodedPath("/root" + Uri.encode(absolute, "/")).build();
    }
}
