/*
 * Wraps a request outcome in one of three states built only through the static factories, because
 * the constructor is private. A success carries data and an optional message, a failure carries a
 * code, a message and optional data, and an error carries only a Throwable. handler then
 * dispatches the outcome to an OnHandleCallback, whose default methods let callers implement only
 * onSuccess.
 */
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
        return success(data, null);
    }

    public static <T> Resource<T> success(T data, String msg) {
        return new Resource<>(SUCCESS, data, null, msg, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return failure(code, msg, null);
    }

    public static <T> Resource<T> failure(String code, String msg, T data) {
        return new Resource<>(FAILURE, data, code, msg, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(ERROR, null, null, null, error);
    }

    public void handler(OnHandleCallback<T> callback) {
        // A failure with data goes to onFailureFull, which repeats the 105 check itself. Example:
        // failure("105", "x") with no data calls onFailure105, which calls onFailure and shows the
        // toast "x". Any state other than SUCCESS or FAILURE calls onError.
        switch (state) {
            case SUCCESS:
                callback.onSuccessFull(data, msg);
                break;
            case FAILURE:
                if (data != null) {
                    callback.onFailureFull(data, code, msg);
                } else if ("105".equals(code)) {
                    callback.onFailure105(code, msg);
                } else {
                    callback.onFailure(code, msg);
                }
                break;
            default:
                callback.onError(error);
                break;
        }
        // onCompleted runs after every branch, errors included, so spinners are cleared on every
        // path.
        callback.onCompleted();
    }

    public interface OnHandleCallback<T> {

        void onSuccess(T data);

        default void onSuccessFull(T data, String msg) {
            onSuccess(data);
        }

        /**
         * 失败且带有数据，如费用、审核原因
         */
        default void onFailureFull(T data, String code, String msg) {
            if ("105".equals(code)) {
                onFailure105(code, msg);
            } else {
                onFailure(code, msg);
            }
        }

        default void onFailure(String code, String msg) {
            ToastUtils.showShort(msg);
        }

        /**
         * 105：余额不足 / 需要开通会员
         */
        default void onFailure105(String code, String msg) {
            onFailure(code, msg);
        }

        /**
         * By default an error shows nothing to the user, unlike a failure.
         */
        default void onError(Throwable e) {
        }

        default void onCompleted() {
        }
    }
}
