package com.lorlalor.provider.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

/**
 * Only the XML inflation constructor exists, so this card can be inflated from layouts but not
 * built in code.
 */
public class MapCardView extends CardView {

    public MapCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Consume all touch events so child views (e.g. the map) don't receive them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
