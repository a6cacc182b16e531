// Replacement for library com.andrognito.pinlockview (not served by any registry here): PIN entry callbacks.
package com.andrognito.pinlockview;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
