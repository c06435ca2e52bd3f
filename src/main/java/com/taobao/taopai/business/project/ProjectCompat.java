package com.taobao.taopai.business.project;

import com.taobao.tixel.dom.nle.Track;

import unnamed.ProjectDocument;
import unnamed.TixelNode;

/** Look-ups in a project document. */
public final class ProjectCompat {
    private ProjectCompat() {
    }

    /** The first track directly under the document element with this name, or null. */
    public static Track findTrackByName(ProjectDocument document, String name) {
        for (TixelNode node : document.getDocumentElement().getChildNodes()) {
            if (node instanceof Track && name != null && name.equals(((Track) node).getName())) {
                return (Track) node;
            }
        }
        return null;
    }
}
