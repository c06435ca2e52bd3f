// Stand-in for the cast-screen service host: counts the notifications it gets.
package unnamed;

public class CastService {
    private int notified;

    public void notifyCast() {
        notified++;
    }

    public int getNotifiedCount() {
        return notified;
    }
}
