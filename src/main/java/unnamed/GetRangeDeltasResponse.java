/*
 * Returns a batch of deltas as untyped Objects, plus a hasMore flag that is false by default.
 */
package unnamed;

import java.util.ArrayList;

public final class GetRangeDeltasResponse {

    public ArrayList<Object> deltas;

    public boolean hasMore = false;

    @Override
    public String toString() {
        return "GetRangeDeltasResponse{" +
                "deltas=" + deltas +
                ",hasMore=" + hasMore +
                "}";
    }
}
