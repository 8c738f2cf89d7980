package com.zendetor.job.base;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 接口请求结果
 */
public class Resource<T> {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int ERROR = 2;

    public final int state;
    public final T data;
    public final String code;
    public final String msg;
    public final Throwable error;

    private Resource(int state, T data, String code, String msg, Throwable error) {
        this.state = state;
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, null, null, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return new Resource<>(FAILURE, null, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(ERROR, null, null, null, error);
    }

    public void handler(OnHandleCallback<T> callback) {
        switch (state) {
            case SUCCESS:
                callback.onSuccess(data);
                break;
            case FAILURE:
                if ("105".equals(code)) {
                    callback.onFailure105(code, msg);
                } else {
                    callback.onFailure(code, msg);
                }
                break;
            default:
                callback.onError(error);
                break;
        }
        callback.onCompleted();
    }

    public interface OnHandleCallback<T> {

        void onSuccess(T data);

        default void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        /**
         * 105：余额不足 / 需要开通会员
         */
        default void onFailure105(String code, String msg) {
            onFailure(code, msg);
        }

        default void onError(Throwable e) {
        }

        default void onCompleted() {
        }
    }
}
