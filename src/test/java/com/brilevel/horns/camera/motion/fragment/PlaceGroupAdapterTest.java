/*
 * Checks PlaceGroupAdapter.clusterPlaces, which groups media items into places using reverse
 * geocoding. The Geocoder is replaced by a shadow that answers only coordinates registered with
 * place(). Items at the same coordinate share a group titled "locality, admin area". Items at 0,0
 * go into a final "Other" group. When no lookup returns a name, everything falls into "Other" and
 * one failure toast is shown.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brilevel.horns.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every Geocoder built during these tests uses CityGeocoder instead of the platform lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGroupAdapterTest.CityGeocoder.class)
public class PlaceGroupAdapterTest {
    /** Answers each coordinate with the address put into places for it, or none. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Keys are "lat,lon" strings built from the doubles, so a lookup finds an address only
         * when it uses the same coordinates place() stored.
         */
        static final HashMap<String, Address> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = places.get(latitude + "," + longitude);
            // An unknown coordinate returns an empty list, which the adapter treats as a failed
            // lookup.
            return a == null ? Collections.<Address>emptyList() : Collections.singletonList(a);
        }
    }

    PlaceGroupAdapter adapter;

    @Before
    public void setUp() {
        // These fields are set directly because the adapter is created outside any view that would
        // provide them.
        adapter = new PlaceGroupAdapter();
        adapter.context = RuntimeEnvironment.getApplication();
        adapter.otherTitle = "Other";
        adapter.handler = new Handler(Looper.getMainLooper());
    }

    static void place(double lat, double lon, String locality, String adminArea) {
        Address a = new Address(Locale.getDefault());
        a.setLocality(locality);
        a.setAdminArea(adminArea);
        // The country code is set to the default locale's country.
        a.setCountryCode(Locale.getDefault().getCountry());
        CityGeocoder.places.put(lat + "," + lon, a);
    }

    static FilterItem item(String path, double lat, double lon) {
        // The last argument to FilterItem is 0 in every item built here.
        return new FilterItem(new MediaEntry(path), lat, lon, 0);
    }

    static List<String> paths(ArrayList<MediaEntry> entries) {
        List<String> out = new ArrayList<>();
        for (MediaEntry e : entries) out.add(e.path);
        return out;
    }

    @Test
    public void groupsByCityWithUnlocatedItemsLast() {
        place(40.7128, -74.006, "New York", "NY");
        place(34.0522, -118.2437, "Los Angeles", "CA");
        // a and d share the New York coordinate, so they form one group. c is at 0,0, so it goes
        // into "Other".
        adapter.clusterPlaces(new FilterTierTree(Arrays.asList(
                item("a", 40.7128, -74.006), item("b", 34.0522, -118.2437),
                item("c", 0, 0), item("d", 40.7128, -74.006))));
        // Idling runs the results the adapter posts to its main-looper handler.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, adapter.getGroupCount());
        assertEquals("New York, NY", adapter.getGroupTitle(0));
        assertEquals(Arrays.asList("a", "d"), paths(adapter.getChildren(0)));
        assertEquals("Los Angeles, CA", adapter.getGroupTitle(1));
        assertEquals(Arrays.asList("b"), paths(adapter.getChildren(1)));
        assertEquals("Other", adapter.getGroupTitle(2));
        assertEquals(Arrays.asList("c"), paths(adapter.getChildren(2)));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void unnamedGroupsGoToOtherWithOneToast() {
        // Neither coordinate is registered, so both lookups come back empty and the items fall
        // into "Other" with a single toast.
        adapter.clusterPlaces(new FilterTierTree(Arrays.asList(
                item("a", 48.85, 2.35), item("b", -33.87, 151.21))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter.getGroupCount());
        assertEquals("Other", adapter.getGroupTitle(0));
        assertEquals(Arrays.asList("a", "b"), paths(adapter.getChildren(0)));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(adapter.context.getString(R.string.place_lookup_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noValidLocationOrSinglePoint() {
        // With only 0,0 items there is nothing to look up. The single "Other" group is checked
        // right after the call, without idling the looper.
        adapter.clusterPlaces(new FilterTierTree(Arrays.asList(item("a", 0, 0), item("b", 0, 0))));
        assertEquals(1, adapter.getGroupCount());
        assertEquals("Other", adapter.getGroupTitle(0));
        assertEquals(Arrays.asList("a", "b"), paths(adapter.getChildren(0)));

        place(51.5072, -0.1276, "London", "England");
        // A single located point is checked right after the call, without idling, and gets its
        // city title.
        adapter.clusterPlaces(new FilterTierTree(Arrays.asList(item("x", 51.5072, -0.1276))));
        assertEquals(1, adapter.getGroupCount());
        assertEquals("London, England", adapter.getGroupTitle(0));
        assertEquals(Arrays.asList("x"), paths(adapter.getChildren(0)));
    }
}
