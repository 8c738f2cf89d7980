/*
 * Shows a company's feature labels by mapping comma-separated codes to names from the dictionary,
 * with the first name in a TextView and the rest in a LabelsView.
 */
package com.zendetor.job.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.zendetor.job.base.SystemConst

class LabelsViewUtils {
    companion object {
        /**
         * 公司特色标签：第一个显示在名称旁，其余显示在标签栏
         */
        fun analysisLabels(context: Context, tvLabel: TextView, lvInfo: LabelsView, labels: String?) {
            val dict = SystemConst.getDict()?.getcOMPANY_LABEL_LIST()
            // Empty codes, and codes with no non-blank dictionary name, are dropped. For example,
            // "a,,b" where only b is known yields one name.
            val names = (labels ?: "").split(",")
                .filter { it.isNotEmpty() }
                .mapNotNull { code -> dict?.get(code)?.asString?.takeIf { it.isNotBlank() } }
            if (names.isEmpty()) {
                tvLabel.visibility = View.GONE
                lvInfo.visibility = View.GONE
                return
            }
            tvLabel.visibility = View.VISIBLE
            tvLabel.text = names[0]
            lvInfo.visibility = if (names.size > 1) View.VISIBLE else View.GONE
            lvInfo.setLabels(names.drop(1))
        }
    }
}
