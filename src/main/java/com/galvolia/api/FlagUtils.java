package com.galvolia.api;

public final class FlagUtils {

    private FlagUtils() {
    }

    /**
     * True if any bit of flag is set in flags.
     */
    public static boolean hasFlag(long flags, int flag) {
        return (flags & flag) != 0;
    }
}
