// Stand-in for an AndroidUtilCode toast helper under its shrunk name x (not served here): c(l_2) shows a short Toast of the text.
package com.blankj.utilcode.util;

public final class x {
    private x() {
    }

    public static void c(l_2 message) {
        ToastUtils.show(message.text);
    }
}
