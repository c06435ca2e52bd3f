package unnamed;

import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import java.util.List;

/** The contact picker home's entries. */
public class SelectHomeModel {
    public List<SelectPanelModel> panelModels;
}
