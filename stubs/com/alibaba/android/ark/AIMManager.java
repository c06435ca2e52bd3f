// Replacement for the IM engine (com.alibaba.android.ark, in memory): the services of one signed-in user.
package com.alibaba.android.ark;

public class AIMManager {
    private final AIMMsgService msgService;
    private final AIMMediaService mediaService = new AIMMediaService();
    private final AIMConvService convService = new AIMConvService();
    private final AIMGroupService groupService = new AIMGroupService(convService);
    private final AIMMultiConvService multiConvService = new AIMMultiConvService();

    public AIMManager(AIMUserId userId) {
        msgService = new AIMMsgService(userId, convService);
    }

    public AIMMsgService GetMsgService() {
        return msgService;
    }

    public AIMConvService GetConvService() {
        return convService;
    }

    public AIMGroupService GetGroupService() {
        return groupService;
    }

    public AIMMediaService GetMediaService() {
        return mediaService;
    }

    public AIMMultiConvService GetMultiConvService() {
        return multiConvService;
    }
}
