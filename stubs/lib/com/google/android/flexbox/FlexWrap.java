// Stand-in for Google FlexboxLayout's FlexWrap constants (whether items flow onto new lines).
package com.google.android.flexbox;

public final class FlexWrap {

    /** Items that do not fit on the current line start a new line. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
