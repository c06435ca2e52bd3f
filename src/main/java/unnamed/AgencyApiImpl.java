/*
 * Wraps the server's calendar delegation endpoints: each method builds one request against a base
 * URL fixed when the object is created, sends it through the HttpClient it looks up from
 * ServiceLocator2 on every call, and hands back the CancelableRequest. Typed replies go through a
 * CallbackAdapter given a class or a generic type, while setAgency and setCalendarReader hand the
 * caller's JSONObject callback to the client directly. Object parameters travel as fastjson JSON
 * strings and flags as their String.valueOf text.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.todo.model.agency.AgencyRecord;
import com.alibaba.taurus.todo.model.agency.Principal;
import com.alibaba.taurus.todo.model.agency.ScheduleLogs;
import com.alibaba.taurus.todo.model.agency.param.ApplyAgencyRequestParam;
import com.alibaba.taurus.todo.model.agency.param.ScheduleLogRequestParam;
import com.alibaba.taurus.todo.model.agency.param.SetAgencyRequestParam;
import com.alibaba.taurus.todo.model.agency.param.SetCalendarReaderRequestParam;

import java.util.List;

public class AgencyApiImpl implements AgencyApi{
    /**
     * Read once per instance, so a server URL that changes after construction is not seen by this
     * object.
     */
    private final String baseUrl = ServiceLocator2.get(ConfigService.class).getServerConfig().getServerUrl(2);

    /**
     * Only calendarId and agentType are always sent; pageQuery and principal are JSON-encoded and
     * added only when non-null, so the server sees those keys missing rather than empty.
     */
    @Override
    public CancelableRequest getScheduleLogs(@NonNull ScheduleLogRequestParam param, Callback2<ScheduleLogs> callback2) {
        HttpClient httpClient = ServiceLocator2.get(HttpClient.class);
        NetworkRequest.Builder builder = new NetworkRequest.Builder().baseUrl(baseUrl).path("/calendar/operationRecord/getCalendarLog").addParam("calendarId", param.calendarId);
        if (param.pageQuery != null){
            builder.addParam("pageQuery", JSON.toJSONString(param.pageQuery));
        }
        builder.addParam("agentType", param.agentType);
        if (param.principal != null){
            builder.addParam("principal", JSON.toJSONString(param.principal));
        }

        return httpClient.send(builder.build(), new CallbackAdapter<>(callback2, ScheduleLogs.class));
    }

    /**
     * The principal is always serialized to JSON; the Boolean reply is parsed by CallbackAdapter
     * into the callback's type.
     */
    @Override
    public CancelableRequest applyAgency(@NonNull ApplyAgencyRequestParam param, Callback2<Boolean> callback2) {
        return ServiceLocator2.get(HttpClient.class).send(new NetworkRequest.Builder().baseUrl(baseUrl).path("/calendar/agent/applyForAgency")
                .addParam("authorityType", param.authorityType).addParam("principal", JSON.toJSONString(param.principal)).build(),
                new CallbackAdapter<>(callback2, Boolean.class));
    }

    /**
     * authorityOpenFlag goes through String.valueOf, so a true flag is sent as the text "true";
     * the reply is not adapted and reaches the callback as a JSONObject.
     */
    @Override
    public CancelableRequest setAgency(@NonNull SetAgencyRequestParam param, Callback2<JSONObject> callback2) {
        return ServiceLocator2.get(HttpClient.class).send(new NetworkRequest.Builder().baseUrl(baseUrl).path("/calendar/agent/setMyAgent")
                .addParam("authorityType", param.authorityType).addParam("authorityOpenFlag", String.valueOf(param.authorityOpenFlag))
                .addParam("agent", JSON.toJSONString(param.agent)).build(), callback2);
    }

    /**
     * Both the added and removed reader lists are always serialized and sent in a single request.
     */
    @Override
    public CancelableRequest setCalendarReader(@NonNull SetCalendarReaderRequestParam param, Callback2<JSONObject> callback2) {
        return ServiceLocator2.get(HttpClient.class).send(new NetworkRequest.Builder().baseUrl(baseUrl).path("/calendar/agent/setMyCalendarReader")
                .addParam("agentAdd", JSON.toJSONString(param.agentAdd)).addParam("agentDel", JSON.toJSONString(param.agentDel)).build(),
                callback2);
    }

    /**
     * The anonymous TypeReference subclass keeps the generic type List<AgencyRecord>, so the
     * adapter can parse the reply as a typed list rather than a raw one.
     */
    @Override
    public CancelableRequest getAgencyRecords(Callback2<List<AgencyRecord>> callback2) {
        return ServiceLocator2.get(HttpClient.class).send(new NetworkRequest.Builder().baseUrl(baseUrl).
                path("/calendar/agent/getAgentAuthorityInfo").build(), new CallbackAdapter<>(callback2, new TypeReference<List<AgencyRecord>>() {}.getType()));
    }

    /**
     * authorities is passed as a plain string parameter; the reply is parsed into List<Principal>
     * the same way as in getAgencyRecords.
     */
    @Override
    public CancelableRequest getPrincipals(@NonNull String authorities, Callback2<List<Principal>> callback) {
        return ServiceLocator2.get(HttpClient.class).send(new NetworkRequest.Builder().baseUrl(baseUrl).path("/calendar/agent/getPrincipal")
                .addParam("authorities", authorities).build(), new CallbackAdapter<>(callback, new TypeReference<List<Principal>>() {}.getType()));
    }

    /**
     * Nothing to free: the only field kept is baseUrl, and the HttpClient is looked up on every
     * call.
     */
    @Override
    public void release() {

    }
}
