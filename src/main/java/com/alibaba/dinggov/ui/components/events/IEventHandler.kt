package com.alibaba.dinggov.ui.components.events

import unnamed.ComponentEvent

/** Takes the events a component sends to its host; true when the event was handled. */
interface IEventHandler {
    fun handleEvent(event: ComponentEvent<*>): Boolean
}
