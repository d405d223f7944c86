/*
 * Base for bottom panels shown and hidden over a view that the subclass supplies. getPanelView()
 * is read again on every call, and when it returns null each show, hide and toggle method does
 * nothing. Visibility changes use either a slide from PanelAnimations or an inline fade with
 * translation, and both report the requested state to the optional listener. Static helpers look
 * up ResourceItem entries by id and post submenu display through DispatchRunnable.
 */
package app.menu;

import android.app.Activity;
import android.view.View;

import app.ui.ResourceItem;

import com.brilevel.horns.camera.invoke.SubMenuContainer;
import com.brilevel.horns.camera.motion.fragment.ImageMenuView;
import com.brilevel.horns.camera.motion.fragment.PanelAnimations;

import listeners.VisibilityListener;

/**
 * Base for sliding bottom panels.
 * Manages the panel visibility and interaction.
 */
public abstract class SlidingPanel {

    public final View anchorView;
    public final Activity activity;
    /**
     * Picks the hide style in hideIfVisible: true slides the panel out, false fades it.
     */
    public boolean expanded;

    /**
     * Gets the root view of the panel or null if none, which means no panel ever should be shown
     * */
    public abstract View getPanelView();

    public SlidingPanel(View anchorView, Activity activity) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /**
     * Matches on the item id; null arrays and null entries are skipped and
     * no match returns null.
     */
    public static ResourceItem findItemById(ResourceItem[] items, int id) {
        if (items != null) {
            for (ResourceItem item : items) {
                if (item != null && item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the position of the first non-null item with that id, so duplicate ids resolve to
     * the lowest index. A null array or no match gives -1.
     */
    public static int indexOfItemById(ResourceItem[] items, int id) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                ResourceItem item = items[i];
                if (item != null && item.id == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Posts to the view's message queue, so showMenuView runs later on the view's thread through
     * selector 0. A null view or container posts nothing.
     */
    public static void showSubMenu(SubMenuContainer container, ImageMenuView view) {
        if (view != null && container != null) {
            view.post(new DispatchRunnable(container, 0, view));
        }
    }

    /**
     * Returns whether the panel was visible before the call, so the caller learns whether anything
     * was hidden.
     */
    public final boolean hideIfVisible() {
        final View panelView = getPanelView();
        final boolean visible = panelView != null && panelView.getVisibility() == View.VISIBLE;
        if (visible) {
            if (expanded) {
                setVisibleAnimated(false);
            } else {
                setVisibleFading(false);
            }
        }
        return visible;
    }

    /**
     * Null buttons are skipped. Each click listener set here replaces any listener the button
     * already had.
     */
    public final void bindSlideHandlers(View openButton, View closeButton) {
        if (openButton != null) {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setVisibleAnimated(true);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setVisibleAnimated(false);
                }
            });
        }
    }

    public final void bindFadeHandlers(View openButton, View closeButton) {
        if (openButton != null) {
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setVisibleFading(true);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    setVisibleFading(false);
                }
            });
        }
    }

    /**
     * Shows or hides the panel with an animation.
     * Does nothing if there is no panel view available.
     */
    public void setVisibleAnimated(boolean visible) {
        final View v = getPanelView();
        if (v != null) {
            if (visible) {
                if (v.getVisibility() != View.VISIBLE) {
                    PanelAnimations.slideIn(v);
                }
            } else {
                if (v.getVisibility() == View.VISIBLE) {
                    PanelAnimations.slideOut(v);
                }
            }
            // The listener hears the requested state even when the view was already in it and no
            // animation ran.
            if (listener != null) {
                listener.onVisibilityChanged(v, visible);
            }
        }
    }

    public final void setVisibleFading(boolean visible) {
        final View v = getPanelView();
        if (v != null) {
            if (visible) {
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                    v.setAlpha(0);
                    v.setTranslationY(v.getHeight());
                    // setListener(null) clears a listener left by an earlier hide animation, which
                    // would otherwise also fire at the end of this show. For example, a height of
                    // 300 starts the view 300 px down and transparent, then animates it to 0 and
                    // fully opaque. A view not yet laid out has height 0, so it only fades.
                    v.animate().translationY(0).alpha(1).setListener(null);
                }
            } else {
                if (v.getVisibility() == View.VISIBLE) {
                    // Hiding slides the view down by its height while fading it out; the listener
                    // passed here is attached to this animation.
                    v.animate().translationY(v.getHeight()).alpha(0)
                            .setListener(new com.google.android.material.bottomappbar.c_2(v, 2));
                }
            }
            if (listener != null) {
                listener.onVisibilityChanged(v, visible);
            }
        }
    }

    public final void toggle() {
        final View v = getPanelView();
        if (v != null) {
            // The new state is the opposite of the current visibility, so INVISIBLE and GONE both
            // count as hidden and lead to a slide in. expanded is not consulted.
            final boolean visible = v.getVisibility() != View.VISIBLE;
            if (visible) {
                PanelAnimations.slideIn(v);
            } else {
                PanelAnimations.slideOut(v);
            }
            if (listener != null) {
                listener.onVisibilityChanged(v, visible);
            }
        }
    }

    /**
     * Optional; when it is null, visibility changes go unreported.
     */
    public VisibilityListener listener;
}
