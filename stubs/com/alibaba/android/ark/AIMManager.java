// Replacement for the IM engine (com.alibaba.android.ark, in memory): the services of one signed-in user.
package com.alibaba.android.ark;

public class AIMManager {
    private final AIMMsgService msgService;
    private final AIMMediaService mediaService = new AIMMediaService();
    private final AIMConvService convService = new AIMConvService();
    private final AIMGroupService groupService = new AIMGroupService(convService);
    private final AIMMultiConvService multiConvService = new AIMMultiConvService();

    /** Server input: the account is also signed in on another device. */
    private volatile boolean loginOnOtherDevice;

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

    public boolean IsLoginOnOtherDevice() {
        return loginOnOtherDevice;
    }

    /** The server tells that the account's sign-in on another device began or ended. */
    public void SetLoginOnOtherDevice(boolean loginOnOtherDevice) {
        this.loginOnOtherDevice = loginOnOtherDevice;
    }
}
