package unnamed;

import android.view.View;

import com.alibaba.taurus.contactselect.models.SelectPanelModel;

/** An entry panel of the contact picker's home: acts when its entry is tapped. */
public interface HomePanel {
    void onPanelClicked(View view, SelectPanelModel selectPanelModel);
}
