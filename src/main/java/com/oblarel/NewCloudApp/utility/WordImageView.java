/*
 * Image view that first draws its image, then draws its content description on top as white,
 * anti-aliased text centred in the view.
 */
package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * 只靠图片显示的按钮（引导页的 releativebutton，代码里按 ImageView 使用）：在图片上写出它的 contentDescription
 */
public class WordImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 16 scaled pixels. scaledDensity follows the user's font-size setting,
        // so a factor of 2 gives 32 px.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This baseline centres the glyphs vertically, because ascent is negative. For example,
        // height 100, ascent -15 and descent 4 give (100 + 15 - 4) / 2 = 55.5.
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
