/*
 * Receives picked pictures as media items; SelectPhotoUtils passes exactly one.
 */
package com.zendetor.job.utils.photo;

import com.zendetor.job.bean.MediaBean;

import java.util.ArrayList;

public interface OnPictureSelector {
    void onSelector(ArrayList<MediaBean> list);
}
