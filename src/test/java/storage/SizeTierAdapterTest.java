/*
 * Robolectric tests of how SizeTierAdapter sorts the FilterItems of a FilterTierTree into titled
 * tiers by byte size, largest first. Tiers that receive no item are not counted.
 */
package storage;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.brilevel.horns.camera.motion.fragment.FilterItem;
import com.brilevel.horns.camera.motion.fragment.FilterTierTree;
import com.brilevel.horns.camera.motion.fragment.MediaEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SizeTierAdapterTest {
    SizeTierAdapter adapter;

    @Before
    public void setUp() {
        adapter = new SizeTierAdapter();
        // The adapter is used without a view, so the test hands it the application context
        // directly.
        adapter.context = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the path and the size, which is the last argument, matter to these checks.
     */
    static FilterItem item(String path, long size) {
        return new FilterItem(new MediaEntry(path), 0, 0, size);
    }

    @Test
    public void tiersLargestFirstWithTitles() {
        // The long literals keep 5 GiB (5368709120 bytes) from overflowing int. 512000 bytes falls
        // under 1MB, and 5242880 lies between 1MB and 10MB.
        adapter.buildTiers(new FilterTierTree(Arrays.asList(
                item("small", 500L * 1024), item("medium", 5L * 1024 * 1024), item("huge", 5L * 1024 * 1024 * 1024))));

        assertEquals(3, adapter.getTierCount());
        assertEquals("More than 4GB", adapter.getTierTitle(0));
        assertEquals("huge", adapter.getTierList(0).get(0).path);
        assertEquals("1MB - 10MB", adapter.getTierTitle(1));
        assertEquals("medium", adapter.getTierList(1).get(0).path);
        assertEquals("Less than 1MB", adapter.getTierTitle(2));
        assertEquals("small", adapter.getTierList(2).get(0).path);
    }

    @Test
    public void emptySetHasNoTiers() {
        adapter.buildTiers(new FilterTierTree(Collections.<FilterItem>emptyList()));
        assertEquals(0, adapter.getTierCount());
    }
}
