/*
 * Keeps hash tags as a JSON array string under one key in its own private SharedPreferences file,
 * and renders a single tag into a Bitmap. createDefaults needs only a Context. createHashTagBitmap
 * reads no stored data: its only shared input is the static baseSize, which sets the text size.
 * Everything it draws is sized from the text's font height, so changing baseSize scales the whole
 * label.
 */
package com.brilevel.horns.camera.ads.custom.properties;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the user's hash tags and draws a tag as a rounded label with a pointer on one side.
 */
public final class HashTagManager {
    /**
     * The SharedPreferences file name, and the key that holds the JSON array within it.
     */
    public static final String NAME = "hash_tag";
    public static final String KEY_ITEMS = "items";
    public static final String[] DEFAULT_TAGS = {"#selfie", "#love", "#happy", "#fun"};

    /** Size in pixels a tag is drawn at when no size is given; a thumbnail is a square of this side. */
    public static int baseSize = 256;

    public enum Position {NONE, LEFT, RIGHT, UP, DOWN}

    public enum HashtagStyle {
        /**
         * Colours are ARGB. LIGHT is dark grey text on opaque white; DARK is white text on black
         * at alpha 0xCC, about 80% opaque.
         */
        LIGHT(0xFF222222, 0xFFFFFFFF), DARK(0xFFFFFFFF, 0xCC000000);

        public final int textColor;
        public final int backgroundColor;

        HashtagStyle(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public static class HashTag {
        public String mText;
        public HashtagStyle mStyle;

        public HashTag(String text, HashtagStyle style) {
            this.mText = text;
            this.mStyle = style;
        }
    }

    /**
     * Writes the default tags as the stored list, in alternating styles.
     */
    public static void createDefaults(Context context) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < DEFAULT_TAGS.length; i++) {
                JSONObject object = new JSONObject();
                object.put("text", DEFAULT_TAGS[i]);
                // i % 2 takes values()[0] and values()[1], so the tags alternate LIGHT, DARK,
                // LIGHT, DARK. Reordering the enum changes that, and because styles are stored by
                // constant name, renaming a constant changes what is written.
                object.put("style", HashtagStyle.values()[i % 2].name());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously and replaces any stored list with the defaults.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_ITEMS, array.toString()).commit();
    }

    /**
     * Draws text on a label of the style's colours with its pointer on the given side. The text is
     * a third of baseSize high; a size above 0 scales the label to fit size x size, and a thumbnail
     * is centred on a square.
     */
    public static Bitmap createHashTagBitmap(Context context, String text, int size, HashtagStyle style, Position position, boolean thumbnail) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(baseSize / 3f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Every other size derives from the font height h: padding h/3 and pointer h/2. Example: h
        // = 99 gives padding 33, pointer 49.5 and label height 165.
        float textHeight = metrics.descent - metrics.ascent;
        float padding = textHeight / 3f;
        float pointer = textHeight / 2f;
        float labelWidth = textPaint.measureText(text) + 2 * padding;
        float labelHeight = textHeight + 2 * padding;
        boolean sideways = position == Position.LEFT || position == Position.RIGHT;
        boolean vertical = position == Position.UP || position == Position.DOWN;
        // Extra room is added only on the side the pointer points to. LEFT and UP move the label
        // right or down by pointer; RIGHT and DOWN just widen or heighten the bitmap; NONE adds
        // nothing.
        float left = position == Position.LEFT ? pointer : 0;
        float top = position == Position.UP ? pointer : 0;
        int width = (int) Math.ceil(labelWidth + (sideways ? pointer : 0));
        int height = (int) Math.ceil(labelHeight + (vertical ? pointer : 0));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(style.backgroundColor);
        RectF label = new RectF(left, top, left + labelWidth, top + labelHeight);
        canvas.drawRoundRect(label, padding, padding, labelPaint);
        if (position != Position.NONE) {
            // A triangle with its tip at the bitmap edge and a base 2 × pointer wide on the label
            // edge, filled in the label colour so both shapes read as one.
            Path path = new Path();
            float cx = label.centerX();
            float cy = label.centerY();
            if (position == Position.LEFT) {
                path.moveTo(0, cy);
                path.lineTo(label.left, cy - pointer);
                path.lineTo(label.left, cy + pointer);
            } else if (position == Position.RIGHT) {
                path.moveTo(width, cy);
                path.lineTo(label.right, cy - pointer);
                path.lineTo(label.right, cy + pointer);
            } else if (position == Position.UP) {
                path.moveTo(cx, 0);
                path.lineTo(cx - pointer, label.top);
                path.lineTo(cx + pointer, label.top);
            } else {
                path.moveTo(cx, height);
                path.lineTo(cx - pointer, label.bottom);
                path.lineTo(cx + pointer, label.bottom);
            }
            path.close();
            canvas.drawPath(path, labelPaint);
        }
        // ascent is negative, so subtracting it puts the baseline where the text's top sits
        // padding below the label top.
        canvas.drawText(text, left + padding, top + padding - metrics.ascent, textPaint);
        if (size <= 0 && !thumbnail) {
            return bitmap;
        }
        // Scaling keeps the aspect ratio so the label fits a side × side box. Example: 400×200
        // with size 100 gives scale min(0.25, 0.5) = 0.25, so 100×50. As a thumbnail, that sits at
        // y = 25 on a 100×100 square. Without a size, side is the longer edge and the scale is 1.
        int side = size > 0 ? size : Math.max(width, height);
        float scale = Math.min((float) side / width, (float) side / height);
        // Each dimension is clamped to at least 1, because Bitmap creation rejects zero.
        int scaledWidth = Math.max(1, Math.round(width * scale));
        int scaledHeight = Math.max(1, Math.round(height * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (!thumbnail) {
            return scaled;
        }
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        new Canvas(square).drawBitmap(scaled, (side - scaledWidth) / 2f, (side - scaledHeight) / 2f, null);
        return square;
    }
}
