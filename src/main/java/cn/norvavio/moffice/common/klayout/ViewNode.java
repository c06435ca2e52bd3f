package cn.norvavio.moffice.common.klayout;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** A view described in code: its class and attributes (layout_width, padding, src, ... as in XML). */
public class ViewNode {
    public Class<? extends View> view;
    public Map<String, Object> attribute = new HashMap<>();

    protected Map<String, Object> buildAttribute(Map<String, Object> values) {
        return new HashMap<>(values);
    }
}
