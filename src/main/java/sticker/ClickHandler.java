/*
 * One click listener whose behaviour is picked by mode. Mode 0 closes the sticker panel through
 * the fragment's host, mode 1 toggles a bottom panel, and any other value opens a chooser for
 * picking an image. The target must have the type its mode expects (StickerFragment,
 * BottomPanelFragment or ActivityHolder), because each branch casts it.
 */
package sticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.ActivityHolder;
import com.brilevel.horns.camera.motion.fragment.BottomPanelFragment;
import com.brilevel.horns.camera.motion.fragment.CameraActivity;
import com.brilevel.horns.camera.motion.fragment.EditorPanel;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target of the wrong type for its mode throws ClassCastException on the click, not when
        // the handler is built.
        switch (this.mode) {
            case 0:
                EditorPanel stickerHost = ((StickerFragment) this.target).stickerHost;
                // stickerHost is null when the fragment's context does not implement EditorPanel,
                // and the click then does nothing.
                if (stickerHost != null) {
                    stickerHost.closeStickerPanel();
                    return;
                }
                return;
            case 1:
                BottomPanelFragment panel = (BottomPanelFragment) this.target;
                // A click toggles the panel between shown and hidden.
                if (panel.panelView.getVisibility() == View.VISIBLE) {
                    panel.hidePanel();
                    return;
                } else {
                    panel.showPanel();
                    return;
                }
            default:
                CameraActivity activity = ((ActivityHolder) this.target).cameraActivity;
                // Without an attached activity the click is ignored.
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    try {
                        // 909 is the request code for the picked photo result
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Photo"), 909);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, activity.getString(R.string.no_gallery_app), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }
}
