// Stand-in for an AndroidUtilCode toast helper under its shrunk name s_2 (not served here): a(int) shows a short Toast of the string.
package com.blankj.utilcode.util;

import standin.CurrentApp;

public final class s_2 {
    private s_2() {
    }

    public static void a(int resId) {
        ToastUtils.show(CurrentApp.get().getText(resId));
    }
}
