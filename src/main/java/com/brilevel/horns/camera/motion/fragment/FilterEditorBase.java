package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import representation.FilterRepresentation;

/**
 * One edit tool of the filter editor: it builds its views in the editor's container, follows the
 * session's current filter and commits its edited representation to the session's preset.
 */
public class FilterEditorBase {
    public final int key;
    public boolean affectsGeometry;
    public Context context;
    public FrameLayout container;
    public View imageView;
    public View mainView;
    public FilterRepresentation localRepresentation;

    public FilterEditorBase(int id) {
        this.key = id;
    }

    public void setUpEditor(FilterShowActivity activity, FrameLayout container) {
        this.context = activity;
        this.container = container;
    }

    /** Called when the edit is applied; commits the editor's current representation. */
    public void onApplyFinal() {
        // Needs a representation set by a sync or a commit, because addFilter reads its
        // serialization name.
        commitRepresentation(getCurrentRepresentation());
    }

    /** Puts the representation into the session's preset and makes it the current one. */
    public void commitRepresentation(FilterRepresentation representation) {
        // Afterwards the preset, the session and this editor all refer to the same representation.
        EditSession session = EditSession.getInstance();
        session.getPreset().addFilter(representation);
        session.currentRepresentation = representation;
        localRepresentation = representation;
    }

    /** Takes the session's current representation as the one this editor shows. */
    public void syncWithCurrentFilter() {
        // Null while nothing has been committed in the session.
        localRepresentation = EditSession.getInstance().currentRepresentation;
    }

    public FilterRepresentation getCurrentRepresentation() {
        return localRepresentation;
    }
}
