// Stand-in for the AdMob SDK: own code written from this app's callers, not the vendor's.
// It fetches and draws nothing; it keeps what it is given and takes the banner's space.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.AdRequest;
import unnamed.AdSize;

/** A banner view. */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    /** The last request given to a(...). */
    private AdRequest request;
    private boolean loaded;
    /** A new banner is paused until its host's first onResume. */
    private boolean paused = true;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // Setting the size a second time just replaces it in this stub, unlike AdMob's AdView,
        // which throws IllegalStateException when its ad size is set more than once.
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        // A second id simply replaces the first here, unlike AdMob's AdView, which throws
        // IllegalStateException when the ad unit id is set more than once.
        this.adUnitId = adUnitId;
    }

    /**
     * Loads a banner for the request; the load finishes on the main thread, like a real one
     * would.
     */
    public void a(AdRequest request) {
        if (destroyed) {
            return;
        }
        this.request = request;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loaded = true;
                }
            }
        });
    }

    /** Pauses the banner while its host is paused. */
    public void b() {
        paused = true;
    }

    /** Resumes the banner when its host resumes. */
    public void resume() {
        paused = false;
    }

    /** Destroys the banner; later loads are ignored. */
    public void c() {
        destroyed = true;
        loaded = false;
        request = null;
    }

    /** Takes the banner's height, and its width unless the size is full width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.width == AdSize.FULL_WIDTH
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(Math.round(adSize.width * density), widthMeasureSpec);
        int height = resolveSize(Math.round(adSize.height * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
