package rangesearch.api;

/**
 * Thrown when a range search fails.
 */
public class RangeSearchException extends RuntimeException
{

    /** Constructs a RangeSearchException with the specified detail message.
     *
     * @param message the detail message.
     */
    public RangeSearchException(String message)
    {
        // Unchecked, so callers need not declare it; RangeSearch2DImpl wraps GeomException
        // messages in it.
        super(message);
    }
}
