// Replacement for the meeting signalling server (outside code): a small in-memory WebSocket server on this
// machine. It keeps every text message it gets and answers each request (one with a requestId) with
// responseCode 200 and data "ok" (register: the token echoed back; an empty token answers 1120;
// register_getconfig: ICE servers and client config; getsetting: no settings; meetinginfo: the meeting's room
// and appointment, for a meeting the meeting server replacement holds, else 404; memberlist: the members of the
// appointment that asked for its info, pushed to the appointment's other connections as a status sync).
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
    /** The appointment each connection asked the member list of. */
    private final java.util.Map<Socket, String> appointments = new java.util.concurrent.ConcurrentHashMap<>();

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
            appointments.remove(socket);
            String left = memberOf.remove(socket);
            if (left != null) {
                for (List<String> list : members.values()) list.remove(left);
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
            JSONObject push = new JSONObject();
            push.put("topic", "status");
            push.put("data", sync);
            for (java.util.Map.Entry<Socket, String> e : appointments.entrySet()) {
                if (e.getValue().equals(appointment) && e.getKey() != socket && clients.contains(e.getKey())) {
                    writeFrame(e.getKey(), 1, push.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
            }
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
            String appointment = String.valueOf(Math.abs(String.valueOf(meeting).hashCode()));
            List<String> list = members.computeIfAbsent(appointment, k -> new CopyOnWriteArrayList<>());
            String uuid = body.getString("memberUuid");
            if (!list.contains(uuid)) list.add(uuid);
            memberOf.put(socket, uuid);
            userIds.put(uuid, String.valueOf(body.getString("userId")));
            JSONObject member = new JSONObject();
            member.put("memberUUID", body == null ? null : body.getString("memberUuid"));
            JSONObject info = new JSONObject();
            info.put("roomid", "room-" + meeting);
            info.put("appointmentId", appointment);
            info.put("rtcserverWsUrl", "{}");
            info.put("memberInfo", member);
            reply.put("data", info.toJSONString());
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

    /** The state sync (eventId 22) of an appointment: each member online, with its uuid and user id. */
    private String statusSync(String appointment) {
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (String uuid : members.getOrDefault(appointment, new java.util.ArrayList<>())) {
            JSONObject state = new JSONObject();
            state.put("memberUUID", uuid);
            state.put("memberType", 1);
            state.put("empId", userIds.get(uuid));
            state.put("displayName", userIds.get(uuid));
            JSONObject call = new JSONObject();
            call.put("online", 1);
            state.put("callState", call);
            list.add(state.toJSONString());
        }
        JSONObject body = new JSONObject();
        body.put("eventId", 22);
        body.put("memberList", list);
        JSONObject sync = new JSONObject();
        sync.put("topic", "status");
        sync.put("body", body);
        return sync.toJSONString();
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
