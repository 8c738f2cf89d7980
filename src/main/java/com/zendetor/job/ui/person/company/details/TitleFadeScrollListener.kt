/*
 * Fades the company detail title bar during the first foldHeight pixels of scroll: the bar goes
 * from clear to white while its three icons go from white to black.
 */
package com.zendetor.job.ui.person.company.details

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.widget.NestedScrollView

class TitleFadeScrollListener(
    private val foldHeight: Int,
    private val activity: CompanyDetailActivity
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        if (scrollY < foldHeight) {
            val percent = (foldHeight - scrollY) * 1.0 / foldHeight
            // Example: foldHeight 200, scrollY 50 gives percent 0.75 and a 191, so the background
            // is white at alpha 64 and the icons gray 191.
            val a = (percent * 255).toInt()
            activity.cslTitle.setBackgroundColor(Color.argb(255 - a, 255 - a, 255 - a, 255 - a))
            val color = Color.rgb(a, a, a)
            activity.ivTitleLeft.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            )
            activity.ivTitleRight1.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            )
            activity.ivTitleRight2.setColorFilter(
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            )
        }
    }
}
