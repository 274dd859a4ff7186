package com.valtetor.slzd.view.Listener;

/**
 * Told by LocationData when a location fix arrives or fails.
 */
public interface OnLocationSucceedListener {
    void isLocationSucceed();

    void isLocationError(String msg);
}
