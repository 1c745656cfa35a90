/*
 * Drives ActivityMain under Robolectric. It checks the action bar, the three fields and the two
 * menu items, and that typing in any field fills the other two. It also covers the clamping and
 * blanking rules, values surviving recreation, the keyboard hiding on focus loss, and each launch
 * increasing "visits". The expected texts show results rounded to one decimal, with no trailing
 * ".0".
 */
package com.LorvoTia.TemperatureConverter;

import static com.LorvoTia.TemperatureConverter.Launcher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Focus comes first, then the text, as when a user edits; moving focus from field to field
     * also fires the focus listeners.
     */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    private static void assertFields(ActivityMain activity, String celsius, String fahrenheit, String kelvin) {
        assertEquals(celsius, activity.editTextCelsius.getText().toString());
        assertEquals(fahrenheit, activity.editTextFahrenheit.getText().toString());
        assertEquals(kelvin, activity.editTextKelvin.getText().toString());
    }

    @Test
    public void startsWithActionBarFieldsAndMenu() {
        ActivityMain activity = launch().get();
        assertNotNull(activity.getActionBar());
        assertNotNull(activity.findViewById(R.id.editTextTemperatureCelsius));
        assertNotNull(activity.findViewById(R.id.editTextTemperatureFahrenheit));
        assertNotNull(activity.findViewById(R.id.editTextTemperatureKelvin));
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(2, menu.size());
        assertEquals("About", menu.findItem(R.id.menuItemAbout).getTitle().toString());
        assertEquals("Invite a friend", menu.findItem(R.id.menuItemInviteAFriend).getTitle().toString());
    }

    @Test
    public void celsiusFillsFahrenheitAndKelvin() {
        ActivityMain activity = launch().get();
        type(activity.editTextCelsius, "100");
        // 100 °C × 1.8 + 32 = 212 °F, and 100 + 273.15 = 373.15 K, shown as "373.2".
        assertFields(activity, "100", "212", "373.2");
        type(activity.editTextCelsius, "10.05");
        // 10.05 × 1.8 + 32 = 50.09, shown as "50.1"; 10.05 + 273.15 = 283.2.
        assertFields(activity, "10.05", "50.1", "283.2");
    }

    @Test
    public void fahrenheitFillsCelsiusAndKelvin() {
        ActivityMain activity = launch().get();
        type(activity.editTextFahrenheit, "50");
        // (50 − 32) × 5/9 = 10 °C, and 10 + 273.15 = 283.15 K, shown as "283.2".
        assertFields(activity, "10", "50", "283.2");
    }

    @Test
    public void kelvinFillsCelsiusAndFahrenheit() {
        ActivityMain activity = launch().get();
        type(activity.editTextKelvin, "300");
        // 300 − 273.15 = 26.85 °C, shown as "26.9". Fahrenheit comes from the unrounded 26.85:
        // 26.85 × 1.8 + 32 = 80.33, shown as "80.3", not from 26.9, which would give 80.4.
        assertFields(activity, "26.9", "80.3", "300");
    }

    @Test
    public void outOfRangeInputIsClampedInEachField() {
        ActivityMain activity = launch().get();
        type(activity.editTextCelsius, "200000");
        // 200000 °C is clamped to 100000. Then 100000 × 1.8 + 32 = 180032 °F, and 100000 + 273.15
        // gives "100273.2".
        assertFields(activity, "100000", "180032", "100273.2");
        type(activity.editTextFahrenheit, "-999999");
        // The clamp is applied in Celsius and the typed field is rewritten: −999999 °F becomes
        // −100000 °C, which shows back as −179968 °F and "-99726.8" K.
        assertFields(activity, "-100000", "-179968", "-99726.8");
        type(activity.editTextKelvin, "999999");
        // 999999 K − 273.15 is far above the limit, so it ends at 100000 °C with the same texts as
        // the first case.
        assertFields(activity, "100000", "180032", "100273.2");
    }

    @Test
    public void loneMinusOrEmptyFieldBlanksTheOthers() {
        ActivityMain activity = launch().get();
        type(activity.editTextCelsius, "20");
        type(activity.editTextCelsius, "-");
        // A lone "-" stays in the typed field and blanks the other two, so the earlier 20 °C
        // results do not linger.
        assertFields(activity, "-", "", "");
        type(activity.editTextFahrenheit, "20");
        type(activity.editTextFahrenheit, "");
        assertFields(activity, "", "", "");
        type(activity.editTextKelvin, "20");
        type(activity.editTextKelvin, "-");
        assertFields(activity, "", "", "-");
        type(activity.editTextCelsius, ".");
        // A lone "." or "-." is handled the same way as a lone "-".
        assertFields(activity, ".", "", "");
        type(activity.editTextFahrenheit, "-.");
        assertFields(activity, "", "-.", "");
        type(activity.editTextKelvin, ".");
        assertFields(activity, "", "", ".");
    }

    @Test
    public void valuesSurviveRecreation() {
        ActivityController<ActivityMain> controller = launch();
        type(controller.get().editTextCelsius, "100");
        // recreate builds a new activity instance, so the values must come back from saved state.
        controller.recreate();
        assertFields(controller.get(), "100", "212", "373.2");
    }

    @Test
    public void fieldLosingFocusHidesKeyboard() {
        ActivityMain activity = launch().get();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager shadowInputMethodManager = shadowOf(inputMethodManager);
        // Each field in turn gains focus and shows the keyboard, then focus moves away; Kelvin
        // hands focus to Celsius because it cannot hand it to itself.
        for (EditText field : new EditText[] {activity.editTextCelsius, activity.editTextFahrenheit, activity.editTextKelvin}) {
            field.requestFocus();
            inputMethodManager.showSoftInput(field, 0);
            assertTrue(shadowInputMethodManager.isSoftInputVisible());
            (field == activity.editTextKelvin ? activity.editTextCelsius : activity.editTextKelvin).requestFocus();
            assertFalse(shadowInputMethodManager.isSoftInputVisible());
        }
    }

    @Test
    public void eachLaunchIsCounted() {
        launch();
        launch();
        // The expected 2 relies on Robolectric giving each test fresh preferences.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(Launcher.context()).getInt("visits", 0));
    }
}
