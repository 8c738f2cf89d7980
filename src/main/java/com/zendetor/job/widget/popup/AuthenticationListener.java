/*
 * Callback with one no-argument method that carries no data and returns nothing.
 */
package com.zendetor.job.widget.popup;

public interface AuthenticationListener {
    void instantlyAuthentication();
}
