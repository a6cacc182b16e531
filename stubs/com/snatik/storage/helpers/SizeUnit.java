// Replacement for library com.snatik.storage (not served by any registry here): size units for Storage.
package com.snatik.storage.helpers;

public enum SizeUnit {
    B(1L),
    KB(1024L),
    MB(1024L * 1024L),
    GB(1024L * 1024L * 1024L),
    TB(1024L * 1024L * 1024L * 1024L);

    private final long inBytes;

    SizeUnit(long inBytes) {
        this.inBytes = inBytes;
    }

    public long inBytes() {
        return inBytes;
    }
}
