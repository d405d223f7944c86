/*
 * Responds to every toggle of a multi-toggle button the same way, whatever the index is.
 */
package app.ui;

import com.brilevel.horns.camera.layout.utility.MultiToggleButton;

public final class ToggleListener implements MultiToggleButton.ToggleCallback {
  public final PhotoViewFragment origin;

  public ToggleListener(PhotoViewFragment origin) {
    this.origin = origin;
  }

  @Override
  public final void onToggle(int i) {
    // The display is refreshed first, then the mode buttons, then the delete button is enabled.
    origin.updateDisplayBitmap();
    origin.updateModeButtons(true);
    origin.deleteButton.setEnabled(true);
  }
}
