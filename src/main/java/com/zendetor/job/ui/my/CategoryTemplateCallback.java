/*
 * Builds the selectable job-detail templates on EditContentActivity. On success, each template
 * becomes a TextView label showing its title, and tapping a label replaces the editor text with
 * that template's content. The static helpers express the same title and selection behaviour for
 * callers that supply the label, data and position themselves.
 */
package com.zendetor.job.ui.my;

import android.widget.TextView;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CategoryTemplateBean;
import com.zendetor.job.databinding.ActivityEditContentBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.List;

class CategoryTemplateCallback extends BaseActivity<MainViewModel, ActivityEditContentBinding>.OnCallback<List<CategoryTemplateBean>> {
    final EditContentActivity outer;

    public CategoryTemplateCallback(EditContentActivity outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(List<CategoryTemplateBean> data) {
        for (CategoryTemplateBean template : data) {
            TextView label = new TextView(outer);
            label.setText(template.getTitle());
            // Each lambda captures its own template, so a tap loads the content of the label that
            // was tapped.
            label.setOnClickListener(v -> outer.binding.etContent.setText(template.getContent()));
            outer.binding.llJobDeatilTemp.addView(label);
        }
    }

    static CharSequence getTemplateLabelText(TextView label, int position, CategoryTemplateBean template) {
        return template.getTitle();
    }

    static void onTemplateLabelSelected(CategoryTemplateCallback callback, TextView label, Object data, boolean selected, int position) {
        // Deselecting changes nothing, and the editor keeps its current text.
        if (selected) {
            callback.outer.binding.etContent.setText(((CategoryTemplateBean) data).getContent());
        }
    }
}
