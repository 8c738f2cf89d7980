/*
 * Read-only resume record that combines personal details, coded choices with display strings,
 * activity counters, and lists of nested education, work, project, training, label and category
 * entries. Every field is private with only a getter, and no constructor or setter assigns any of
 * them, so values must be filled reflectively from outside. Anything left unset stays at the Java
 * default of 0, 0.0, false or null. Lists can therefore be null rather than empty, so check them
 * before iterating. UserPhoto is also reused by ResumesBean.Items, and the audit log borrows
 * ResumeFileBean's nested type.
 */
package com.zendetor.job.bean;

import java.util.List;

/**
 * 在线简历
 */
public class ResumeBean {

    /**
     * Numeric id, whereas RegisterBean and UserInfoBean keep their ids as strings.
     */
    private int id;
    /**
     * These counters are plain ints with no range checks; a missing value reads as 0.
     */
    private int applyNum;
    private int imNum;
    private int interviewNum;
    private int collectNum;
    /**
     * Score and completion are doubles here, while ResumeScoreBean and ResumeScoreItem carry
     * scores as strings.
     */
    private double score;
    private double complete_percent;
    /**
     * Entries use ResumeFileBean.ResumeAuditLogBean, which holds only a remark.
     */
    private List<ResumeFileBean.ResumeAuditLogBean> resumeAuditLog;
    private UserPhoto user_photo;
    private String name;
    private int gender;
    private String birthday;
    /**
     * edu, marriage, work_exp, work_type and job_instant each pair an int code with a *_value
     * display string; nothing here derives one from the other.
     */
    private int edu;
    private String edu_value;
    private int marriage;
    private String marriage_value;
    private int work_exp;
    private String work_exp_value;
    private String phone;
    private int privacy;
    private String skill;
    /**
     * Ten free-form custom slots; the class gives them no meaning beyond their index.
     */
    private String custom_field_1;
    private String custom_field_2;
    private String custom_field_3;
    private String custom_field_4;
    private String custom_field_5;
    private String custom_field_6;
    private String custom_field_7;
    private String custom_field_8;
    private String custom_field_9;
    private String custom_field_10;
    private String info_subarea;
    private String info_category;
    /**
     * Entries carry id, subarea_id and name, unlike the name-only type of the same name in
     * ResumesBean.Items.
     */
    private List<InfoCateforyArrObj> infoCateforyArrObj;
    /**
     * The salary bounds are independent ints; nothing enforces from <= to, and both read 0 when
     * absent.
     */
    private int job_salary_from;
    private int job_salary_to;
    /**
     * Region ids are boxed Integers, so a null element would throw when unboxed to int.
     */
    private List<Integer> job_regions;
    private int work_type;
    private String work_type_value;
    private int job_instant;
    private String job_instant_value;
    /**
     * Each nested entry keeps join_at and leave_at as raw strings; any date parsing or ordering is
     * up to callers.
     */
    private List<Educations> educations;
    private List<Works> works;
    private List<Projects> projects;
    private List<Trains> trains;
    private String description;
    private boolean callPhone;
    private boolean is_collected;
    private List<LabelValue> labelValue;

