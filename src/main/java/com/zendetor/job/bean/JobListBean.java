/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.zendetor.job.bean;

public class JobListBean {
}
