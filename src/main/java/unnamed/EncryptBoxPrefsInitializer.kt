package unnamed

import android.content.Context

/** Opens the encrypted box's preferences ("encrypt_box") once, so later reads on the UI thread find them loaded. */
class EncryptBoxPrefsInitializer {
    init {
        AppContextProvider.get().getSharedPreferences("encrypt_box", Context.MODE_PRIVATE)
    }
}
