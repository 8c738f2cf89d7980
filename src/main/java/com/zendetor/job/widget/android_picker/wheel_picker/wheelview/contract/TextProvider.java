/*
 * Lets a list item supply its own wheel text; WheelView.setData uses it instead of String.valueOf.
 */
package com.zendetor.job.widget.android_picker.wheel_picker.wheelview.contract;

/**
 * 滚轮项显示的文字
 */
public interface TextProvider {

    String provideText();
}
