/*
 * Immutable search row that combines a company's id and name with a block flag telling whether it
 * is already blocked; all three are fixed in the constructor.
 */
package com.zendetor.job.bean;

/**
 * 搜索结果中的企业及是否已屏蔽
 */
public class ShieldCompanySearchBean {

    private final int id;
    private final String name;
    private final boolean block;

    public ShieldCompanySearchBean(int id, String name, boolean block) {
        this.id = id;
        this.name = name;
        this.block = block;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBlock() {
        return block;
    }
}
