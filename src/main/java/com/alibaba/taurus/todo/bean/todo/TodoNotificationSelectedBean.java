package com.alibaba.taurus.todo.bean.todo;

import java.io.Serializable;

/** A notification channel offered for a to-do, e.g. app, SMS or email. */
public class TodoNotificationSelectedBean implements Serializable {
    public NotificationType type;

    public static class NotificationType implements Serializable {
        public String code;
        public String desc;

        public NotificationType(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }
}
