// Server side of the study-together room IDL (StudyTogetherIService), in memory: the members of each room, its
// music state; quit takes the signed-in user out, alerts reach the named members who are in the room.
package unnamed;

import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlReqObject;
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicOperationReqObject;
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel;
import com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService;
import com.laiwang.idl.client.ResponseCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryStudyTogetherServer implements StudyTogetherIService {
    static final long KEEP_ALIVE_INTERVAL = 30_000L;
    private final Map<String, Set<Long>> rooms = new ConcurrentHashMap<>();

    /** The member uid is in the room (as a join push would tell). */
    public void enterRoom(String roomId, long uid) {
        rooms.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(uid);
    }

    public Set<Long> membersOf(String roomId) {
        Set<Long> members = rooms.get(roomId);
        return members == null ? java.util.Collections.emptySet() : members;
    }

    @Override
    public void quit(QuitRoomRequest.Idl request, ResponseCallback<? super QuitRoomResultModel> callback) {
        QuitRoomResultModel model = new QuitRoomResultModel();
        model.cid = request.getCid();
        model.roomId = request.getRoomId();
        Set<Long> members = rooms.get(request.getRoomId());
        model.success = members != null && members.remove(AccountHolder.getUid());
        callback.onSuccess(model);
    }

    @Override
    public void getMusicPlayUrl(GetPlayUrlReqObject.Idl request, ResponseCallback<? super GetPlayUrlRspModel> callback) {
        if (request.getMusicId() == null || request.getMusicId().isEmpty()) {
            callback.onException("101002", "PARAMETER_ERR");
            return;
        }
        GetPlayUrlRspModel model = new GetPlayUrlRspModel();
        model.musicId = request.getMusicId();
        model.url = "/studyroom/music/" + request.getMusicId();
        callback.onSuccess(model);
    }

    @Override
    public void operateMusic(MusicOperationReqObject.Idl request, ResponseCallback<? super MusicStateModel> callback) {
        MusicStateModel model = new MusicStateModel();
        model.cid = request.getCid();
        model.roomId = request.getRoomId();
        model.musicId = request.getMusicId();
        model.state = request.getOperation();
        callback.onSuccess(model);
    }

    @Override
    public void alert(AlertRoomRequest.Idl request, ResponseCallback<? super AlertRspModel> callback) {
        AlertRspModel model = new AlertRspModel();
        model.roomId = request.getRoomId();
        model.alertedUids = new ArrayList<>();
        for (Long uid : request.getUids()) {
            if (membersOf(request.getRoomId()).contains(uid)) {
                model.alertedUids.add(uid);
            }
        }
        callback.onSuccess(model);
    }

    @Override
    public void keepAlive(KeepAliveRequest.Idl request, ResponseCallback<? super KeepAliveRspModel> callback) {
        if (!membersOf(request.getRoomId()).contains(AccountHolder.getUid())) {
            callback.onException("404", "not in the room");
            return;
        }
        KeepAliveRspModel model = new KeepAliveRspModel();
        model.roomId = request.getRoomId();
        model.nextInterval = KEEP_ALIVE_INTERVAL;
        callback.onSuccess(model);
    }
}
