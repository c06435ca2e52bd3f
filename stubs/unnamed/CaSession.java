// Stand-in for the CA service's session: the certificate holder's uid on this device.
package unnamed;

public final class CaSession {
    private CaSession() {
    }

    public static String uid() {
        return "ca-user";
    }
}
