package unnamed;

import com.selviren.cash.money.couponcodes.R;

/**
 * Styleables of the app's custom views.
 */
public class StyleAttrs {

    public static class Styleable {
        /**
         * Attributes of Invovay_Rewardable_textview; index 0 is the typeface asset path.
         */
        public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    }
}
