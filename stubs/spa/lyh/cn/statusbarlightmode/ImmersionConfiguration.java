// Stands in for StatusBarLightMode's ImmersionConfiguration (spa.lyh.cn, not served by Maven Central): the status bar colour to apply.
package spa.lyh.cn.statusbarlightmode;

import android.content.Context;
import android.graphics.Color;

/**
 * Holds only a status bar colour, which defaults to white; the Builder ignores its Context.
 */
public class ImmersionConfiguration {

    final int statusBarColor;

    ImmersionConfiguration(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    boolean isLightColor() {
        return Color.red(statusBarColor) * 299 + Color.green(statusBarColor) * 587 + Color.blue(statusBarColor) * 114 >= 128000;
    }

    public static class Builder {
        private int statusBarColor = Color.WHITE;

        public Builder(Context context) {
        }

        /** Sets the status bar colour. */
        public Builder setIntColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        /** Builds the configuration. */
        public ImmersionConfiguration build() {
            return new ImmersionConfiguration(statusBarColor);
        }
    }
}
