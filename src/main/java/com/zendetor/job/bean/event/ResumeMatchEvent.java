/*
 * Mutable LiveEventBus event of resume filters; the boxed Integer fields can be null, and several
 * ids travel with a matching _value display string.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 按条件匹配简历
 */
public class ResumeMatchEvent implements LiveEvent {

    public Integer site_id;
    public Integer regions;
    public String regions_value;
    public Integer info_subarea;
    public String info_subarea_value;
    public Integer work_exp;
    public String work_exp_value;
    public Integer edu;
}
