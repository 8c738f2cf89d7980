/*
 * An abstract MainViewModel-backed activity whose onLocationLoaded hook receives the activity,
 * saved state and a LatLngBean and has an empty body.
 */
package com.zendetor.job.ui.person.job.list.map;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.ui.MainViewModel;

public abstract class MapJobActivity extends BaseActivity<MainViewModel, ViewBinding> {

    public static void onLocationLoaded(MapJobActivity activity, Bundle savedInstanceState, LatLngBean latLng) {
    }
}
