package com.brilevel.horns.camera.motion.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.ads.utils.GridViewItem;
import com.brilevel.horns.camera.more.roles.beauty.MyAsyncTask2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Adapter for a grid of image thumbnails.
 * Thumbnails are loaded asynchronously from the media store as rows are shown.
 * Items with a title show the title and a formatted count; other items show
 * a badge with their count when it is greater than 0.
 */
public final class ThumbnailGridAdapter extends BaseAdapter
{
	/* *********************************************************************************************
	 * Constants
	 ***********************************************************************************************/
	public static final int EMPTY_ID = 0;

	/* *********************************************************************************************
	 * Members
	 ***********************************************************************************************/
	public Context			context;
	public LayoutInflater	inflater;
	public String			countFormat;
	public List<GridViewItem> items;

	@Override public int getCount() {
		return items.size();
	}

	@Override public Object getItem(int i) {
		return items.get(i);
	}

	@Override public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return i;
	}

	/* *********************************************************************************************
	 * Primary BaseAdapter method overrides
	 ***********************************************************************************************/
	@SuppressLint("NewApi")
	@Override public View getView(int i, View convertView, ViewGroup parent) {
		View view;
		final ViewHolder holder;

		// Holder lookups are done once per inflated row and stored in the view's tag for reuse.
		if (convertView == null) {
			view = inflater.inflate(R.layout.camera_beauty_hair_list_item_2, null);
			holder = new ViewHolder();
			holder.titleText = (TextView)view.findViewById(R.id.grid_view_item_1);
			holder.countText = (TextView)view.findViewById(R.id.grid_view_item_2);
			holder.thumbnail = (ImageView)view.findViewById(R.id.grid_view_item_3);
			holder.detailsPanel = view.findViewById(R.id.grid_view_item_4);
			holder.badgeText = (TextView)view.findViewById(R.id.grid_view_item_5);
			holder.badgeIcon = view.findViewById(R.id.grid_view_item_6);
			view.setTag(holder);
		}
		else {
			view = convertView;
			holder = (ViewHolder)convertView.getTag();
		}

		// Items with a null or empty title show only the badge; items with a title show the
		// details panel and hide the badge.
		if (items.get(i).title == null || items.get(i).title.length() == 0) {
			if (holder.detailsPanel.getVisibility() == View.VISIBLE) holder.detailsPanel.setVisibility(View.GONE);
			// A count of 0 or less hides the badge and its icon together.
			if (items.get(i).badgeCount > 0) {
				holder.badgeText.setText(items.get(i).badgeCount + "");
				// Visibility is changed only when it differs, and badgeText and badgeIcon are
				// always shown or hidden as a pair.
				if (holder.badgeText.getVisibility() == View.INVISIBLE) {
					holder.badgeText.setVisibility(View.VISIBLE);
					holder.badgeIcon.setVisibility(View.VISIBLE);
				}
			}
			else if (holder.badgeText.getVisibility() == View.VISIBLE) {
				holder.badgeText.setVisibility(View.INVISIBLE);
				holder.badgeIcon.setVisibility(View.INVISIBLE);
			}
		}
		else {
			if (holder.detailsPanel.getVisibility() == View.GONE) holder.detailsPanel.setVisibility(View.VISIBLE);
			holder.titleText.setText(items.get(i).title);
			// Falls back to a plain number when no format was given; the format must accept one
			// integer argument.
			if (this.countFormat == null) this.countFormat = "%d";
			holder.countText.setText(String.format(this.countFormat, Integer.valueOf(items.get(i).count)));
			if (holder.badgeText.getVisibility() == View.VISIBLE) {
				holder.badgeText.setVisibility(View.INVISIBLE);
				holder.badgeIcon.setVisibility(View.INVISIBLE);
			}
		}

		long index = i;
		ImageView imageView = holder.thumbnail;
		GridViewItem bean = items.get(i);

		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			ThumbnailLoadTask existingTask = null;
			if (drawable instanceof AsyncDrawable) {
				existingTask = ((AsyncDrawable)drawable).taskReference.get();
			}

			if (existingTask != null) {
				// A running task for another position, or one whose position is still -1 because it
				// has not started, is flagged and cancelled so a recycled view never shows a stale
				// thumbnail; only a started task for this same position is kept.
				if (existingTask.position == -1 || existingTask.position != index) {
					existingTask.cancelled.set(true);
					existingTask.future.cancel(true);
				}
				else {
					// A task for this position is already running for this view
					return view;
				}
			}
		}

		ThumbnailLoadTask task = new ThumbnailLoadTask(imageView, bean);
		// The placeholder drawable ties the view to its current task, which is how getView and
		// onPostExecute() later tell whether a task still owns the view.
		AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), task);
		imageView.setImageDrawable(asyncDrawable);
		// The position is passed as the task parameter; the task records it only once it runs, so
		// position stays -1 until then.
		task.execute(index);

		return view;
	}

	/**
	 * Used to avoid looking up the child views again for each row.
	 */
	public static final class ViewHolder
	{
		public ImageView thumbnail;
		public TextView  badgeText;
		public View      badgeIcon;
		public View      detailsPanel;
		public TextView  countText;
		public TextView  titleText;
	}

	/* *********************************************************************************************
	 * Asynchronous thumbnail background loading
	 ***********************************************************************************************/
	/**
	 * Asynchronously loads a bitmap thumbnail for an item in the background and sets it on the
	 * ImageView if that view still belongs to this task.
	 */
	public final class ThumbnailLoadTask extends MyAsyncTask2<Long, Object, Bitmap>
	{
		/** Position of the item this task loads; -1 until the task has started */
		public       long                     position       = -1;
		public final WeakReference<ImageView> imageViewRef;
		public final GridViewItem             item;

		public ThumbnailLoadTask(ImageView imageView, GridViewItem item) {
			// Held weakly so a pending task does not keep a scrolled-away row alive;
			// onPostExecute() checks
			// for a cleared reference.
			this.imageViewRef = new WeakReference<>(imageView);
			this.item = item;
		}

		@Override public Bitmap doInBackground(Long... params) {
			Bitmap b = null;
			position = params[0];

			Context itemContext = item.context;
			if (itemContext != null) {
				try {
					// Any failure, or a missing context, leaves the result null, and
					// onPostExecute() then
					// leaves the placeholder in place.
					b = MediaStore.Images.Thumbnails.getThumbnail(itemContext.getContentResolver(), item.imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
				}
				catch (Exception e) {
				}
			}
			return b;
		}

		/**
		 * Once the image has been loaded, apply it to the ImageView
		 */
		@Override public void onPostExecute(Bitmap bitmap) {
			// The flag set in getView when the view was recycled; a cancelled task's result is
			// dropped instead of being applied.
			if (cancelled.get()) bitmap = null;

			Reference<ImageView> reference = imageViewRef;
			if (reference != null && bitmap != null && !bitmap.isRecycled()) {
				final ImageView imageView = reference.get();
				ThumbnailLoadTask ownerTask = null;
				if (imageView != null) {
					Drawable drawable = imageView.getDrawable();
					if (drawable instanceof AsyncDrawable) {
						ownerTask = ((AsyncDrawable)drawable).taskReference.get();
					}
				}

				// The view may have been recycled and given a newer AsyncDrawable while this task
				// ran, so the bitmap is set only if the view's drawable still points back to this
				// task.
				if (ownerTask == this && imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * This AsyncDrawable keeps a WeakReference to the ThumbnailLoadTask that loads the image for its view.
	 */
	public static final class AsyncDrawable extends BitmapDrawable
	{
		/**
		 * Weak so the drawable does not keep a finished task alive; a cleared reference reads as
		 * no task planned.
		 */
		public final WeakReference<ThumbnailLoadTask> taskReference;

		public AsyncDrawable(Resources res, ThumbnailLoadTask loadTask) {
			super(res);
			taskReference = new WeakReference<>(loadTask);
		}
	}
}
