/*
 * On click, starts FilterShowActivity to edit the fragment's source image, grants it read access
 * to the URI, and passes on whether the host window is fullscreen. The result returns to the host
 * activity with request code 0.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.brilevel.horns.camera.motion.fragment.FilterShowActivity;

public final class FilterEditClickListener implements View.OnClickListener {
  public final PhotoViewFragment origin;

  public FilterEditClickListener(PhotoViewFragment origin) {
    this.origin = origin;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_EDIT);
    intent.setClass(origin.hostActivity, FilterShowActivity.class);
    intent.setDataAndType(origin.sourceUri, "image/*")
        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // The check is true only when the fullscreen bit is set in the window's current attribute
    // flags.
    boolean fullScreen =
        (origin.hostActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
            != 0;
    intent.putExtra("launch-fullscreen", fullScreen);
    intent.putExtra("edit_filter_mode", true);
    intent.putExtra("edit_filter_default_id", 130);
    origin.hostActivity.startActivityForResult(intent, 0);
  }
}
