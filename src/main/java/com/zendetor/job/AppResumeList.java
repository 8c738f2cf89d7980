/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendetor.job;

public class AppResumeList {
}
