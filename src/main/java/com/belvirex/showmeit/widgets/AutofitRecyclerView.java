/*
 * Reads android:columnWidth once in the constructor and, on each measure, sets its own
 * GridLayoutManager's span count from the measured width.
 */
package com.belvirex.showmeit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid with as many columns of android:columnWidth as its width holds, at least one.
 */
public class AutofitRecyclerView extends RecyclerView {
    private GridLayoutManager mManager;
    private int mColumnWidth;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        mColumnWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
        mManager = new GridLayoutManager(context, 1);
        setLayoutManager(mManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (mColumnWidth > 0) {
            // Example: 1080 px over 300 px columns gives 3, the fraction dropped; 200 px gives 0,
            // raised to 1. Without columnWidth the grid keeps one span.
            mManager.setSpanCount(Math.max(1, getMeasuredWidth() / mColumnWidth));
        }
    }
}
