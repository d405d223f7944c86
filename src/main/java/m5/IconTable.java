/*
 * Defines a fixed table of 165 icon entries and a separate array of fifteen integers, both built
 * once when the class loads. Each entry passes a numeric code, a drawable id and a title string id
 * to ResourceItem, and the drawable and string resource names end in the same number as the code.
 * Entries follow a hand-chosen order rather than the order of their codes. The nested entry type
 * returns null from loadBitmap.
 */
package m5;

import android.content.Context;
import android.graphics.Bitmap;
import app.ui.ResourceItem;
import com.brilevel.horns.camera.R;

/**
 * Holds only static data and the nested entry type, so there is nothing to set up per instance;
 * callers read the two arrays directly.
 */
public final class IconTable {


    /**
     * Entry type for the table below, adding nothing to ResourceItem except an override that never
     * produces a bitmap.
     */
    public static final class IconEntry extends ResourceItem {
        /**
         * The argument order is code, drawable id, then string id. Both ids are plain ints, so
         * swapping image and title would still compile but would hand the superclass a string id
         * where a drawable id is expected.
         */
        public IconEntry(int code, int image, int title) {
            super(code, image, title);
        }

        /**
         * Ignores the context and returns null on every call, so no bitmap is decoded through this
         * method for any entry in the table.
         */
        @Override
        public final Bitmap loadBitmap(Context context) {
            return null;
        }
    }



