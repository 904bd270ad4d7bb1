/*
 * Platforms the SDK can be set up for; init is passed Android.
 */
package com.draviza.sdk;

public enum SDKPlatform {
    Android
}
