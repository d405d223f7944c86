/*
 * Builds the sticker list for a face-camera overlay. It parses JSON sticker entries from a bundled
 * asset and a downloaded file, then merges them with a fixed table of drawable presets behind a
 * leading placeholder. It also decodes each sticker's image on demand. Sticker holds placement
 * (posX, posY, scale), the sprite-grid size and where its image comes from, chosen by sourceType.
 * loadBitmap runs a bounds-only decode to pick a sample size, then decodeWithEffects decodes,
 * keeps the first grid cell and adds a shadow. TextSticker renders hashtag text through
 * HashTagManager and rescales its placement by the rendered height.
 */
package sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.ui.ResourceItem;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.ads.custom.properties.HashTagManager;
import com.brilevel.horns.camera.motion.fragment.AppStorage;
import com.brilevel.horns.camera.motion.fragment.ShadowUtils;
import com.brilevel.horns.camera.motion.fragment.StickerFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members: the parser, the merged catalog builder and the preset table built in
 * the static initializer at the end.
 */
public final class StickerCatalog {
    /**
     * Turns JSON array text into Sticker objects, one per visible entry, in array order.
     * fromInternal selects the downloaded layout (path under d/, sourceType 3 or 2) or the bundled
     * one (path under s/d/, sourceType 1). includeAll picks which hide key is honoured. Null,
     * empty or non-array text yields an empty list, which loadAll relies on because readText
     * returns null on failure.
     */
    public static ArrayList parseStickers(Context context, String jsonText, boolean fromInternal, boolean includeAll) {
        int resourceType;
        if (jsonText != null && !jsonText.equals("")) {
            ArrayList<Sticker> stickers = new ArrayList<Sticker>();
            try {
                JSONArray array = new JSONArray(jsonText);
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject object = array.getJSONObject(i);
                    // optInt returns 0 for a missing id or type, so an entry without type takes
                    // the eye-based branch below and then needs leftEye, rightEye and maskEye.
                    int id = object.optInt("id");
                    String filename = object.optString("name");
                    int type = object.optInt("type");
                    // With includeAll the hideStickerScreen key decides visibility, otherwise hide
                    // does; a missing key reads as false, so the entry is kept.
                    boolean hidden = includeAll ? object.optBoolean("hideStickerScreen") : object.optBoolean("hide");
                    if (hidden)
                        continue;
                    String thumbUrl = object.optString("thumb");
                    String path;
                    if (fromInternal) {
                        path = "d/" + filename;
                        // A downloaded entry gets 3 only when its file is on disk, and 3 makes the
                        // decoders read that file through StickerFiles; 2 matches no decode branch
                        // in Sticker, so createBitmap returns null for such a sticker.
                        File file = StickerFiles.getStickerFile(context, filename);
                        boolean exists = file != null && file.exists();
                        resourceType = exists ? 3 : 2;
                    } else {
                        path = "s/d/" + filename;
                        resourceType = 1;
                    }
                    // Type 0 entries carry their own eye positions and scale; every other type
                    // takes a fixed placement from the name-based constructor.
                    if (type == 0) {
                        // getDouble throws when a key is missing or not numeric; the catch below
                        // then ends the whole loop, so later entries are dropped while earlier
                        // ones stay in the result.
                        float leftEye = BigDecimal.valueOf(object.getDouble("leftEye")).floatValue();
                        float rightEye = BigDecimal.valueOf(object.getDouble("rightEye")).floatValue();
                        float maskEye = BigDecimal.valueOf(object.getDouble("maskEye")).floatValue();
                        // iconRes is 0 here, so hasResource is true; the image itself comes from
                        // path or the stickers file according to sourceType.
                        Sticker sticker = new Sticker(id, 0, leftEye, rightEye, maskEye);
                        sticker.path = path;
                        sticker.sourceType = resourceType;
                        sticker.fromAssets = true;
                        sticker.thumbUrl = thumbUrl;
                        sticker.name = filename;
                        stickers.add(sticker);
                        continue;
                    }
                    stickers.add(new Sticker(id, filename, path, type, thumbUrl, resourceType));
                }
            } catch (JSONException ex) {
                // Logs and falls through, returning whatever was collected before the failing
                // entry.
                Log.v("JvL", "failed: " + ex.getLocalizedMessage());
            }
            return stickers;
        }
        return new ArrayList();
    }

    /**
     * Builds the full picker list: index 0 is a placeholder, then downloaded stickers, then
     * bundled asset stickers, then the presets. A missing or unreadable source only leaves its
     * group empty, because readText returns null and parseStickers maps null to an empty list.
     */
    public static Sticker[] loadAll(Context context) {
        String assetJson = Sticker.readText(context, "s/inf", true);
        ArrayList<Sticker> assetStickers = parseStickers(context, assetJson, false, false);
        // The downloaded list is read as a plain file at the path AppStorage resolves for inf
        // under the s subpath, not as an asset; its entries get fromInternal true.
        String downloadJson = Sticker.readText(context, AppStorage.getFile(context, "inf", File.separator + "s").getAbsolutePath(), false);
        ArrayList<Sticker> downloadStickers = parseStickers(context, downloadJson, true, false);
        // The 65 extra slots are the placeholder plus the 64 presets, so every slot gets filled;
        // if the preset table grows while this constant stays, the preset loop runs past the end.
        // Example: 3 asset and 2 downloaded stickers give 70 slots.
        Sticker[] all = new Sticker[assetStickers.size() + downloadStickers.size() + 65];
        int index = 0;
        // The two-argument constructor marks this entry as a placeholder.
        all[index++] = new Sticker(-1, R.drawable.sticker_placeholder);
        for (Sticker sticker : downloadStickers) {
            all[index++] = sticker;
        }
        for (Sticker sticker : assetStickers) {
            all[index++] = sticker;
        }
        for (Sticker preset : presets) {
            all[index++] = preset;
        }
        return all;
    }

    /**
     * A sticker whose image is rendered hashtag text rather than a decoded file. The constructor
     * does not set hashTag, so it must be assigned before any override runs, since each one reads
     * it. posX, posY and scale also act as layout selectors through getPosition.
     */
    public static final class TextSticker extends Sticker {
        public HashTagManager.HashTag hashTag;

        public TextSticker(int id, int iconRes, float x, float y, float scale) {
            super(id, iconRes, x, y, scale);
        }

        /**
         * Renders at HashTagManager.baseSize with the last flag true, whereas createBitmap passes
         * size 0 and false; the result is not stored in the bitmap cache, so each call renders
         * again.
         */
        @Override
        public final Bitmap loadBitmap(Context context) {
            String text = this.hashTag.mText;
            HashTagManager.HashtagStyle style = this.hashTag.mStyle;
            HashTagManager.Position position = getPosition();
            return HashTagManager.createHashTagBitmap(context, text, HashTagManager.baseSize, style, position, true);
        }

        @Override
        public final Bitmap createBitmap(Context context) {
            String text = this.hashTag.mText;
            HashTagManager.HashtagStyle style = this.hashTag.mStyle;
            HashTagManager.Position position = getPosition();
            return HashTagManager.createHashTagBitmap(context, text, 0, style, position, false);
        }

        /**
         * Rescales the distance of scale from 0.5 by baseSize over the rendered height. Example:
         * scale 1.5 with height twice baseSize gives 1.0 / 2 + 0.5 = 1.0; when height equals
         * baseSize the value is unchanged.
         */
        @Override
        public final float getScale(int height) {
            return (this.scale - 0.5F) * (float) HashTagManager.baseSize / (float) height + 0.5F;
        }

        /**
         * First moves x by 0.7 × height / baseSize, to the left when getPosition would report LEFT
         * (posY < 0.2) and to the right when it would report RIGHT, then applies the same rescale
         * around 0.5 as getScale. Example: posX 0.9, posY 0.5, height twice baseSize gives fx =
         * 0.9 + 1.4 = 2.3 and a result of 1.8 / 2 + 0.5 = 1.4.
         */
        @Override
        public final float getPosX(int height) {
            float fx = this.posX;
            if (this.posY < 0.2F) {
                fx -= (float) height / (float) HashTagManager.baseSize * 0.7F;
            } else if (this.posX > 0.8F) {
                fx += (float) height / (float) HashTagManager.baseSize * 0.7F;
            }
            return (fx - 0.5F) * (float) HashTagManager.baseSize / (float) height + 0.5F;
        }

        /**
         * LEFT, RIGHT and NONE layouts leave y unshifted; the result then goes through the same
         * rescale around 0.5 as getPosX.
         */
        @Override
        public final float getPosY(int height) {
            float fy = this.posY;
            // The vertical shift follows the UP or DOWN layout of getPosition.
            if (getPosition() == HashTagManager.Position.UP) {
                fy -= (float) height / (float) HashTagManager.baseSize * 0.7F;
            } else if (getPosition() == HashTagManager.Position.DOWN) {
                fy += (float) height / (float) HashTagManager.baseSize * 0.7F;
            }
            return (fy - 0.5F) * (float) HashTagManager.baseSize / (float) height + 0.5F;
        }

        /**
         * A null or empty hashtag text means there is nothing to render.
         */
        @Override
        public final boolean hasResource() {
            return this.hashTag.mText != null && this.hashTag.mText.length() > 0;
        }

        /**
         * The checks run in a fixed order and the first match wins. posY below 0.2 gives LEFT even
         * when posX is above 0.8 or scale is out of range. Scale above 1 gives UP, below -1 gives
         * DOWN, and anything else is NONE. Example: posX 0.9, posY 0.5, scale 2 gives RIGHT.
         */
        public final HashTagManager.Position getPosition() {
            HashTagManager.Position position = HashTagManager.Position.NONE;
            if (this.posY < 0.2F) {
                position = HashTagManager.Position.LEFT;
            } else if (this.posX > 0.8F) {
                position = HashTagManager.Position.RIGHT;
            } else if (this.scale > 1.0F) {
                position = HashTagManager.Position.UP;
            } else if (this.scale < -1.0F) {
                position = HashTagManager.Position.DOWN;
            }
            return position;
        }
    }

    /**
     * One catalog entry: where its image comes from, its placement relative to the face, and an
     * optional sprite grid of cols × rows cells. For sourceType, 0 decodes a drawable resource. 1
     * reads path as an asset when fromAssets is set and as a file otherwise. 3 reads the file
     * StickerFiles returns for name. Any other value decodes nothing.
     */
    public static class Sticker extends ResourceItem {
        /**
         * Shared static x, y, scale triples for name-based types 100, 400 and 500; writing into
         * one changes every later sticker built with that type.
         */
        public static final float[] centerBias = new float[]{0.4F, 0.6F, 0.5F};
        public static final float[] pivotBias = new float[]{0.38F, 0.59F, 0.85F};
        public static final float[] leftBias = new float[]{0.4F, 0.6F, 0.17F};
        public String name;
        public int cols;
        public int rows;
        public String path;
        public int sliceIndex;
        public String thumbUrl;
        /**
         * The final modifier fixes only the array reference; the third value of each triple
         * becomes scale and can be negative.
         */
        public final float[] leftOffsets = new float[]{0.27F, 0.71F, -2.01F};
        public final float[] rightOffsets = new float[]{0.34F, 0.65F, -1.1F};
        public final float[] topOffsets = new float[]{0.34F, 0.59F, 2.3F};
        public final float[] bottomOffsets = new float[]{0.37F, 0.65F, 0.34F};
        /**
         * Set only by the two-argument constructor, which builds the catalog's leading entry and
         * emptySticker.
         */
        public boolean placeholder;
        public boolean fromAssets;
        /**
         * Number of used cells, which can be below cols × rows, as in the 4 × 4 preset 121 with
         * 14.
         */
        public int cellCount;
        /**
         * Defaults to 0, so presets and other constructor-built stickers decode their drawable
         * unless the parser or a caller sets another value.
         */
        public int sourceType = 0;
        /**
         * Cached decode that loadBitmap reuses until it is null or recycled; presets are shared
         * static instances, so their cache is shared too.
         */
        public Bitmap bitmap;
        public int resId;
        public boolean flipped;
        public float posX;
        public float posY;
        public float scale;

        /**
         * Leaves cols, rows and sliceIndex at 0; cols must be set before loadBitmap runs, since it
         * divides the measured width by cols.
         */
        public Sticker() {
        }

        public Sticker(int id, int iconRes) {
            this(id, iconRes, 0.0F, 0.0F, 0.0F);
            this.placeholder = true;
        }

        /**
         * Single-cell form with a 1 × 1 grid, so decodeWithEffects skips cropping.
         */
        public Sticker(int id, int iconRes, float x, float y, float scale) {
            this(id, iconRes, x, y, scale, 1, 1, 1);
        }

        /**
         * sliceIndex starts at -1, which is the value that lets decodeWithEffects crop sprite
         * sheets; resId keeps the drawable for createBitmap and hasResource.
         */
        public Sticker(int id, int iconRes, float x, float y, float scale, int cols, int rows, int cellCount) {
            super(id, iconRes != -1 ? iconRes : -1, -1);
            this.resId = iconRes;
            this.posX = x;
            this.posY = y;
            this.scale = scale;
            this.cols = cols;
            this.rows = rows;
            this.cellCount = cellCount;
            this.sliceIndex = -1;
        }

        /**
         * Unlisted type values keep position and scale at 0. Type 100 reads the shared
         * centerBias table, while types 1, 2, 200 and 300 read per-instance arrays.
         */
        public Sticker(int id, String name, String path, int type, String thumbUrl, int sourceType) {
            // Starts from a 1 × 1 grid with resId 0, then overwrites placement by type; path,
            // sourceType, thumbUrl and name come from the parsed entry.
            this(id, 0, 0.0F, 0.0F, 0.0F);
            if (type == 1) {
                this.posX = this.leftOffsets[0];
                this.posY = this.leftOffsets[1];
                this.scale = this.leftOffsets[2];
            } else if (type == 2) {
                this.posX = this.rightOffsets[0];
                this.posY = this.rightOffsets[1];
                this.scale = this.rightOffsets[2];
            } else if (type == 100) {
                this.posX = centerBias[0];
                this.posY = centerBias[1];
                this.scale = centerBias[2];
            } else if (type == 200) {
                this.posX = this.topOffsets[0];
                this.posY = this.topOffsets[1];
                this.scale = this.topOffsets[2];
            } else if (type == 300) {
                this.posX = this.bottomOffsets[0];
                this.posY = this.bottomOffsets[1];
                this.scale = this.bottomOffsets[2];
            } else if (type == 400) {
                this.posX = pivotBias[0];
                this.posY = pivotBias[1];
                this.scale = pivotBias[2];
            } else if (type == 500) {
                this.posX = leftBias[0];
                this.posY = leftBias[1];
                this.scale = leftBias[2];
            }
            this.path = path;
            this.sourceType = sourceType;
            // Both parser sources set fromAssets, so a sourceType 1 sticker built here reads its
            // path from assets.
            this.fromAssets = true;
            this.thumbUrl = thumbUrl;
            this.name = name;
        }

        /**
         * Reads the whole stream into memory and decodes the bytes, so the same code serves assets
         * and plain files. With inJustDecodeBounds set, the decoder returns null but fills
         * outWidth and outHeight, which loadBitmap uses. An IOException, such as a missing asset
         * or file, gives null, and the stream is closed whenever it was opened.
         */
        public static Bitmap decodeBitmap(Context context, BitmapFactory.Options options, String path, boolean asset) {
            InputStream inputStream = null;
            try {
                if (asset) {
                    inputStream = context.getAssets().open(path);
                } else {
                    inputStream = new FileInputStream(path);
                }
                byte[] data = kotlin.io.ByteStreamsKt.readBytes(inputStream);
                Bitmap bitmap = null;
                if (options == null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                }
                return bitmap;
            } catch (IOException ignored) {

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }

        /**
         * Returns the whole file or asset as a string in the platform default charset, or null
         * after printing the stack trace when it cannot be opened or read.
         */
        public static String readText(Context context, String path, boolean asset) {
            InputStream inputStream = null;
            try {
                inputStream = asset
                        ? context.getAssets().open(path)
                        : new FileInputStream(path);
                byte[] buffer = kotlin.io.ByteStreamsKt.readBytes(inputStream);
                return new String(buffer);
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }

        /**
         * Decodes only when the cache is empty or recycled. A bounds-only pass measures the image,
         * the sample size is chosen from the width of one grid cell, and decodeWithEffects does
         * the full decode with crop and shadow.
         */
        @Override
        public Bitmap loadBitmap(Context context) {
            if (this.bitmap == null || this.bitmap.isRecycled()) {
                if (this.placeholder) {
                    this.bitmap = this.createBitmap(context);
                }
                // Bounds-only pass to choose a sample size before the real decode.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // These branches mirror the sources in decodeWithEffects, so the measured width
                // belongs to the image decoded afterwards.
                if (this.sourceType == 3) {
                    decodeBitmap(context, options, StickerFiles.getStickerFile(context, this.name).getAbsolutePath(), false);
                } else if (this.sourceType == 1) {
                    if (this.fromAssets) {
                        decodeBitmap(context, options, this.path, true);
                    } else {
                        BitmapFactory.decodeFile(this.path, options);
                    }
                } else if (this.sourceType == 0) {
                    BitmapFactory.decodeResource(context.getResources(), this.iconRes, options);
                }
                // Measures one cell, not the whole sheet. Example: an 1800-pixel-wide sheet with 3
                // columns gives 600, so inSampleSize is 4 and the sheet decodes about 450 pixels
                // wide; a 700-pixel single cell gets 2.
                int imageSize = options.outWidth / this.cols;
                options.inSampleSize = imageSize >= 512 ? 4 : (imageSize >= 256 ? 2 : 1);
                options.inJustDecodeBounds = false;
                // Requests a mutable result, since the decoded bitmap is handed to
                // ShadowUtils.addShadow afterwards.
                options.inMutable = true;
                this.bitmap = this.decodeWithEffects(context, options);
            }
            return this.bitmap;
        }

        /**
         * Full-size decode with no options, crop or shadow. For sourceType 0 it decodes resId,
         * while loadBitmap and decodeWithEffects use iconRes; any other sourceType returns null.
         */
        public Bitmap createBitmap(Context context) {
            if (this.sourceType == 3) {
                return decodeBitmap(context, null, StickerFiles.getStickerFile(context, this.name).getAbsolutePath(), false);
            }
            if (this.sourceType == 1) {
                if (this.fromAssets) {
                    return decodeBitmap(context, null, this.path, true);
                }
                return BitmapFactory.decodeFile(this.path);
            }
            if (this.sourceType == 0) {
                return BitmapFactory.decodeResource(context.getResources(), this.resId);
            }
            return null;
        }

        /**
         * The base class ignores height and returns the stored values; TextSticker overrides these
         * three to rescale by the rendered height.
         */
        public float getScale(int height) {
            return this.scale;
        }

        public float getPosX(int height) {
            return this.posX;
        }

        public float getPosY(int height) {
            return this.posY;
        }

        /**
         * Decodes from the same source as the bounds pass in loadBitmap, using the given options.
         * When nothing is decoded it returns null without attempting crop or shadow.
         */
        public final Bitmap decodeWithEffects(Context context, BitmapFactory.Options options) {
            Bitmap bitmap = null;
            if (this.sourceType == 3) {
                bitmap = decodeBitmap(context, options, StickerFiles.getStickerFile(context, this.name).getAbsolutePath(), false);
            } else if (this.sourceType == 1) {
                if (this.fromAssets) {
                    bitmap = decodeBitmap(context, options, this.path, true);
                } else {
                    bitmap = BitmapFactory.decodeFile(this.path, options);
                }
            } else if (this.sourceType == 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), this.iconRes, options);
            }
            if (bitmap != null) {
                // Sprite sheets keep only their first cell.
                if (this.sliceIndex == -1 && this.cols * this.rows > 1) {
                    // Example: a 5 × 1 sheet of 1000 × 200 pixels becomes its first 200 × 200
                    // cell; the full sheet is recycled at once to free its memory.
                    Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / this.cols, bitmap.getHeight() / this.rows);
                    bitmap.recycle();
                    bitmap = cropped;
                }
                // Items with id 106 get a larger shadow offset (5, 5) and a different color
                // than all others (3, 3).
                if (this.id == 106) {
                    ShadowUtils.addShadow(bitmap, 5, 5, -1895825408);
                } else {
                    ShadowUtils.addShadow(bitmap, 3, 3, -1885364321);
                }
            }
            return bitmap;
        }

        /**
         * True unless the sticker was built with iconRes -1; parsed stickers pass 0 and so count
         * as having a resource.
         */
        public boolean hasResource() {
            return this.resId != -1;
        }
    }

    /**
     * Built once at class initialisation and shared by every loadAll call, so each returned array
     * holds the same instances and their cached bitmaps.
     */
    public static final Sticker[] presets;
    public static final Sticker emptySticker;

    static {
        // Each entry gives id, drawable, x, y, scale and, where present, cols, rows and cell
        // count; entries without a grid use the 1 × 1 form. Id 106 gets the larger shadow in
        // decodeWithEffects.
        presets = new Sticker[]{
                new Sticker(103, R.drawable.sticker_preset_103, 0.37F, 0.63F, 1.0F, 3, 3, 9),
                new Sticker(104, R.drawable.sticker_preset_104, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(105, R.drawable.sticker_preset_105, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(100, R.drawable.sticker_preset_100, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(101, R.drawable.sticker_preset_101, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(102, R.drawable.sticker_preset_102, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(106, R.drawable.sticker_preset_106, 0.39F, 0.61F, 0.55F, 3, 3, 9),
                new Sticker(107, R.drawable.sticker_preset_107, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(108, R.drawable.sticker_preset_108, 0.39F, 0.61F, 0.6F, 3, 3, 9),
                new Sticker(109, R.drawable.sticker_preset_109, 0.4F, 0.6F, 0.5F, 3, 1, 3),
                new Sticker(110, R.drawable.sticker_preset_110, 0.4F, 0.6F, 0.5F, 3, 1, 3),
                new Sticker(111, R.drawable.sticker_preset_111, 0.4F, 0.6F, 0.5F, 3, 1, 3),
                new Sticker(112, R.drawable.sticker_preset_112, 0.39F, 0.61F, 0.57F, 3, 1, 3),
                new Sticker(113, R.drawable.sticker_preset_113, 0.4F, 0.6F, 0.5F, 3, 1, 3),
                new Sticker(114, R.drawable.sticker_preset_114, 0.39F, 0.61F, 0.57F, 3, 1, 3),
                new Sticker(115, R.drawable.sticker_preset_115, 0.36F, 0.64F, 0.6F, 3, 3, 9),
                new Sticker(116, R.drawable.sticker_preset_116, 0.32F, 0.68F, 0.88F, 3, 3, 9),
                new Sticker(117, R.drawable.sticker_preset_117, 0.32F, 0.68F, 0.88F, 3, 3, 9),
                new Sticker(118, R.drawable.sticker_preset_118, 0.36F, 0.64F, 0.55F, 3, 3, 9),
                new Sticker(119, R.drawable.sticker_preset_119, 0.36F, 0.64F, 0.55F, 3, 3, 9),
                new Sticker(120, R.drawable.sticker_preset_120, 0.34F, 0.66F, 1.0F, 3, 3, 9),
                new Sticker(121, R.drawable.sticker_preset_121, 0.35F, 0.65F, 0.7F, 4, 4, 14),
                new Sticker(122, R.drawable.sticker_preset_122, 0.36F, 0.64F, 0.85F, 4, 4, 13),
                new Sticker(123, R.drawable.sticker_preset_123, 0.35F, 0.65F, 0.5F, 5, 4, 18),
                new Sticker(124, R.drawable.sticker_preset_124, 0.32F, 0.68F, 0.65F, 5, 5, 25),
                new Sticker(127, R.drawable.sticker_preset_127, 0.415F, 0.585F, 0.66F, 3, 1, 3),
                new Sticker(128, R.drawable.sticker_preset_128, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(129, R.drawable.sticker_preset_129, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(130, R.drawable.sticker_preset_130, 0.405F, 0.625F, 0.49F, 3, 1, 3),
                new Sticker(125, R.drawable.sticker_preset_125, 0.41F, 0.62F, 0.7F, 3, 1, 3),
                new Sticker(126, R.drawable.sticker_preset_126, 0.415F, 0.585F, 0.72F, 3, 1, 3),
                new Sticker(200, R.drawable.sticker_preset_200, 0.39F, 0.61F, 0.67F, 3, 3, 9),
                new Sticker(201, R.drawable.sticker_preset_201, 0.39F, 0.61F, 0.45F, 3, 3, 9),
                new Sticker(202, R.drawable.sticker_preset_202, 0.39F, 0.61F, 0.45F, 3, 3, 9),
                new Sticker(203, R.drawable.sticker_preset_203, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(700, R.drawable.sticker_preset_700, 0.32F, 0.719F, -0.629F, 5, 1, 2),
                new Sticker(701, R.drawable.sticker_preset_701, 0.33F, 0.659F, 0.2F, 5, 1, 2),
                new Sticker(702, R.drawable.sticker_preset_702, 0.38F, 0.62F, 0.4F, 3, 3, 9),
                new Sticker(301, R.drawable.sticker_preset_301, 0.44F, 0.61F, 0.52F, 3, 7, 21),
                new Sticker(400, R.drawable.sticker_preset_400, 0.33F, 0.63F, 2.158F, 5, 6, 30),
                new Sticker(500, R.drawable.sticker_preset_500, 0.41F, 0.59F, 0.57F, 3, 1, 3),
                new Sticker(600, R.drawable.sticker_preset_600, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(601, R.drawable.sticker_preset_601, 0.35F, 0.65F, 0.45F, 3, 3, 9),
                new Sticker(602, R.drawable.sticker_preset_602, 0.39F, 0.61F, 0.55F, 3, 3, 9),
                new Sticker(603, R.drawable.sticker_preset_603, 0.37F, 0.63F, 0.63F, 3, 3, 9),
                new Sticker(801, R.drawable.sticker_preset_801, 0.35F, 0.669F, 0.64F, 5, 10, 48),
                new Sticker(802, R.drawable.sticker_preset_802, 0.34F, 0.729F, 0.469F, 5, 3, 15),
                new Sticker(803, R.drawable.sticker_preset_803, 0.3F, 0.669F, 0.689F, 5, 4, 20),
                new Sticker(804, R.drawable.sticker_preset_804, 0.385F, 0.615F, 0.46F),
                new Sticker(805, R.drawable.sticker_preset_805, 0.385F, 0.615F, 0.46F),
                new Sticker(806, R.drawable.sticker_preset_806, 0.385F, 0.615F, 0.46F),
                new Sticker(807, R.drawable.sticker_preset_807, 0.385F, 0.615F, 0.46F),
                new Sticker(808, R.drawable.sticker_preset_808, 0.385F, 0.615F, 0.46F),
                new Sticker(809, R.drawable.sticker_preset_809, 0.385F, 0.615F, 0.46F),
                new Sticker(810, R.drawable.sticker_preset_810, 0.385F, 0.615F, 0.46F),
                new Sticker(811, R.drawable.sticker_preset_811, 0.385F, 0.615F, 0.46F),
                new Sticker(812, R.drawable.sticker_preset_812, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(813, R.drawable.sticker_preset_813, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(814, R.drawable.sticker_preset_814, 0.385F, 0.615F, 0.46F),
                new Sticker(815, R.drawable.sticker_preset_815, 0.385F, 0.615F, 0.46F),
                new Sticker(816, R.drawable.sticker_preset_816, 0.385F, 0.615F, 0.46F),
                new Sticker(817, R.drawable.sticker_preset_817, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(818, R.drawable.sticker_preset_818, 0.33F, 0.67F, 0.5F, 3, 1, 3),
                new Sticker(819, R.drawable.sticker_preset_819, 0.33F, 0.67F, 0.5F, 3, 1, 3)
        };
        // A placeholder entry with id 0, built by the two-argument constructor like the catalog's
        // leading item.
        emptySticker = new Sticker(0, R.drawable.sticker_empty);
    }
}
