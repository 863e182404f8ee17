package rangesearch;

import java.util.EventObject;

/**
 * RangeModel fires this after its points or range change. The reason tells listeners which part
 * changed.
 */
public class ModelChangedEvent extends EventObject {
    /** Indicates that everything in the model changed at once. */
    public static final int ALL_CHANGED    = 0;
    /**
     * Fired on generate, set, add, replace and remove of points.
     */
    public static final int POINTS_CHANGED = 1;
    /**
     * Fired when setRange replaces the query rectangle, including when it is set to null.
     */
    public static final int RANGE_CHANGED = 2;

    /**
     * Constructs a new ModelChangedEvent.
     *
     * @param source  The event source.
     * @param reason  The reason that this is being fired, see '_CHANGED'
     *                constants.
     */
    public ModelChangedEvent(Object source, int reason) {
        super(source);
        m_changed = reason;
    }

    /** 
     * Gets the reason that this event was fired.
     * 
     * @return The reason.
     */
    public int getReason() {
        return m_changed;
    }

    /** The reason that this was fired. */
    protected int m_changed;
}
