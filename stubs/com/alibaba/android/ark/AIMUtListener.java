// Replacement for the IM engine (com.alibaba.android.ark, in memory): receiver of the engine's statistics callbacks.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

public interface AIMUtListener {
    void OnSuccessReport(String module, String point, HashMap<String, String> args);

    void OnStatReport(String module, String point, HashMap<String, String> measureValues, HashMap<String, Double> dimensionValues);

    void OnFailReport(String module, String point, int errorCode, String errorMsg, HashMap<String, String> args);

    void OnCountReport(String module, String point, double value, HashMap<String, String> args);

    void OnStatRegister(String module, String point, ArrayList<String> measures, ArrayList<String> dimensions);
}
