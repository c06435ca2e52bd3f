/*
 * Rebuilds its radio buttons from each model it is given and keeps selectedType in step with the
 * user's checks; the sending page reads selectedType when it sends.
 */
package com.alibaba.taurus.im.ding.components.crateding

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.dinggov.ui.components.BaseComponentView
import unnamed.DingTypeSelectModel

/** The DING channel choice: one radio button per offered type, the selected one checked. */
class DingTypeSelectComponentView(context: Context) :
    BaseComponentView<DingTypeSelectModel, DingTypeSelectComponentPresenter>(context) {

    private val group = RadioGroup(context)
    private var presenter: DingTypeSelectComponentPresenter? = null

    /** The type the user has chosen, or the model's preselected one. */
    var selectedType: String? = null
        private set

    override fun setModel(model: DingTypeSelectModel) {
        super.setModel(model)
        // Reset on each model, so a choice made under the previous model is dropped.
        selectedType = model.selectedType
        group.removeAllViews()
        model.dingTypes.forEach { type ->
            val button = RadioButton(context)
            button.text = type
            button.tag = type
            group.addView(button)
            button.isChecked = type == model.selectedType
            // Set after the initial check, and ignoring unchecks, so only a newly checked button
            // changes selectedType; e.g. with types "app" and "sms" and "sms" preselected, tapping
            // "app" makes it "app".
            button.setOnCheckedChangeListener { _, checked -> if (checked) selectedType = type }
        }
    }

    override fun setPresenter(presenter: DingTypeSelectComponentPresenter) {
        this.presenter = presenter
    }

    override fun getView(): View = group
}
