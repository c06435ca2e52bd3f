/*
 * Declares the asynchronous delegate calls of the calendar. Each request method takes its input
 * and a Callback2 typed to its result, and returns a CancelableRequest. Where marked @NonNull, the
 * input must not be null. release() is declared alongside the requests and takes no argument.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.taurus.todo.model.agency.AgencyRecord;
import com.alibaba.taurus.todo.model.agency.Principal;
import com.alibaba.taurus.todo.model.agency.ScheduleLogs;
import com.alibaba.taurus.todo.model.agency.param.ApplyAgencyRequestParam;
import com.alibaba.taurus.todo.model.agency.param.ScheduleLogRequestParam;
import com.alibaba.taurus.todo.model.agency.param.SetAgencyRequestParam;
import com.alibaba.taurus.todo.model.agency.param.SetCalendarReaderRequestParam;

import java.util.List;

/** The calendar's delegate (agency) calls: operation logs, agents, calendar readers, principals. */
public interface AgencyApi {
    CancelableRequest getScheduleLogs(@NonNull ScheduleLogRequestParam param, Callback2<ScheduleLogs> callback2);

    /**
     * Answers with a Boolean, while setAgency and setCalendarReader answer with a raw fastjson
     * JSONObject that the caller reads itself.
     */
    CancelableRequest applyAgency(@NonNull ApplyAgencyRequestParam param, Callback2<Boolean> callback2);

    CancelableRequest setAgency(@NonNull SetAgencyRequestParam param, Callback2<JSONObject> callback2);

    CancelableRequest setCalendarReader(@NonNull SetCalendarReaderRequestParam param, Callback2<JSONObject> callback2);

    /**
     * Takes no input at all, only the callback for the list of records.
     */
    CancelableRequest getAgencyRecords(Callback2<List<AgencyRecord>> callback2);

    /**
     * Unlike the others, takes a bare non-null authorities string in place of a param object.
     */
    CancelableRequest getPrincipals(@NonNull String authorities, Callback2<List<Principal>> callback);

    void release();
}
