/*
 * Shows a grid of time stamps preceded by a fixed default cell at position 0, and lets the user
 * select, add, edit or delete stamps. The caller passes the stamp list to setLayouts; this view
 * edits that same list in place and writes it back through TimeStampManager.save after each add,
 * edit or delete. Two toggles switch the grid into delete or edit mode, and the add overlay and
 * the edit dialog feed new or changed stamps through SaveClickListener. While the panel is shown,
 * a task registered with TimeTickHelper renews lastUpdateTime so stamp bitmaps redraw with the
 * current time. The grid and toggles exist only after onAttachedToWindow, which must run before
 * setLayouts or setVisible.
 */
package com.brilevel.horns.camera.inter.high.stream;

import com.brilevel.horns.camera.R;
import dialog.CancelClickListener;
import dialog.CheckClickListener;
import dialog.ConfirmClickListener;
import dialog.TimeStampEditDialog;
import handler.TimeStampSelectionHandler;
import tick.TimeTickHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;
import com.brilevel.horns.camera.motion.fragment.ContextHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeSelectionView extends LinearLayout implements AdapterView.OnItemClickListener {
	
	/**
	 * Declares no methods; every callback casts selectionListener to TimeStampSelectionHandler, so
	 * any other implementation throws ClassCastException on the first callback.
	 */
	public interface SelectionListener {
	}

	/**
	 * Held by reference; grid position p shows timeStamps.get(p - 1) because position 0 is the
	 * default cell.
	 */
	public ArrayList<TimeStampManager.TimeStamp> timeStamps;
	public ToggleButton toggleFirst;//for delete
	public ToggleButton toggleSecond;//for edit
	public View overlayView;

	public GridView gridView;
	public final TimeStampAdapter adapter;

	public SelectionListener selectionListener;
	
	/**
	 * One handler serves both toggles, so a change to either redraws the grid and rebalances the
	 * toggles.
	 */
	public final CheckedChangeHandler checkListener = new CheckedChangeHandler();
	public TimeTickHelper timeTickHelper;
	/**
	 * Time every stamp bitmap is rendered against; renewed when the panel opens, on each tick and
	 * after a delete.
	 */
	public Date lastUpdateTime;
	public ScaleAnimation showAnimation;
	public ScaleAnimation hideAnimation;
	
	/**
	 * Requested state, compared by setVisible to skip repeats; the View itself turns GONE only
	 * after the 100 ms hide animation ends, so the two can differ briefly.
	 */
	public boolean visible = false;
	public final DisplayMetrics metrics = new DisplayMetrics();
	public final TimeTickTask tickTask = new TimeTickTask();

	public TimeStampEditDialog editDialog;

	/**
	 * context must be an Activity or the cast throws. The adapter is created here but only
	 * attached to the grid in onAttachedToWindow.
	 */
	public TimeSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		adapter = new TimeStampAdapter(context);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The null checks keep a reattached view from being wired twice; the close button is
		// looked up and given a new listener on every attach.
		if (gridView == null) {
			gridView = (GridView) findViewById(R.id.time_stamp_grid);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
		}		
		if (overlayView == null) {
			overlayView = findViewById(R.id.time_stamp_add_overlay);
			overlayView.setOnClickListener(new AddClickListener());
		}
		if (toggleFirst == null) {
			toggleFirst = (ToggleButton) findViewById(R.id.time_stamp_delete_toggle);
			toggleFirst.setOnCheckedChangeListener(checkListener);
		}
		if (toggleSecond == null) {
			toggleSecond = (ToggleButton) findViewById(R.id.time_stamp_edit_toggle);
			toggleSecond.setOnCheckedChangeListener(checkListener);
		}
		
		View btnClose = findViewById(R.id.time_stamp_close);
		btnClose.setOnClickListener(new CloseClickListener());
	}

	/**
	 * Does nothing for null; a disabled toggle is drawn at half opacity.
	 */
	public static void setToggleEnabled(ToggleButton button, boolean isEnabled) {
		if (button != null) {
			button.setEnabled(isEnabled);
			if (isEnabled) {
				button.setAlpha(1.0f);
			} else {
				button.setAlpha(0.5f);
			}
		}
	}

	/**
	 * Initialize the state of views based on visibility of buttons.
	 */
	public final void updateToggleStates() {
		// Delete mode wins when both toggles are checked: only the active toggle stays enabled and
		// the add overlay is dimmed. A toggle that is GONE never counts as active.
		if (toggleFirst.getVisibility() == View.VISIBLE && toggleFirst.isChecked()) {
			setToggleEnabled(toggleFirst,true);
			setToggleEnabled(toggleSecond,false);
			overlayView.setAlpha(0.5f);

		} else if (toggleSecond.getVisibility() == View.VISIBLE && toggleSecond.isChecked()) {
			setToggleEnabled(toggleSecond,true);
			setToggleEnabled(toggleFirst,false);
			overlayView.setAlpha(0.5f);

		} else {
			// Outside any mode both toggles are re-enabled, but stay GONE until the list holds
			// more stamps than TimeStampManager.DEFAULT_ITEMS has entries; with no list they are
			// hidden too.
			overlayView.setAlpha(1.0f);
			setToggleEnabled(toggleSecond,true);
			setToggleEnabled(toggleFirst,true);
			if (timeStamps == null || timeStamps.size() <= TimeStampManager.DEFAULT_ITEMS.length) {
				toggleFirst.setVisibility(View.GONE);
				toggleSecond.setVisibility(View.GONE);
			} else {
				toggleFirst.setVisibility(View.VISIBLE);
				toggleSecond.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * A null item means adding; position is the grid slot the stamp will take or already has. The
	 * dialog is built once and reused, each call rebinding the stamp, position and field values.
	 */
	public final void showEditDialog(final TimeStampManager.TimeStamp item, final int position) {

		if (editDialog == null) {
			final TimeStampEditDialog dialogTemp = new TimeStampEditDialog(getContext(), 0);
			dialogTemp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// The no-title feature is requested before setContentView, as Android requires, and
			// every child lookup follows setContentView because the views exist only from then on.
			dialogTemp.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogTemp.setContentView(R.layout.dialog_time_stamp_edit);
			dialogTemp.datePicker = (DatePicker) dialogTemp.findViewById(R.id.time_stamp_dialog_date);
			Button btnConfirm = (Button) dialogTemp.findViewById(R.id.time_stamp_dialog_confirm);
			dialogTemp.confirmButton = btnConfirm;
			if (btnConfirm != null) {
				btnConfirm.setOnClickListener(new ConfirmClickListener(dialogTemp));
			}
			CheckedTextView chkView = (CheckedTextView) dialogTemp.findViewById(R.id.time_stamp_dialog_display);
			dialogTemp.displayCheck = chkView;
			if (chkView != null) {
				chkView.setOnClickListener(new CheckClickListener(dialogTemp));
			}
			View btnCancel = (Button) dialogTemp.findViewById(R.id.time_stamp_dialog_cancel);
			if (btnCancel != null) {
				btnCancel.setOnClickListener(new CancelClickListener(dialogTemp));
			}
			editDialog = dialogTemp;
			// Saving runs through SaveClickListener, which reads the dialog's timeStamp and
			// position at click time.
			dialogTemp.confirmListener = new SaveClickListener();
		}
		editDialog.timeStamp = item;
		editDialog.position = position;

		{
			TextView editText = (EditText) editDialog.findViewById(R.id.time_stamp_dialog_text);
			if (editText != null) {
				if (item != null) {
					editText.setText(item.text);
				} else {
					editText.setText("");
				}
			}
		}

		// The calendar starts at now, so a new stamp, a stamp without a date or one whose date
		// fails to parse all open the picker on today.
		Calendar calendar = Calendar.getInstance();
		CheckedTextView chkDisplay = editDialog.displayCheck;
		TextView btnSave = editDialog.confirmButton;
		if (item != null) {
		    Date date = null;
		    if (item.date != null) {
		        try {
                    date = TimeStampManager.TimeStamp.DATE_FORMAT.parse(item.date);
                } catch (ParseException e) {
		            e.printStackTrace();
                }
            }
			if (date != null) {
				calendar.setTime(date);
			}
			btnSave.setText(R.string.time_stamp_save);
			chkDisplay.setChecked(item.visible);
		} else {
			btnSave.setText(R.string.time_stamp_add);
			chkDisplay.setChecked(true);
		}

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the month passes
		// through unchanged.
		editDialog.datePicker.updateDate(year, month, day);
        editDialog.show();

	}

	/**
	 * Both animations scale the grid vertically about its top edge over 100 ms and keep their end
	 * state via setFillAfter. They are built once and reset before each use; hiding sets this view
	 * GONE only when HideAnimationListener sees the animation end.
	 */
	public final void animateVisibility(boolean visible) {
		if (visible) {
			setVisibility(View.VISIBLE);
			if (showAnimation == null) {
				showAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
				showAnimation.setFillAfter(true);
				showAnimation.setDuration(100);
			}
			showAnimation.reset();
			gridView.clearAnimation();
			gridView.startAnimation(showAnimation);
		} else {
			if (hideAnimation == null) {
				hideAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
				hideAnimation.setFillAfter(true);
				hideAnimation.setDuration(100);
				hideAnimation.setAnimationListener(new HideAnimationListener());
			}
			hideAnimation.reset();
			gridView.clearAnimation();
			gridView.startAnimation(hideAnimation);
		}		
	}

	/**
	 * President the list to choose from. No edit allowed.
	 */
	public void setLayouts(ArrayList<TimeStampManager.TimeStamp> layouts) {
		// Keeps the caller's list itself, so later adds and deletes here change it directly.
		this.timeStamps = layouts;
		updateToggleStates();
	}
	
	public void setListener(SelectionListener listener) {
		this.selectionListener = listener;
	}

	public void setTimeTickHelper(TimeTickHelper helper) {
		this.timeTickHelper = helper;
	}
	
	/**
	 * Returns early when the state is unchanged, so repeated calls neither restart an animation
	 * nor add the tick task twice.
	 */
	public void setVisible(boolean visible) {
		if (visible != this.visible) {
			this.visible = visible;
			if (visible) {
				Log.d("TimeSelectionView", "setVisible, VISIBLE");
				
				animateVisibility(true);


				if (null != timeTickHelper) {
					timeTickHelper.addTask(tickTask);
				}
				// A fresh time and a refresh make the cells show the current time at once instead
				// of after the next tick.
				lastUpdateTime = new Date();
				refreshAdapter();
				
			} else {
				Log.d("TimeSelectionView", "setVisible, not VISIBLE");
				animateVisibility(false);
				
				if (null != timeTickHelper) {
					// The task is taken out of the helper's list directly, and the helper is
					// unregistered as a receiver only when this was its last task, so other tasks
					// keep their ticks.
					ArrayList<Runnable> tasks = timeTickHelper.tasks;
					if (tasks.contains(tickTask)) {
						tasks.remove(tickTask);
						// stop listening for ticks once no task is left
						if (tasks.size() == 0) {
							timeTickHelper.context.unregisterReceiver(timeTickHelper);
						}
					}
				}
				
				// Unchecking fires CheckedChangeHandler, which redraws the grid and resets the
				// toggles; the isChecked guards avoid needless redraws.
				if (toggleFirst.isChecked()) {
					toggleFirst.setChecked(false);
				}
				if (toggleSecond.isChecked()) {
					toggleSecond.setChecked(false);
				}
			}
		}
	}
	
	public int getPosition() {
		return adapter.selectedPosition;
	}

	/**
	 * Positions outside 0 to getCount() - 1 are ignored, e.g. 0 to 3 with 3 stamps. It doesn't
	 * redraw; callers refresh the adapter themselves.
	 */
	public void setPosition(int position) {
		if (position >= 0 && position < adapter.getCount()) {
			adapter.selectedPosition = position;
			gridView.smoothScrollToPosition(position);
		}		
	}
	
	public final void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}		
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	    final TimeStampManager.TimeStamp layout = adapter.getItemAt(position);

		if (toggleFirst.isChecked()) {	//want to delete
			if (layout != null && layout.isEditable()) {
				new AlertDialog.Builder(getContext()).setMessage(R.string.time_stamp_delete_confirm)
						.setPositiveButton(R.string.time_stamp_delete, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Deleting the selected stamp moves the selection back to the
								// default slot and reports a null stamp for that position; deleting
								// one before it moves the selection along with its stamp.
								if (position == adapter.selectedPosition) {
									setPosition(0);
									if (selectionListener != null) {
										((TimeStampSelectionHandler) selectionListener).onTimeStampSelected(null, position);
									}
								} else if (position < adapter.selectedPosition) {
									// For example, with the selection at 3, deleting position 1
									// moves it to 2, where the same stamp now sits; deleting
									// position 5 leaves it at 3.
									setPosition(adapter.selectedPosition - 1);
								}
								// Removes by object, then saves, rebalances the toggles and
								// redraws; the renewed time keeps redrawn cells current.
								timeStamps.remove(layout);
								TimeStampManager.save(getContext(), timeStamps);
								updateToggleStates();
								refreshAdapter();
								lastUpdateTime = new Date();
							}
						}).setNegativeButton(R.string.time_stamp_cancel, null).show();
			}
			// The alert doesn't block, so delete mode ends as soon as it opens, whether or not the
			// user confirms.
			toggleFirst.setChecked(false);
		} else if (toggleSecond.isChecked() || (layout != null && layout.isEditable() && layout.date == null)){
			if (layout != null && layout.isEditable()) {
				showEditDialog(layout, position);
			}
			toggleSecond.setChecked(false);
		} else {
			// Moves the highlight, redraws so the text colors change, then reports the stamp,
			// which is null for the default cell.
			setPosition(position);
			refreshAdapter();
			if (selectionListener != null) {
				TimeStampManager.TimeStamp item = adapter.getItemAt(position);
				((TimeStampSelectionHandler) selectionListener).onTimeStampSelected(item, position);
			}
		}
	}

	public final class CloseClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			setVisible(false);
		}
	}

	public final class AddClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// A new stamp is appended and lands at grid position size + 1, which is the current
			// count: with 3 stamps the count is 4 and the new stamp appears at position 4.
			showEditDialog(null, gridView.getCount());
			if (toggleFirst.isChecked()) {
				toggleFirst.setChecked(false);
			}
			if (toggleSecond.isChecked()) {
				toggleSecond.setChecked(false);
			}
		}
	}
	
	public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Redrawing first lets cells pick up the marks or dimming of the new mode; the toggle
			// states are recomputed after.
			refreshAdapter();
			updateToggleStates();
		}
	}
	
	public final class HideAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}
	}
	
	/**
	 * Position 0 is reserved for the default cell and position p shows stamp p - 1;
	 * selectedPosition starts on the default cell.
	 */
	public final class TimeStampAdapter extends BaseAdapter {
		public final Context context;
		public int selectedPosition = 0;
		
		public TimeStampAdapter(Context context) {
			this.context = context;
		}


		@Override
		public int getCount() {
			if (TimeSelectionView.this.timeStamps != null) {
				return (TimeSelectionView.this.timeStamps.size() + 1);	//if time stamps has items (even 1), one more slot is needed for the "default"
			} else {
				// With no list set the grid is empty, without even the default cell.
				return 0;
			}		
		}

		public final TimeStampManager.TimeStamp getItemAt(int position) {
			// Position 0, negative positions and a missing list give null; positions past the list
			// size make ArrayList.get throw. Position 2, for example, returns timeStamps.get(1).
			if (position > 0) {
				if (TimeSelectionView.this.timeStamps != null) {
					return TimeSelectionView.this.timeStamps.get(position - 1);
				}
			}
			return null;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The guard keeps a zero or negative column count out of the division. Cells are 0.55
			// times as tall as wide: a 1080-pixel screen with 4 columns gives 270 by 148 pixels.
			int columnCount = gridView.getNumColumns();
			int columnWidth = metrics.widthPixels / (columnCount > 0?columnCount:1);
			View view;
			FrameLayout frame;
			ImageView imageView;
			if (convertView == null) {
				frame = new FrameLayout(context);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(columnWidth, (int)(columnWidth * 0.55f));
				frame.setLayoutParams(param);
				view = frame;
			} else {
				view = convertView;
				frame = (FrameLayout) view;
			}
			// The image view is found by id in a recycled frame and created only the first time a
			// frame is bound.
			imageView = (ImageView) frame.findViewById(R.id.time_stamp_cell_image);
			if (imageView == null) {
				imageView = new ImageView(context);
				imageView.setId(R.id.time_stamp_cell_image);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				frame.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			if (position == 0) {
				// The default cell is padded by a tenth of the column width, 27 pixels at 270;
				// stamp cells get 1 pixel.
				int padding = columnWidth / 10;
				imageView.setPadding(padding, padding, padding, padding);
			} else {
				imageView.setPadding(1, 1, 1, 1);
			}
			
			TimeStampManager.TimeStamp item = getItemAt(position);
			if (item != null && item.isEditable()) {
				ImageView markView = (ImageView) frame.findViewById(R.id.time_stamp_cell_mark);
				// The corner mark appears only on editable stamps while a mode is on; other cells
				// are dimmed to 0.4 alpha instead. A recycled cell drops the other kind's state.
				frame.setAlpha(1.0f);
				if ((toggleFirst != null && toggleFirst.isChecked()) || (toggleSecond != null && toggleSecond.isChecked())) {
					if (markView == null) {
						// The mark is a square a quarter of the column wide, pinned top-right,
						// created once per frame and afterwards only shown or hidden.
						int markHeight = columnWidth / 4;
						markView = new ImageView(context);
						markView.setId(R.id.time_stamp_cell_mark);
						markView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						frame.addView(markView, new FrameLayout.LayoutParams(markHeight, markHeight, Gravity.TOP | Gravity.RIGHT));
					}
					if (toggleFirst.isChecked()) {
						markView.setImageResource(R.drawable.time_stamp_mark);
					} else {
						markView.setImageResource(R.drawable.time_stamp_mark);
					}
					markView.setVisibility(View.VISIBLE);
				} else if (markView != null) {
					markView.setVisibility(View.GONE);
				}
			} else {
				View staleMark = frame.findViewById(R.id.time_stamp_cell_mark);
				if (staleMark != null) {
					staleMark.setVisibility(View.GONE);
				}
				if ((toggleFirst != null && toggleFirst.isChecked()) || (toggleSecond != null && toggleSecond.isChecked())) {
					frame.setAlpha(0.4f);
				} else {
					frame.setAlpha(1.0f);
				}
			}

			boolean selected = (selectedPosition == position);
			if (position > 0) {
				item = getItemAt(position);
				if (lastUpdateTime == null) {
					lastUpdateTime = new Date();
				}
				frame.getTag();
				int textColor = selected ? 0xFFF4A8D9 : 0xFFFFFFFF;	//different color for selected ones
				item.getClass();
				// A new bitmap is rendered on every bind, so each tick or refresh redraws all
				// visible stamps at the latest time; the frame's tag records which time was used.
				Bitmap bitmap = item.createBitmap(getContext(), lastUpdateTime, textColor);
				imageView.setImageBitmap(bitmap);
				frame.setTag(lastUpdateTime);
			} else {
				if (position == selectedPosition) { //hightlighted icon
					imageView.setImageResource(R.drawable.time_stamp_mark);
				} else {
					imageView.setImageResource(R.drawable.time_stamp_mark);
				}
			}

			return view;
		}

	}
	
	/**
	 * Registered with TimeTickHelper while the panel is shown. The time is always renewed, but the
	 * grid redraws only while this view is VISIBLE.
	 */
	public final class TimeTickTask implements Runnable {

		@Override
		public void run() {
			
			lastUpdateTime = new Date();
			if (TimeSelectionView.this.getVisibility() == VISIBLE) {
				refreshAdapter();
			}
		}
	}
	
	/**
	 * Updates the bound stamp in place or appends and selects a new one, then saves the list and
	 * tells the listener only when the saved stamp's position is the selected one.
	 */
	public final class SaveClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TimeStampEditDialog dialogInstance = (TimeStampEditDialog)dialog;
				EditText editText = (EditText) dialogInstance.findViewById(R.id.time_stamp_dialog_text);
				String text = editText != null? editText.getText().toString() : "";
				DatePicker datePicker = dialogInstance.datePicker;
				Date date;
				if (datePicker == null) {
					date = null;
				} else {
					Calendar calendar = Calendar.getInstance();
					// The picked day is set to 00:00:00; Calendar.set leaves the milliseconds of
					// the current time in place.
					calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
					date = calendar.getTime();
				}
				boolean displayCheck = dialogInstance.displayCheck.isChecked();
				int position = dialogInstance.position;

				TimeStampManager.TimeStamp item = dialogInstance.timeStamp;
				// The list already holds this object, so changing its fields is enough before
				// saving.
				if (item != null) {
					item.text = text;
					item.date = TimeStampManager.TimeStamp.DATE_FORMAT.format(date);
					item.visible = displayCheck;
					refreshAdapter();

				} else {
					item = new TimeStampManager.TimeStamp(text, TimeStampManager.TimeStamp.DATE_FORMAT.format(date), displayCheck);
					timeStamps.add(item);
					refreshAdapter();
					// position is the count from when the editor opened, which is now the last
					// valid position, so the new stamp becomes selected and the callback below
					// fires for it.
					setPosition(position);
				}
				TimeStampManager.save(getContext(), timeStamps);
                updateToggleStates();

				// For an edit the callback fires only when the edited stamp is the selected one;
				// edits to other stamps are saved without a callback.
				if (adapter.selectedPosition == position) {
					if (selectionListener != null) {
						((TimeStampSelectionHandler) selectionListener).onTimeStampSelected(item, position);
					}
				}
				if (text != null) {
					text.isEmpty();
				}
				synchronized (ContextHolder.class) {}
			}
		}
}
