/*
 * Declares the asynchronous calls of the study-together room server. Each takes a request in its
 * Idl form and answers through a ResponseCallback of the IDL model it returns; the "? super" bound
 * lets a callback of a wider type receive it. The bean classes build some requests
 * (GetPlayUrlReqObject.toIdl, MusicOperationReqObject.toIdl) and convert answers
 * (GetPlayUrlRspObject.from, MusicStateObject.from).
 */
package com.alibaba.dingtalk.interactiveroom.idl.service;

import com.alibaba.dingtalk.interactiveroom.biz.bean.GetPlayUrlReqObject;
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicOperationReqObject;
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel;
import com.laiwang.idl.client.ResponseCallback;

import unnamed.AlertRoomRequest;
import unnamed.KeepAliveRequest;
import unnamed.QuitRoomRequest;

/** IDL of the study-together room server: quit, music URL and operation, alert, keep-alive. */
public interface StudyTogetherIService {
    void quit(QuitRoomRequest.Idl request, ResponseCallback<? super QuitRoomResultModel> callback);

    void getMusicPlayUrl(GetPlayUrlReqObject.Idl request, ResponseCallback<? super GetPlayUrlRspModel> callback);

    /**
     * Answers with the same MusicStateModel that the room's sync pushes carry, so one conversion
     * serves both.
     */
    void operateMusic(MusicOperationReqObject.Idl request, ResponseCallback<? super MusicStateModel> callback);

    void alert(AlertRoomRequest.Idl request, ResponseCallback<? super AlertRspModel> callback);

    void keepAlive(KeepAliveRequest.Idl request, ResponseCallback<? super KeepAliveRspModel> callback);
}
