/* Stand-in for the com.zf.myzxing scanner's ViewfinderView, which no registry serves (no camera here). */
package com.zf.myzxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
