package listeners;

import com.LorvoTia.TemperatureConverter.ActivityMain;

/** Hides the soft keyboard when the Kelvin field loses focus, as CelsiusFocusListener does. */
public class KelvinFocusListener extends CelsiusFocusListener {

    public KelvinFocusListener(ActivityMain activityMain) {
        super(activityMain);
    }
}
