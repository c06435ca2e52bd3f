package unnamed;

import com.alibaba.dinggov.bundle.contact.model.Staff;

/**
 * Whether the user may call or message a staff member, from the permission labels the server put
 * on the staff row; a row without a label is allowed.
 */
public class StaffActionChecker {
    public static boolean canCall(Staff staff) {
        return staff.opCall == null || staff.opCall.result;
    }

    public static boolean canSendMessage(Staff staff) {
        return staff.opSendMessage == null || staff.opSendMessage.result;
    }

    public static String getCallDeniedTips(Staff staff) {
        return staff.opCall == null ? null : staff.opCall.message;
    }

    public static String getMessageDeniedTips(Staff staff) {
        return staff.opSendMessage == null ? null : staff.opSendMessage.message;
    }
}
