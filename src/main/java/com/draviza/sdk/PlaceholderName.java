/*
 * Ad placements, each identified by a number whose decimal text serves as adType.
 */
package com.draviza.sdk;

public enum PlaceholderName {
    Default(0);

    private final int value;

    PlaceholderName(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * "0" gives Default; unknown text or null gives null.
     */
    public static PlaceholderName fromString(String value) {
        for (PlaceholderName placeholderName : values())
            if (String.valueOf(placeholderName.value).equals(value))
                return placeholderName;
        return null;
    }
}
