/*
 * Binds string items into the rows of one of three list popups, chosen by type: 0 for an attach
 * list, 1 for a bottom list, and any other value for a center list. popupView is cast to that
 * popup class, so a mismatched type throws ClassCastException on the first bind. Each row's text
 * view gets the item. The attach list may show an icon per row. The bottom and center lists mark
 * the popup's checkedPosition with a check view and the primary colour, and fall back to centred
 * text when nothing is checked. selectedIndex is stored but bind never reads it.
 */
package app.popup

import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.ItemDelegate
import com.lxj.easyadapter.ItemDelegateManager
import com.lxj.easyadapter.ViewHolder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.widget.CheckView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils

class ListPopupAdapter(
    @JvmField val popupView: BasePopupView,
    data: MutableList<String>,
    @JvmField val selectedIndex: Int,
    @JvmField val type: Int
) :
    EasyAdapter<String>(data) {

    /**
     * With no earlier delegates, the new one is stored under key 0.
     */
    init {
        // register the item delegate under the next free view type
        val delegate = ItemDelegate(this)
        val manager: ItemDelegateManager = mItemDelegateManager
        manager.delegates.put(manager.delegates.size(), delegate)
    }

    override fun bind(holder: ViewHolder, t: String, position: Int) {
        when (type) {
            0 -> {
                holder.getView<TextView>(2131233045).text = t
                val ivImage = holder.getViewOrNull<ImageView>(2131231560)
                val attachListPopupView:AttachListPopupView = popupView as AttachListPopupView
                // The icon shows only when iconIds is non-null and has an entry for this position,
                // e.g. with 3 icons, position 3 hides the image.
                if (attachListPopupView.iconIds != null && attachListPopupView.iconIds.size > position) {
                    if (ivImage != null) {
                        XPopupUtils.setVisible(ivImage, true)
                        ivImage.setBackgroundResource(attachListPopupView.iconIds[position])
                    }
                } else {
                    XPopupUtils.setVisible(ivImage, false)
                }
                holder.getView<TextView>(2131233045).setTextColor(
                    attachListPopupView.resources.getColor(2131034126))

                // The row container takes its gravity from the popup's contentGravity.
                holder.getView<LinearLayout>(2131230753).gravity = attachListPopupView.contentGravity
            }
            1 -> {
                holder.getView<TextView>(2131233045).text = t
                val ivImage = holder.getViewOrNull<ImageView>(2131231560)
                val bottomListPopupView:BottomListPopupView = popupView as BottomListPopupView
                // The bottom and center lists never show the image.
                ivImage?.visibility = View.GONE
                holder.getView<TextView>(2131233045).setTextColor(
                    bottomListPopupView.resources.getColor(2131034126))

                // -1 means nothing is checked. In that case the check view is hidden and the text
                // centred. Otherwise only the checked row shows the check and primary-coloured
                // text, other rows use a second colour resource, and text aligns to start or end
                // by layout direction.
                if (bottomListPopupView.checkedPosition != -1) {
                    // The check view is optional in the row layout, so getViewOrNull guards its
                    // absence before getView is called on it.
                    holder.getViewOrNull<View>(2131230987)?.let {
                        holder.getView<View>(2131230987).visibility =
                            if (position == bottomListPopupView.checkedPosition) View.VISIBLE else View.GONE
                        (holder.getView<View>(2131230987) as CheckView).setColor(XPopup.getPrimaryColor())
                    }
                    holder.getView<TextView>(2131233045).setTextColor(
                        if (position == bottomListPopupView.checkedPosition) XPopup.getPrimaryColor() else bottomListPopupView.resources.getColor(
                            2131034130)
                    )
                    holder.getView<TextView>(2131233045)
                        .setGravity(if (XPopupUtils.isLayoutRtl(bottomListPopupView.context)) Gravity.END else Gravity.START)
                } else {
                    holder.getViewOrNull<View>(2131230987)?.let {
                        holder.getView<View>(2131230987).visibility =
                            View.GONE
                    }
                    holder.getView<TextView>(2131233045).gravity = Gravity.CENTER
                }

            }
            else -> {
                holder.getView<TextView>(2131233045).text = t
                val ivImage = holder.getViewOrNull<ImageView>(2131231560)
                val centerListPopupView:CenterListPopupView = popupView as CenterListPopupView
                ivImage?.visibility = View.GONE
                // With a non-zero bindItemLayoutId, the text colour is left as the row layout sets
                // it unless the checked-row logic below recolours it.
                if (centerListPopupView.bindItemLayoutId == 0) {
                    holder.getView<TextView>(2131233045).setTextColor(
                        centerListPopupView.resources.getColor(2131034126))
                }
                // Same checked-row handling as the bottom list, but using the center popup's
                // checkedPosition.
                if (centerListPopupView.checkedPosition != -1) {
                    holder.getViewOrNull<View>(2131230987)?.let {
                        holder.getView<View>(2131230987).visibility =
                            if (position == centerListPopupView.checkedPosition) View.VISIBLE else View.GONE
                        (holder.getView<View>(2131230987) as CheckView).setColor(XPopup.getPrimaryColor())
                    }
                    holder.getView<TextView>(2131233045).setTextColor(
                        if (position == centerListPopupView.checkedPosition) XPopup.getPrimaryColor() else centerListPopupView.resources.getColor(
                            2131034130)
                    )
                    holder.getView<TextView>(2131233045)
                        .setGravity(if (XPopupUtils.isLayoutRtl(centerListPopupView.context)) Gravity.END else Gravity.START)
                } else {
                    holder.getViewOrNull<View>(2131230987)?.let {
                        holder.getView<View>(2131230987).visibility =
                            View.GONE
                    }
                    holder.getView<TextView>(2131233045).gravity = Gravity.CENTER
                }
            }
        }
    }

}
