package cn.norvavio.moffice.plugin.app;

import android.content.Context;

import java.io.File;

/**
 * The document plugin's context and working folders, all under one data path ending with a separator.
 */
public final class PluginEnvironment {
    private static final PluginEnvironment INSTANCE = new PluginEnvironment();

    private Context context;
    private String dataPath;
    private String filePath;

    public static PluginEnvironment getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String dataPath) {
        this.context = context;
        this.dataPath = dataPath == null || dataPath.endsWith(File.separator) ? dataPath : dataPath + File.separator;
    }

    public Context getContext() {
        return context;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getBackTempPath() {
        return dataPath == null ? null : dataPath + ".backtemp/";
    }

    public String getCachePath() {
        return dataPath + ".cache/";
    }

    public String getTempPath() {
        return dataPath + "temp/";
    }

    public String getExportPath() {
        return dataPath + "export/";
    }

    public String getImportPath() {
        return dataPath + "import/";
    }

    /** The release channel of this build (from the app's settings). */
    public String getChannelId() {
        return System.getProperty("moffice.channel_id", "");
    }

    /** This app's version code; 0 when the package is unknown. */
    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
