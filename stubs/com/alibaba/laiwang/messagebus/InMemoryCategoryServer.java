// Replacement for the app server's conversation-category endpoints on the message bus (in memory): the
// user's categories (id, title, index, times) and the conversation ids filed under each.
package com.alibaba.laiwang.messagebus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class InMemoryCategoryServer {
    private static final InMemoryCategoryServer INSTANCE = new InMemoryCategoryServer();
    private final Map<Long, JSONObject> categories = new LinkedHashMap<>();
    private final Map<Long, List<String>> members = new LinkedHashMap<>();
    private long nextId = 1;

    public static InMemoryCategoryServer getInstance() {
        return INSTANCE;
    }

    /** Answers the category paths of the message bus from this server. */
    public static void install() {
        INSTANCE.on("createCategory", INSTANCE::create);
        INSTANCE.on("listCategories", body -> JSON.toJSONString(INSTANCE.list()));
        INSTANCE.on("getCategoryInfo", body -> INSTANCE.get(body.getLongValue("id")));
        INSTANCE.on("delCategory", INSTANCE::delete);
        INSTANCE.on("modifyCategoryInfo", INSTANCE::modify);
        INSTANCE.on("adjustCategoryOrder", INSTANCE::adjust);
        INSTANCE.on("listConversationsByCategory", body -> JSON.toJSONString(INSTANCE.membersOf(body.getLongValue("id"))));
        INSTANCE.on("moveConversation", INSTANCE::move);
    }

    private void on(String method, Function<JSONObject, String> handler) {
        MessageBusServer.getInstance().setHandler("/r/MessageBus/" + method, body -> {
            JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            synchronized (this) {
                return handler.apply(request == null ? new JSONObject() : request).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    public synchronized void clear() {
        categories.clear();
        members.clear();
        nextId = 1;
    }

    private String create(JSONObject body) {
        long now = System.currentTimeMillis();
        JSONObject category = new JSONObject();
        category.put("id", nextId++);
        category.put("title", body.getString("title"));
        category.put("index", (long) categories.size() + 1);
        category.put("createAt", now);
        category.put("modifiedAt", now);
        categories.put(category.getLongValue("id"), category);
        return category.toJSONString();
    }

    private List<JSONObject> list() {
        return new ArrayList<>(categories.values());
    }

    private String get(long id) {
        JSONObject category = categories.get(id);
        return category == null ? "null" : category.toJSONString();
    }

    /** An unknown id answers code 130032 (no such category). */
    private String delete(JSONObject body) {
        long id = body.getLongValue("id");
        if (categories.remove(id) == null) {
            return "{\"code\":\"130032\"}";
        }
        members.remove(id);
        return "{}";
    }

    private String modify(JSONObject body) {
        JSONObject category = categories.get(body.getLongValue("id"));
        if (category != null) {
            category.put("title", body.getString("title"));
            category.put("modifiedAt", System.currentTimeMillis());
        }
        return "{}";
    }

    private String adjust(JSONObject body) {
        List<Long> ids = body.getJSONArray("ids") == null ? new ArrayList<>() : body.getJSONArray("ids").toJavaList(Long.class);
        for (int i = 0; i < ids.size(); i++) {
            JSONObject category = categories.get(ids.get(i));
            if (category != null) {
                category.put("index", (long) i + 1);
            }
        }
        return "{}";
    }

    private List<String> membersOf(long id) {
        List<String> cids = members.get(id);
        return cids == null ? new ArrayList<>() : new ArrayList<>(cids);
    }

    private String move(JSONObject body) {
        long id = body.getLongValue("id");
        List<String> cids = body.getJSONArray("cids") == null ? new ArrayList<>() : body.getJSONArray("cids").toJavaList(String.class);
        for (List<String> list : members.values()) {
            list.removeAll(cids);
        }
        List<String> target = members.get(id);
        if (target == null) {
            target = new ArrayList<>();
            members.put(id, target);
        }
        target.addAll(cids);
        return JSON.toJSONString(cids);
    }
}
