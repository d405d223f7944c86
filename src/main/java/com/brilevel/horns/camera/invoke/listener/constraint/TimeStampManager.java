package com.brilevel.horns.camera.invoke.listener.constraint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Stores the user's list of time stamps. The list starts with the default stamps, which show the
 * current time in a fixed pattern and cannot be edited; the user's stamps follow them.
 */
public final class TimeStampManager {
    public static final String NAME = "time_stamp";
    public static final String KEY_ITEMS = "items";

    /** Patterns of the default stamps. */
    public static final String[] DEFAULT_ITEMS = {"yyyy.MM.dd", "yyyy.MM.dd HH:mm", "HH:mm"};

    public static ArrayList<TimeStamp> load(Context context) {
        ArrayList<TimeStamp> items = new ArrayList<>();
        // With no stored list the result is empty, not the defaults; createDefaults writes those.
        String saved = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_ITEMS, null);
        if (saved == null) {
            return items;
        }
        // A JSON error ends the read there, and the stamps read before it are still returned.
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // A missing text becomes "". A missing visible key throws, which ends the read.
                TimeStamp item = new TimeStamp(object.optString("text"),
                        object.isNull("date") ? null : object.getString("date"), object.getBoolean("visible"));
                item.pattern = object.isNull("pattern") ? null : object.getString("pattern");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public static void save(Context context, ArrayList<TimeStamp> items) {
        JSONArray array = new JSONArray();
        try {
            for (TimeStamp item : items) {
                JSONObject object = new JSONObject();
                object.put("text", item.text);
                // Stored as JSON null; load reads both a null and a missing key back as null.
                object.put("date", item.date == null ? JSONObject.NULL : item.date);
                object.put("visible", item.visible);
                object.put("pattern", item.pattern == null ? JSONObject.NULL : item.pattern);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the whole stored list; commit() writes before returning.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_ITEMS, array.toString()).commit();
    }

    /**
     * Puts the default stamps at the head of the stored list, keeping the user's own stamps after them.
     */
    public static void createDefaults(Context context) {
        // The defaults are rebuilt on every call and stored stamps with a pattern are dropped, so
        // repeated calls never duplicate them.
        ArrayList<TimeStamp> items = new ArrayList<>();
        for (String pattern : DEFAULT_ITEMS) {
            TimeStamp item = new TimeStamp("", null, true);
            item.pattern = pattern;
            items.add(item);
        }
        for (TimeStamp item : load(context)) {
            if (item.isEditable()) {
                items.add(item);
            }
        }
        save(context, items);
    }

    public static class TimeStamp {
        public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        /**
         * One day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
         */
        public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

        public String text;
        public String date;
        public boolean visible;
        /** Pattern of the current time for a default stamp; null for the user's stamps. */
        public String pattern;

        public TimeStamp(String text, String date, boolean visible) {
            this.text = text;
            this.date = date;
            this.visible = visible;
        }

        public boolean isEditable() {
            return pattern == null;
        }

        /**
         * Draws the stamp: a default stamp shows now in its pattern; a user's stamp shows its text
         * and, when visible, its date with the days counted from it to now (D+n, or D-n before it).
         */
        public Bitmap createBitmap(Context context, Date now, int textColor) {
            ArrayList<String> lines = new ArrayList<>();
            if (!isEditable()) {
                // Formatted with the US locale, so the digits and names do not follow the device
                // language.
                lines.add(new SimpleDateFormat(pattern, Locale.US).format(now));
            } else {
                if (!TextUtils.isEmpty(text)) {
                    lines.add(text);
                }
                if (visible && date != null) {
                    try {
                        // The date is parsed as midnight in the device time zone. Integer division
                        // truncates toward zero: 36 hours after gives D+1, 36 hours before gives
                        // D-1, and less than a day either way gives D+0.
                        long days = (now.getTime() - DATE_FORMAT.parse(date).getTime()) / DAY_MILLIS;
                        // A negative count already carries its minus sign, so only a count of 0 or
                        // more gets a plus.
                        lines.add(date + (days < 0 ? " D" + days : " D+" + days));
                    } catch (ParseException e) {
                        // A date that cannot be parsed is shown as stored, without a count.
                        lines.add(date);
                    }
                }
            }
            // The size is fixed whatever the text, so long or many lines are cut off at the edges.
            int width = 400;
            int height = 220;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(48);
            float lineHeight = paint.getFontSpacing();
            // Centres the block of lines vertically. Subtracting ascent (negative) moves from the
            // top of the first line down to its baseline.
            float y = (height - lineHeight * lines.size()) / 2 - paint.ascent();
            for (String line : lines) {
                // x is the middle of the bitmap, since the paint centres the text on it.
                canvas.drawText(line, width / 2f, y, paint);
                y += lineHeight;
            }
            return bitmap;
        }
    }
}
