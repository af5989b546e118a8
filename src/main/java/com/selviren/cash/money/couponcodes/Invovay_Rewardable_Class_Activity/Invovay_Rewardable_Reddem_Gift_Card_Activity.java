/*
 * Builds a full-screen page of horizontally scrolling gift card rows, one RecyclerView per card
 * image index, each filled by a GiftCardAdapter with one entry per value label from AppConstants.
 * onCreate does all the wiring in a fixed order: window flags, content view, coin label, list
 * lookup, row building, then a banner AdView added to the adMobView container. The adView field is
 * shared by the lifecycle methods, which pass pause, destroy and resume on to it only once it
 * exists. onResume also rewrites the coin counter from the stored coin value, so the count is
 * refreshed each time the page comes back to the front.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdsHelper;
import unnamed.AppConstants;
import unnamed.CardType;
import unnamed.CommonUtils;
import unnamed.GiftCardAdapter;
import unnamed.GiftCardValue;

/**
 * Activity whose fields hold the fourteen row lists, the latest adapter, the banner and the coin
 * label; the lists and coinTextView are assigned only in onCreate, which Android runs before
 * onResume, so onResume can use coinTextView without a null check.
 */
public class Invovay_Rewardable_Reddem_Gift_Card_Activity extends AppCompatActivity {

    /**
     * Reassigned in every branch of the row-building loop; after onCreate it refers only to the
     * adapter of the last row built, not to all rows.
     */
    GiftCardAdapter adapter;
    /**
     * Fourteen row lists, matched to card image indexes 0 to 13 in the order declared here; each
     * is looked up by view id in onCreate before any adapter is attached to it.
     */
    private RecyclerView amazonGiftCardsList;
    private RecyclerView googlePlayGiftCardsList;
    private RecyclerView steamWalletGiftCardsList;
    private RecyclerView spotifyGiftCardsList;
    private RecyclerView ebayGiftCardsList;
    private RecyclerView itunesGiftCardsList;
    private RecyclerView playstationGiftCardsList;
    private RecyclerView gamestopGiftCardsList;
    private RecyclerView gametwistGiftCardsList;
    private RecyclerView xboxGiftCardsList;
    private RecyclerView walmartGiftCardsList;
    private RecyclerView paypalGiftCardsList;
    private RecyclerView netflixGiftCardsList;
    private RecyclerView targetGiftCardsList;


    /**
     * Gets one CardType per entry of AppConstants.cardImageIds at the start of onCreate and is
     * emptied again at its end, so it is empty whenever any other method of this activity runs.
     */
    private List<CardType> cardTypes = new ArrayList<CardType>();
    /**
     * Null until the end of onCreate, which is why onPause, onDestroy and onResume each check it
     * before use.
     */
    AdView adView;

    /**
     * Custom text view that shows the stored coin total; its text and stroke are set in onResume.
     */
    Invovay_Rewardable_textview coinTextView;
    /**
     * Assigned to this activity near the end of onCreate and used only as the context for the
     * banner AdView.
     */
    Context context;

