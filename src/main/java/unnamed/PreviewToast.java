/*
 * Shows a short "not supported" toast using the application context, so no activity is needed.
 */
package unnamed;

import android.widget.Toast;

/** Toasts of the attachment preview. */
public class PreviewToast {
    public static void showNotSupported() {
        Toast.makeText(AppContextHolder.getContext(), R.string.preview_not_supported, Toast.LENGTH_SHORT).show();
    }
}
