package com.alibaba.taurus.todo.component.model

/** A to-do alert from a "syncAlert" window message: the to-do it is about and the title to show. */
class TodoWorkNotificationModel {
    var todoId: String? = null
    var alertTitle: String? = null
    var alertContent: String? = null
}
