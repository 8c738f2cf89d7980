/*
 * Read-only payment order parameters, all strings. Some fields come in two spellings, nonce_str
 * and prepay_id beside noncestr and prepayid, each with its own getter, so callers must use the
 * getter that matches the name in the data; timestamp stays text.
 */
package com.zendetor.job.bean;

/**
 * 支付订单
 */
public class OrderBean {

    private String appid;
    private String nonce_str;
    private String mch_id;
    private String prepay_id;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
