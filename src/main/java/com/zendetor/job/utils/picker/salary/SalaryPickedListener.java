/*
 * Callback given the chosen lowest and highest salary as the texts the pickers display, such as
 * "10K".
 */
package com.zendetor.job.utils.picker.salary;

public interface SalaryPickedListener {
    void onSalaryPicked(String low, String high);
}
