/*
 * Hosts JobFragment in its search mode. skipTo stores the keyword under JobFragment.KEY_WORD.
 * initData then passes the Intent's whole extras bundle as the fragment's arguments, so the
 * fragment reads the keyword itself. loadData and setListener are left empty because the fragment
 * does the loading.
 */
package com.zendetor.job.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivitySearchResultBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.person.job.list.JobFragment;

/**
 * 搜索结果：职位列表的搜索模式
 */
public class SearchResultActivity extends BaseActivity<MainViewModel, ActivitySearchResultBinding> {

    public static void skipTo(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(JobFragment.KEY_WORD, keyWord);
        context.startActivity(intent);
    }

    @Override
    public ActivitySearchResultBinding getViewBinding() {
        return ActivitySearchResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        JobFragment fragment = new JobFragment();
        fragment.setArguments(getIntent().getExtras());
        // commitNow attaches the fragment synchronously, so it is in place before initData
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
    }
}
