/*
 * Feeds a recycler list that mixes organization rows, staff rows and fixed-height spacer rows,
 * chosen per position from each ContactComplexModel's type code. getItemType maps a model to a
 * view type, onCreateItem builds the matching holder, and onBindItem hands the model to that
 * holder's bind. Organization rows report taps to the listener set through setOnItemClickListener.
 * Staff rows open the staff page, start a call or send a message, and show denial tips or server
 * tips in dialogs. The page name and unit code given at construction are shared by every staff
 * row, for click tracking and for the staff view's current unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.dinggov.bundle.contact.condition.StaffNavCondition;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;
import com.alibaba.dinggov.ui.components.MyAlertDialog;
import com.alibaba.dinggov.ui.widget.IconFontImageView;
import com.alibaba.taurus.uikit.widget.recyclerview.BaseRecyclerAdapter;
import com.alibaba.taurus.user.interfaze.bean.PersonalTipsMessage;
import com.alibaba.taurus.user.kit.model.ContactComplexModel;
import com.alibaba.taurus.user.kit.widget.StaffItemView;

public class ContactComplexAdapter extends BaseRecyclerAdapter<ContactComplexModel, BaseViewHolder> {

    private OnOrganizationClickListener clickListener;
    private String pageName;
    private String unitCode;

    /**
     * pageName only labels click tracking, and unitCode is handed to each staff view on bind.
     */
    public ContactComplexAdapter(Context context,String pageName,String unitCode) {
        super(context);
        this.pageName = pageName;
        this.unitCode = unitCode;
    }

    // 3: 组织, 5: 间隔, 4: 人员
    @Override
    public int getItemType(int position) {
        // A null list, a position past the end, or a type other than 3, 5 or 4 all yield 0; for
        // example a list of two items asked for position 2 yields 0.
        if (getItems() != null && position < getItems().size()) {
            ContactComplexModel contactModel = getItems().get(position);
            if (3 == contactModel.getType()) {
                return 3;
            } else if (5 == contactModel.getType()) {
                return 5;
            } else if(4 == contactModel.getType()){
                return 4;
            }
        }
        return 0;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        // Spacer rows match neither branch and are never bound; their look is fixed when they are
        // created.
        if (holder instanceof OrgViewHolder) {
            ((OrgViewHolder) holder).bind(getItem(position));
        }else if(holder instanceof StaffViewHolder){
            ((StaffViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public BaseViewHolder onCreateItem(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row
            // to the parent.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_unit, parent, false);
            return new OrgViewHolder(root);
        } else if (viewType == 5) {
            // The spacer is a plain View painted with the window background colour; its height is
            // set in SpacerViewHolder.
            final View root = new View(parent.getContext());
            root.setBackgroundColor(parent.getContext().getResources().getColor(R.color.windowBackground));
            return new SpacerViewHolder(root);
        } else if(viewType == 4){
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false);
            return new StaffViewHolder(root);
        }
        return null;
    }

    /**
     * The listener is read when a row is tapped, not when it is bound, so it may be set or
     * replaced after rows are showing.
     */
    public void setOnItemClickListener(OnOrganizationClickListener listener) {
        this.clickListener = listener;
    }

    class SpacerViewHolder extends BaseViewHolder {
        SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Width fills the list and height is 8dp converted to pixels, so the gap keeps its
            // size across screen densities.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(itemView.getContext(), 8.0F)));
        }
    }

    class OrgViewHolder extends BaseViewHolder {

        TextView nameView;
        IconFontImageView arrowView;

        TextView countView;

        View logoView;
        TextView cooperationView;

        OrgViewHolder(@NonNull View itemView) {
            super(itemView);
            // Child views are looked up once per holder and reused on every bind.
            nameView =  itemView.findViewById(R.id.contact_department_name);
            arrowView =  itemView.findViewById(R.id.icon_arrow);
            cooperationView =  itemView.findViewById(R.id.cooperation_text);
            logoView =  itemView.findViewById(R.id.icon_cooperation_logo);
            countView = itemView.findViewById(R.id.name_count);
        }

        public void bind(ContactComplexModel contactComplexModel){
            // A model without an organization leaves the row as it was, including any click
            // listener from its last bind.
            if (contactComplexModel != null && contactComplexModel.getOrganization() != null) {
                final Organization item = contactComplexModel.getOrganization();
                nameView.setText(item.getName());
                // A negative count shows as blank text; zero or more is formatted through the
                // name_count string.
                if(item.getEmployeeCount() >= 0){
                    countView.setText(AppContextHolder.get().getString(R.string.name_count,item.getEmployeeCount()));
                }else{
                    countView.setText("");
                }
                // The switch wins over the count text: when it is true the count is hidden even
                // though it was set above. Visibility is set both ways because holders are
                // recycled.
                if (SwitchConfig.getBoolean("org_employee_count_hide",false)) {
                    countView.setVisibility(View.GONE);
                }else{
                    countView.setVisibility(View.VISIBLE);
                }
                // The cooperation badge shows only when the type matches the co-space relation
                // company type and a description exists; otherwise logo and text are both hidden,
                // so a recycled row does not keep another row's badge.
                if (TextUtils.equals(item.getType(), "CO_SPACE_RELATION_COMPANY") && !TextUtils.isEmpty(item.organizationDesc)) {
                    logoView.setVisibility(View.VISIBLE);
                    cooperationView.setVisibility(View.VISIBLE);
                    cooperationView.setText(item.organizationDesc);
                } else {
                    logoView.setVisibility(View.GONE);
                    cooperationView.setVisibility(View.GONE);
                }

                // Re-set on each bind so a recycled row reports the organization it now shows.
                itemView.setOnClickListener(view -> notifyItemClicked(item, view));
            }
        }
        private void notifyItemClicked(Organization item, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        }
    }
    class StaffViewHolder extends BaseViewHolder{
        private StaffItemView staffView;
        private AlertDialog dialog;
        private String tipsText = "";
        StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            // staffView is set only when the inflated root is a StaffItemView.
            if (itemView instanceof StaffItemView){
                staffView = (StaffItemView) itemView;
            }
            // The row hears tips only while it is on screen, so a closed page is not kept alive.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ServiceLocator2.subscribe(PersonalTipsMessage.class, tipsCallback);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The same tipsCallback instance is used to subscribe and to unsubscribe, so
                    // the unsubscribe matches the earlier subscription.
                    ServiceLocator2.unsubscribe(PersonalTipsMessage.class, tipsCallback);
                }
            });
        }
        /**
         * Field initializers run right after super() and before the rest of the constructor, so
         * this callback already exists when the attach listener above registers it.
         */
        private final EventListener<PersonalTipsMessage> tipsCallback = this::rememberResponseTips;
        public void bind(ContactComplexModel contactComplexModel){
            if (contactComplexModel != null && contactComplexModel.getStaff() != null) {
                Staff contactModel = contactComplexModel.getStaff();
                // When the flag is true the call button is hidden; when it is false the button's
                // visibility is left as it was.
                if (ConfigReader.getBoolean(R.string.not_show_phone,false)){
                    staffView.setCallVisible(false);
                }
                ServiceLocator2.subscribe(PersonalTipsMessage.class, tipsCallback);
                staffView.setCurrentUnitCode(unitCode);
                staffView.setData(contactModel);
                // The staff view reports the tapped part as a position: 0 opens the staff page, 1
                // starts a call, 2 sends a message, and other values do nothing.
                staffView.setOnItemClickListener((staff, position) -> {
                    if (position == 0){
                        // The query is built from the tapped staff's accountId with query type 17,
                        // and the navigator is looked up anew on each tap.
                        StaffNavCondition condition = new StaffNavCondition.Builder()
                                .setAccountId(staff.getAccountId())//通过accountId来查询
                                .setQueryType(String.valueOf("17"))
                                .build();
                        StaffNavigator nav = ServiceLocator2.get(StaffNavigator.class);
                        nav.navigateToStaff(staffView.getContext(),condition);
                    }else if ( 1 == position){
                        if (StaffActionChecker.canCall(staff)){
                            // The call's result message comes back through showTipOrToast, which
                            // may show the latest server tips first.
                            StaffActionLauncher.call(staffView.getContext(), staff.getTenantId(), staff.getCode(),this::showTipOrToast);
                        }else{
                            // When calling is not allowed, an empty denial tip shows nothing; a
                            // non-empty one opens a dialog whose only button just closes it.
                            String tips = StaffActionChecker.getCallDeniedTips(staff);
                            if (!TextUtils.isEmpty(tips)){
                                dialog = new MyAlertDialog.Builder(staffView.getContext())
                                        .setMessage(tips)
                                        .setPositiveButton(AppContextHolder.get().getText(R.string.user_confirm),null)
                                        .show();
                            }
                        }
                        // The click is tracked whether the call went ahead or was denied.
                        Analytics.getInstance().trackClick(pageName,"Button_clk_Address_list_bt");
                    }else if (2 == position){
                        if (StaffActionChecker.canSendMessage(staff)){
                            StaffActionLauncher.sendMessage(staffView.getContext(),staff);
                        }else{
                            // Same denial handling as for calls, using the message denial tips.
                            String tips = StaffActionChecker.getMessageDeniedTips(staff);
                            if (!TextUtils.isEmpty(tips)){
                                dialog = new MyAlertDialog.Builder(staffView.getContext())
                                        .setMessage(tips)
                                        .setPositiveButton(AppContextHolder.get().getText(R.string.user_confirm),null)
                                        .show();
                            }
                        }
                        Analytics.getInstance().trackClick(pageName,"Button_clk_Address_list_bt");
                    }
                });
            }
        }

        private void showTipOrToast(String showToastMsg) {
            // With non-empty tipsText the dialog shows those tips and the toast appears only after
            // the user taps its button; with no tips the toast shows at once.
            if (!TextUtils.isEmpty(tipsText)) {
                showConfirmDialog(tipsText,showToastMsg);
            } else {
                showToast(showToastMsg);
            }
        }

        private void rememberResponseTips(PersonalTipsMessage personalTipsMessage) {
            // Reset first so a message without tips clears tips kept from an earlier message;
            // tipsText is thus never null.
            tipsText = "";
            if (!TextUtils.isEmpty(personalTipsMessage.getResponseTips())) {
                tipsText = personalTipsMessage.getResponseTips();
            }
        }

        private void showToast(String toast) {
            // The staff view's context must be an Activity, or this cast throws.
            ToastHelper.show(((Activity)staffView.getContext()), toast);
        }
        private void showConfirmDialog(String dialogMsg,String showToastMsg) {
            // The dialog is kept in the field; tapping its positive button shows the pending toast
            // message.
            dialog = new MyAlertDialog.Builder(staffView.getContext())
                    .setMessage(dialogMsg)
                    .setPositiveButton(AppContextHolder.get().getText(R.string.taurus_user_know_tips), (di, which) -> {
                        showToast(showToastMsg);
                    })
                    .show();
        }
    }
    public interface OnOrganizationClickListener {
        /**
         * Called when an item on department was clicked.
         */
        void onItemClick(Organization item);
    }
}
