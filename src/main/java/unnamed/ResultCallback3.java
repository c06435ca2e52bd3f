/*
 * Receives a result that maps each key to a list of string-to-string maps.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResultCallback3 {
    void onResult(Map<String, List<Map<String, String>>> result);
}
