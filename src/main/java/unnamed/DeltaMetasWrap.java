/*
 * Keeps two DeltaMeta lists apart, pendingDeltas and ackDeltas. Either may be null, since neither
 * is initialised here.
 */
package unnamed;

import java.util.ArrayList;

public final class DeltaMetasWrap {

    public ArrayList<DeltaMeta> pendingDeltas;

    public ArrayList<DeltaMeta> ackDeltas;

    @Override
    public String toString() {
        return "DeltaMetasWrap{" +
                "pendingDeltas=" + pendingDeltas +
                ",ackDeltas=" + ackDeltas +
                "}";
    }
}
