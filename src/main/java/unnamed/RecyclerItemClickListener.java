/*
 * Turns single taps on a RecyclerView into position callbacks. Every intercepted touch goes to a
 * GestureDetector, and on tap-up the row under the finger is resolved to its adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports the adapter position of the row that a single tap lands on.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent report the up event of a tap; every other
                // event returns false.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Every event goes to the detector, so it sees the down that starts a tap
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A tap over a gap between rows finds no child and is ignored, and a null listener means
        // nothing is reported.
        if (tapped && child != null && listener != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            // NO_POSITION is returned for a row being removed or not yet laid out, so no stale
            // index is passed on.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
                // Returning true intercepts the up event, so the touched row's own click handling
                // does not also run.
                return true;
            }
        }
        // Nothing else is intercepted, so scrolling and other gestures reach the list and its rows
        // as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
