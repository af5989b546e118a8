/*
 * Holds the drawable resource id of one gift card kind's image.
 */
package unnamed;

/**
 * One gift card kind.
 */
public class CardType {
    public int imageId;
}
