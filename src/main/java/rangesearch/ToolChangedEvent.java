package rangesearch;

import java.util.EventObject;

/** 
 * Event fired when the tool mode of a RangeView changes.
 */
public class ToolChangedEvent extends EventObject {

    protected int m_toolMode;

    /**
     * Package-private, so only classes in rangesearch, such as RangeView, create these events.
     */
    ToolChangedEvent(Object source, int toolMode) 
    {
	super(source);
	m_toolMode = toolMode;
    }

    /**
     * Gets the tool mode held by the event.
     * @return The current tool mode.
     */
    public int getToolMode() {
	return m_toolMode;
    }
}
