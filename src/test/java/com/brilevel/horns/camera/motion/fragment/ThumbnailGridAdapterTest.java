/*
 * Checks how a grid adapter binds its rows, running under Robolectric. Each test builds a row
 * through getView and reads the bound views by id. setUp gives the adapter its context, inflater,
 * count format and items by hand, so getView can run with nothing else set up. The last test
 * reaches the row's thumbnail task through the ImageView's AsyncDrawable. It checks that reusing a
 * row cancels the earlier load and that only the current task's bitmap ends up shown.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.ads.utils.GridViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailGridAdapterTest {
    ThumbnailGridAdapter adapter;
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        adapter = new ThumbnailGridAdapter();
        adapter.context = context;
        adapter.inflater = LayoutInflater.from(context);
        adapter.countFormat = "%d photos";
        // The tests index into this order: item 0 has a title and count 12, item 1 a null title
        // and badge 5, and item 2 an empty title and badge 0.
        adapter.items = Arrays.asList(item("Camera", 12, 0), item(null, 0, 5), item("", 0, 0));
    }

    GridViewItem item(String title, int count, int badge) {
        GridViewItem item = new GridViewItem();
        item.context = context;
        item.title = title;
        item.count = count;
        item.badgeCount = badge;
        return item;
    }

    /**
     * Reads the drawable that getView put on the thumbnail ImageView and returns the task it
     * refers to. The cast fails if that drawable is not an AsyncDrawable.
     */
    static ThumbnailGridAdapter.ThumbnailLoadTask task(View row) {
        ImageView image = row.findViewById(R.id.grid_view_item_3);
        return ((ThumbnailGridAdapter.AsyncDrawable) image.getDrawable()).taskReference.get();
    }

    @Test
    public void titledItemShowsTitleAndCount() {
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Camera", ((TextView) row.findViewById(R.id.grid_view_item_1)).getText().toString());
        // The count format turns count 12 into "12 photos".
        assertEquals("12 photos", ((TextView) row.findViewById(R.id.grid_view_item_2)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.grid_view_item_4).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.grid_view_item_5).getVisibility());
    }

    @Test
    public void untitledItemShowsBadgeOnlyAboveZero() {
        // A null title hides the title view and shows the badge views with the badge number.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals(View.GONE, row.findViewById(R.id.grid_view_item_4).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.grid_view_item_5).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.grid_view_item_6).getVisibility());
        assertEquals("5", ((TextView) row.findViewById(R.id.grid_view_item_5)).getText().toString());

        // Rebinding the same row to item 2, whose badge is 0, sets the badge views back to
        // invisible. So a reused row must not keep the previous item's badge.
        adapter.getView(2, row, new FrameLayout(context));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.grid_view_item_5).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.grid_view_item_6).getVisibility());
    }

    @Test
    public void recycledRowCancelsOldTaskAndKeepsOnlyNewThumbnail() throws Exception {
        View row = adapter.getView(1, null, new FrameLayout(context));
        ThumbnailGridAdapter.ThumbnailLoadTask first = task(row);
        // Waits for the first task's background work, so its late result below arrives after the
        // row has moved on to another item.
        first.future.get();
        assertEquals(1, first.position);

        adapter.getView(2, row, new FrameLayout(context));
        ThumbnailGridAdapter.ThumbnailLoadTask second = task(row);
        assertNotSame(first, second);
        assertTrue(first.cancelled.get());
        assertFalse(second.cancelled.get());

        ImageView image = row.findViewById(R.id.grid_view_item_3);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The cancelled task still delivers a bitmap. The row must keep the second task's
        // drawable, and only the second task's result replaces the image.
        first.onPostExecute(bitmap);
        assertSame(second, task(row));
        second.onPostExecute(bitmap);
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
