package com.draviza.sdk;

/** The kind of app that calls the SDK. */
public enum SDKPlatform {
    Android
}
