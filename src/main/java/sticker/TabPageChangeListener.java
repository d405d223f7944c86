/*
 * Fills a sticker page when it is selected after being marked pending. On selection, a position
 * found in pendingPositions is removed from that list. If the adapter already holds the page, the
 * page's list and its adapter's items are replaced with one new empty list, and the adapter is
 * notified. Scroll events are ignored.
 */
package sticker;

import androidx.viewpager.widget.ViewPager;

import com.brilevel.horns.camera.motion.fragment.StickerListFragment;

import java.util.ArrayList;

import adapter.StickerAdapter;
import model.StickerPage;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StickerFragment fragment;

    public TabPageChangeListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        StickerFragment stickerFragment = this.fragment;
        if (stickerFragment.pendingPositions.contains(i)) {
            // Integer.valueOf makes remove drop the value i, not the element at index i.
            stickerFragment.pendingPositions.remove(Integer.valueOf(i));
            StickerListFragment stickerListFragment = (StickerListFragment) stickerFragment.pagerAdapter.getPage(i);
            if (stickerListFragment != null) {
                ((StickerPage) stickerFragment.stickerItems.get(i)).getClass();
                ArrayList list = new ArrayList();
                stickerListFragment.stickers = list;
                StickerAdapter adapter = stickerListFragment.adapter;
                // The fragment and its adapter share the same list, so later changes to one are
                // seen by both.
                adapter.items = list;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
