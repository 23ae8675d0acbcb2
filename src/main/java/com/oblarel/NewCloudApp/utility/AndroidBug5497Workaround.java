/*
 * assistActivity attaches a global-layout listener to the given content view. On each layout pass,
 * if the bottom of the visible window frame has changed, the view's first child is resized. When
 * the hidden part of the root view is more than a quarter of its height, the child takes the
 * visible bottom as its height; otherwise it goes back to MATCH_PARENT.
 */
package com.oblarel.NewCloudApp.utility;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/*
 * 全屏/沉浸式状态栏下软键盘弹出时，把内容布局的高度改为可见区域的高度
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private final View content;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        View child = ((ViewGroup) content).getChildAt(0);
        if (child == null) {
            return;
        }
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = content.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Example: with a root 2000 px high, a visible bottom of 1200 gives a difference of
            // 800, which is above 500, so the child becomes 1200 px tall. A bottom of 1900 gives
            // 100 and restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                params.height = usableHeightNow;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            child.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
