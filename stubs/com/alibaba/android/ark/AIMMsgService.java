// Replacement for the IM engine (com.alibaba.android.ark, in memory): the message store of one user: send, resend, local save, read, recall, delete, local history and listeners.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AIMMsgService {
    private final AIMUserId owner;
    private final Map<String, List<AIMMessage>> conversations = new LinkedHashMap<>();
    private final List<AIMMsgChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AIMMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong nextLocalId = new AtomicLong(1);
    private final AtomicLong nextMid = new AtomicLong(1000);

    /** The owner's conversations, whose unread count a received message raises; null when kept apart. */
    private final AIMConvService convService;

    public AIMMsgService(AIMUserId owner) {
        this(owner, null);
    }

    public AIMMsgService(AIMUserId owner, AIMConvService convService) {
        this.owner = owner;
        this.convService = convService;
    }

    public void AddMsgChangeListener(AIMMsgChangeListener listener) {
        listeners.add(listener);
    }

    public void RemoveMsgChangeListener(AIMMsgChangeListener listener) {
        listeners.remove(listener);
    }

    public List<AIMMsgChangeListener> getMsgChangeListeners() {
        return listeners;
    }

    public void AddMsgListener(AIMMsgListener listener) {
        msgListeners.add(listener);
    }

    public List<AIMMsgListener> getMsgListeners() {
        return msgListeners;
    }

    /** Stores a message that arrived from the server and tells the message listeners. */
    public AIMMessage receiveMessage(AIMMessage message, AIMMsgSourceType type) {
        putMessage(message);
        AIMConversation conversation = convService == null ? null : convService.GetConversation(message.cid);
        if (conversation != null && !owner.equals(message.sender)) {
            conversation.redPoint++;
        }
        ArrayList<AIMNewMessage> added = new ArrayList<>();
        added.add(new AIMNewMessage(message, type));
        for (AIMMsgListener l : msgListeners) {
            l.OnAddedMessages(added);
        }
        return message;
    }

    public String GenerateMsgLocalId() {
        return String.valueOf(nextLocalId.getAndIncrement());
    }

    /** Stores a message as it is (e.g. received from the server) and returns it. */
    public synchronized AIMMessage putMessage(AIMMessage message) {
        if (message.localid == null) {
            message.localid = GenerateMsgLocalId();
        }
        List<AIMMessage> list = messagesOf(message.cid);
        list.add(message);
        list.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));
        return message;
    }

    public synchronized List<AIMMessage> getMessages(String cid) {
        return new ArrayList<>(messagesOf(cid));
    }

    public synchronized AIMMessage findMessage(String cid, String mid) {
        for (AIMMessage m : messagesOf(cid)) {
            if (mid != null && mid.equals(m.mid)) {
                return m;
            }
        }
        return null;
    }

    private List<AIMMessage> messagesOf(String cid) {
        List<AIMMessage> list = conversations.get(cid);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(cid, list);
        }
        return list;
    }

    private AIMMessage fromRequest(AIMMsgSendMessage request, AIMMsgSendStatus status) {
        AIMMessage m = new AIMMessage();
        m.cid = request.cid;
        m.localid = GenerateMsgLocalId();
        m.sender = owner;
        m.createdAt = System.currentTimeMillis();
        m.receivers = request.receivers;
        m.receiverCount = request.receivers == null ? 0 : request.receivers.size();
        m.isRead = true;
        m.extension = request.extension == null ? new HashMap<>() : new HashMap<>(request.extension);
        m.localExtension = request.localExtension == null ? new HashMap<>() : new HashMap<>(request.localExtension);
        m.userExtension = new HashMap<>();
        m.content = request.content;
        m.status = status;
        m.displayStyle = AIMMsgDisplayStyle.DISPLAY_STYLE_USER;
        m.recallFeature = new AIMMsgRecallFeature();
        return m;
    }

    /**
     * The stub succeeds at once on the caller's thread and never contacts a server. It stores the
     * message as sent, numbers its mid from a local counter starting at 1000, and ignores
     * userData. The real engine reports success only after the server accepts the message.
     */
    public void SendMessage(AIMMsgSendMessage request, AIMMsgSendMsgListener listener, HashMap<String, String> userData) {
        if (request.cid == null || request.cid.isEmpty()) {
            listener.OnFailure(new AIMError(400, "cid is empty"));
            return;
        }
        AIMMessage m = fromRequest(request, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS);
        m.mid = String.valueOf(nextMid.getAndIncrement());
        putMessage(m);
        listener.OnProgress(1.0);
        listener.OnSuccess(m);
        notifyStatusChanged(m);
        AIMEngine.GetAIMEngine().commitSentPoint(m);
    }

    /** Tells the change listeners that a message's send status changed. */
    private void notifyStatusChanged(AIMMessage m) {
        ArrayList<AIMMessage> changed = new ArrayList<>();
        changed.add(m);
        for (AIMMsgChangeListener l : getMsgChangeListeners()) {
            l.OnMsgStatusChanged(changed);
        }
    }

    public void SendMessageTolocal(AIMMsgSendMessage request, AIMMsgSendMsgToLocalListener listener) {
        AIMMessage m = fromRequest(request, AIMMsgSendStatus.SEND_STATUS_SENT_FAIL);
        putMessage(m);
        listener.OnSuccess(m);
    }

    /**
     * Resending here sends nothing and ignores userData. It only marks the stored message as sent
     * and gives it a mid if it had none, whereas the real engine sends the message to the server
     * again.
     */
    public void ResendMessage(AIMMsgReSendMessage request, AIMMsgReSendMsgListener listener, HashMap<String, String> userData) {
        AIMMessage found = null;
        synchronized (this) {
            for (AIMMessage m : messagesOf(request.cid)) {
                if (request.localid != null && request.localid.equals(m.localid)) {
                    found = m;
                }
            }
        }
        if (found == null) {
            listener.OnFailure(new AIMError(404, "message not found"));
            return;
        }
        found.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS;
        if (found.mid == null) {
            found.mid = String.valueOf(nextMid.getAndIncrement());
        }
        listener.OnProgress(1.0);
        listener.OnSuccess(found);
    }

    public void UpdateMessageToRead(String cid, ArrayList<String> mids) {
        ArrayList<AIMMessage> changed = new ArrayList<>();
        synchronized (this) {
            for (AIMMessage m : messagesOf(cid)) {
                if (mids.contains(m.mid) && !m.isRead) {
                    m.isRead = true;
                    changed.add(m);
                }
            }
        }
        if (!changed.isEmpty()) {
            for (AIMMsgChangeListener l : listeners) {
                l.OnMsgReadStatusChanged(changed);
            }
        }
    }

    /**
     * Recall here happens only in memory and always records the sender as the recaller, whoever
     * calls it. The real engine asks the server to recall the message.
     */
    public void RecallMessage(String cid, String mid, AIMMsgRecallMsgListener listener) {
        AIMMessage m = findMessage(cid, mid);
        if (m == null) {
            listener.OnFailure(new AIMError(404, "message not found"));
            return;
        }
        m.isRecall = true;
        m.recallFeature = new AIMMsgRecallFeature(AIMMsgRecallType.RECALL_TYPE_SENDER);
        listener.OnSuccess();
        ArrayList<AIMMessage> changed = new ArrayList<>();
        changed.add(m);
        for (AIMMsgChangeListener l : listeners) {
            l.OnMsgRecalled(changed);
        }
    }

    /**
     * Deletion here only drops matching messages from memory, whereas the real engine also asks
     * the server to delete them.
     */
    public void DeleteMessage(String cid, ArrayList<String> mids, AIMMsgDeleteMsgListener listener) {
        synchronized (this) {
            messagesOf(cid).removeIf(m -> mids.contains(m.mid));
        }
        listener.OnSuccess();
    }

    public void DeleteLocalMessage(String cid, ArrayList<String> localids, AIMMsgDeleteLocalMsgListener listener) {
        synchronized (this) {
            messagesOf(cid).removeIf(m -> localids.contains(m.localid));
        }
        listener.OnSuccess();
    }

    public void ListMessagesReadStatus(String cid, String mid, AIMMsgListMsgsReadStatus listener) {
        AIMMessage m = findMessage(cid, mid);
        if (m == null) {
            listener.OnFailure(new AIMError(404, "message not found"));
            return;
        }
        AIMMsgReadStatus status = new AIMMsgReadStatus();
        status.cid = cid;
        status.mid = mid;
        if (m.receivers != null) {
            for (int i = 0; i < m.receivers.size(); i++) {
                if (i < m.receivers.size() - m.unreadCount) {
                    status.readUids.add(m.receivers.get(i));
                } else {
                    status.unreadUids.add(m.receivers.get(i));
                }
            }
        }
        listener.OnSuccess(status);
    }

    /** Up to count messages created before the cursor time, oldest first. */
    public void ListPreviousLocalMsgs(String cid, long cursor, int count, AIMMsgListLocalMsgsListener listener) {
        ArrayList<AIMMessage> older = new ArrayList<>();
        for (AIMMessage m : getMessages(cid)) {
            if (m.createdAt < cursor) {
                older.add(m);
            }
        }
        int from = Math.max(0, older.size() - count);
        ArrayList<AIMMessage> page = new ArrayList<>(older.subList(from, older.size()));
        listener.OnSuccess(page, from > 0);
    }

    /** Up to count messages created after the cursor time, oldest first. */
    public void ListNextLocalMsgs(String cid, long cursor, int count, AIMMsgListLocalMsgsListener listener) {
        ArrayList<AIMMessage> newer = new ArrayList<>();
        for (AIMMessage m : getMessages(cid)) {
            if (m.createdAt > cursor) {
                newer.add(m);
            }
        }
        ArrayList<AIMMessage> page = new ArrayList<>(newer.subList(0, Math.min(count, newer.size())));
        listener.OnSuccess(page, newer.size() > count);
    }

    /**
     * The listener is ignored and never called in this stub, while the real engine reports the
     * outcome of the update through it.
     */
    public void UpdateLocalExtensionByKey(ArrayList<AIMMsgLocalExtensionUpdateInfo> infos, Object listener) {
        ArrayList<AIMMessage> changed = new ArrayList<>();
        synchronized (this) {
            for (AIMMsgLocalExtensionUpdateInfo info : infos) {
                for (AIMMessage m : messagesOf(info.cid)) {
                    if (info.localid != null && info.localid.equals(m.localid)) {
                        if (m.localExtension == null) {
                            m.localExtension = new HashMap<>();
                        }
                        m.localExtension.putAll(info.extension);
                        changed.add(m);
                    }
                }
            }
        }
        if (!changed.isEmpty()) {
            for (AIMMsgChangeListener l : listeners) {
                l.OnMsgLocalExtensionChanged(changed);
            }
        }
    }

    /** The server changed the user's private extension of message mid (a sync push): listeners hear of it. */
    public void UpdateUserExtension(String cid, String mid, Map<String, String> extension) {
        AIMMessage m = findMessage(cid, mid);
        if (m == null) {
            return;
        }
        synchronized (this) {
            if (m.userExtension == null) {
                m.userExtension = new HashMap<>();
            }
            m.userExtension.putAll(extension);
        }
        ArrayList<AIMMessage> changed = new ArrayList<>();
        changed.add(m);
        for (AIMMsgChangeListener l : listeners) {
            l.OnMsgUserExtensionChanged(changed);
        }
    }

    /**
     * As with the local extension update, the listener is never called here, unlike the real
     * engine, which answers through it.
     */
    public synchronized void UpdateLocalMessagesBizInfo(List<AIMMsgBizUpdateInfo> infos, Object listener) {
        for (AIMMsgBizUpdateInfo info : infos) {
            for (AIMMessage stored : getMessages(info.cid)) {
                if (info.localid != null && info.localid.equals(stored.localid)) {
                    if (stored.bizInfo == null || info.updateMode != AIMMsgUpdateMode.UPDATE_MODE_MERGE) {
                        stored.bizInfo = new HashMap<>();
                    }
                    if (info.bizInfo != null) {
                        stored.bizInfo.put("bizTag", info.bizInfo.bizTag);
                        stored.bizInfo.put("bizText", info.bizInfo.bizText);
                    }
                }
            }
        }
    }

    /** Removes every message of the conversation. */
    public synchronized void ClearMessages(String cid) {
        messagesOf(cid).clear();
    }
}
