// Stand-in for UltimateRecyclerView's ScrollSmoothLineaerLayoutManager (served versions do not
// match): a LinearLayoutManager whose smooth scrolls take the given time in milliseconds.
package com.marshalchen.ultimaterecyclerview.uiUtils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSmoothLineaerLayoutManager extends LinearLayoutManager {

    private final int duration;

    public ScrollSmoothLineaerLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Spreads the whole distance of one screen over duration ms.
                int extent = getOrientation() == VERTICAL ? recyclerView.getHeight() : recyclerView.getWidth();
                if (extent <= 0) {
                    return duration;
                }
                return Math.max(1, (int) Math.ceil((double) duration * Math.abs(dx) / extent));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
