/*
 * Checks the gift card redeem screen end to end. It starts from a stored balance of 30000 coins,
 * checks that every card row lists all values, and checks that a redeem deducts coins only when
 * the balance covers the cost. tap lays a row out so its holders exist, clicks one value, then
 * reads the balance from preferences and from tv_coin.
 */
package com.selviren.cash.money.couponcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_MainActivity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Reddem_Gift_Card_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {

    /**
     * Row ids in the order tap indexes them: i is a position in this array.
     */
    private static final int[] ROWS = {R.id.d_amazongiftcards, R.id.d_googleplaygiftcards,
            R.id.d_steamwalletgiftcards, R.id.d_spotifygiftcards, R.id.d_ebaygiftcards, R.id.d_itunesgiftcards,
            R.id.d_plasystationgiftcards, R.id.d_gamestopgiftcards, R.id.d_gametwistgiftcards, R.id.d_xboxgiftcards,
            R.id.d_wallmartgiftcards, R.id.d_paypalgiftcards, R.id.d_netflixgiftcards, R.id.d_targetgiftcards};

    /**
     * Set once the redeem screen is built; tap reads all its views from here.
     */
    private Activity screen;

    @Test
    public void redeemTakesCostOnlyWhenBalanceCoversIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences are written before any activity is built, so the screens read these values
        // during setup.
        CommonUtils.saveString(app, AppConstants.firstTimeLaunchKey, "1");
        CommonUtils.saveString(app, AppConstants.earnCoinKey, "30000");
        // The redeem screen is reached through the main screen's button, so the test also checks
        // that this button starts the right activity.
        Activity main = Robolectric.buildActivity(Invovay_Rewardable_MainActivity.class).setup().get();
        main.findViewById(R.id.tv_redeem_giftcard).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Invovay_Rewardable_Reddem_Gift_Card_Activity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(Invovay_Rewardable_Reddem_Gift_Card_Activity.class, next).setup().get();
        for (int id : ROWS) {
            // Every row must hold one entry per label in cardValueLabels.
            assertEquals(AppConstants.cardValueLabels.length, ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount());
        }
        // The toast names a cost of 25000 coins for value 2, so the balance falls from 30000 to
        // 5000.
        assertEquals(30000 - AppConstants.cardValues[2], tap(13, 2));
        assertEquals("Redeemed $25 gift card for 25000 coins", ShadowToast.getTextOfLatestToast());
        // Value 1 costs more than the 5000 left. The balance stays 5000, and the toast asks for
        // 5000 more, which puts value 1 at 10000.
        assertEquals(5000, tap(0, 1));
        assertEquals("You need 5000 more coins", ShadowToast.getTextOfLatestToast());
        // A balance equal to the cost is enough: value 0 takes the remaining 5000 and leaves 0.
        assertEquals(0, tap(5, 0));
    }

    /** Taps value j of row i and returns the stored balance, checking tv_coin shows it. */
    private int tap(int i, int j) {
        RecyclerView row = (RecyclerView) screen.findViewById(ROWS[i]);
        // A RecyclerView creates holders only during layout, so the row is measured and laid out
        // at 2000 by 400 px before holders are looked up.
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 2000, 400);
        // Null when position j has no laid-out holder, and the next line would then fail.
        RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(j);
        assertEquals(AppConstants.cardValueLabels[j], ((TextView) holder.itemView.findViewById(R.id.tv_card_label)).getText().toString());
        holder.itemView.performClick();
        // Runs anything the click posted to the main looper before the balance is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The empty default makes parseInt throw if no balance was ever stored.
        String coins = CommonUtils.getString(screen, AppConstants.earnCoinKey, "");
        // The screen must show the stored value followed by a new line and "Coins".
        assertEquals(coins + "\nCoins", ((TextView) screen.findViewById(R.id.tv_coin)).getText().toString());
        return Integer.parseInt(coins);
    }
}
