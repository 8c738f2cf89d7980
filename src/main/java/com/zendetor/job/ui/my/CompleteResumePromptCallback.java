/*
 * Prompts the user from MyFragment to complete their resume when the callback delivers true. The
 * picture dialog's button listener is built around this callback, and onClickAction opens
 * MyResumeActivity for a result under MyFragment.REQUEST_RESUME.
 */
package com.zendetor.job.ui.my;

import android.view.View;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.FragmentMyBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.my.person.myresume.MyResumeActivity;
import com.zendetor.job.utils.DialogUtils;

class CompleteResumePromptCallback extends BaseFragment<MainViewModel, FragmentMyBinding>.OnCallback<Boolean> {
  final MyFragment fragment;

  public CompleteResumePromptCallback(MyFragment fragment) {
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Boolean show) {
    // Boolean.TRUE.equals treats null the same as false, so a null result shows no dialog.
    if (Boolean.TRUE.equals(show)) {
      DialogUtils.INSTANCE.showPicDialog(fragment.getContext(), R.drawable.my_resume, "提示", "您的简历还不完善，完善简历更容易找到工作", "去完善",
          new PromptDialogClickListener(this, 1));
    }
  }

  static void onClickAction(CompleteResumePromptCallback callback, View view) {
    MyResumeActivity.skipTo(callback.fragment, MyFragment.REQUEST_RESUME);
  }
}
