/*
 * Robolectric tests for CameraActivity's sticker panel. Each test opens the panel by a button
 * click, by open() or by adding a StickerFragment with arguments, and lets the main looper run the
 * queued fragment work. It then checks the fragment's pager adapter, tab strip and view pager.
 * ShadowAssetFolders serves the asset folders, and its static hidden field can remove one folder
 * for a test. The last test checks the handle of BottomPanelFragment instead.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.BottomPanelFragment;
import com.brilevel.horns.camera.motion.fragment.CameraActivity;
import com.brilevel.horns.camera.motion.fragment.StickerListFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import model.StickerPage;
import sticker2.StickerCatalog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAssetFolders.class)
public class StickerPanelTest {

    /** Robolectric starts no content provider by itself; Picasso takes its context from this one. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Idles the main looper first, because opening the panel only queues the fragment transaction.
     * The lookup by the tag "sticker" then gives the panel, or null once it has been closed.
     */
    private static StickerFragment panel(CameraActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker");
    }

    @Test
    public void openShowsDefaultSelfieAndFolderTabsWithIcons() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.button_sticker).performClick();
        StickerFragment fragment = panel(activity);
        assertSame(activity, fragment.stickerHost);
        // s/d holds two images, so Default leads; folders follow by number: 2 before 10.
        assertEquals(4, fragment.pagerAdapter.getCount());
        assertEquals("Default", fragment.pagerAdapter.getPageTitle(0));
        assertEquals("Selfie", fragment.pagerAdapter.getPageTitle(1));
        assertEquals("2", fragment.pagerAdapter.getPageTitle(2));
        assertEquals("10", fragment.pagerAdapter.getPageTitle(3));
        for (int i = 0; i < 4; i++) {
            assertNotNull("tab " + i, ((ImageView) fragment.tabLayout.getTabAt(i)).getDrawable());
        }
        // The Selfie icon is the first cell of the first preset sheet.
        assertEquals(8, ((BitmapDrawable) ((ImageView) fragment.tabLayout.getTabAt(1)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutDefaultFolderSelfieIsTheFirstTab() {
        // Hides s/d, so no Default tab is built; the finally block clears the static field so
        // later tests see every folder.
        ShadowAssetFolders.hidden = "s/d";
        try {
            CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
            activity.open();
            StickerFragment fragment = panel(activity);
            assertEquals(3, fragment.pagerAdapter.getCount());
            assertEquals("Selfie", fragment.pagerAdapter.getPageTitle(0));
            Bitmap preset = StickerCatalog.presets[0].loadBitmap(activity);
            // assertSame passes only when loadBitmap hands back the very Bitmap object the tab
            // shows.
            assertSame(preset, ((BitmapDrawable) ((ImageView) fragment.tabLayout.getTabAt(0)).getDrawable()).getBitmap());
            Drawable folderIcon = ((ImageView) fragment.tabLayout.getTabAt(1)).getDrawable();
            // The first folder tab must not reuse the Selfie bitmap; a drawable that is not a
            // bitmap also passes.
            assertTrue(!(folderIcon instanceof BitmapDrawable) || ((BitmapDrawable) folderIcon).getBitmap() != preset);
        } finally {
            ShadowAssetFolders.hidden = null;
        }
    }

    @Test
    public void argumentsPreselectFolderTabAndSetDarkBackground() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        // Selects the folder tab "10", which sits at index 3 after Default, Selfie and 2, and its
        // sticker at position 0.
        args.putString("selectedSticker", "10");
        args.putInt("selectedStickerPos", 0);
        args.putBoolean("darkTheme", true);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once under the tag "sticker"; the idle after it runs
        // anything still queued on the main looper before the checks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "sticker").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, fragment.viewPager.getCurrentItem());
        // darkTheme true gives an opaque 0xFF202020 background colour.
        assertEquals(0xFF202020, ((ColorDrawable) fragment.getView().getBackground()).getColor());
        // Page 3, the "10" folder, shows a GridView whose checked cell is the preselected
        // position.
        GridView grid = (GridView) fragment.pagerAdapter.getPage(3).getView();
        assertEquals(0, grid.getCheckedItemPosition());
    }

    @Test
    public void pagesListStickersAndButtonsReachTheHost() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.open();
        StickerFragment fragment = panel(activity);
        StickerListFragment defaults = (StickerListFragment) fragment.pagerAdapter.getPage(0);
        // Two cells, one per image in s/d.
        assertEquals(2, defaults.adapter.getCount());
        StickerListFragment selfie = (StickerListFragment) fragment.pagerAdapter.getPage(1);
        // The Selfie page lists one sticker per preset.
        assertEquals(StickerCatalog.presets.length, selfie.stickers.size());

        // A pending page gets a fresh list, shared with its adapter, when it is selected.
        fragment.stickerItems.add(new StickerPage());
        fragment.stickerItems.add(new StickerPage());
        // Marks position 1 as pending; selecting that page must clear the mark.
        fragment.pendingPositions.add(1);
        fragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.pendingPositions.isEmpty());
        // The Selfie page, which held every preset above, now holds an empty list, and its adapter
        // reads that same list object.
        assertTrue(selfie.stickers.isEmpty());
        assertSame(selfie.stickers, selfie.adapter.items);

        // Clicking the view with this id closes the panel, so the tag lookup finds no fragment.
        fragment.getView().findViewById(2131363436).performClick();
        assertNull(panel(activity));
        // The tab strip asks the host to open the panel again.
        fragment.tabLayout.getChildAt(0).performClick();
        StickerFragment reopened = panel(activity);
        assertNotNull(reopened);
        // The reopened adapter's first page is laid out directly inside the reopened panel's own
        // view pager.
        assertSame(reopened.viewPager, reopened.pagerAdapter.getPage(0).getView().getParent());
    }

    @Test
    public void bottomPanelHandleTogglesThePanel() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        BottomPanelFragment bottom = new BottomPanelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bottom).commitNow();
        View handle = ((ViewGroup) bottom.getView()).getChildAt(0);
        // The panel starts visible: the first click hides it and the second shows it again.
        handle.performClick();
        assertEquals(View.GONE, bottom.panelView.getVisibility());
        handle.performClick();
        assertEquals(View.VISIBLE, bottom.panelView.getVisibility());
    }
}