    public UserPhoto getUser_photo() {
        return user_photo;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getEdu() {
        return edu;
    }

    public String getEdu_value() {
        return edu_value;
    }

    public int getMarriage() {
        return marriage;
    }

    public String getMarriage_value() {
        return marriage_value;
    }

    public int getWork_exp() {
        return work_exp;
    }

    public String getWork_exp_value() {
        return work_exp_value;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrivacy() {
        return privacy;
    }

    /**
     * 个人技能，以"|"分隔
     */
    public String getSkill() {
        // For example "Java|SQL" yields two skills, but | is a regex metacharacter, so
        // String.split needs it escaped as "\\|". A null value must be checked before splitting.
        return skill;
    }

    public String getCustom_field_1() {
        return custom_field_1;
    }

    public String getCustom_field_2() {
        return custom_field_2;
    }

    public String getCustom_field_3() {
        return custom_field_3;
    }

    public String getCustom_field_4() {
        return custom_field_4;
    }

    public String getCustom_field_5() {
        return custom_field_5;
    }

    public String getCustom_field_6() {
        return custom_field_6;
    }

    public String getCustom_field_7() {
        return custom_field_7;
    }

    public String getCustom_field_8() {
        return custom_field_8;
    }

    public String getCustom_field_9() {
        return custom_field_9;
    }

    public String getCustom_field_10() {
        return custom_field_10;
    }

    public String getInfo_subarea() {
        return info_subarea;
    }

    public String getInfo_category() {
        return info_category;
    }

    public List<InfoCateforyArrObj> getInfoCateforyArrObj() {
        return infoCateforyArrObj;
    }

    public int getJob_salary_from() {
        return job_salary_from;
    }

    public int getJob_salary_to() {
        return job_salary_to;
    }

    public List<Integer> getJob_regions() {
        return job_regions;
    }

    public int getWork_type() {
        return work_type;
    }

    public String getWork_type_value() {
        return work_type_value;
    }

    public int getJob_instant() {
        return job_instant;
    }

    public String getJob_instant_value() {
        return job_instant_value;
    }

    public List<Educations> getEducations() {
        return educations;
    }

    public List<Works> getWorks() {
        return works;
    }

    public List<Projects> getProjects() {
        return projects;
    }

    public List<Trains> getTrains() {
        return trains;
    }

    /**
     * 自我描述
     */
    public String getDescription() {
        return description;
    }

    public boolean isCallPhone() {
        return callPhone;
    }

    /**
     * The field name already starts with is_, so the boolean getter reads isIs_collected.
     */
    public boolean isIs_collected() {
        return is_collected;
    }

    public List<LabelValue> getLabelValue() {
        return labelValue;
    }

    public int getId() {
        return id;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public int getImNum() {
        return imNum;
    }

    public int getInterviewNum() {
        return interviewNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public double getScore() {
        return score;
    }

    /**
     * Getters repeat field names verbatim, underscores included, so renaming a field means
     * renaming its accessor too.
     */
    public double getComplete_percent() {
        return complete_percent;
    }

    public List<ResumeFileBean.ResumeAuditLogBean> getResumeAuditLog() {
        return resumeAuditLog;
    }

    /**
     * Id and name pair; unlike ResumesBean.Items.LabelValue it has no setters.
     */
    public static class LabelValue {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds only the photo url; ResumesBean.Items uses this same type.
     */
    public static class UserPhoto {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Category entry with its own id, the subarea_id it belongs to, and a display name.
     */
    public static class InfoCateforyArrObj {

        private int id;
        private int subarea_id;
        private String name;

        public int getId() {
            return id;
        }

        public int getSubarea_id() {
            return subarea_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * education is an int code with education_value as its text; school and major are free
     * strings.
     */
    public static class Educations {

        private int id;
        private String school;
        private int education;
        private String education_value;
        private String major;
        private String join_at;
        private String leave_at;

        public int getId() {
            return id;
        }

        public String getSchool() {
            return school;
        }

        public int getEducation() {
            return education;
        }

        public String getEducation_value() {
            return education_value;
        }

        public String getMajor() {
            return major;
        }

        public String getJoin_at() {
            return join_at;
        }

        public String getLeave_at() {
            return leave_at;
        }
    }

    /**
     * company and job identify the role; content is free text.
     */
    public static class Works {

        private int id;
        private String company;
        private String job;
        private String content;
        private String join_at;
        private String leave_at;

        public int getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }

        public String getJob() {
            return job;
        }

        public String getContent() {
            return content;
        }

        public String getJoin_at() {
            return join_at;
        }

        public String getLeave_at() {
            return leave_at;
        }
    }

    /**
     * Same shape as Works, with name in place of company.
     */
    public static class Projects {

        private int id;
        private String name;
        private String job;
        private String content;
        private String join_at;
        private String leave_at;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getJob() {
            return job;
        }

        public String getContent() {
            return content;
        }

        public String getJoin_at() {
            return join_at;
        }

        public String getLeave_at() {
            return leave_at;
        }
    }

    /**
     * Like Projects, but without a job field.
     */
    public static class Trains {

        private int id;
        private String name;
        private String content;
        private String join_at;
        private String leave_at;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getJoin_at() {
            return join_at;
        }

        public String getLeave_at() {
            return leave_at;
        }
    }
}
