/*
 * Closes a shown ad on click: it stamps the layout's last show time and clicked flag, then clears
 * the close button and the ad container.
 */
package com.mj;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.Calendar;

final class AdDismissListener implements View.OnClickListener {

    private MjLayout layout;

    AdDismissListener(MjLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        //点击关闭按钮的时间
        layout.lastShowTime = Calendar.getInstance().getTimeInMillis();
        layout.clicked = true;
        RelativeLayout layoutContainer = (RelativeLayout) layout.containerRef.get().getParent();
        int count = layoutContainer.getChildCount();
        // A second child at index 1 is the close button; with only one child, just the container
        // is cleared.
        if (count == 2) {
            //清除关闭按钮
            layoutContainer.removeViewAt(1);
        }

        layout.containerRef.get().removeAllViews();
    }

}
