package rangesearch;

import java.util.EventListener;

/** 
 * Listener for tool mode changes of a RangeView.
 */
public interface ToolChangedListener extends EventListener {
    /**
     * Called after the view's mode is already set; the event carries the new mode.
     */
    public void toolChanged(ToolChangedEvent evt);
}
