/*
 * Binds a list of Offer objects to RecyclerView rows inflated from one layout, loading logos with
 * Picasso into a ViewHolder that caches the three views. The list is held by reference, not
 * copied, so after changing it the caller must call the adapter's notify methods.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per offer: logo, name and points.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

    private final List<Offer> offers;
    private final Context context;

    public OfferAdapter(List<Offer> offers, Context context) {
        this.offers = offers;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's XML layout params apply.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.invovay_rewardable_offer_row, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Offer offer = offers.get(position);
        // A recycled row must not keep the previous offer's logo
        if (offer.appLogo == null || offer.appLogo.isEmpty()) {
            // Clearing the image directly means no Picasso request is made without a URL.
            holder.logo.setImageDrawable(null);
        } else {
            // into(holder.logo) replaces any Picasso load still pending for this recycled view, so
            // a late image from an earlier offer does not land here.
            Picasso.with(context).load(offer.appLogo).into(holder.logo);
        }
        holder.name.setText(offer.appName);
        // appPoint is inserted verbatim between fixed texts: "40" shows as "+40 Points".
        holder.points.setText("+" + offer.appPoint + " Points");
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView points;

        ViewHolder(View row) {
            super(row);
            // The lookups run once per holder, so binding never searches the view tree.
            logo = (ImageView) row.findViewById(R.id.iv_offer_logo);
            name = (TextView) row.findViewById(R.id.tv_offer_name);
            points = (TextView) row.findViewById(R.id.tv_offer_point);
        }
    }
}
