// Stand-in for Google FlexboxLayout's FlexDirection constants (the main axis of a flex container).
package com.google.android.flexbox;

public final class FlexDirection {

    /** Items are placed left to right in rows. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
