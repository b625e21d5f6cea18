// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.ThrowableFormatter: a throwable's stack trace as text.
package com.megvii.meglive_sdk.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableFormatter {
    public static String format(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
