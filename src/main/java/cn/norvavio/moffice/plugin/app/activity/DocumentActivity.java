/*
 * Base for single-document screens. It resolves the file to open from the "FILEPATH" intent extra
 * and, after the parent's multi-document setup, reports the open event with that file's path and
 * the subclass's document type.
 */
package cn.norvavio.moffice.plugin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.norvavio.moffice.common.klayout.util.InflaterHelper;
import cn.norvavio.moffice.open.sdk.Assembly;
import cn.norvavio.moffice.plugin.app.PluginEnvironment;
import cn.norvavio.moffice.plugin.single.view.WPSViewHelper;

import java.io.File;

public abstract class DocumentActivity extends MultiDocumentActivity {

    @Override
    public Assembly getAssembly() {
        return Assembly.Unkown;
    }

    /**
     * Stores the path in the plugin environment and returns a File even when the file does not
     * exist. In that case a toast is shown (if its text resolves) and finish() is called, but the
     * File is still returned. Without the extra, it returns null.
     */
    @Override
    public final File getDocumentFile() {
        final String path = getIntent().getStringExtra("FILEPATH");
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (!file.exists()) {
                final String name = InflaterHelper.parseString("public_fileNotExist");
                if (!TextUtils.isEmpty(name)) {
                    Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
            PluginEnvironment.getInstance().setFilePath(path);
            return file;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // documentFile is inherited from the parent; when it is null, an empty path is passed.
        WPSViewHelper.eventOpenDocument(this, getIntent().getExtras(),
                documentFile == null ? "" : documentFile.getAbsolutePath(), false,
                getDocumentType());
    }
}
