/*
 * Builds a dictionary table keyed by dictionary code, holding only the education list under
 * CODE_EDU.
 */
package com.zendetor.job.utils;

import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtils {

    /**
     * 学历
     */
    private static final String CODE_EDU = "CV00000004";

    /**
     * 本地保存的数据字典，按字典编码取值
     */
    public static ResultCodeTable getResultCodeTalbe() {
        // A new map and table are built on every call, so callers never share one; the list itself
        // comes from SystemConst.getEduList.
        Map<String, List<CodeValueBean>> data = new HashMap<>();
        data.put(CODE_EDU, SystemConst.getEduList(true));
        return new ResultCodeTable(data);
    }

    public static class ResultCodeTable {

        private final Map<String, List<CodeValueBean>> data;

        public ResultCodeTable(Map<String, List<CodeValueBean>> data) {
            this.data = data;
        }

        public Map<String, List<CodeValueBean>> getData() {
            return data;
        }
    }
}
