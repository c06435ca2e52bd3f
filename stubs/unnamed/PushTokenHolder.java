// Stand-in for the push host's token holder: the latest push token of this process.
package unnamed;

public final class PushTokenHolder {
    public static volatile String pushToken;

    private PushTokenHolder() {
    }
}
