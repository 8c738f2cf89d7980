/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendetor.job.bean;

public class AppCompanyDetailData {
}
