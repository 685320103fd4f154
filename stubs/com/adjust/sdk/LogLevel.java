// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK v4): how much the SDK logs.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
