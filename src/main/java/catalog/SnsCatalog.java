/*
 * Lists the photo viewer's share services as ResourceItems, each pairing a numeric id with an icon
 * drawable and a title string. The array is a static constant, so every reader shares the same
 * instances.
 */
package catalog;

import app.ui.ResourceItem;

import com.brilevel.horns.camera.R;

/**
 * The share services of the photo viewer in their default order; the viewer expects exactly 12.
 * Ids match the packages in SnsIntents.
 */
public final class SnsCatalog {
    /**
     * Ids run from 1 to 12 in array order, so the entry at index i has id i + 1. Inserting or
     * reordering entries breaks that relation for any code that turns an id back into an index.
     */
    public static final ResourceItem[] entries = {
            new ResourceItem(1, R.drawable.ic_sns_instagram, R.string.sns_instagram),
            new ResourceItem(2, R.drawable.ic_sns_facebook, R.string.sns_facebook),
            new ResourceItem(3, R.drawable.ic_sns_twitter, R.string.sns_twitter),
            new ResourceItem(4, R.drawable.ic_sns_line, R.string.sns_line),
            new ResourceItem(5, R.drawable.ic_sns_whatsapp, R.string.sns_whatsapp),
            new ResourceItem(6, R.drawable.ic_sns_messenger, R.string.sns_messenger),
            new ResourceItem(7, R.drawable.ic_sns_kakaotalk, R.string.sns_kakaotalk),
            new ResourceItem(8, R.drawable.ic_sns_wechat, R.string.sns_wechat),
            new ResourceItem(9, R.drawable.ic_sns_telegram, R.string.sns_telegram),
            new ResourceItem(10, R.drawable.ic_sns_tumblr, R.string.sns_tumblr),
            new ResourceItem(11, R.drawable.ic_sns_pinterest, R.string.sns_pinterest),
            new ResourceItem(12, R.drawable.ic_sns_snapchat, R.string.sns_snapchat),
    };
}
