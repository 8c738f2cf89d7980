/*
 * Drives the job search screen under Robolectric against the AppRule backend: the history and
 * recommended word lists, a search from the keyboard or from a recommended word, and the result
 * screen with its job list. Each screen is built and then settled so its posted loads finish
 * before any list is read. The keyword history lives in SystemConst, so each search is checked
 * there as well as in the Intent the search screen starts. The result screen is built from that
 * recorded Intent, so the search and its result are tested as one flow.
 */
package com.zendetor.job.ui.home.search;

import static com.zendetor.job.AppRule.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.job.AppRule;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.JobBean;
import com.zendetor.job.ui.person.job.list.JobFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public AppRule backend = new AppRule();

    /**
     * Reads the words a list shows straight from its BinderAdapter's data and casts each item to
     * CodeValueBean, so any other item type throws ClassCastException; empty data gives an empty
     * list, which the history-clear check relies on.
     */
    private static List<String> values(RecyclerView rl) {
        List<String> values = new ArrayList<>();
        for (Object item : ((BinderAdapter) rl.getAdapter()).getData()) {
            values.add(((CodeValueBean) item).getValue());
        }
        return values;
    }

    private SearchActivity open() {
        // setup() runs create, start and resume; the settle after it lets the history and
        // recommendation loads finish before the lists are read.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        settle(500);
        return activity;
    }

    private SearchResultActivity result(Intent intent) {
        // Built from the Intent SearchActivity started, so the keyword extras arrive exactly as
        // the search screen sent them.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        settle(500);
        return activity;
    }

    @Test
    public void showsHistoryAndRecommendedWords() {
        // History is set before the screen opens, since the screen reads it when it starts; the
        // code is empty and only the value is compared.
        SystemConst.setJobHistory(new ArrayList<>(Collections.singletonList(new CodeValueBean("", "产品"))));
        SearchActivity activity = open();
        assertEquals(List.of("产品"), values(activity.binding.rlHistory));
        assertEquals(List.of("Android", "Java", "产品经理", "销售"), values(activity.binding.rlRecommend));

        // The delete icon clears the history; the settle lets the list refresh before it is
        // checked as empty.
        activity.binding.ivSearchDelete.performClick();
        settle(500);
        assertTrue(values(activity.binding.rlHistory).isEmpty());
    }

    @Test
    public void searchOpensMatchingJobsAndKeepsTheWord() {
        SearchActivity activity = open();
        activity.binding.etSearch.setText("Android");
        // Fires the search action as the keyboard's search key would, without any key events.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity pops the recorded start, so it can be read only once; the same
        // Intent is reused below to build the result screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Android", SystemConst.getJobHistory().get(0).getValue());

        SearchResultActivity result = result(intent);
        // The job list is a JobFragment placed in fl_content, and its adapter data holds
        // JobBean.Items.
        JobFragment jobs = (JobFragment) result.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        List<String> titles = new ArrayList<>();
        for (Object item : ((BinderAdapter) jobs.binding.rl.getAdapter()).getData()) {
            titles.add(((JobBean.Items) item).getTitle());
        }
        // Two jobs in the backend data match Android; each title is also the assertion message, so
        // a failure shows the title that did not match.
        assertEquals(2, titles.size());
        for (String title : titles) {
            assertTrue(title, title.contains("Android"));
        }
        assertEquals("Android", jobs.binding.title.tvSearch.getText().toString());

        // Back inside the fragment finishes the host result activity.
        jobs.binding.ivBack.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void recommendedWordSearchesThatWord() {
        SearchActivity activity = open();
        RecyclerView rl = activity.binding.rlRecommend;
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView bind view
        // holders; without a layout, findViewHolderForAdapterPosition would find none and the
        // click would throw NullPointerException.
        rl.measure(0, 0);
        rl.layout(0, 0, 1080, 1920);
        // Position 1 is Java in the recommended order asserted in the first test.
        rl.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Java", intent.getStringExtra("keyWord"));
        assertEquals("Java", activity.binding.etSearch.getText().toString());
        assertEquals("Java", SystemConst.getJobHistory().get(0).getValue());
    }
}
