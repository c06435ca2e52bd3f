// Replacement for the meeting signalling server (outside code): a small in-memory WebSocket server on this
// machine. It keeps every text message it gets and answers each request (one with a requestId) with
// responseCode 200 and data "ok" (register: the token echoed back; an empty token answers 1120;
// register_getconfig: ICE servers and client config; getsetting: no settings; meetinginfo: the meeting's room,
// appointment and host (its creator), for a meeting the meeting server replacement holds, else 404; memberlist:
// the members of the appointment with their online state, pushed to the appointment's other connections as a
// status sync; hangup: the member is told it left and the others get the new states, 404 for a member not in
// the meeting; hangupall: every member goes offline and the meeting ends; chat and askmute: relayed to the
// others / the asked member; mute, vmute, muteall: the members' microphone / camera states kept and pushed, 404
// for a member not online in the meeting; callmember: a member not in the meeting now rings for all). A member's
// join, leave (its connection closing) and hang-up reach the meeting server replacement; the creator coming
// online is announced to the others (masteronlinebroadcast).
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingSignalServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private final ServerSocket serverSocket;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    /** Every text message received, parsed. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public volatile int connections;
    /** Member uuids by appointment, in the order they asked for the meeting info. */
    private final java.util.Map<String, List<String>> members = new java.util.concurrent.ConcurrentHashMap<>();
    /** The member each connection asked the meeting info for; it leaves the meeting with the connection. */
    private final java.util.Map<Socket, String> memberOf = new java.util.concurrent.ConcurrentHashMap<>();
    /** The user id of each member uuid. */
    private final java.util.Map<String, String> userIds = new java.util.concurrent.ConcurrentHashMap<>();
    /** The appointment each connection asked the member list or the meeting info of. */
    private final java.util.Map<Socket, String> appointments = new java.util.concurrent.ConcurrentHashMap<>();
    /** The meeting code of each appointment. */
    private final java.util.Map<String, String> meetingOf = new java.util.concurrent.ConcurrentHashMap<>();
    /** Member uuids no longer in their meeting: left, hung up, or the meeting ended. */
    private final java.util.Set<String> offline = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The host's (the creator's) member uuid of each appointment, once it joined. */
    private final java.util.Map<String, String> hosts = new java.util.concurrent.ConcurrentHashMap<>();
    /** Member uuids whose microphone (muted) or camera (vmuted) is off, and those being called (ringing). */
    private final java.util.Set<String> muted = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.Set<String> vmuted = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.Set<String> ringing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public MeetingSignalServer() throws IOException {
        serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "meeting-signal-server");
        accept.setDaemon(true);
        accept.start();
    }

    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/ws";
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "meeting-signal-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String key = null;
            String line;
            while (!(line = readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            clients.add(socket);
            connections++;
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask);
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {
                    writeFrame(socket, 8, payload);
                    break;
                } else if (opcode == 9) {
                    writeFrame(socket, 10, payload);
                } else if (opcode == 1) {
                    onText(socket, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception ignored) {
        } finally {
            clients.remove(socket);
            String appointment = appointments.remove(socket);
            String left = memberOf.remove(socket);
            if (left != null && appointment != null && offline.add(left)) {
                MeetingApiServer.INSTANCE.setStatus(meetingOf.get(appointment), userIds.get(left), "leave");
                pushStatus(appointment, socket);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void onText(Socket socket, String text) throws IOException {
        JSONObject message = JSON.parseObject(text);
        received.add(message);
        String requestId = message.getString("requestId");
        JSONObject inner = message.getJSONObject("body");
        boolean keepalive = "keepalive".equals(message.getString("type"))
                || (inner != null && "keepalive".equals(inner.getString("type")));
        if (requestId == null || message.getBooleanValue("response") || keepalive) {
            return;
        }
        JSONObject reply = new JSONObject();
        reply.put("requestId", requestId);
        reply.put("responseCode", 200);
        reply.put("data", "ok");
        if ("memberlist".equals(message.getString("messageType"))) {
            // The member list as a status sync, answered and pushed to the other connections of the appointment.
            JSONObject body = message.getJSONObject("body");
            String appointment = body == null ? "" : String.valueOf(body.get("appointmentId"));
            appointments.put(socket, appointment);
            String sync = statusSync(appointment);
            reply.put("data", sync);
            push(appointment, socket, status(sync));
        } else if ("getsetting".equals(message.getString("messageType"))) {
            // The meeting's audio/video settings: none set, so the client keeps its defaults.
            reply.put("data", "{}");
        } else if ("register_getconfig".equals(message.getString("messageType"))) {
            // Registers the token and answers the configs a client needs: ICE servers and client config.
            JSONObject body = message.getJSONObject("body");
            String token = body == null ? null : body.getString("token");
            if (token == null || token.isEmpty()) {
                reply.put("responseCode", 1120);
                reply.put("responseMsg", "empty token");
            } else {
                JSONObject configs = new JSONObject();
                configs.put("iceserverList", "[{\"url\":\"turn:127.0.0.1:3478\",\"username\":\"" + token
                        + "\",\"credential\":\"c\"}]");
                configs.put("clientConfig", "{\"mediaSDKConfig\":\"http://127.0.0.1/media\"}");
                reply.put("data", configs.toJSONString());
            }
        } else if ("meetinginfo".equals(message.getString("messageType"))) {
            // The meeting's info for the asking member: room and appointment named after the meeting.
            JSONObject body = message.getJSONObject("body");
            String meeting = body == null ? null : body.getString("meetingUuid");
            if (!MeetingApiServer.INSTANCE.getMeetings().containsKey(meeting)) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "no such meeting " + meeting);
                writeFrame(socket, 1, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String appointment = appointmentOf(meeting);
            List<String> list = members.computeIfAbsent(appointment, k -> new CopyOnWriteArrayList<>());
            String uuid = body.getString("memberUuid");
            if (!list.contains(uuid)) list.add(uuid);
            offline.remove(uuid);
            ringing.remove(uuid);
            memberOf.put(socket, uuid);
            appointments.put(socket, appointment);
            meetingOf.put(appointment, meeting);
            String userId = String.valueOf(body.getString("userId"));
            userIds.put(uuid, userId);
            MeetingApiServer.INSTANCE.setStatus(meeting, userId, "online");
            JSONObject member = new JSONObject();
            member.put("memberUUID", body == null ? null : body.getString("memberUuid"));
            JSONObject info = new JSONObject();
            info.put("roomid", "room-" + meeting);
            info.put("appointmentId", appointment);
            info.put("rtcserverWsUrl", "{}");
            info.put("memberInfo", member);
            if (userId.equals(MeetingApiServer.INSTANCE.getMeetings().get(meeting).getCreator())) {
                hosts.put(appointment, uuid);
                JSONObject online = new JSONObject();
                online.put("masterMemberInfo", hostInfo(uuid).toJSONString());
                push(appointment, socket, control("masteronlinebroadcast", online.toJSONString()));
            }
            String host = hosts.get(appointment);
            if (host != null) {
                info.put("masterEnableFlag", true);
                info.put("masterOnlineFlag", !offline.contains(host));
                info.put("masterMemberUUID", host);
                info.put("masterUserId", userIds.get(host));
                com.alibaba.fastjson.JSONArray hostList = new com.alibaba.fastjson.JSONArray();
                hostList.add(hostInfo(host));
                info.put("masterMemberInfoList", hostList);
            }
            reply.put("data", info.toJSONString());
        } else if ("hangup".equals(message.getString("messageType"))) {
            // A member hung up by another: not one of the sender's meeting (or gone already) is refused.
            String appointment = appointments.get(socket);
            String target = inner == null ? null : inner.getString("memberUuid");
            if (!online(appointment, target)) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "no such member " + target);
            } else {
                hangUp(appointment, target);
                reply.put("data", statusSync(appointment));
            }
        } else if ("hangupall".equals(message.getString("messageType"))) {
            // The meeting ends for everyone.
            String appointment = appointments.get(socket);
            if (appointment == null) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "not in a meeting");
            } else {
                endMeeting(meetingOf.get(appointment));
                MeetingApiServer.Meeting meeting = MeetingApiServer.INSTANCE.getMeetings().get(meetingOf.get(appointment));
                if (meeting != null) MeetingApiServer.INSTANCE.finish(meeting);
                reply.put("data", statusSync(appointment));
            }
        } else if ("chat".equals(message.getString("messageType")) && inner != null) {
            // A chat message relayed to the other members of the meeting, stamped with the server's time.
            JSONObject chat = new JSONObject();
            chat.putAll(inner);
            chat.put("eventId", 200);
            chat.put("timestamp", System.currentTimeMillis());
            JSONObject event = new JSONObject();
            event.put("topic", "chat");
            event.put("body", chat);
            String appointment = appointments.get(socket);
            if (appointment != null) push(appointment, socket, status(event.toJSONString()));
            reply.put("data", chat.toJSONString());
        } else if ("askmute".equals(message.getString("messageType")) && inner != null) {
            // The asked member hears who asks it to mute.
            JSONObject ask = new JSONObject();
            ask.put("eventId", 201);
            ask.put("originMemberUUID", memberOf.get(socket));
            ask.put("targetMemberUUID", inner.getString("memberUuid"));
            JSONObject event = new JSONObject();
            event.put("topic", "mute");
            event.put("body", ask);
            Socket target = connectionOf(inner.getString("memberUuid"));
            if (target != null) send(target, status(event.toJSONString()));
            reply.put("data", ask.toJSONString());
        } else if (("mute".equals(message.getString("messageType")) || "vmute".equals(message.getString("messageType"))) && inner != null) {
            // A member's microphone (mute) or camera (vmute) goes off or on: refused for one not online in the
            // sender's meeting; else kept, and the new state goes to the meeting's connections (but the sender's
            // own when it changed itself).
            String appointment = appointments.get(socket);
            String target = inner.getString("memberUuid");
            if (!online(appointment, target)) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "no such member " + target);
            } else {
                boolean audio = "mute".equals(message.getString("messageType"));
                java.util.Set<String> off = audio ? muted : vmuted;
                if (inner.getBooleanValue("status")) off.add(target);
                else off.remove(target);
                String state = device(audio ? 3 : 8, target);
                push(appointment, target.equals(memberOf.get(socket)) ? socket : null, status(state));
                reply.put("data", state);
            }
        } else if ("muteall".equals(message.getString("messageType"))) {
            // Every online member of the sender's meeting but the one named (the sender) is muted, and all hear it.
            String appointment = appointments.get(socket);
            if (appointment == null) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "not in a meeting");
            } else {
                String spared = inner == null ? null : inner.getString("nonMemberUUID");
                for (String uuid : members.getOrDefault(appointment, new java.util.ArrayList<>())) {
                    if (uuid.equals(spared) || offline.contains(uuid)) continue;
                    muted.add(uuid);
                    push(appointment, null, status(device(3, uuid)));
                }
                reply.put("data", statusSync(appointment));
            }
        } else if ("callmember".equals(message.getString("messageType"))) {
            // A member of the sender's meeting who is not in it now is called: the meeting's connections hear it ring.
            String appointment = appointments.get(socket);
            String target = inner == null ? null : inner.getString("targetMemberUUID");
            if (appointment == null || target == null || !members.getOrDefault(appointment, new java.util.ArrayList<>()).contains(target)
                    || !offline.contains(target)) {
                reply.put("responseCode", 404);
                reply.put("responseMsg", "no member to call " + target);
            } else {
                ringing.add(target);
                String state = device(0, target);
                push(appointment, null, status(state));
                reply.put("data", state);
            }
        } else if ("register".equals(message.getString("messageType"))) {
            JSONObject body = message.getJSONObject("body");
            String token = body == null ? null : body.getString("token");
            if (token == null || token.isEmpty()) {
                reply.put("responseCode", 1120);
                reply.put("responseMsg", "empty token");
            } else {
                reply.put("data", token);
            }
        }
        writeFrame(socket, 1, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static String appointmentOf(String meeting) {
        return String.valueOf(Math.abs(String.valueOf(meeting).hashCode()));
    }

    /** Whether member [uuid] is online in [appointment]. */
    private boolean online(String appointment, String uuid) {
        return appointment != null && uuid != null && members.getOrDefault(appointment, new java.util.ArrayList<>()).contains(uuid)
                && !offline.contains(uuid);
    }

    /** A device event (eventId) of member [uuid] with its call state, as the status pushes carry it. */
    private String device(int eventId, String uuid) {
        JSONObject body = new JSONObject();
        body.put("eventId", eventId);
        body.put("memberUUID", uuid);
        body.put("callState", callState(uuid));
        return statusTopic(body);
    }

    private JSONObject callState(String uuid) {
        JSONObject call = new JSONObject();
        call.put("online", offline.contains(uuid) ? 0 : 1);
        call.put("mute", muted.contains(uuid) ? 1 : 0);
        call.put("vmute", vmuted.contains(uuid) ? 1 : 0);
        call.put("ringing", ringing.contains(uuid) ? 1 : 0);
        return call;
    }

    private Socket connectionOf(String uuid) {
        for (java.util.Map.Entry<Socket, String> e : memberOf.entrySet()) if (e.getValue().equals(uuid)) return e.getKey();
        return null;
    }

    private JSONObject hostInfo(String uuid) {
        JSONObject host = new JSONObject();
        host.put("memberUUID", uuid);
        host.put("displayName", userIds.get(uuid));
        host.put("empId", userIds.get(uuid));
        return host;
    }

    private static String status(String data) {
        JSONObject push = new JSONObject();
        push.put("topic", "status");
        push.put("data", data);
        return push.toJSONString();
    }

    private static String control(String type, String data) {
        JSONObject push = new JSONObject();
        push.put("topic", "meeting_control");
        push.put("messageType", type);
        push.put("data", data);
        return push.toJSONString();
    }

    private void send(Socket socket, String text) {
        try {
            writeFrame(socket, 1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the connection is gone; its own close tells the others
        }
    }

    /** Sends [text] to the connections of [appointment] but [except]. */
    private void push(String appointment, Socket except, String text) {
        for (java.util.Map.Entry<Socket, String> e : appointments.entrySet()) {
            if (e.getValue().equals(appointment) && e.getKey() != except && clients.contains(e.getKey())) send(e.getKey(), text);
        }
    }

    private void pushStatus(String appointment, Socket except) {
        push(appointment, except, status(statusSync(appointment)));
    }

    /** Member [uuid] leaves by another's hang-up: its own connection hears it left (eventId 10), the others the new states. */
    private void hangUp(String appointment, String uuid) {
        offline.add(uuid);
        JSONObject body = new JSONObject();
        body.put("eventId", 10);
        body.put("memberUUID", uuid);
        Socket own = connectionOf(uuid);
        if (own != null) send(own, status(statusTopic(body)));
        pushStatus(appointment, own);
        String meeting = meetingOf.get(appointment);
        MeetingApiServer.Meeting held = MeetingApiServer.INSTANCE.getMeetings().get(meeting);
        if (held != null && held.getMembers().stream().anyMatch(m -> userIds.get(uuid).equals(m.getUserId()))) {
            MeetingApiServer.INSTANCE.remove(held, userIds.get(uuid));
        }
    }

    /** Hangs up the connected member [userId] of meeting [code] (the meeting server removed it). */
    public void hangUpUser(String code, String userId) {
        String appointment = appointmentOf(code);
        for (String uuid : members.getOrDefault(appointment, new java.util.ArrayList<>())) {
            if (userId.equals(userIds.get(uuid)) && !offline.contains(uuid)) hangUp(appointment, uuid);
        }
    }

    /** The meeting [code] ended: every member goes offline, and each connection gets the new states. */
    public void endMeeting(String code) {
        String appointment = appointmentOf(code);
        offline.addAll(members.getOrDefault(appointment, new java.util.ArrayList<>()));
        pushStatus(appointment, null);
    }

    /** The state sync (eventId 22) of an appointment: each member with its uuid, user id and online state. */
    private String statusSync(String appointment) {
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (String uuid : members.getOrDefault(appointment, new java.util.ArrayList<>())) {
            JSONObject state = new JSONObject();
            state.put("memberUUID", uuid);
            state.put("memberType", 1);
            state.put("empId", userIds.get(uuid));
            state.put("displayName", userIds.get(uuid));
            state.put("callState", callState(uuid));
            list.add(state.toJSONString());
        }
        JSONObject body = new JSONObject();
        body.put("eventId", 22);
        body.put("memberList", list);
        return statusTopic(body);
    }

    /** A status-topic message with [body], as the status pushes carry it in their data. */
    private static String statusTopic(JSONObject body) {
        JSONObject message = new JSONObject();
        message.put("topic", "status");
        message.put("body", body);
        return message.toJSONString();
    }

    /** Sends a text message to every connected client. */
    public void push(String text) throws IOException {
        for (Socket s : clients) writeFrame(s, 1, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Closes every connection with the given close code. */
    public void closeAll(int code) throws IOException {
        for (Socket s : clients) {
            writeFrame(s, 8, new byte[]{(byte) (code >> 8), (byte) code});
            s.close();
        }
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Socket s : clients) s.close();
    }

    private static synchronized void writeFrame(Socket socket, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xFF);
        }
        frame.write(payload);
        OutputStream out = socket.getOutputStream();
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) throw IOException.class.cast(new java.io.EOFException());
            off += n;
        }
    }
}
