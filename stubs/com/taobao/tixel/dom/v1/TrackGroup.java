// Replacement for the media editor's track group: a track whose children are tracks.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class TrackGroup extends Track {
}
