/*
 * Empty response for a snapshot commit; toString prints only the class name in braces.
 */
package unnamed;

public final class CommitSnapshotResponse {


    @Override
    public String toString() {
        return "CommitSnapshotResponse{" +
                "}";
    }
}
