/*
 * Draws a prize wheel and spins it to a chosen slice. setData and setRound configure it; spinTo
 * computes a target angle from the index, slice count and whole turns, then a ValueAnimator
 * updates wheelRotation and invalidates, so onDraw redraws every slice rotated by that angle. When
 * a spin ends without being cancelled, the final angle is normalised and turned back into a slice
 * number for the listener. wheelRotation is the only state shared by spinning and drawing, and a
 * running spin blocks new ones.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_lukcywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import unnamed.Prize;

/**
 * A prize wheel: one slice per prize (colour {@code color}, text {@code label}) with a fixed
 * pointer at the top. Angles are measured clockwise from the pointer; before any rotation slice i
 * spans [i * 360 / n, (i + 1) * 360 / n). spinTo turns the wheel clockwise and then reports the
 * slice under the pointer, 1-based.
 */
public class Invovay_Rewardable_LuckyWheelView extends View {

    /**
     * Receives the 1-based position (in data order) of the slice that stopped under the pointer.
     */
    public interface LuckyRoundItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * A spin lasts four seconds however many turns it makes, so more turns means a faster start.
     */
    private static final long SPIN_DURATION_MILLIS = 4000;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private final Path pointerPath = new Path();

    /**
     * Private copy set by setData; its order fixes slice order and the numbering reported to the
     * listener.
     */
    private List<Prize> prizes = new ArrayList<>();
    /**
     * Starts at 0, so without setRound a spin turns at most one full circle.
     */
    private int round;
    /**
     * Clockwise rotation of the wheel in degrees; the pointer does not turn.
     */
    private float wheelRotation;
    private ValueAnimator spinAnimator;
    private LuckyRoundItemSelectedListener listener;

    public Invovay_Rewardable_LuckyWheelView(Context context) {
        super(context);
        init();
    }

    public Invovay_Rewardable_LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.parseColor("#D32F2F"));
    }

    public void setData(List<Prize> data) {
        // Copies the list, so later changes to the caller's list do not reach the wheel; null
        // becomes an empty wheel that draws only its rim, hub and pointer.
        prizes = data == null ? new ArrayList<Prize>() : new ArrayList<>(data);
        invalidate();
    }

    /**
     * Whole turns the wheel makes before it settles on the chosen slice.
     */
    public void setRound(int round) {
        this.round = Math.max(0, round);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins until slice {@code index} (0-based, data order) is centred under the pointer, then
     * reports it to the listener as {@code index + 1}. Ignored while a spin is running or when the
     * index is not a slice.
     */
    public void spinTo(int index) {
        // isStarted stays true for the whole run, so taps during a spin are dropped instead of
        // restarting it.
        if (spinAnimator != null && spinAnimator.isStarted()) {
            return;
        }
        if (index < 0 || index >= prizes.size()) {
            return;
        }
        // Starts from the current angle reduced below 360, so the rotation does not keep growing
        // across spins.
        float start = wheelRotation % 360f;
        float end = rotationFor(index, prizes.size(), round);
        // With zero whole turns the target may lie behind the start; the wheel only turns forward.
        if (end <= start) {
            // Example: 8 slices, index 2 and no whole turns give 247.5; if the wheel stands at
            // 300, the target becomes 607.5, a forward turn of 307.5 degrees.
            end += 360f;
        }
        final float target = end;
        spinAnimator = ValueAnimator.ofFloat(start, target);
        spinAnimator.setDuration(SPIN_DURATION_MILLIS);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelRotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel and then onAnimationEnd, so this flag lets the end
            // callback tell a cancelled spin from a finished one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Kept below 360, so the next spin's start and sliceUnderPointer see the same
                // angle that was drawn.
                wheelRotation = target % 360f;
                invalidate();
                if (listener != null) {
                    // Reported from the final angle, so the listener hears the slice it can see.
                    listener.onItemSelected(sliceUnderPointer(wheelRotation, prizes.size()) + 1);
                }
            }
        });
        spinAnimator.start();
    }

    /**
     * Final clockwise rotation that leaves slice {@code index} centred under the pointer after
     * {@code turns} whole turns. Rotating by r moves the centre of slice i to
     * (i + 0.5) * 360 / n + r, which is under the pointer when it is a multiple of 360.
     */
    private static float rotationFor(int index, int sliceCount, int turns) {
        float sweep = 360f / sliceCount;
        // Example: 8 slices and index 2 give sweep 45 and offset 360 - 2.5 * 45 = 247.5; with 3
        // turns the result is 1080 + 247.5 = 1327.5.
        float offset = 360f - (index + 0.5f) * sweep;
        return turns * 360f + offset;
    }

    /**
     * The slice whose span contains the pointer direction when the wheel is turned by
     * {@code rotation} degrees clockwise.
     */
    private static int sliceUnderPointer(float rotation, int sliceCount) {
        float sweep = 360f / sliceCount;
        // Turning the wheel clockwise by r brings the wheel angle -r under the pointer, and the
        // double modulo maps that into [0, 360) even for negative values. Example: r = 247.5 gives
        // angle 112.5, and 112.5 / 45 = 2.5, so slice 2, reported as 3.
        float angle = ((-rotation % 360f) + 360f) % 360f;
        // The clamp keeps float rounding of angle / sweep near 360 from producing sliceCount.
        return Math.min((int) (angle / sweep), sliceCount - 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A spin must not report to a screen that has gone away.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // A view with zero size, or one taken up entirely by padding, draws nothing.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float pointerSize = size / 10f;
        // Example: a 400 by 400 view with no padding has size 400, pointer size 40 and radius 200
        // - 40 / 3, about 186.7, which leaves room above the rim for the pointer.
        float radius = size / 2f - pointerSize / 3f;
        wheelBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int count = prizes.size();
        if (count > 0) {
            float sweep = 360f / count;
            // The stroke scales with the view but never drops below 2 px; text height is a seventh
            // of the radius.
            borderPaint.setStrokeWidth(Math.max(2f, size / 150f));
            textPaint.setTextSize(radius / 7f);
            for (int i = 0; i < count; i++) {
                Prize prize = prizes.get(i);
                // drawArc measures from 3 o'clock; -90 moves the origin to the pointer at the top.
                float startAngle = -90f + wheelRotation + i * sweep;
                slicePaint.setColor(prize.color);
                canvas.drawArc(wheelBounds, startAngle, sweep, true, slicePaint);
                // The outline is drawn over each filled slice with the same bounds, which gives
                // the white divider lines.
                canvas.drawArc(wheelBounds, startAngle, sweep, true, borderPaint);

                if (prize.label != null) {
                    canvas.save();
                    // Rotates the canvas so its upward direction runs through the middle of the
                    // slice; text drawn above the centre at 0.7 of the radius then sits inside
                    // that slice.
                    canvas.rotate(wheelRotation + (i + 0.5f) * sweep, cx, cy);
                    canvas.drawText(prize.label, cx, cy - radius * 0.7f, textPaint);
                    canvas.restore();
                }
            }
        }
        // Drawn after the slices so the rim outline lies on top of them; the hub is drawn last,
        // over the point where the slices meet.
        canvas.drawCircle(cx, cy, radius, borderPaint);
        canvas.drawCircle(cx, cy, radius / 8f, pointerPaint);

        // Fixed pointer at the top, its tip pointing down into the wheel.
        float top = cy - radius - pointerSize / 3f;
        pointerPath.reset();
        pointerPath.moveTo(cx - pointerSize / 2f, top);
        pointerPath.lineTo(cx + pointerSize / 2f, top);
        pointerPath.lineTo(cx, top + pointerSize);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }
}
