// Stand-in for the app-update host: asks for no update, has no new version and no downloaded APK.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class UpgradeService {
    public boolean hasNewVersion(Context context) {
        return false;
    }

    public void checkUpdate(Activity activity, Boolean silent) {
        android.util.Log.i("UpgradeService", "no update host here");
    }

    public String getApkPath(Context context) {
        return null;
    }
}
