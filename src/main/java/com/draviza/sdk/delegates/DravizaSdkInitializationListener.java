/*
 * Receives the init outcome; an empty app id gives the error "App id is missing".
 */
package com.draviza.sdk.delegates;

public interface DravizaSdkInitializationListener {
    void onInitializationSuccess();
    void onInitializationError(String error);
}
