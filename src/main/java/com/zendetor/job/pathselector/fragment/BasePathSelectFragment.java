/*
 * A file picker built in code without a layout: a path label, one row for each action listener the
 * PathSelector supplies, and a scrolling list of the current directory. Browsing starts at the
 * external storage root; tapping a directory redraws the list, and ".." moves up except at the
 * root. Tapping a file adds it to selectedFiles, which is capped at selector.maxCount by dropping
 * the oldest entry. Each action receives the selected files, the current directory path and this
 * fragment, and can call close() to remove it.
 */
package com.zendetor.job.pathselector.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendetor.job.pathselector.PathSelector;
import com.zendetor.job.pathselector.entity.FileBean;
import com.zendetor.job.pathselector.listener.CommonItemListener;
import com.zendetor.job.pathselector.utils.MConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 文件选择页：进入目录，点选文件，再点操作项
 */
public class BasePathSelectFragment extends Fragment {
    private final PathSelector selector;
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Kept in tap order, so index 0 is always the oldest selection and the first to be evicted.
     */
    private final List<FileBean> selectedFiles = new ArrayList<>();
    private File currentDir = root;
    private LinearLayout llFiles;
    private TextView tvPath;

    public BasePathSelectFragment() {
        this(null);
    }

    public BasePathSelectFragment(PathSelector selector) {
        this.selector = selector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-argument constructor leaves selector null, and then the fragment removes itself
        // and returns no view.
        if (selector == null) {
            close();
            return null;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // A clickable root takes touches itself, so taps do not pass through to views beneath the
        // fragment.
        layout.setClickable(true);
        tvPath = addText(layout, "");
        for (CommonItemListener listener : selector.morePopupItemListeners) {
            TextView tvItem = addText(layout, listener.text);
            // currentDir is read when the row is clicked, so the action gets the directory shown
            // at that moment, not the root.
            tvItem.setOnClickListener(v -> listener.onClick(v, tvItem, selectedFiles, currentDir.getPath(), this));
        }
        ScrollView scrollView = new ScrollView(getContext());
        llFiles = new LinearLayout(getContext());
        llFiles.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llFiles);
        layout.addView(scrollView);
        showDir(root);
        return layout;
    }

    public void close() {
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    private void showDir(File dir) {
        currentDir = dir;
        tvPath.setText(dir.getPath());
        llFiles.removeAllViews();
        // At the root no ".." row is added, so this list cannot navigate above the root.
        if (!dir.equals(root)) {
            addText(llFiles, "..").setOnClickListener(v -> showDir(dir.getParentFile()));
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, and the list then keeps only
        // the ".." row.
        if (files == null) {
            return;
        }
        // SORT_TIME_ASC lists the oldest lastModified first; any other value uses File's natural
        // order, which compares paths.
        Arrays.sort(files, selector.sortType == MConstants.SortRules.SORT_TIME_ASC
                ? Comparator.comparingLong(File::lastModified) : Comparator.naturalOrder());
        for (File file : files) {
            // Directories are always listed; a file is listed only if its extension is in
            // showFileTypes, or if that array is null.
            if (file.isDirectory()) {
                addText(llFiles, file.getName() + "/").setOnClickListener(v -> showDir(file));
            } else if (hasType(file, selector.showFileTypes)) {
                TextView tvFile = addText(llFiles, file.getName());
                tvFile.setOnClickListener(v -> select(file, tvFile));
            }
        }
    }

    private void select(File file, TextView tvFile) {
        // A file is ignored if its type is not selectable or its path is already selected, so
        // tapping a selected file again does not deselect it.
        if (!hasType(file, selector.selectFileTypes)
                || selectedFiles.stream().anyMatch(bean -> bean.getPath().equals(file.getPath()))) {
            return;
        }
        // At the cap the oldest file is dropped. With maxCount 2, tapping a, b and c leaves [b,
        // c]. Only rows of the current directory can lose their highlight, because showDir
        // rebuilds rows without any highlight.
        if (selectedFiles.size() >= selector.maxCount) {
            FileBean removed = selectedFiles.remove(0);
            for (int i = 0; i < llFiles.getChildCount(); i++) {
                TextView row = (TextView) llFiles.getChildAt(i);
                if (new File(currentDir, row.getText().toString()).getPath().equals(removed.getPath())) {
                    row.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        selectedFiles.add(new FileBean(file));
        tvFile.setBackgroundColor(Color.LTGRAY);
    }

    private static boolean hasType(File file, String[] types) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        // A null array accepts every file. The name is lower-cased before the suffix check, so
        // "Report.PDF" matches "pdf" but never "PDF".
        return types == null || Arrays.stream(types).anyMatch(type -> name.endsWith("." + type));
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // The padding values are pixels, not dp.
        textView.setPadding(40, 30, 40, 30);
        parent.addView(textView);
        return textView;
    }
}
