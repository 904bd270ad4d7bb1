package com.draviza.sdk;

/** Where in the app an ad is placed. The plugin gets the value as text and fromString maps it back. */
public enum PlaceholderName {
    Default(0);

    private final int value;

    PlaceholderName(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PlaceholderName fromString(String value) {
        for (PlaceholderName placeholderName : values())
            if (String.valueOf(placeholderName.value).equals(value))
                return placeholderName;
        return null;
    }
}
