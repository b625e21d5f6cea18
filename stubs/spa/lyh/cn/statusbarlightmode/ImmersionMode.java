// Stands in for StatusBarLightMode's ImmersionMode singleton (spa.lyh.cn, not served by Maven Central): colours the status bar and picks dark icons on a light colour.
package spa.lyh.cn.statusbarlightmode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps one shared configuration, which setTemporaryConfig replaces, and execImmersionMode applies
 * it. Below Lollipop it does nothing; from Marshmallow on it also sets light status bar icons for
 * light colours.
 */
public class ImmersionMode {

    private static ImmersionMode instance;

    private ImmersionConfiguration configuration = new ImmersionConfiguration(Color.WHITE);

    public static synchronized ImmersionMode getInstance() {
        if (instance == null) {
            instance = new ImmersionMode();
        }
        return instance;
    }

    /** Sets the configuration that the next apply uses. */
    public void setTemporaryConfig(ImmersionConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Applies the configuration to the activity's window. */
    public void execImmersionMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(configuration.statusBarColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (configuration.isLightColor()) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
