/*
 * Shows the GiftCardValue rows of one card kind in a RecyclerView, each with its image and label.
 * Binding sets a click listener that calls redeem, which checks and lowers the stored coin
 * balance, writes the new total into the host screen's tv_coin view and reports the outcome
 * through tell.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selviren.cash.money.couponcodes.R;

import java.util.List;

/**
 * The values of one gift card kind. A tap redeems the value when the coin balance covers it.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

    private final List<GiftCardValue> cardValues;
    private final Context context;

    public GiftCardAdapter(List<GiftCardValue> cardValues, Context context) {
        this.cardValues = cardValues;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.invovay_rewardable_gift_card_row, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures this item and is set again on every bind, so a recycled row
        // redeems the item it now shows.
        final GiftCardValue item = cardValues.get(position);
        holder.image.setImageResource(item.imageId);
        holder.label.setText(item.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardValues.size();
    }

    /**
     * Takes the value's coins from the balance and updates the screen's coin view, or says how
     * many coins are missing.
     */
    private void redeem(GiftCardValue item) {
        int balance = Integer.parseInt(CommonUtils.getString(context, AppConstants.earnCoinKey, "0"));
        // A balance equal to the value is enough. Example: a balance of 7000 and a value of 10000
        // give "You need 3000 more coins", and nothing is saved.
        if (balance < item.value) {
            tell("You need " + (item.value - balance) + " more coins");
            return;
        }
        // Example: 12000 coins minus a 10000 value leaves 2000, saved as "2000" and shown as 2000
        // above Coins.
        int left = balance - item.value;
        CommonUtils.saveString(context, AppConstants.earnCoinKey, String.valueOf(left));
        // The coin view is updated only when the adapter was given an activity whose layout has
        // tv_coin as a TextView; the saved balance changes either way.
        if (context instanceof Activity) {
            View coinView = ((Activity) context).findViewById(R.id.tv_coin);
            if (coinView instanceof TextView) {
                ((TextView) coinView).setText(left + "\nCoins");
            }
        }
        tell("Redeemed " + item.label + " gift card for " + item.value + " coins");
    }

    private void tell(String message) {
        // Activities go through ToastHelper; any other context gets a plain short Toast.
        if (context instanceof Activity) {
            ToastHelper.showToast((Activity) context, message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        ViewHolder(View row) {
            super(row);
            // Looked up once per holder, so binding only sets values.
            image = (ImageView) row.findViewById(R.id.iv_card_image);
            label = (TextView) row.findViewById(R.id.tv_card_label);
        }
    }
}
