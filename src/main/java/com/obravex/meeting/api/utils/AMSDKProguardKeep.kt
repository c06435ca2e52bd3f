package com.obravex.meeting.api.utils

/** Marker for classes kept by name (the manager and device manager are loaded by reflection). */
interface AMSDKProguardKeep
