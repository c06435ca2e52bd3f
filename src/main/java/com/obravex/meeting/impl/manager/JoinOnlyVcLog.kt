/*
 * Fixed log message for creating the media connection init task for joinOnlyVC.
 */
package com.obravex.meeting.impl.manager

private object JoinOnlyVcLog : Function0<String> {
  override fun invoke() = "init meeting, create mediaConnectionInitTask for joinOnlyVC"

}
