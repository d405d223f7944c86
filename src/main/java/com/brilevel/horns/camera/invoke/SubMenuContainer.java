/*
 * Fills itself with one ImageMenuView per ResourceItem. Each view is inflated from imageMenuLayout
 * when one is set, or built directly. Selection lives only in the child views' selected state,
 * alpha and background; the container keeps no selected index. A tap marks the tapped view when
 * selectable and then calls the listener, while getItemView and showMenuView mark views without
 * calling it. The layout is read on each setItems, and the alpha style on each marking.
 */
package com.brilevel.horns.camera.invoke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.ResourceItem;

import com.brilevel.horns.camera.motion.fragment.ImageMenuView;

/**
 * A horizontal strip of image menu items; a tap tells the listener and, when the items are
 * selectable, marks the tapped one.
 */
public class SubMenuContainer extends LinearLayout {

    public interface OnSubMenuChangedListener {
        void onSubMenuChanged(SubMenuContainer container, ResourceItem item);
    }

    public int imageMenuLayout = 0;
    public boolean selectionStyleAlpha = false;
    public boolean selectable = false;
    public int selectionColorRes = 0;
    /**
     * Called after the marking on every tap, whether or not the strip is selectable.
     */
    public OnSubMenuChangedListener listener;

    public SubMenuContainer(Context context) {
        super(context);
    }

    public SubMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageMenuLayout(int layoutRes) {
        imageMenuLayout = layoutRes;
    }

    public void setOnSubMenuChangedListener(OnSubMenuChangedListener listener) {
        this.listener = listener;
    }

    /**
     * True marks the selected item by full opacity (the others are dimmed) instead of a background.
     */
    public void setSelectionStyleAlpha(boolean alpha) {
        selectionStyleAlpha = alpha;
    }

    /**
     * Replaces the items; null leaves the strip empty.
     */
    public void setItems(ResourceItem[] items, boolean selectable, int selectionColorRes) {
        // Items are set in this order: flags first, then old views removed, so a null array still
        // clears the strip and updates the flags.
        this.selectable = selectable;
        this.selectionColorRes = selectionColorRes;
        removeAllViews();
        if (items == null) {
            return;
        }
        for (final ResourceItem item : items) {
            final ImageMenuView view;
            if (imageMenuLayout != 0) {
                // The inflated root must be an ImageMenuView or the cast throws. attachToRoot is
                // false so that addView below adds it exactly once.
                view = (ImageMenuView) LayoutInflater.from(getContext()).inflate(imageMenuLayout, this, false);
            } else {
                view = new ImageMenuView(getContext());
            }
            view.item = item;
            view.setImageResource(item.iconRes);
            view.setContentDescription(item.getTitle(getContext()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SubMenuContainer.this.selectable) {
                        markSelected(view);
                    }
                    if (listener != null) {
                        listener.onSubMenuChanged(SubMenuContainer.this, item);
                    }
                }
            });
            addView(view);
            // Every new view starts unselected; in the selectable alpha style that dims all of
            // them to 0.5 until one is marked.
            markItem(view, false);
        }
    }

    /**
     * The item view showing the given item (matched by id), or null; select marks it at once.
     */
    public ImageMenuView getItemView(ResourceItem item, boolean select) {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is an ImageMenuView, as setItems creates. The first view whose
            // item id matches wins, and a null item always yields null.
            ImageMenuView view = (ImageMenuView) getChildAt(i);
            if (view.item != null && item != null && view.item.id == item.id) {
                if (select) {
                    markSelected(view);
                }
                return view;
            }
        }
        return null;
    }

    /**
     * Marks the item view selected without telling the listener.
     */
    public void showMenuView(View view) {
        markSelected(view);
    }

    /**
     * Only the view identical to selected is marked; passing a view that is not a child unmarks
     * all of them.
     */
    public void markSelected(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            markItem(child, child == selected);
        }
    }

    public void markItem(View view, boolean selected) {
        view.setSelected(selected);
        // setSelected above still runs when not selectable, so state-list drawables can show the
        // selection even though alpha and background stay untouched.
        if (!selectable) {
            return;
        }
        if (selectionStyleAlpha) {
            view.setAlpha(selected ? 1f : 0.5f);
        } else {
            view.setBackgroundResource(selected ? selectionColorRes : 0);
        }
    }
}
