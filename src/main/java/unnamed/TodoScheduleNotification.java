package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker;
import com.alibaba.dinggov.util.ThreadPool;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.im.base.idl.WindowModel;
import com.alibaba.taurus.todo.component.model.TodoWorkNotificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TodoScheduleNotification {
    private TodoNotification currentNotification;
    private List<TodoNotification> notifications = new ArrayList<>();
    /**
     * Models are kept in post order; the last one counts as the latest.
     */
    private List<TodoWorkNotificationModel> todoList = new ArrayList<>();
    private ListCallback<WindowModel> syncListener;
    /**
     * Holds the msgTime of the newest handled window; later windows older than it are dropped, and
     * windows with an equal time are kept.
     */
    private long lastMsgTime;
    private Set<String> shownMsgIds = Collections.synchronizedSet(new HashSet<String>());
    private boolean hasPendingSync;
    /**
     * Set together with hasPendingSync, this is the filtered, sorted batch list itself, not a
     * copy.
     */
    private List<WindowModel> pendingSyncData;

    public TodoScheduleNotification() {
        // 关注app生命周期变化
        AppStateTracker.getInstance().addAppStateListener(new AppStateTracker.AppStateListener() {
            @Override
            public void onForeground() {
                // 处理挂起的同步数据中最新的一条
                if (hasPendingSync) {
                    // The flag is cleared before the list is checked, so a batch emptied by an
                    // activity stop is discarded without being shown.
                    hasPendingSync = false;
                    WindowModel windowModel = getLatestWindow(pendingSyncData);
                    if (windowModel == null) {
                        return;
                    }

                    try {
                        TodoWorkNotificationModel todoWorkModel = JSON.parseObject(windowModel.payload, TodoWorkNotificationModel.class);
                        addTodo(todoWorkModel);
                    } catch (Exception e) {
                        ErrorLogger.logError("TodoScheduleNotification", e.getMessage());
                    }
                }
            }

            @Override
            public void onBackground() {
            }
        });

        AppStateTracker.getInstance().addActivityCallback(new AppStateTracker.ActivityCallback() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Activity 停止时清除挂起的同步数据
                if (pendingSyncData != null) {
                    // This clears the same list object that was parked, leaving hasPendingSync
                    // set.
                    pendingSyncData.clear();
                }
            }
        });

        initSyncListener();
    }

    private void initSyncListener() {
        syncListener = new ListCallback<WindowModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public boolean accept(WindowModel windowModel) {
                return TextUtils.equals(windowModel.bizChannel, "syncAlert");
            }

            @Override
            public void onLoaded(final List<WindowModel> models) {
                // The list passed in is changed in place by the removals and the sort below, so it
                // must be mutable.
                ThreadPool.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //判断该消息是否已经推送过了
                        Iterator<WindowModel> remove = models.iterator();
                        while (remove.hasNext()) {
                            WindowModel next = remove.next();
                            if (shownMsgIds.contains(next.msgId)) {
                                remove.remove();
                            }
                        }
                        Collections.sort(models, new Comparator<WindowModel>() {
                            @Override
                            public int compare(WindowModel left, WindowModel right) {
                                return Long.compare(left.msgTime, right.msgTime);
                            }
                        });


                        //去除掉最后一个推送时间以前的数据
                        remove = models.iterator();
                        while (remove.hasNext()) {
                            WindowModel next = remove.next();
                            // With lastMsgTime 100 and new times 90, 120 and 110, the sort gives
                            // 90, 110, 120. 90 is dropped, 110 and 120 are marked as shown,
                            // lastMsgTime becomes 120, and only the 120 window is parsed. Dropped
                            // windows never enter shownMsgIds.
                            if (next.msgTime < lastMsgTime) {
                                remove.remove();
                            } else {
                                shownMsgIds.add(next.msgId);
                            }
                        }

                        if (models.size() > 0) {
                            lastMsgTime = models.get(models.size() - 1).msgTime;
                        }

                        Logger3.logEvent("todo", "TodoScheduleNotification", "onReceivedSyncData" + JSON.toJSONString(models));
                        WindowModel windowModel = getLatestWindow(models);
                        if (windowModel == null) {
                            return;
                        }
                        // Only app state 1 posts at once; any other state parks the batch.
                        if (AppStateTracker.getInstance().getAppState() == 1) {
                            try {
                                TodoWorkNotificationModel todoWorkModel = JSON.parseObject(windowModel.payload, TodoWorkNotificationModel.class);
                                addTodo(todoWorkModel);
                            } catch (Exception e) {
                                ErrorLogger.logError("TodoScheduleNotification", e.getMessage());
                            }
                        } else {
                            hasPendingSync = true;
                            pendingSyncData = models;
                        }
                    }
                }, 2000);
            }
        };
    }

    public void addTodo(TodoWorkNotificationModel model) {
        if (model == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < todoList.size(); i++) {
            String todoId = todoList.get(i).getTodoId();
            String newTodoId = model.getTodoId();

            String title = todoList.get(i).getAlertTitle();
            String newTitle = model.getAlertTitle();
            if (TextUtils.equals(todoId, newTodoId) && TextUtils.equals(title, newTitle)) {
                index = i;
            }
        }
        //除掉日程ID相同，消息内容相同的消息
        if (index > -1) {
            todoList.remove(index);
        }

        postNotification(model);
    }

    private void postNotification(TodoWorkNotificationModel model) {
        todoList.add(model);
        final TodoWorkNotificationModel todo = model;
        currentNotification = new TodoNotification.Builder()
                .withModel(model)
                .withBizChannel("syncAlert")
                .withCount(todoList.size())
                .withAction(new AbsNotification.Action() {
                    @Override
                    public void onClick() {
                        removeTodo(todo);
                    }
                })
                .build();
        notifications.add(currentNotification);

        NotificationManager.getInstance().show(currentNotification);
    }

    private void removeTodo(TodoWorkNotificationModel model) {
        todoList.remove(model);

        // With [A, B, C] and B clicked, the list becomes [A, C]. C is the latest, so it is taken
        // out and appended again, and a new notification is posted with count 2. When the removal
        // empties the list, nothing is posted again.
        final TodoWorkNotificationModel latest = getLatestTodo();
        if (latest != null) {
            TodoWorkNotificationModel todoWorkNotificationModel = null;
            for (TodoWorkNotificationModel work : todoList) {
                if (TextUtils.equals(latest.getTodoId(), work.getTodoId())) {
                    todoWorkNotificationModel = work;
                }
            }
            if (todoWorkNotificationModel != null) {
                todoList.remove(todoWorkNotificationModel);
            }
            // The entry was taken out above and addTodo appends it again, so the list size stays
            // the same.
            addTodo(latest);
        }

    }

    @Nullable
    private TodoWorkNotificationModel getLatestTodo() {
        int count = todoList.size();
        if (count > 0) {
            return todoList.get(count - 1);
        } else {
            return null;
        }
    }

    @Nullable
    private WindowModel getLatestWindow(List<WindowModel> models) {
        if (models == null) {
            return null;
        }
        int count = models.size();
        if (count > 0) {
            return models.get(count - 1);
        } else {
            return null;
        }
    }

    public void register(Bundle arguments) {
        // When no IM service is found, nothing is subscribed and no sync alerts arrive.
        if (getMessageBus() != null) {
            getMessageBus().subscribe(WindowModel.class, syncListener);
        }
    }

    public void unregister() {
        if (getMessageBus() != null) {
            getMessageBus().unsubscribe(WindowModel.class, syncListener);
        }
    }

    public IMService2 getMessageBus() {
        return ServiceLocator2.getService(IMService2.class);
    }

    public void init() {
        register(null);
    }

}
