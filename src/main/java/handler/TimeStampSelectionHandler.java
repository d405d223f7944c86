package handler;

import com.brilevel.horns.camera.inter.high.stream.TimeSelectionView;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;

/**
 * Told which time stamp the user picked; a null stamp means the default slot.
 */
public interface TimeStampSelectionHandler extends TimeSelectionView.SelectionListener {
    /**
     * Implementations must accept a null timeStamp, which stands for the default slot.
     */
    void onTimeStampSelected(TimeStampManager.TimeStamp timeStamp, int position);
}
