/*
 * Builds the panel's view tree in code: a vertical layout with a fixed-height handle on top and a
 * frame container below it. hidePanel and showPanel toggle the container's visibility. Both use
 * panelView, which is set in onCreateView, so they work only after the view exists.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import sticker.ClickHandler;

/**
 * A panel at the bottom of the screen: a handle that shows or hides the panel, above the container
 * that holds the panel's views.
 */
public class BottomPanelFragment extends Fragment {
    public ViewGroup panelContainer;
    public View panelView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View handle = new View(inflater.getContext());
        handle.setOnClickListener(new ClickHandler(this, 1));
        // The handle is 24 dp tall, converted to pixels by the screen density; at density 3 it is
        // 72 px.
        root.addView(handle, ViewGroup.LayoutParams.MATCH_PARENT, (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density));
        panelContainer = new FrameLayout(inflater.getContext());
        // panelView is the container itself, so hiding it leaves the handle on screen.
        panelView = panelContainer;
        root.addView(panelContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return root;
    }

    public void hidePanel() {
        panelView.setVisibility(View.GONE);
    }

    public void showPanel() {
        panelView.setVisibility(View.VISIBLE);
    }
}
