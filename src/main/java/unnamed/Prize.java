package unnamed;

/**
 * One slice of the lucky wheel.
 */
public class Prize {
    /**
     * Coins won, as a number string.
     */
    public String label;
    /**
     * Slice colour, ARGB.
     */
    public int color;
}