    /**
     * Sets up the whole page in one pass; the order matters because findViewById works only after
     * setContentView, and every row list must be found before the loop attaches adapters to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_gift_card_activity);

        // The tv_coin view in the layout must be an Invovay_Rewardable_textview, or this cast
        // throws ClassCastException.
        coinTextView = (Invovay_Rewardable_textview) findViewById(R.id.tv_coin);

        // The ad helper is prepared and shown before the rows are built; the same pair of calls is
        // made again near the end of onCreate.
        AdsHelper.prepareAds();
        AdsHelper.showAds(this);
        // One CardType per image id, copying only imageId; for example three ids give three
        // entries in the same order.
        for (int i = 0; i < AppConstants.cardImageIds.length; i++) {
            CardType item = new CardType();
            item.imageId = AppConstants.cardImageIds[i];

            cardTypes.add(item);
        }


        // Each id must exist in the inflated layout; for a missing id findViewById returns null,
        // and the setLayoutManager call for that row would throw NullPointerException.
        amazonGiftCardsList = (RecyclerView) findViewById(R.id.d_amazongiftcards);
        googlePlayGiftCardsList = (RecyclerView) findViewById(R.id.d_googleplaygiftcards);
        steamWalletGiftCardsList = (RecyclerView) findViewById(R.id.d_steamwalletgiftcards);
        spotifyGiftCardsList = (RecyclerView) findViewById(R.id.d_spotifygiftcards);
        ebayGiftCardsList = (RecyclerView) findViewById(R.id.d_ebaygiftcards);
        itunesGiftCardsList = (RecyclerView) findViewById(R.id.d_itunesgiftcards);
        playstationGiftCardsList = (RecyclerView) findViewById(R.id.d_plasystationgiftcards);
        gamestopGiftCardsList = (RecyclerView) findViewById(R.id.d_gamestopgiftcards);
        gametwistGiftCardsList = (RecyclerView) findViewById(R.id.d_gametwistgiftcards);
        xboxGiftCardsList = (RecyclerView) findViewById(R.id.d_xboxgiftcards);
        walmartGiftCardsList = (RecyclerView) findViewById(R.id.d_wallmartgiftcards);
        paypalGiftCardsList = (RecyclerView) findViewById(R.id.d_paypalgiftcards);
        netflixGiftCardsList = (RecyclerView) findViewById(R.id.d_netflixgiftcards);
        targetGiftCardsList = (RecyclerView) findViewById(R.id.d_targetgiftcards);

        // Index i picks both the image and the target row: 0 fills amazonGiftCardsList and 13
        // fills targetGiftCardsList. With fewer than 14 image ids the higher rows never get an
        // adapter; with more, the extra indexes match no branch and are skipped.
        for (int i = 0; i < AppConstants.cardImageIds.length; i++) {
            if (i == 0) {
                // Each row gets its own new list, so no two rows share GiftCardValue objects.
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                // One item per value label; cardValues is read with the same index j, so it must
                // be at least as long as cardValueLabels or ArrayIndexOutOfBoundsException is
                // thrown.
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    // Example: with i = 0 and j = 2 the item takes cardImageIds[0],
                    // cardValueLabels[2] and cardValues[2] plus this row's fixed generator key;
                    // all items in one row share the image and key and differ only in label and
                    // value.
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "amazonegiftcardsgenerator";
                    _cardValues.add(item);
                }

                // The adapter receives the activity itself as its second argument, while the
                // layout manager below is built with the application context.
                adapter = new GiftCardAdapter(_cardValues, this);

                // Each row needs its own new horizontal, non-reversed manager, because a
                // RecyclerView LayoutManager can be attached to only one RecyclerView at a time.
                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                amazonGiftCardsList.setLayoutManager(HorizontalLayout);
                // Turns off nested scrolling for this row, so it does not dispatch nested scroll
                // events to a scrolling parent.
                amazonGiftCardsList.setNestedScrollingEnabled(false);
                amazonGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                amazonGiftCardsList.setAdapter(adapter);
                // Called right after setAdapter, so the items in the list are reported as current
                // before the first layout.
                adapter.notifyDataSetChanged();
            } else if (i == 1) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    // Same steps as index 0; only the generator key string and the target row
                    // differ, and the same holds for every branch below.
                    item.generatorKey = "googleplaygiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                googlePlayGiftCardsList.setLayoutManager(HorizontalLayout);
                googlePlayGiftCardsList.setNestedScrollingEnabled(false);
                googlePlayGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                googlePlayGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 2) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "steamwalletgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                steamWalletGiftCardsList.setLayoutManager(HorizontalLayout);
                steamWalletGiftCardsList.setNestedScrollingEnabled(false);
                steamWalletGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                steamWalletGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 3) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "spotifygiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                spotifyGiftCardsList.setLayoutManager(HorizontalLayout);
                spotifyGiftCardsList.setNestedScrollingEnabled(false);
                spotifyGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                spotifyGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 4) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "ebaygiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                ebayGiftCardsList.setLayoutManager(HorizontalLayout);
                ebayGiftCardsList.setNestedScrollingEnabled(false);
                ebayGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                ebayGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 5) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "itunesgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                itunesGiftCardsList.setLayoutManager(HorizontalLayout);
                itunesGiftCardsList.setNestedScrollingEnabled(false);
                itunesGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                itunesGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 6) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    // Index 6 fills playstationGiftCardsList; the key string is stored on each
                    // item exactly as written.
                    item.generatorKey = "playstationgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                playstationGiftCardsList.setLayoutManager(HorizontalLayout);
                playstationGiftCardsList.setNestedScrollingEnabled(false);
                playstationGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                playstationGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 7) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "gamestopgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                gamestopGiftCardsList.setLayoutManager(HorizontalLayout);
                gamestopGiftCardsList.setNestedScrollingEnabled(false);
                gamestopGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                gamestopGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 8) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "gametwistgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                gametwistGiftCardsList.setLayoutManager(HorizontalLayout);
                gametwistGiftCardsList.setNestedScrollingEnabled(false);
                gametwistGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                gametwistGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 9) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "xboxgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                xboxGiftCardsList.setLayoutManager(HorizontalLayout);
                xboxGiftCardsList.setNestedScrollingEnabled(false);
                xboxGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                xboxGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 10) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "wallmartgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                walmartGiftCardsList.setLayoutManager(HorizontalLayout);
                walmartGiftCardsList.setNestedScrollingEnabled(false);
                walmartGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                walmartGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 11) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "paypalgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                paypalGiftCardsList.setLayoutManager(HorizontalLayout);
                paypalGiftCardsList.setNestedScrollingEnabled(false);
                paypalGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                paypalGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 12) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    // Index 12 fills netflixGiftCardsList; the key string is stored on each item
                    // exactly as written.
                    item.generatorKey = "netfixgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                netflixGiftCardsList.setLayoutManager(HorizontalLayout);
                netflixGiftCardsList.setNestedScrollingEnabled(false);
                netflixGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                netflixGiftCardsList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (i == 13) {
                List<GiftCardValue> _cardValues = new ArrayList<GiftCardValue>();
                _cardValues.clear();
                for (int j = 0; j < AppConstants.cardValueLabels.length; j++) {
                    GiftCardValue item = new GiftCardValue();
                    item.imageId = AppConstants.cardImageIds[i];
                    item.label = AppConstants.cardValueLabels[j];
                    item.value = AppConstants.cardValues[j];
                    item.generatorKey = "targetgiftcardgenerator";
                    _cardValues.add(item);
                }

                adapter = new GiftCardAdapter(_cardValues, this);

                LinearLayoutManager HorizontalLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

                targetGiftCardsList.setLayoutManager(HorizontalLayout);
                targetGiftCardsList.setNestedScrollingEnabled(false);
                targetGiftCardsList.setItemAnimator(new DefaultItemAnimator());
                targetGiftCardsList.setAdapter(adapter);
                // When there are at least 14 image ids, this is the last notifyDataSetChanged
                // call, and the adapter field keeps this row's adapter after the loop.
                adapter.notifyDataSetChanged();
            }
        }


        // Empties the list filled at the start of onCreate; the row-building loop above reads
        // AppConstants.cardImageIds directly and never reads cardTypes.
        cardTypes.clear();
        // context is assigned only here, so it is still null earlier in onCreate.
        context = this;
        AdsHelper.prepareAds();
        AdsHelper.showAds(this);
        // adMobView must be a RelativeLayout in the layout, or the cast when adding the banner
        // throws ClassCastException.
        View adContainer = findViewById(R.id.adMobView);


        // The banner is built in code with the BANNER size and the unit id from
        // AppConstants.rewardedAdUnitId, and it is added to the container before any request is
        // passed to it.
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(AppConstants.rewardedAdUnitId);

        ((RelativeLayout) adContainer).addView(adView);

        // A request built with default builder options, passed to the banner through adView.a as
        // the last step of onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.a(adRequest);
    }

    /**
     * Calls adView.b on the banner before the activity's own pause; the null check covers the case
     * where onCreate never reached the point where the banner is created.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    /**
     * Calls adView.c on the banner, when one was created, before the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    /**
     * Resumes the banner and redraws the coin counter each time the page returns, so a coin total
     * changed on another screen shows here.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Passes a stroke width of 3, white, bevel joins and a final argument of 2 to the custom
        // text view before its text is set.
        coinTextView.setStroke(3, Color.parseColor("#ffffff"), Paint.Join.BEVEL, 2);
        // The stored coin string defaults to "0", so a user with no saved value sees 0; for
        // example a stored "120" shows "120" on one line and "Coins" on the next.
        coinTextView.setText(CommonUtils.getString(this, AppConstants.earnCoinKey, "0") + "\nCoins");
    }
}
