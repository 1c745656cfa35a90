package listeners;

import com.LorvoTia.TemperatureConverter.ActivityMain;

/** Hides the soft keyboard when the Fahrenheit field loses focus, as CelsiusFocusListener does. */
public class FahrenheitFocusListener extends CelsiusFocusListener {

    public FahrenheitFocusListener(ActivityMain activityMain) {
        super(activityMain);
    }
}
