package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.menu.SlidingPanel;
import app.ui.ResourceItem;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.builder.log.LogoCatalog;
import com.brilevel.horns.camera.invoke.SubMenuContainer;

/**
 * The watermark panel of the photo viewer: picks a logo of LogoCatalog and draws it in the
 * photo's bottom-right corner.
 */
public class WatermarkController extends SlidingPanel implements SubMenuContainer.OnSubMenuChangedListener {

    public interface SelectionListener {
        void onLogoSelected(int index);
    }

    public SubMenuContainer menuContainer;
    public SelectionListener selectionListener;

    public WatermarkController(View anchorView, FragmentActivity activity) {
        super(anchorView, activity);
    }

    @Override
    public View getPanelView() {
        return anchorView.findViewById(R.id.logo_panel);
    }

    @Override
    public void onSubMenuChanged(SubMenuContainer container, ResourceItem item) {
        // Only items found in LogoCatalog.entries reach the listener; a negative index is dropped.
        int index = indexOfItemById(LogoCatalog.entries, item.id);
        if (index >= 0 && selectionListener != null) {
            selectionListener.onLogoSelected(index);
        }
    }

    /**
     * Draws the logo chosen in pref_photo_logo_index onto the (mutable) bitmap.
     */
    public static void drawLogo(Context context, Bitmap bitmap) {
        // With nothing stored, the first entry of LogoCatalog.entries is drawn.
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_photo_logo_index", 0);
        Drawable logo = context.getResources().getDrawable(LogoCatalog.entries[index].iconRes);
        logo.setBounds(logoBounds(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                logo.getIntrinsicWidth(), logo.getIntrinsicHeight()));
        // The bitmap must be mutable, because a Canvas draws into it.
        logo.draw(new Canvas(bitmap));
    }

    /**
     * The logo's place in the photo area: a quarter of the short side wide, kept in proportion,
     * in the bottom-right corner with an inset of an eighth of its width on both sides.
     */
    public static Rect logoBounds(Rect photoArea, int logoW, int logoH) {
        // For example, a 4000x3000 photo gives width 750. A 200x100 logo is then 375 high with an
        // inset of 93, giving Rect(3157, 2532, 3907, 2907).
        int width = Math.min(photoArea.width(), photoArea.height()) / 4;
        // Taking max with 1 keeps a zero or negative intrinsic width from dividing by zero.
        int height = width * logoH / Math.max(logoW, 1);
        int inset = width / 8;
        return new Rect(photoArea.right - inset - width, photoArea.bottom - inset - height,
                photoArea.right - inset, photoArea.bottom - inset);
    }
}
