/*
 * Holds a single string id, exposed only through a getter.
 */
package com.zendetor.job.bean;

public class BuyCoinBean {

    private String id;

    public String getId() {
        return id;
    }
}
