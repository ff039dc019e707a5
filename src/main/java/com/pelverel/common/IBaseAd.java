/*
 * A minimal per-ad lifecycle of load, show and close.
 */
package com.pelverel.common;

public interface IBaseAd {

    void load();

    void show();

    void close();
}
