package m5;

import android.content.Context;
import android.graphics.Bitmap;
import app.ui.ResourceItem;

/**
 * Static table of IconEntry items keyed by a numeric code, plus a separate offsets array.
 */
public final class IconTable {


    /**
     * Entries carry only ids.
     */
    public static final class IconEntry extends ResourceItem {
        public IconEntry(int code, int image, int title) {
            super(code, image, title);
        }

        /**
         * This always returns null, so no bitmap is ever produced from an entry here.
         */
        @Override
        public final Bitmap loadBitmap(Context context) {
            return null;
        }
    }



    public static final IconEntry[] entries = new IconEntry[] {
            new IconEntry( 0 , 2131231203 , 2131886457 ) ,
            new IconEntry( 130 , 2131231127 , 2131886381 ) ,
            new IconEntry( 131 , 2131231250 , 2131886503 ) ,
            new IconEntry( 132 , 2131231198 , 2131886452 ) ,
            new IconEntry( 133 , 2131231111 , 2131886366 ) ,
            new IconEntry( 134 , 2131231228 , 2131886481 ) ,
            new IconEntry( 135 , 2131231204 , 2131886458 ) ,
            new IconEntry( 136 , 2131231121 , 2131886376 ) ,
            new IconEntry( 221 , 2131231171 , 2131886425 ) ,
            new IconEntry( 228 , 2131231172 , 2131886426 ) ,
            new IconEntry( 222 , 2131231179 , 2131886433 ) ,
            new IconEntry( 223 , 2131231177 , 2131886431 ) ,
            new IconEntry( 224 , 2131231180 , 2131886434 ) ,
            new IconEntry( 225 , 2131231175 , 2131886429 ) ,
            new IconEntry( 229 , 2131231176 , 2131886430 ) ,
            new IconEntry( 226 , 2131231173 , 2131886427 ) ,
            new IconEntry( 230 , 2131231174 , 2131886428 ) ,
            new IconEntry( 227 , 2131231178 , 2131886432 ) ,
            new IconEntry( 351 , 2131231191 , 2131886445 ) ,
            new IconEntry( 352 , 2131231196 , 2131886450 ) ,
            new IconEntry( 362 , 2131231185 , 2131886439 ) ,
            new IconEntry( 363 , 2131231194 , 2131886448 ) ,
            new IconEntry( 359 , 2131231193 , 2131886447 ) ,
            new IconEntry( 353 , 2131231188 , 2131886442 ) ,
            new IconEntry( 354 , 2131231195 , 2131886449 ) ,
            new IconEntry( 355 , 2131231187 , 2131886441 ) ,
            new IconEntry( 358 , 2131231192 , 2131886446 ) ,
            new IconEntry( 357 , 2131231184 , 2131886438 ) ,
            new IconEntry( 356 , 2131231189 , 2131886443 ) ,
            new IconEntry( 360 , 2131231186 , 2131886440 ) ,
            new IconEntry( 361 , 2131231190 , 2131886444 ) ,
            new IconEntry( 401 , 2131231140 , 2131886394 ) ,
            new IconEntry( 402 , 2131231141 , 2131886395 ) ,
            new IconEntry( 405 , 2131231143 , 2131886397 ) ,
            new IconEntry( 403 , 2131231146 , 2131886400 ) ,
            new IconEntry( 404 , 2131231147 , 2131886401 ) ,
            new IconEntry( 406 , 2131231142 , 2131886396 ) ,
            new IconEntry( 407 , 2131231144 , 2131886398 ) ,
            new IconEntry( 409 , 2131231145 , 2131886399 ) ,
            new IconEntry( 408 , 2131231139 , 2131886393 ) ,
            new IconEntry( 220 , 2131231138 , 2131886392 ) ,
            new IconEntry( 301 , 2131231156 , 2131886410 ) ,
            new IconEntry( 306 , 2131231157 , 2131886411 ) ,
            new IconEntry( 307 , 2131231158 , 2131886412 ) ,
            new IconEntry( 302 , 2131231162 , 2131886416 ) ,
            new IconEntry( 303 , 2131231160 , 2131886414 ) ,
            new IconEntry( 304 , 2131231161 , 2131886415 ) ,
            new IconEntry( 305 , 2131231159 , 2131886413 ) ,
            new IconEntry( 201 , 2131231251 , 2131886504 ) ,
            new IconEntry( 202 , 2131231163 , 2131886417 ) ,
            new IconEntry( 203 , 2131231170 , 2131886424 ) ,
            new IconEntry( 204 , 2131231253 , 2131886506 ) ,
            new IconEntry( 205 , 2131231109 , 2131886364 ) ,
            new IconEntry( 206 , 2131231152 , 2131886406 ) ,
            new IconEntry( 207 , 2131231110 , 2131886365 ) ,
            new IconEntry( 208 , 2131231221 , 2131886474 ) ,
            new IconEntry( 209 , 2131231154 , 2131886408 ) ,
            new IconEntry( 210 , 2131231197 , 2131886451 ) ,
            new IconEntry( 211 , 2131231165 , 2131886419 ) ,
            new IconEntry( 212 , 2131231136 , 2131886390 ) ,
            new IconEntry( 213 , 2131231124 , 2131886379 ) ,
            new IconEntry( 2076 , 2131231242 , 2131886495 ) ,
            new IconEntry( 2072 , 2131231182 , 2131886436 ) ,
            new IconEntry( 2051 , 2131231244 , 2131886497 ) ,
            new IconEntry( 2040 , 2131231137 , 2131886391 ) ,
            new IconEntry( 2033 , 2131231254 , 2131886507 ) ,
            new IconEntry( 2028 , 2131231248 , 2131886501 ) ,
            new IconEntry( 2023 , 2131231095 , 2131886349 ) ,
            new IconEntry( 2200 , 2131231117 , 2131886372 ) ,
            new IconEntry( 2005 , 2131231135 , 2131886389 ) ,
            new IconEntry( 2042 , 2131231227 , 2131886480 ) ,
            new IconEntry( 2057 , 2131231255 , 2131886508 ) ,
            new IconEntry( 2056 , 2131231200 , 2131886454 ) ,
            new IconEntry( 2044 , 2131231202 , 2131886456 ) ,
            new IconEntry( 125 , 2131231106 , 2131886361 ) ,
            new IconEntry( 56 , 2131231247 , 2131886500 ) ,
            new IconEntry( 97 , 2131231167 , 2131886421 ) ,
            new IconEntry( 126 , 2131231122 , 2131886377 ) ,
            new IconEntry( 103 , 2131231119 , 2131886374 ) ,
            new IconEntry( 129 , 2131231100 , 2131886354 ) ,
            new IconEntry( 5 , 2131231103 , 2131886357 ) ,
            new IconEntry( 127 , 2131231256 , 2131886509 ) ,
            new IconEntry( 39 , 2131231120 , 2131886375 ) ,
            new IconEntry( 114 , 2131231225 , 2131886478 ) ,
            new IconEntry( 6 , 2131231241 , 2131886494 ) ,
            new IconEntry( 32 , 2131231133 , 2131886387 ) ,
            new IconEntry( 54 , 2131231129 , 2131886383 ) ,
            new IconEntry( 64 , 2131231249 , 2131886502 ) ,
            new IconEntry( 70 , 2131231240 , 2131886493 ) ,
            new IconEntry( 98 , 2131231097 , 2131886351 ) ,
            new IconEntry( 2201 , 2131231105 , 2131886359 ) ,
            new IconEntry( 2053 , 2131231168 , 2131886422 ) ,
            new IconEntry( 2034 , 2131231099 , 2131886353 ) ,
            new IconEntry( 2068 , 2131231219 , 2131886473 ) ,
            new IconEntry( 2066 , 2131231252 , 2131886505 ) ,
            new IconEntry( 2022 , 2131231218 , 2131886472 ) ,
            new IconEntry( 2021 , 2131231098 , 2131886352 ) ,
            new IconEntry( 2019 , 2131231243 , 2131886496 ) ,
            new IconEntry( 2018 , 2131231206 , 2131886460 ) ,
            new IconEntry( 2015 , 2131231201 , 2131886455 ) ,
            new IconEntry( 2016 , 2131231223 , 2131886476 ) ,
            new IconEntry( 901 , 2131231114 , 2131886369 ) ,
            new IconEntry( 16 , 2131231164 , 2131886418 ) ,
            new IconEntry( 23 , 2131231222 , 2131886475 ) ,
            new IconEntry( 24 , 2131231150 , 2131886404 ) ,
            new IconEntry( 26 , 2131231237 , 2131886490 ) ,
            new IconEntry( 19 , 2131231245 , 2131886498 ) ,
            new IconEntry( 18 , 2131231226 , 2131886479 ) ,
            new IconEntry( 29 , 2131231115 , 2131886370 ) ,
            new IconEntry( 27 , 2131231112 , 2131886367 ) ,
            new IconEntry( 28 , 2131231113 , 2131886368 ) ,
            new IconEntry( 124 , 2131231181 , 2131886435 ) ,
            new IconEntry( 9 , 2131231155 , 2131886409 ) ,
            new IconEntry( 52 , 2131231239 , 2131886492 ) ,
            new IconEntry( 62 , 2131231246 , 2131886499 ) ,
            new IconEntry( 105 , 2131231123 , 2131886378 ) ,
            new IconEntry( 33 , 2131231148 , 2131886402 ) ,
            new IconEntry( 76 , 2131231134 , 2131886388 ) ,
            new IconEntry( 101 , 2131231238 , 2131886491 ) ,
            new IconEntry( 51 , 2131231151 , 2131886405 ) ,
            new IconEntry( 43 , 2131231102 , 2131886356 ) ,
            new IconEntry( 42 , 2131231116 , 2131886371 ) ,
            new IconEntry( 44 , 2131231128 , 2131886382 ) ,
            new IconEntry( 69 , 2131231130 , 2131886384 ) ,
            new IconEntry( 46 , 2131231153 , 2131886407 ) ,
            new IconEntry( 102 , 2131231205 , 2131886459 ) ,
            new IconEntry( 81 , 2131231257 , 2131886510 ) ,
            new IconEntry( 59 , 2131231096 , 2131886350 ) ,
            new IconEntry( 60 , 2131231118 , 2131886373 ) ,
            new IconEntry( 68 , 2131231125 , 2131886380 ) ,
            new IconEntry( 74 , 2131231199 , 2131886453 ) ,
            new IconEntry( 84 , 2131231183 , 2131886437 ) ,
            new IconEntry( 67 , 2131231166 , 2131886420 ) ,
            new IconEntry( 12 , 2131231090 , 2131886345 ) ,
            new IconEntry( 13 , 2131231091 , 2131886346 ) ,
            new IconEntry( 15 , 2131231092 , 2131886347 ) ,
            new IconEntry( 14 , 2131231093 , 2131886348 ) ,
            new IconEntry( 120 , 2131231208 , 2131886462 ) ,
            new IconEntry( 121 , 2131231209 , 2131886463 ) ,
            new IconEntry( 122 , 2131231210 , 2131886464 ) ,
            new IconEntry( 123 , 2131231211 , 2131886465 ) ,
            new IconEntry( 139 , 2131231212 , 2131886466 ) ,
            new IconEntry( 116 , 2131231213 , 2131886467 ) ,
            new IconEntry( 117 , 2131231214 , 2131886468 ) ,
            new IconEntry( 118 , 2131231215 , 2131886469 ) ,
            new IconEntry( 119 , 2131231216 , 2131886470 ) ,
            new IconEntry( 138 , 2131231217 , 2131886471 ) ,
            new IconEntry( 34 , 2131231101 , 2131886355 ) ,
            new IconEntry( 57 , 2131231107 , 2131886362 ) ,
            new IconEntry( 115 , 2131231104 , 2131886358 ) ,
            new IconEntry( 47 , 2131231207 , 2131886461 ) ,
            new IconEntry( 75 , 2131231236 , 2131886489 ) ,
            new IconEntry( 99 , 2131231132 , 2131886386 ) ,
            new IconEntry( 128 , 2131231169 , 2131886423 ) ,
            new IconEntry( 86 , 2131231233 , 2131886486 ) ,
            new IconEntry( 87 , 2131231232 , 2131886485 ) ,
            new IconEntry( 88 , 2131231235 , 2131886488 ) ,
            new IconEntry( 89 , 2131231230 , 2131886483 ) ,
            new IconEntry( 90 , 2131231229 , 2131886482 ) ,
            new IconEntry( 91 , 2131231231 , 2131886484 ) ,
            new IconEntry( 92 , 2131231234 , 2131886487 ) ,
            new IconEntry( 93 , 2131231131 , 2131886385 ) ,
            new IconEntry( 95 , 2131231224 , 2131886477 ) ,
            new IconEntry( 1002 , 2131231149 , 2131886403 ) ,
            new IconEntry( 1003 , 2131231108 , 2131886363 ) , };

    /**
     * Fifteen strictly increasing values from 0x8 to 0xb1. The gaps between neighbours vary, from
     * 5 (0x8f to 0x94) to 41 (0x42 to 0x6b). Code that uses a neighbouring pair as a range depends
     * on this order being kept.
     */
    public static final int[] offsets = new int[] {
            0x8 , 0x13 , 0x21 , 0x2c ,
            0x34 , 0x42 , 0x6b , 0x76 ,
            0x80 , 0x88 , 0x8f , 0x94 ,
            0x9f , 0xa7 , 0xb1 };
}
