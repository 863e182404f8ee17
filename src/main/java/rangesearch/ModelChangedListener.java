package rangesearch;

import java.util.EventListener;

/**
 * A ModelChangedListener listens for model changes.
 */
public interface ModelChangedListener extends EventListener {
    /**
     * Called when model changed.
     * @param e  The event.
     */
    void modelChanged(ModelChangedEvent e);
}
