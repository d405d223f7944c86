package sharing;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.menu.SlidingPanel;
import app.ui.ResourceItem;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.invoke.SubMenuContainer;

/**
 * The share panel: up to four service buttons on the photo viewer's bar, and the overflow menu
 * that the "more" entry (id 100) opens.
 */
public class SnsMenuController extends SlidingPanel implements SubMenuContainer.OnSubMenuChangedListener {

    public interface ShareListener {
        void onShare(ResourceItem entry);
    }

    public ResourceItem[] items;
    public SubMenuContainer menuContainer;
    public ShareListener shareListener;

    public SnsMenuController(View anchorView, FragmentActivity activity) {
        super(anchorView, activity);
    }

    @Override
    public View getPanelView() {
        return anchorView.findViewById(R.id.sns_panel);
    }

    /**
     * Shows the entry on the button: the "more" entry opens the overflow panel, any other shares
     * to its service.
     */
    public void setButton(int viewId, final ResourceItem entry) {
        // viewId must name an ImageView under anchorView, or the cast or the calls below throw.
        ImageView button = (ImageView) anchorView.findViewById(viewId);
        button.setImageResource(entry.iconRes);
        button.setContentDescription(entry.getTitle(activity));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 100 is the overflow entry: it opens this panel instead of sharing.
                if (entry.id == 100) {
                    setVisibleFading(true);
                } else if (shareListener != null) {
                    shareListener.onShare(entry);
                }
            }
        });
    }

    @Override
    public void onSubMenuChanged(SubMenuContainer container, ResourceItem item) {
        // The panel is hidden first, then the picked item is shared; with no listener only the
        // hiding happens.
        hideIfVisible();
        if (shareListener != null) {
            shareListener.onShare(item);
        }
    }
}
