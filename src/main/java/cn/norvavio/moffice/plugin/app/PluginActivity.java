package cn.norvavio.moffice.plugin.app;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

import cn.norvavio.moffice.open.sdk.Assembly;

/** Base of the document plugin's pages: the document file is read before the page builds its view. */
public abstract class PluginActivity extends Activity {
    protected File documentFile;

    public abstract Assembly getAssembly();

    public abstract File getDocumentFile();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        documentFile = getDocumentFile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
