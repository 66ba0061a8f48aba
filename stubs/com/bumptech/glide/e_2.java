// Stand-in for a small utility class under the shrunk name e_2 in Glide's package (shrunk name, not in the Glide AAR).
package com.bumptech.glide;

import java.util.UUID;

public final class e_2 {
    private e_2() {
    }

    /** A new unique sequence id. */
    public static String c() {
        return UUID.randomUUID().toString();
    }

    /** Whether the text is null, empty or only whitespace. */
    public static boolean n(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
