/*
 * VIP package with an int id and days, a name, and a price kept as a string, so any arithmetic on
 * the price needs parsing first.
 */
package com.zendetor.job.bean;

public class VipMealBean {

    private int id;
    private String name;
    private String price;
    private int days;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }
}
