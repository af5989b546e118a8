/*
 * Plain public fields for one gift card value, read directly with no accessors or logic.
 */
package unnamed;

/**
 * One redeemable value of a gift card kind.
 */
public class GiftCardValue {
    public int imageId;
    public String label;
    /**
     * Coin cost.
     */
    public int value;
    public String generatorKey;
}
