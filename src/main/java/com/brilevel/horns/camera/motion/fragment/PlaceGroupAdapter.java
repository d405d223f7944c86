/*
 * Groups media entries by where they were taken and gives each group a place name. clusterPlaces
 * pulls points out of a FilterTierTree through PointCollector, clusters the valid coordinates
 * k-means style over 1 to 20 candidate group counts, then reverse-geocodes two extreme points of
 * every cluster and builds a title relative to the device's last known location. Its results land
 * in the shared groups and titles fields, which getGroupCount, getGroupTitle and getChildren read
 * by index, so clusterPlaces must run before them. Points with invalid coordinates and clusters
 * left without a title are gathered into one last group named otherTitle.
 */
package com.brilevel.horns.camera.motion.fragment;

import adapters.BaseTierAdapter;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.widget.Toast;

import com.brilevel.horns.camera.R;
import geo.GeoUtils;
import geocoding.AddressResolver;
import strings.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlaceGroupAdapter extends BaseTierAdapter {
    public Context context;
    /**
     * Title of the final catch-all group; it is only added when some point was invalid or left
     * untitled.
     */
    public String otherTitle;
    /**
     * Parallel to titles: index i of each refers to the same group. Both are null until
     * clusterPlaces runs and are replaced on each run.
     */
    public ArrayList<ArrayList<PlacePoint>> groups;
    public ArrayList<String> titles;
    /**
     * Used only to post the lookup-failure toast.
     */
    public Handler handler;

    public PlaceGroupAdapter() {
        super(0);
    }

    @Override
    public final void clusterPlaces(FilterTierTree tier) {
        int count = tier.getPointCount();
        // Indexed by the visitor's point index; slots the visitor never fills stay null and are
        // skipped below.
        PlacePoint[] all = new PlacePoint[count];
        // Scratch buffer shared by every onPoint call, so each PlacePoint copies its values out of
        // it at once.
        double[] latLon = new double[2];
        PointCollector collector = new PointCollector(count, latLon, all);

        tier.visitPoints(collector, 0);

        ArrayList<PlacePoint> filtered = new ArrayList<>();
        ArrayList<PlacePoint> outside = new ArrayList<>();
        ArrayList<RadianPoint> radians = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PlacePoint p = all[i];
            if (p != null) {
                // Invalid coordinates bypass clustering and go straight to the catch-all group.
                if (GeoUtils.isValidLocation(p.latitude, p.longitude)) {
                    filtered.add(p);
                    // radians stays index-aligned with filtered, which the final remap step relies
                    // on.
                    RadianPoint rp = new RadianPoint(0);
                    rp.latRad = Math.toRadians(p.latitude);
                    rp.lonRad = Math.toRadians(p.longitude);
                    radians.add(rp);
                } else {
                    outside.add(p);
                }
            }
        }

        ArrayList<ArrayList<PlacePoint>> clustered = new ArrayList<>();
        if (filtered.size() > 0) {
            int fc = filtered.size();
            RadianPoint[] r = radians.toArray(new RadianPoint[fc]);
            // One-element holder for the chosen group count; it starts at 1.
            int[] groupCount = new int[1];

            int minGroups = 1;
            int maxGroups = 20;
            int samples = r.length;
            // Candidate counts run from min to max: with 7 samples that is 1 to 7, with 50 samples
            // 1 to 20.
            int max = Math.min(samples, maxGroups);
            int min = Math.min(samples, minGroups);

            RadianPoint[] centers = new RadianPoint[max];
            RadianPoint[] sums = new RadianPoint[max];
            int[] counts = new int[max];
            // Center index of each sample for the current candidate; this local hides the groups
            // field, which is only assigned after this block.
            int[] groups = new int[samples];

            for (int c = 0; c < max; c++) {
                centers[c] = new RadianPoint();
                sums[c] = new RadianPoint();
            }

            // Compacted group index of each sample for the best-scoring candidate so far.
            int[] remap = new int[samples];
            groupCount[0] = 1;

            float cost = 0;
            float prevCost = 0;
            float bestDD = Float.MAX_VALUE;

            float tolerance = 0.01f;

            for (int c = min; c <= max; c++) {
                // Seeds c centers from evenly spaced samples: with 45 samples and c = 4, step is
                // 11 and the seeds are r[0], r[11], r[22] and r[33]; i*step stays below samples
                // since c never exceeds samples.
                int step = samples / c;
                for (int i = 0; i < c; i++) {
                    RadianPoint ps = r[i * step];
                    RadianPoint ct = centers[i];
                    ct.latRad = ps.latRad;
                    ct.lonRad = ps.lonRad;
                }

                // At most 30 assign-and-update passes; stops early once the total distance changes
                // by less than 1%. Each candidate count starts its own comparison.
                prevCost = 0;
                for (int pass = 0; pass < 30; pass++) {
                    // Only the first c slots are cleared, and only those are read for this
                    // candidate.
                    for (int i = 0; i < c; i++) {
                        RadianPoint ct = sums[i];
                        ct.latRad = 0f;
                        ct.lonRad = 0f;
                        counts[i] = 0;
                    }
                    cost = 0;
                    for (int i = 0; i < samples; i++) {
                        RadianPoint loc = r[i];
                        float mind = Float.MAX_VALUE;
                        int mIndex = 0;
                        for (int j = 0; j < c; j++) {
                            RadianPoint center = centers[j];
                            float d1 = (float) GeoUtils.distance(loc.latRad, loc.lonRad, center.latRad, center.lonRad);
                            // Distances under 1 count as 0, so a point on top of a center adds
                            // nothing to cost; the strict comparison below sends ties to the
                            // lowest center index.
                            if (d1 < 1f)
                                d1 = 0;
                            if (d1 < mind) {
                                mIndex = j;
                                mind = d1;
                            }
                        }
                        groups[i] = mIndex;
                        counts[mIndex]++;
                        RadianPoint sct = sums[mIndex];
                        sct.latRad += loc.latRad;
                        sct.lonRad += loc.lonRad;
                        cost += mind;
                    }
                    // Each used center moves to the mean of its members' radians; a center with no
                    // members keeps its previous position.
                    for (int i = 0; i < c; i++) {
                        int val = counts[i];
                        if (val > 0) {
                            RadianPoint ct = centers[i];
                            RadianPoint sct = sums[i];
                            ct.latRad = sct.latRad / val;
                            ct.lonRad = sct.lonRad / val;
                        }
                    }

                    // A zero cost would make the relative change below divide by zero. On the
                    // first pass prevCost is 0, so deltaI is 1 and the tolerance check cannot stop
                    // it there.
                    if (cost == 0)
                        break;
                    float deltaI = Math.abs(prevCost - cost) / cost;
                    if (deltaI < tolerance)
                        break;
                    prevCost = cost;
                }
                // Renumbers non-empty centers consecutively so group indices have no gaps: counts
                // {3, 0, 2} map center 0 to 0 and center 2 to 1, with 2 groups used.
                int groupsUsed = 0;
                int[] clustering = new int[c];
                for (int i = 0; i < c; i++) {
                    if (counts[i] > 0) {
                        clustering[i] = groupsUsed;
                        groupsUsed++;
                    }
                }

                // The score penalises more groups by the square root of their number: cost 400
                // with 1 group scores 400, while cost 150 with 4 groups scores 300 and wins. A
                // strictly lower score is needed to replace the best, so ties keep the smaller
                // count.
                float dd = cost * (float) Math.sqrt(groupsUsed);
                if (dd < bestDD) {
                    groupCount[0] = groupsUsed;
                    for (int i = 0; i < samples; i++) {
                        remap[i] = clustering[groups[i]];
                    }
                    // A zero score cannot be beaten, so larger counts are not tried.
                    if (dd == 0)
                        break;
                    bestDD = dd;
                }
            }

            for (int i = 0; i < groupCount[0]; i++)
                clustered.add(new ArrayList<PlacePoint>());

            // filtered and remap share indices, so each valid point goes to its chosen group in
            // input order.
            for (int i = 0; i < fc; i++) {
                clustered.get(remap[i]).add(filtered.get(i));
            }
        }

        AddressResolver resolver = new AddressResolver(context);
        titles = new ArrayList<>();
        groups = new ArrayList<>();
        // Set when a cluster's title stays null; it triggers the toast at the end.
        boolean hasUntitledGroup = false;

        for (ArrayList<PlacePoint> group : clustered) {
            int size = group.size();
            // Starting bounds are the extreme valid values, so the first point sets every min and
            // max; on ties the first point to reach a bound keeps it.
            double minLat = 90.0D;
            double maxLat = -90.0D;
            double minLon = 180.0D;
            double maxLon = -180.0D;
            double lonAtMinLat = 0.0D;
            double lonAtMaxLat = 0.0D;
            double latAtMinLon = 0.0D;
            double latAtMaxLon = 0.0D;

            for (int i = 0; i < size; i++) {
                PlacePoint p = group.get(i);
                double lat = p.latitude;
                double lon = p.longitude;
                if (minLat > lat) {
                    minLat = lat;
                    lonAtMinLat = lon;
                }

                if (maxLat < lat) {
                    maxLat = lat;
                    lonAtMaxLat = lon;
                }
                if (minLon > lon) {
                    minLon = lon;
                    latAtMinLon = lat;
                }

                if (maxLon < lon) {
                    maxLon = lon;
                    latAtMaxLon = lat;
                }
            }

            // the two extreme points along the wider span of the group
            double lat0;
            double lon0;
            double lat1;
            double lon1;
            // A strictly wider longitude span picks the west and east ends; otherwise, including
            // equal spans and single-point groups, the south and north ends are used.
            if (Math.abs(maxLat - minLat) < Math.abs(maxLon - minLon)) {
                lat0 = latAtMinLon;
                lon0 = minLon;
                lat1 = latAtMaxLon;
                lon1 = maxLon;
            } else {
                lat0 = minLat;
                lon0 = lonAtMinLat;
                lat1 = maxLat;
                lon1 = lonAtMaxLat;
            }

            Address addr0 = resolver.getAddress(lat0, lon0, true);
            Address addr1 = resolver.getAddress(lat1, lon1, true);
            // If only one end resolves, both ends use it; if neither does, title stays null and
            // the cluster joins the catch-all group.
            if (addr0 == null)
                addr0 = addr1;
            if (addr1 == null)
                addr1 = addr0;

            String title = null;
            if (addr0 != null && addr1 != null) {
                LocationManager lm = (LocationManager) resolver.context.getSystemService(Context.LOCATION_SERVICE);
                Location loc = null;
                // Takes the last known location of the first provider that has one; loc stays null
                // when none does.
                List<String> providers = lm.getAllProviders();
                for (int ii = 0; ii < providers.size(); ii++) {
                    String provider = providers.get(ii);
                    if (provider != null) {
                        loc = lm.getLastKnownLocation(provider);
                    } else {
                        loc = null;
                    }
                    if (loc != null) {
                        break;
                    }
                }
                String homeLocality = "";
                String homeAdminArea = "";
                // Defaults used without a home address: empty locality and admin area, and the
                // default locale's country.
                String countryCode = Locale.getDefault().getCountry();

                if (loc != null) {
                    Address homeAddress = resolver.getAddress(loc.getLatitude(), loc.getLongitude(), true);
                    // On lookup failure the static lastAddress from an earlier success stands in;
                    // a success refreshes it.
                    if (homeAddress == null) {
                        homeAddress = AddressResolver.lastAddress;
                    } else {
                        AddressResolver.lastAddress = homeAddress;
                    }
                    // Home values are taken only when the address has a country code; otherwise
                    // the defaults above stay.
                    if (homeAddress != null && homeAddress.getCountryCode() != null) {
                        homeLocality = AddressResolver.nonNull(homeAddress.getLocality());
                        countryCode = AddressResolver.nonNull(homeAddress.getCountryCode());
                        homeAdminArea = AddressResolver.nonNull(homeAddress.getAdminArea());
                    }
                }

                String locality0 = AddressResolver.nonNull(addr0.getLocality());
                String locality1 = AddressResolver.nonNull(addr1.getLocality());
                String adminArea0 = AddressResolver.nonNull(addr0.getAdminArea());
                String adminArea1 = AddressResolver.nonNull(addr1.getAdminArea());
                String countryCode0 = AddressResolver.nonNull(addr0.getCountryCode());
                String countryCode1 = AddressResolver.nonNull(addr1.getCountryCode());

                // Each naming rule either sets title and leaves the block or falls through to the
                // next, coarser rule.
                naming:
                {
                    // the current locality is one of the two ends
                    if (homeLocality.equals(locality0) || homeLocality.equals(locality1)) {
                        // Normalises so that side 0 is the home end and locality1 the far end; an
                        // empty far locality is replaced by its admin area, with its country code
                        // added when it differs from home's. With no home address homeLocality is
                        // empty, so this branch also runs when either end lacks a locality.
                        if (homeLocality.equals(locality0)) {
                            if (locality1.length() == 0) {
                                if (!countryCode.equals(countryCode1)) {
                                    locality1 = StringUtil.concat(adminArea1, " ", countryCode1);
                                } else {
                                    locality1 = adminArea1;
                                }
                            }
                        } else {
                            if (locality0.length() == 0) {
                                if (!countryCode.equals(countryCode0)) {
                                    locality0 = StringUtil.concat(adminArea0, " ", countryCode0);
                                } else {
                                    locality0 = adminArea0;
                                }
                            }
                            // Home is at side 1 here: slot 0 takes side 1's admin area and country
                            // code and the localities swap, leaving locality0 as home.
                            adminArea0 = adminArea1;
                            countryCode0 = countryCode1;
                            String tmp = locality1;
                            locality1 = locality0;
                            locality0 = tmp;
                        }

                        // With a usable result for the first address lines, the far locality is
                        // appended unless it is home, giving "<line> - <far locality>".
                        title = AddressResolver.valueIfEqual(addr0.getAddressLine(0), addr1.getAddressLine(0));
                        // valueIfEqual may return the text "null", which is treated the same as no
                        // result.
                        if (title != null && !"null".equals(title)) {
                            if (!homeLocality.equals(locality1)) {
                                title = StringUtil.concat(title, " - ", locality1);
                            }
                            break naming;
                        }
                        title = AddressResolver.valueIfEqual(addr0.getThoroughfare(), addr1.getThoroughfare());
                        if (title != null && !"null".equals(title)) {
                            break naming;
                        }
                        // Without an address-line or street title, side 1 collapses onto side 0 so
                        // the locality comparison below works on locality0 alone.
                        locality1 = locality0;
                        adminArea1 = adminArea0;
                        countryCode1 = countryCode0;
                    }

                    // A non-empty locality result becomes the title, followed by side 0's admin
                    // area, and also its country code when that is not the home country, e.g.
                    // "Town, Region XX".
                    title = AddressResolver.valueIfEqual(locality0, locality1);
                    if (title != null && !"".equals(title)) {
                        if (adminArea0.length() > 0) {
                            if (!countryCode0.equals(countryCode)) {
                                title = title + ", " + adminArea0 + " " + countryCode0;
                            } else {
                                title = StringUtil.concat(title, ", ", adminArea0);
                            }
                        }
                    } else {
                        // Both ends in the home admin area: an empty locality is filled from the
                        // other, then the title is "A, Area" for one locality or "A - B" for two;
                        // with both empty it falls through.
                        if (homeAdminArea.equals(adminArea0) && homeAdminArea.equals(adminArea1)) {
                            if ("".equals(locality0)) {
                                locality0 = locality1;
                            }
                            if ("".equals(locality1)) {
                                locality1 = locality0;
                            }
                            if (!"".equals(locality0)) {
                                if (locality0.equals(locality1)) {
                                    title = StringUtil.concat(locality0, ", ", homeAdminArea);
                                    break naming;
                                }
                                title = StringUtil.concat(locality0, " - ", locality1);
                                break naming;
                            }
                        }

                        float[] distanceResults = new float[1];
                        Location.distanceBetween(lat0, lon0, lat1, lon1, distanceResults);

                        // 1609 meters per mile
                        if ((int) (distanceResults[0] / 1609.0D) < 20) {
                            title = AddressResolver.describe(addr0);
                            if (title != null) {
                                break naming;
                            }
                            title = AddressResolver.describe(addr1);
                            if (title != null) {
                                break naming;
                            }
                        }

                        // A non-empty admin-area result becomes the title, with side 0's country
                        // code appended when it is non-empty and not home.
                        title = AddressResolver.valueIfEqual(adminArea0, adminArea1);
                        if (title != null && !"".equals(title)) {
                            if (!countryCode0.equals(countryCode) && countryCode0.length() > 0) {
                                title = StringUtil.concat(title, " ", countryCode0);
                            }
                        } else {
                            // Otherwise the country-code result is used, else both country names
                            // are joined; a missing name falls back to its code, and if either
                            // name is over 8 characters both codes are used instead.
                            title = AddressResolver.valueIfEqual(countryCode0, countryCode1);
                            if (title == null || "".equals(title)) {
                                String name0 = addr0.getCountryName();
                                String name1 = addr1.getCountryName();
                                if (name0 == null) {
                                    name0 = countryCode0;
                                }
                                if (name1 == null) {
                                    name1 = countryCode1;
                                }
                                if (name0.length() <= 8 && name1.length() <= 8) {
                                    title = StringUtil.concat(name0, " - ", name1);
                                } else {
                                    title = StringUtil.concat(countryCode0, " - ", countryCode1);
                                }
                            }
                        }
                    }
                }
            }
            // Untitled clusters are merged into the catch-all group rather than dropped.
            if (title == null) {
                outside.addAll(group);
                hasUntitledGroup = true;
            } else {
                titles.add(title);
                groups.add(group);
            }
        }

        // The catch-all group is always last and only present when non-empty.
        if (outside.size() > 0) {
            titles.add(otherTitle);
            groups.add(outside);
        }

        if (hasUntitledGroup) {
            // One toast per run, however many clusters failed.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Toast shown through handler so it runs on that handler's thread.
                    Toast.makeText(context, R.string.place_lookup_failed, Toast.LENGTH_LONG).show();
                }

            });
        }
    }

    @Override
    public final int getGroupCount() {
        // Valid only after clusterPlaces has filled groups.
        return groups.size();
    }

    @Override
    public final String getGroupTitle(int i) {
        return titles.get(i);
    }

    @Override
    public final ArrayList<MediaEntry> getChildren(int i) {
        // Unwraps the group's PlacePoints into their media entries, keeping cluster order.
        ArrayList<PlacePoint> group = groups.get(i);
        ArrayList<MediaEntry> list = new ArrayList<>(group.size());
        int size = group.size();
        for (int ii = 0; ii < size; ii++) {
            list.add(group.get(ii).item);
        }
        return list;
    }

    /**
     * Coordinates in radians, used for the clustering distances and center means.
     */
    public static final class RadianPoint {
        public double latRad;
        public double lonRad;

        // the argument is ignored
        public RadianPoint(int ignored) {
        }

        public RadianPoint() {
        }
    }

    /**
     * Coordinates in degrees as read from the tier, plus the entry they belong to.
     */
    public static final class PlacePoint {
        public double latitude;
        public double longitude;
        public MediaEntry item;
    }
}
