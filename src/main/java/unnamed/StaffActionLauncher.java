package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dinggov.bundle.contact.model.Staff;

/** Calls or messages a staff member of the organisation page. */
public class StaffActionLauncher {

    /** Told the message to show when a call could not be placed. */
    public interface ResultCallback {
        void onResult(String message);
    }

    /** Asks the contact server for the employee's number and dials it; no number → the failure message. */
    public static void call(Context context, String tenantId, String employeeCode, ResultCallback callback) {
        ContactActions.checkContactStatus(context, tenantId, employeeCode, new ContactActions.ContactCallback() {
            @Override
            public void onCallback(String value) {
                if (TextUtils.isEmpty(value)) {
                    callback.onResult(context.getString(R.string.user_get_phone_fail_retry_str));
                } else {
                    PhoneDialer.dial(context, value);
                }
            }
        });
    }

    /** Opens the single chat with the staff member, as the profile's send-message action does. */
    public static void sendMessage(Context context, Staff staff) {
        new SendMessageItem().sendMessage(context, staff.getAccountId());
    }
}
