/*
 * Fixed log message for skipping enableVideo because supportVideo is false.
 */
package com.obravex.meeting.impl.manager

private object SkipEnableVideoLog : Function0<String> {
  override fun invoke(): String {
    return "skip enable video as supportVideo is false "
  }
}
