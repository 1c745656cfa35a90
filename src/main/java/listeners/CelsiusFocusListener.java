/*
 * Keeps the ActivityMain only to reach its input method service. The keyboard is hidden for the
 * window of the view that lost focus.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.LorvoTia.TemperatureConverter.ActivityMain;

/** Hides the soft keyboard from a temperature field that loses focus. */
public class CelsiusFocusListener implements View.OnFocusChangeListener {

    private final ActivityMain activityMain;

    public CelsiusFocusListener(ActivityMain activityMain) {
        this.activityMain = activityMain;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, so this listener only ever hides the keyboard and never
        // shows it.
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) activityMain.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
