// Stand-in for an AndroidUtilCode toast-message holder under its shrunk name l_2 (not served here): the text that x.c shows.
package com.blankj.utilcode.util;

public final class l_2 {
    final CharSequence text;

    public l_2(CharSequence text) {
        this.text = text;
    }
}
