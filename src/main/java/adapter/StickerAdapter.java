/*
 * Backs a grid of stickers with a raw list that can mix two kinds of item. Each cell is an
 * ImageView: a ResourceItem loads its own bitmap at once on the calling thread, and any other item
 * is treated as an asset path and handed to Picasso to load. The item id is simply the position.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilevel.horns.camera.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.ui.ResourceItem;

/**
 * The sticker grid: a sticker item draws its own bitmap, an asset path is loaded through Picasso.
 */
public class StickerAdapter extends BaseAdapter {
    public ArrayList items;

    public StickerAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView, so a foreign convertView is never
        // cast.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        Object item = items.get(position);
        if (item instanceof ResourceItem) {
            imageView.setImageBitmap(((ResourceItem) item).loadBitmap(parent.getContext()));
        } else {
            Picasso.get().load("file:///android_asset/" + item).resize(200, 0).onlyScaleDown()
                    .placeholder(R.drawable.sticker_placeholder).into(imageView);
        }
        return imageView;
    }
}
