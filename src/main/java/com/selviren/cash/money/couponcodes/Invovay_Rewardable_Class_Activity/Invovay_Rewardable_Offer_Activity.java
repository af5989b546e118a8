/*
 * Loads offers from a URL built from the API base and an intent extra, shows them in a
 * RecyclerView, and opens a dialog for the offer the user taps. In that dialog the user can copy
 * the offer's keyword or start an earn attempt. An earn attempt opens the store app if it is
 * present, saves the offer's points and package as the last offer, and schedules a one-shot
 * broadcast to the alarm receiver. The adapter reads the activity's offers list, so that list is
 * refilled in place and followed by notifyDataSetChanged. On each resume the screen shows the
 * stored coin balance, and when a stored installed flag reads true it clears the flag and shows
 * the last offer's points.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.TypeAdapters;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_AlarmReceiver;
import com.selviren.cash.money.couponcodes.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.squareup.picasso.Picasso;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AppConstants;
import unnamed.AsyncClient;
import unnamed.CommonUtils;
import unnamed.DateAdapter;
import unnamed.GetRequest;
import unnamed.HttpExecutor;
import unnamed.JsonConverter;
import unnamed.JsonConverterBuilder;
import unnamed.JsonTokenReader;
import unnamed.Offer;
import unnamed.OfferAdapter;
import unnamed.OffersModel;
import unnamed.RecyclerItemClickListener;
import unnamed.RequestContext;
import unnamed.RequestTask;
import unnamed.ResponseCallback;
import unnamed.ResponseHandler;
import unnamed.SessionStore;
import unnamed.TaskHandle;
import unnamed.UriRequest;

public class Invovay_Rewardable_Offer_Activity extends AppCompatActivity {


    /**
     * The adapter is given this same list instance, so it must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    List<Offer> offers = new ArrayList<>();
    Context context;


    private List<Object> pendingItems = new ArrayList<>();
    SessionStore sessionStore;

    private AdView adView;
    OfferAdapter adapter;
    private RecyclerView recyclerView;
    ArrayList<String> keywords = new ArrayList<>();
    Invovay_Rewardable_textview coinsText;

    /**
     * Built in a field initializer with the activity itself, then shown once in onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_activity_install_app);

        // Every listener callback is empty, so display, click, hide and failure outcomes all leave
        // the screen unchanged.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });

        sessionStore = new SessionStore(getApplicationContext());

        context = this;
        coinsText = (Invovay_Rewardable_textview) findViewById(R.id.tv_coin);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // create an Object for Adapter
        adapter = new OfferAdapter(offers, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty list; rows appear only after the request below
        // succeeds and refills it.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A new dialog is built on every tap, bound to the tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Invovay_Rewardable_Offer_Activity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                final Dialog dialog = new Dialog(Invovay_Rewardable_Offer_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                dialog.setContentView(R.layout.invovay_rewardable_install_apps);
                ImageView imageView = ((ImageView) dialog.findViewById(R.id.iv_app_icon));
                // The icon is fetched asynchronously from the offer's logo URL, so the dialog can
                // show before the image arrives.
                Picasso.with(Invovay_Rewardable_Offer_Activity.this).load(offers.get(position).appLogo).into(imageView);

                ((TextView) dialog.findViewById(R.id.tv_app_title)).setText(offers.get(position).appName + "");
                ((TextView) dialog.findViewById(R.id.tv_condition)).setText("Complete Condition and get +" +
                        offers.get(position).appPoint + " Points");

                TextView installButton = (TextView) dialog.findViewById(R.id.tv_install);
                final TextView keywordView = ((TextView) dialog.findViewById(R.id.tv_keyword));
                // Appending "" turns a null keyword into the visible text "null" instead of
                // throwing.
                keywordView.setText(offers.get(position).appKeyword + "");
                ((TextView) dialog.findViewById(R.id.tv_copy)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the trimmed keyword under the label "Text", replacing the current
                        // primary clip, and echoes it in a toast.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Text", keywordView.getText().toString().trim());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(Invovay_Rewardable_Offer_Activity.this, "Copy Keyword : " + keywordView.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                    }
                });
                installButton.setText("Earn Now");

                installButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The launch intent is null when the store app is not installed. In that
                        // case nothing opens, but the points, package and alarm below are still
                        // recorded.
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending");
                        if (intent != null) {
                            // We found the activity now start the activity
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {

                                Toast.makeText(getApplicationContext(), "Not Found", Toast.LENGTH_SHORT).show();

                            }

                        }

                        // Values are stored as strings; the reward dialog in onResume later reads
                        // lastPointKey back.
                        CommonUtils.saveString(Invovay_Rewardable_Offer_Activity.this, AppConstants.lastPointKey, "" + offers.get(position).appPoint);
                        CommonUtils.saveString(Invovay_Rewardable_Offer_Activity.this, AppConstants.lastPackageKey, "" + offers.get(position).packageName);

                        Context mContext = Invovay_Rewardable_Offer_Activity.this;

                        Intent alarmReceiverIntent = new Intent(mContext, Invovay_Rewardable_AlarmReceiver.class);
                        // A fixed request code with flags 0 makes every tap return the same
                        // PendingIntent. AlarmManager.set then replaces any earlier alarm for it,
                        // so only the latest tap's timer stays pending.
                        PendingIntent recurringDownload = PendingIntent.getBroadcast(mContext.getApplicationContext(), 234324243, alarmReceiverIntent, 0);
                        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP measures wall-clock time and wakes the device when it fires.
                        // timerDuration is multiplied by 1000 as seconds, so a value of 60 fires
                        // 60000 ms after the tap.
                        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AppConstants.timerDuration * 1000, recurringDownload);
                        // The dialog is dismissed after the alarm is set, whether or not the store
                        // app opened.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        }));

        AsyncClient client = new AsyncClient();
        // If the extra is absent, getStringExtra returns null and the URL ends in the text "null".
        final String url = AppConstants.apiBaseUrl + getIntent().getStringExtra(AppConstants.paramKey);

        ResponseHandler asyncHttpResponseHandler = new ResponseCallback() {
            @Override
            public void onSuccess(byte[] responseBody) {
                try {
                    // The progress shown in onStart is dismissed first, so it also closes when
                    // parsing fails and the catch sends control to onFailure.
                    CommonUtils.dismissProgress();
                    // Decoding as UTF-8 can throw a checked exception, which the catch below turns
                    // into the failure dialog.
                    String str = new String(responseBody, "UTF-8");
                    // Build the JSON converter and parse the response into the offers model
                    JsonConverterBuilder converterBuilder = new JsonConverterBuilder();
                    // The converter is assembled by hand from a default builder. Builder factories
                    // go in reversed, then hierarchy factories reversed, then up to three date
                    // adapters. The three extra slots in the initial capacity cover those date
                    // adapters.
                    List factories = new ArrayList<>(converterBuilder.factories.size() + converterBuilder.hierarchyFactories.size() + 3);
                    factories.addAll(converterBuilder.factories);
                    Collections.reverse(factories);
                    ArrayList hierarchyFactories = new ArrayList<>(converterBuilder.hierarchyFactories);
                    Collections.reverse(hierarchyFactories);
                    factories.addAll(hierarchyFactories);
                    String datePattern = converterBuilder.datePattern;
                    int dateStyle = converterBuilder.dateStyle;
                    int timeStyle = converterBuilder.timeStyle;
                    DateAdapter dateAdapter;
                    DateAdapter timestampAdapter;
                    DateAdapter sqlDateAdapter;
                    // A non-blank date pattern takes priority. Otherwise style-based adapters are
                    // added only when neither style equals 2, and when both tests fail no date
                    // adapters are added at all.
                    if (datePattern != null && !"".equals(datePattern.trim())) {
                        dateAdapter = new DateAdapter(Date.class, datePattern);
                        timestampAdapter = new DateAdapter(Timestamp.class, datePattern);
                        sqlDateAdapter = new DateAdapter(java.sql.Date.class, datePattern);
                        factories.add(TypeAdapters.newFactory(Date.class, dateAdapter));
                        factories.add(TypeAdapters.newFactory(Timestamp.class, timestampAdapter));
                        factories.add(TypeAdapters.newFactory(java.sql.Date.class, sqlDateAdapter));
                    } else if (dateStyle != 2 && timeStyle != 2) {
                        dateAdapter = new DateAdapter(Date.class, dateStyle, timeStyle);
                        timestampAdapter = new DateAdapter(Timestamp.class, dateStyle, timeStyle);
                        sqlDateAdapter = new DateAdapter(java.sql.Date.class, dateStyle, timeStyle);
                        factories.add(TypeAdapters.newFactory(Date.class, dateAdapter));
                        factories.add(TypeAdapters.newFactory(Timestamp.class, timestampAdapter));
                        factories.add(TypeAdapters.newFactory(java.sql.Date.class, sqlDateAdapter));
                    }
                    JsonConverter converter = new JsonConverter(converterBuilder.excluder, converterBuilder.fieldNamingPolicy,
                            converterBuilder.instanceCreators, converterBuilder.serializeNulls,
                            converterBuilder.complexMapKeySerialization, converterBuilder.generateNonExecutableJson,
                            converterBuilder.escapeHtmlChars, converterBuilder.prettyPrinting, converterBuilder.lenient,
                            converterBuilder.serializeSpecialFloatingPointValues, converterBuilder.longSerializationPolicy,
                            factories);
                    StringReader reader = new StringReader(str);
                    JsonTokenReader jsonReader = new JsonTokenReader(reader);
                    // The reader takes the converter's lenient setting, so parsing strictness
                    // follows the builder.
                    jsonReader.lenient = converter.lenient;
                    Object parsed = converter.fromJson(jsonReader, OffersModel.class);
                    // Throws if tokens remain after the model, so trailing content in the body
                    // ends in the catch.
                    JsonConverter.assertFullConsumption(parsed, jsonReader);
                    // For a non-primitive class, wrap returns the class itself, so this is a
                    // checked cast to OffersModel.
                    OffersModel offersModel = Primitives.wrap(OffersModel.class).cast(parsed);
                    // Status 1 refills the list. Any other status opens a non-cancelable dialog
                    // whose only button closes the activity.
                    if (offersModel.status == 1) {
                        // add Data in to ArrayList
                        offers.clear();
                        // The list was cleared just before this loop, so a repeated response
                        // replaces entries instead of duplicating them. A null data list throws
                        // here and ends in the catch.
                        for (int i = 0; i < offersModel.data.size(); i++) {
                            // Skips entries whose package equals this app's own package, ignoring
                            // case; five entries with one matching this app leave four rows.
                            if (!getApplicationContext().getPackageName().equalsIgnoreCase(offersModel.data.get(i).packageName)) {
                                Offer offer = new Offer();
                                offer.appId = offersModel.data.get(i).appId;
                                offer.appLogo = offersModel.data.get(i).appLogo;
                                offer.appName = offersModel.data.get(i).appName;
                                offer.appPoint = offersModel.data.get(i).appPoint;
                                offer.packageName = offersModel.data.get(i).packageName;
                                offer.appKeyword = offersModel.data.get(i).appKeyword;
                                offers.add(offer);
                            }
                        }

                        adapter.notifyDataSetChanged();

                    } else {
                        // When offers get not available
                        final Dialog dialog = new Dialog(Invovay_Rewardable_Offer_Activity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        dialog.setContentView(R.layout.invovay_rewardable_dialog_watch_video);
                        // Not cancelable, so Back or an outside touch cannot dismiss it; OK both
                        // dismisses it and finishes the activity.
                        dialog.setCancelable(false);

                        ((TextView) dialog.findViewById(R.id.tv_earn_point)).setText("Offer not available right now");
                        ((TextView) dialog.findViewById(R.id.tv_title_dialog)).setText("Failed!!");
                        TextView okayButton = (TextView) dialog.findViewById(R.id.tv_okay);
                        okayButton.setText("OK");
                        okayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any failure here, such as malformed JSON or missing data, is printed and
                    // shown as a failed load; the list keeps its previous contents.
                    e.printStackTrace();
                    // A success whose body cannot be used shows the same alert as a network
                    // failure, and the list keeps what it held before.
                    onFailure();
                }
            }

            @Override
            public void onStart() {
                // Runs before the request executes, so the progress is up during the call; success
                // and failure both dismiss it.
                super.onStart();
                //show loader
                CommonUtils.showProgress(Invovay_Rewardable_Offer_Activity.this, "Loading....");
            }

            @Override
            public void onFailure() {
                CommonUtils.dismissProgress();
                AlertDialog.Builder builder = new AlertDialog.Builder(Invovay_Rewardable_Offer_Activity.this);
                builder.setMessage("Opps Something went wrong plz try again");
                builder.setCancelable(true);
                builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // Saved in the shared static CommonUtils.alertDialog, replacing whatever dialog it
                // held before.
                CommonUtils.alertDialog = builder.create();
                CommonUtils.alertDialog.show();
            }
        };
        // Build the GET request and hand it to the client's thread pool
        HttpExecutor httpClient = client.httpClient;
        // The client's executor and context are taken directly and paired with a GET request built
        // from the encoded URL.
        RequestContext httpContext = client.httpContext;
        UriRequest uriRequest = new GetRequest(AsyncClient.buildUrl(client.urlEncodingEnabled, url));
        // A handler flagged synchronous is rejected unless it runs on a pool thread, before any
        // request is sent.
        if (asyncHttpResponseHandler.isSynchronous() && !asyncHttpResponseHandler.usesPoolThread()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        // Headers and URI are copied to the handler before submission, so its callbacks can see
        // them.
        asyncHttpResponseHandler.setRequestHeaders(uriRequest.getAllHeaders());
        asyncHttpResponseHandler.setRequestUri(uriRequest.getUri());
        RequestTask requestTask = new RequestTask(httpClient, httpContext, uriRequest, asyncHttpResponseHandler);
        // The request runs on the client's thread pool, and the handle created next is not kept
        // anywhere.
        client.threadPool.submit(requestTask);
        new TaskHandle(requestTask);


        // The container is cast to RelativeLayout when the banner is added, so the layout must use
        // that type.
        View mainView = findViewById(R.id.adMobView);
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConstants.rewardedAdUnitId);
        ((RelativeLayout) mainView).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.a(adRequest);


    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Both lists are emptied on every resume, before the coin text is refreshed.
        pendingItems.clear();
        keywords.clear();

        // set stroke in text for app coin view
        coinsText.setStroke(3, Color.parseColor("#ffffff"), Paint.Join.BEVEL, 2);
        // When no coins are stored the default "0" is shown, giving "0" above "Coins".
        coinsText.setText(CommonUtils.getString(Invovay_Rewardable_Offer_Activity.this, AppConstants.earnCoinKey, "0") + "\nCoins");

        if (CommonUtils.getString(Invovay_Rewardable_Offer_Activity.this, AppConstants.appInstalledKey, "").equalsIgnoreCase("true")) {
            // The flag is reset to "false" before the dialog opens, so the reward dialog appears
            // once each time the flag is set to true, even if the activity resumes again.
            CommonUtils.saveString(Invovay_Rewardable_Offer_Activity.this, AppConstants.appInstalledKey, "false");
            final Dialog dialog = new Dialog(Invovay_Rewardable_Offer_Activity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            // The message reads lastPointKey with an empty default, so a missing value shows "+
            // point" with no number.
            dialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
            ((TextView) dialog.findViewById(R.id.tv_earn_point)).setText("You have earn +" + CommonUtils.getString(Invovay_Rewardable_Offer_Activity.this, AppConstants.lastPointKey, "") + " point");
            ((TextView) dialog.findViewById(R.id.tv_okay)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