    /**
     * Array position and code are independent. Index 0 holds code 0, index 1 holds code 130 and
     * index 8 holds code 221, while the last index, 164, holds code 1003. Anyone needing an entry
     * by code has to search the array rather than index it. Some runs are consecutive, such as 130
     * to 136, 201 to 213 and 86 to 93, but elsewhere the order jumps, for example 405 comes before
     * 403. When adding a row, keep the code, the drawable name suffix and the string name suffix
     * equal. Both resources must exist, since each R reference has to resolve at compile time.
     */
    public static final IconEntry[] entries = new IconEntry[] {
            new IconEntry( 0 , R.drawable.filter_icon_0 , R.string.filter_title_0 ) ,
            new IconEntry( 130 , R.drawable.filter_icon_130 , R.string.filter_title_130 ) ,
            new IconEntry( 131 , R.drawable.filter_icon_131 , R.string.filter_title_131 ) ,
            new IconEntry( 132 , R.drawable.filter_icon_132 , R.string.filter_title_132 ) ,
            new IconEntry( 133 , R.drawable.filter_icon_133 , R.string.filter_title_133 ) ,
            new IconEntry( 134 , R.drawable.filter_icon_134 , R.string.filter_title_134 ) ,
            new IconEntry( 135 , R.drawable.filter_icon_135 , R.string.filter_title_135 ) ,
            new IconEntry( 136 , R.drawable.filter_icon_136 , R.string.filter_title_136 ) ,
            new IconEntry( 221 , R.drawable.filter_icon_221 , R.string.filter_title_221 ) ,
            new IconEntry( 228 , R.drawable.filter_icon_228 , R.string.filter_title_228 ) ,
            new IconEntry( 222 , R.drawable.filter_icon_222 , R.string.filter_title_222 ) ,
            new IconEntry( 223 , R.drawable.filter_icon_223 , R.string.filter_title_223 ) ,
            new IconEntry( 224 , R.drawable.filter_icon_224 , R.string.filter_title_224 ) ,
            new IconEntry( 225 , R.drawable.filter_icon_225 , R.string.filter_title_225 ) ,
            new IconEntry( 229 , R.drawable.filter_icon_229 , R.string.filter_title_229 ) ,
            new IconEntry( 226 , R.drawable.filter_icon_226 , R.string.filter_title_226 ) ,
            new IconEntry( 230 , R.drawable.filter_icon_230 , R.string.filter_title_230 ) ,
            new IconEntry( 227 , R.drawable.filter_icon_227 , R.string.filter_title_227 ) ,
            new IconEntry( 351 , R.drawable.filter_icon_351 , R.string.filter_title_351 ) ,
            new IconEntry( 352 , R.drawable.filter_icon_352 , R.string.filter_title_352 ) ,
            new IconEntry( 362 , R.drawable.filter_icon_362 , R.string.filter_title_362 ) ,
            new IconEntry( 363 , R.drawable.filter_icon_363 , R.string.filter_title_363 ) ,
            new IconEntry( 359 , R.drawable.filter_icon_359 , R.string.filter_title_359 ) ,
            new IconEntry( 353 , R.drawable.filter_icon_353 , R.string.filter_title_353 ) ,
            new IconEntry( 354 , R.drawable.filter_icon_354 , R.string.filter_title_354 ) ,
            new IconEntry( 355 , R.drawable.filter_icon_355 , R.string.filter_title_355 ) ,
            new IconEntry( 358 , R.drawable.filter_icon_358 , R.string.filter_title_358 ) ,
            new IconEntry( 357 , R.drawable.filter_icon_357 , R.string.filter_title_357 ) ,
            new IconEntry( 356 , R.drawable.filter_icon_356 , R.string.filter_title_356 ) ,
            new IconEntry( 360 , R.drawable.filter_icon_360 , R.string.filter_title_360 ) ,
            new IconEntry( 361 , R.drawable.filter_icon_361 , R.string.filter_title_361 ) ,
            new IconEntry( 401 , R.drawable.filter_icon_401 , R.string.filter_title_401 ) ,
            new IconEntry( 402 , R.drawable.filter_icon_402 , R.string.filter_title_402 ) ,
            new IconEntry( 405 , R.drawable.filter_icon_405 , R.string.filter_title_405 ) ,
            new IconEntry( 403 , R.drawable.filter_icon_403 , R.string.filter_title_403 ) ,
            new IconEntry( 404 , R.drawable.filter_icon_404 , R.string.filter_title_404 ) ,
            new IconEntry( 406 , R.drawable.filter_icon_406 , R.string.filter_title_406 ) ,
            new IconEntry( 407 , R.drawable.filter_icon_407 , R.string.filter_title_407 ) ,
            new IconEntry( 409 , R.drawable.filter_icon_409 , R.string.filter_title_409 ) ,
            new IconEntry( 408 , R.drawable.filter_icon_408 , R.string.filter_title_408 ) ,
            new IconEntry( 220 , R.drawable.filter_icon_220 , R.string.filter_title_220 ) ,
            new IconEntry( 301 , R.drawable.filter_icon_301 , R.string.filter_title_301 ) ,
            new IconEntry( 306 , R.drawable.filter_icon_306 , R.string.filter_title_306 ) ,
            new IconEntry( 307 , R.drawable.filter_icon_307 , R.string.filter_title_307 ) ,
            new IconEntry( 302 , R.drawable.filter_icon_302 , R.string.filter_title_302 ) ,
            new IconEntry( 303 , R.drawable.filter_icon_303 , R.string.filter_title_303 ) ,
            new IconEntry( 304 , R.drawable.filter_icon_304 , R.string.filter_title_304 ) ,
            new IconEntry( 305 , R.drawable.filter_icon_305 , R.string.filter_title_305 ) ,
            new IconEntry( 201 , R.drawable.filter_icon_201 , R.string.filter_title_201 ) ,
            new IconEntry( 202 , R.drawable.filter_icon_202 , R.string.filter_title_202 ) ,
            new IconEntry( 203 , R.drawable.filter_icon_203 , R.string.filter_title_203 ) ,
            new IconEntry( 204 , R.drawable.filter_icon_204 , R.string.filter_title_204 ) ,
            new IconEntry( 205 , R.drawable.filter_icon_205 , R.string.filter_title_205 ) ,
            new IconEntry( 206 , R.drawable.filter_icon_206 , R.string.filter_title_206 ) ,
            new IconEntry( 207 , R.drawable.filter_icon_207 , R.string.filter_title_207 ) ,
            new IconEntry( 208 , R.drawable.filter_icon_208 , R.string.filter_title_208 ) ,
            new IconEntry( 209 , R.drawable.filter_icon_209 , R.string.filter_title_209 ) ,
            new IconEntry( 210 , R.drawable.filter_icon_210 , R.string.filter_title_210 ) ,
            new IconEntry( 211 , R.drawable.filter_icon_211 , R.string.filter_title_211 ) ,
            new IconEntry( 212 , R.drawable.filter_icon_212 , R.string.filter_title_212 ) ,
            new IconEntry( 213 , R.drawable.filter_icon_213 , R.string.filter_title_213 ) ,
            new IconEntry( 2076 , R.drawable.filter_icon_2076 , R.string.filter_title_2076 ) ,
            new IconEntry( 2072 , R.drawable.filter_icon_2072 , R.string.filter_title_2072 ) ,
            new IconEntry( 2051 , R.drawable.filter_icon_2051 , R.string.filter_title_2051 ) ,
            new IconEntry( 2040 , R.drawable.filter_icon_2040 , R.string.filter_title_2040 ) ,
            new IconEntry( 2033 , R.drawable.filter_icon_2033 , R.string.filter_title_2033 ) ,
            new IconEntry( 2028 , R.drawable.filter_icon_2028 , R.string.filter_title_2028 ) ,
            new IconEntry( 2023 , R.drawable.filter_icon_2023 , R.string.filter_title_2023 ) ,
            new IconEntry( 2200 , R.drawable.filter_icon_2200 , R.string.filter_title_2200 ) ,
            new IconEntry( 2005 , R.drawable.filter_icon_2005 , R.string.filter_title_2005 ) ,
            new IconEntry( 2042 , R.drawable.filter_icon_2042 , R.string.filter_title_2042 ) ,
            new IconEntry( 2057 , R.drawable.filter_icon_2057 , R.string.filter_title_2057 ) ,
            new IconEntry( 2056 , R.drawable.filter_icon_2056 , R.string.filter_title_2056 ) ,
            new IconEntry( 2044 , R.drawable.filter_icon_2044 , R.string.filter_title_2044 ) ,
            new IconEntry( 125 , R.drawable.filter_icon_125 , R.string.filter_title_125 ) ,
            new IconEntry( 56 , R.drawable.filter_icon_56 , R.string.filter_title_56 ) ,
            new IconEntry( 97 , R.drawable.filter_icon_97 , R.string.filter_title_97 ) ,
            new IconEntry( 126 , R.drawable.filter_icon_126 , R.string.filter_title_126 ) ,
            new IconEntry( 103 , R.drawable.filter_icon_103 , R.string.filter_title_103 ) ,
            new IconEntry( 129 , R.drawable.filter_icon_129 , R.string.filter_title_129 ) ,
            new IconEntry( 5 , R.drawable.filter_icon_5 , R.string.filter_title_5 ) ,
            new IconEntry( 127 , R.drawable.filter_icon_127 , R.string.filter_title_127 ) ,
            new IconEntry( 39 , R.drawable.filter_icon_39 , R.string.filter_title_39 ) ,
            new IconEntry( 114 , R.drawable.filter_icon_114 , R.string.filter_title_114 ) ,
            new IconEntry( 6 , R.drawable.filter_icon_6 , R.string.filter_title_6 ) ,
            new IconEntry( 32 , R.drawable.filter_icon_32 , R.string.filter_title_32 ) ,
            new IconEntry( 54 , R.drawable.filter_icon_54 , R.string.filter_title_54 ) ,
            new IconEntry( 64 , R.drawable.filter_icon_64 , R.string.filter_title_64 ) ,
            new IconEntry( 70 , R.drawable.filter_icon_70 , R.string.filter_title_70 ) ,
            new IconEntry( 98 , R.drawable.filter_icon_98 , R.string.filter_title_98 ) ,
            new IconEntry( 2201 , R.drawable.filter_icon_2201 , R.string.filter_title_2201 ) ,
            new IconEntry( 2053 , R.drawable.filter_icon_2053 , R.string.filter_title_2053 ) ,
            new IconEntry( 2034 , R.drawable.filter_icon_2034 , R.string.filter_title_2034 ) ,
            new IconEntry( 2068 , R.drawable.filter_icon_2068 , R.string.filter_title_2068 ) ,
            new IconEntry( 2066 , R.drawable.filter_icon_2066 , R.string.filter_title_2066 ) ,
            new IconEntry( 2022 , R.drawable.filter_icon_2022 , R.string.filter_title_2022 ) ,
            new IconEntry( 2021 , R.drawable.filter_icon_2021 , R.string.filter_title_2021 ) ,
            new IconEntry( 2019 , R.drawable.filter_icon_2019 , R.string.filter_title_2019 ) ,
            new IconEntry( 2018 , R.drawable.filter_icon_2018 , R.string.filter_title_2018 ) ,
            new IconEntry( 2015 , R.drawable.filter_icon_2015 , R.string.filter_title_2015 ) ,
            new IconEntry( 2016 , R.drawable.filter_icon_2016 , R.string.filter_title_2016 ) ,
            new IconEntry( 901 , R.drawable.filter_icon_901 , R.string.filter_title_901 ) ,
            new IconEntry( 16 , R.drawable.filter_icon_16 , R.string.filter_title_16 ) ,
            new IconEntry( 23 , R.drawable.filter_icon_23 , R.string.filter_title_23 ) ,
            new IconEntry( 24 , R.drawable.filter_icon_24 , R.string.filter_title_24 ) ,
            new IconEntry( 26 , R.drawable.filter_icon_26 , R.string.filter_title_26 ) ,
            new IconEntry( 19 , R.drawable.filter_icon_19 , R.string.filter_title_19 ) ,
            new IconEntry( 18 , R.drawable.filter_icon_18 , R.string.filter_title_18 ) ,
            new IconEntry( 29 , R.drawable.filter_icon_29 , R.string.filter_title_29 ) ,
            new IconEntry( 27 , R.drawable.filter_icon_27 , R.string.filter_title_27 ) ,
            new IconEntry( 28 , R.drawable.filter_icon_28 , R.string.filter_title_28 ) ,
            new IconEntry( 124 , R.drawable.filter_icon_124 , R.string.filter_title_124 ) ,
            new IconEntry( 9 , R.drawable.filter_icon_9 , R.string.filter_title_9 ) ,
            new IconEntry( 52 , R.drawable.filter_icon_52 , R.string.filter_title_52 ) ,
            new IconEntry( 62 , R.drawable.filter_icon_62 , R.string.filter_title_62 ) ,
            new IconEntry( 105 , R.drawable.filter_icon_105 , R.string.filter_title_105 ) ,
            new IconEntry( 33 , R.drawable.filter_icon_33 , R.string.filter_title_33 ) ,
            new IconEntry( 76 , R.drawable.filter_icon_76 , R.string.filter_title_76 ) ,
            new IconEntry( 101 , R.drawable.filter_icon_101 , R.string.filter_title_101 ) ,
            new IconEntry( 51 , R.drawable.filter_icon_51 , R.string.filter_title_51 ) ,
            new IconEntry( 43 , R.drawable.filter_icon_43 , R.string.filter_title_43 ) ,
            new IconEntry( 42 , R.drawable.filter_icon_42 , R.string.filter_title_42 ) ,
            new IconEntry( 44 , R.drawable.filter_icon_44 , R.string.filter_title_44 ) ,
            new IconEntry( 69 , R.drawable.filter_icon_69 , R.string.filter_title_69 ) ,
            new IconEntry( 46 , R.drawable.filter_icon_46 , R.string.filter_title_46 ) ,
            new IconEntry( 102 , R.drawable.filter_icon_102 , R.string.filter_title_102 ) ,
            new IconEntry( 81 , R.drawable.filter_icon_81 , R.string.filter_title_81 ) ,
            new IconEntry( 59 , R.drawable.filter_icon_59 , R.string.filter_title_59 ) ,
            new IconEntry( 60 , R.drawable.filter_icon_60 , R.string.filter_title_60 ) ,
            new IconEntry( 68 , R.drawable.filter_icon_68 , R.string.filter_title_68 ) ,
            new IconEntry( 74 , R.drawable.filter_icon_74 , R.string.filter_title_74 ) ,
            new IconEntry( 84 , R.drawable.filter_icon_84 , R.string.filter_title_84 ) ,
            new IconEntry( 67 , R.drawable.filter_icon_67 , R.string.filter_title_67 ) ,
            new IconEntry( 12 , R.drawable.filter_icon_12 , R.string.filter_title_12 ) ,
            new IconEntry( 13 , R.drawable.filter_icon_13 , R.string.filter_title_13 ) ,
            new IconEntry( 15 , R.drawable.filter_icon_15 , R.string.filter_title_15 ) ,
            new IconEntry( 14 , R.drawable.filter_icon_14 , R.string.filter_title_14 ) ,
            new IconEntry( 120 , R.drawable.filter_icon_120 , R.string.filter_title_120 ) ,
            new IconEntry( 121 , R.drawable.filter_icon_121 , R.string.filter_title_121 ) ,
            new IconEntry( 122 , R.drawable.filter_icon_122 , R.string.filter_title_122 ) ,
            new IconEntry( 123 , R.drawable.filter_icon_123 , R.string.filter_title_123 ) ,
            new IconEntry( 139 , R.drawable.filter_icon_139 , R.string.filter_title_139 ) ,
            new IconEntry( 116 , R.drawable.filter_icon_116 , R.string.filter_title_116 ) ,
            new IconEntry( 117 , R.drawable.filter_icon_117 , R.string.filter_title_117 ) ,
            new IconEntry( 118 , R.drawable.filter_icon_118 , R.string.filter_title_118 ) ,
            new IconEntry( 119 , R.drawable.filter_icon_119 , R.string.filter_title_119 ) ,
            new IconEntry( 138 , R.drawable.filter_icon_138 , R.string.filter_title_138 ) ,
            new IconEntry( 34 , R.drawable.filter_icon_34 , R.string.filter_title_34 ) ,
            new IconEntry( 57 , R.drawable.filter_icon_57 , R.string.filter_title_57 ) ,
            new IconEntry( 115 , R.drawable.filter_icon_115 , R.string.filter_title_115 ) ,
            new IconEntry( 47 , R.drawable.filter_icon_47 , R.string.filter_title_47 ) ,
            new IconEntry( 75 , R.drawable.filter_icon_75 , R.string.filter_title_75 ) ,
            new IconEntry( 99 , R.drawable.filter_icon_99 , R.string.filter_title_99 ) ,
            new IconEntry( 128 , R.drawable.filter_icon_128 , R.string.filter_title_128 ) ,
            new IconEntry( 86 , R.drawable.filter_icon_86 , R.string.filter_title_86 ) ,
            new IconEntry( 87 , R.drawable.filter_icon_87 , R.string.filter_title_87 ) ,
            new IconEntry( 88 , R.drawable.filter_icon_88 , R.string.filter_title_88 ) ,
            new IconEntry( 89 , R.drawable.filter_icon_89 , R.string.filter_title_89 ) ,
            new IconEntry( 90 , R.drawable.filter_icon_90 , R.string.filter_title_90 ) ,
            new IconEntry( 91 , R.drawable.filter_icon_91 , R.string.filter_title_91 ) ,
            new IconEntry( 92 , R.drawable.filter_icon_92 , R.string.filter_title_92 ) ,
            new IconEntry( 93 , R.drawable.filter_icon_93 , R.string.filter_title_93 ) ,
            new IconEntry( 95 , R.drawable.filter_icon_95 , R.string.filter_title_95 ) ,
            new IconEntry( 1002 , R.drawable.filter_icon_1002 , R.string.filter_title_1002 ) ,
            new IconEntry( 1003 , R.drawable.filter_icon_1003 , R.string.filter_title_1003 ) , };

    /**
     * Fifteen strictly increasing values written in hex, from 0x8 (8) up to 0xb1 (177). The gaps
     * between neighbours vary, for example 0x13 - 0x8 = 11 and 0x6b - 0x42 = 41. Nothing in this
     * class derives them from entries, so editing the entry table leaves them unchanged, and they
     * have to be kept in step by hand wherever they are assumed to match.
     */
    public static final int[] offsets = new int[] {
            0x8 , 0x13 , 0x21 , 0x2c ,
            0x34 , 0x42 , 0x6b , 0x76 ,
            0x80 , 0x88 , 0x8f , 0x94 ,
            0x9f , 0xa7 , 0xb1 };
}
