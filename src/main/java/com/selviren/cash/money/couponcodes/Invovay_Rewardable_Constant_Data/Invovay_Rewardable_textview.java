/*
 * A TextView that loads its typeface from app assets, using the path given by the customFont XML
 * attribute, and can draw an outline around its text. The constructors that receive an
 * AttributeSet read that attribute. setStroke stores outline settings that onDraw reads on every
 * draw. Until setStroke is called, strokeColor stays null and only the normal fill is drawn.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.R;

public class Invovay_Rewardable_textview extends TextView {

    /**
     * Boxed so that null can mean no outline has been set, which is what onDraw tests.
     */
    private Integer strokeColor;
    private float strokeWidth;
    private Paint.Join strokeJoin;
    private float strokeMiter;

    /**
     * Reads no attributes, so no custom typeface is loaded and the default is kept.
     */
    public Invovay_Rewardable_textview(Context context) {
        super(context);
    }

    public Invovay_Rewardable_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public Invovay_Rewardable_textview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);

        // customFont holds the asset path of the typeface.
        String typefaceName = arr.getString(R.styleable.TextViewPlus_customFont);
        loadTypeface(context, typefaceName);

        arr.recycle();
    }

    /**
     * Returns false and keeps the current typeface when createFromAsset throws; loadAttributes
     * ignores the result.
     */
    private boolean loadTypeface(Context context, String typefaceName) {
        Typeface tf = null;
        try {
            // create the typeface from the asset name
            tf = Typeface.createFromAsset(context.getAssets(), typefaceName);
        } catch (Exception e) {
            return false;
        }

        // assign the typeface to the view
        setTypeface(tf);

        return true;
    }

    public void setStroke(float strokeWidth, int strokeColor, Paint.Join strokeJoin, float strokeMiter) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeJoin = strokeJoin;
        this.strokeMiter = strokeMiter;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // First pass draws the normal filled text, so the stroke pass below lands on top of it.
        super.onDraw(canvas);
        int textColor = getCurrentTextColor();

        if (strokeColor != null) {
            // text stroke
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);

            // The text color is swapped to the stroke color only for the second pass and restored
            // after it, and the style goes back to FILL so the next draw starts with a normal
            // fill.
            setTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);

            super.onDraw(canvas);

            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }

    }
}
