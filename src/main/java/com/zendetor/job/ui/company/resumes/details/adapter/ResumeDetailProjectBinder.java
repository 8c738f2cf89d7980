/*
 * Reuses MyResumeExpBinder unchanged under its own type for the resume detail list.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import com.zendetor.job.ui.my.person.myresume.MyResumeExpBinder;

public class ResumeDetailProjectBinder extends MyResumeExpBinder {
}
