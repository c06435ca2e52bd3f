/*
 * Exception subclass carrying only a message; adds no fields or behavior.
 */
package com.alibaba.taurus.disk.core.exp

class TaskCancelException(msg:String):Exception(msg)
