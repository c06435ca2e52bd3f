// Replacement for the media editor's drawing track: a track holding one drawing.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class DrawingTrack extends Track {
}
