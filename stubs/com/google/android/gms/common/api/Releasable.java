package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Releasable (the parent of app.data.DataBuffer). No caller
 * releases a buffer (they close it), so it holds no members.
 */
public interface Releasable {
}
