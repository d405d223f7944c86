/*
 * Keeps the favorite ids as one comma-separated string in a private preferences file. The string
 * is read back into a list and rewritten whole on each change. addFavorites reads, merges and
 * writes in that order, so favorites keep the order in which ids were first added. The boolean
 * switches are read from the default preferences, a store separate from the favorites file.
 */
package com.brilevel.horns.camera.motion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Stored settings: the favorite ids (codes of the icon table) and the switches of the settings screen.
 */
public final class AppSettings {
    public static final String NAME = "app_settings";
    public static final String KEY_FAVORITES = "favorites";

    /**
     * When nothing is stored, the empty default splits into a single empty part, which is skipped,
     * giving an empty list. A part that is not a number makes parseInt throw.
     */
    public static ArrayList<Integer> getFavorites(Context context) {
        ArrayList<Integer> favorites = new ArrayList<>();
        String saved = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_FAVORITES, "");
        for (String part : saved.split(",")) {
            if (!part.isEmpty()) {
                favorites.add(Integer.parseInt(part));
            }
        }
        return favorites;
    }

    /**
     * Joins the ids with commas and no trailing comma, so [3, 7] becomes "3,7". commit writes
     * synchronously, so a getFavorites right after this sees the new list.
     */
    public static void setFavorites(Context context, ArrayList<Integer> favorites) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : favorites) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_FAVORITES, builder.toString());
        editor.commit();
    }

    /**
     * Appends the ids that are not yet favorites, in the given order.
     */
    public static void addFavorites(Context context, int[] ids) {
        ArrayList<Integer> favorites = getFavorites(context);
        for (int id : ids) {
            // contains compares boxed values by equals, so each id is kept once: stored 3,7 plus
            // {7, 5} gives 3,7,5.
            if (!favorites.contains(id)) {
                favorites.add(id);
            }
        }
        setFavorites(context, favorites);
    }

    public static boolean isEnabled(Context context, String prefKey) {
        // A switch that was never set reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefKey, false);
    }
}
