/*
 * Drives the BMI and BMR screens under Robolectric: each test builds the activity, then calculate
 * types the inputs, picks the units, taps the button and returns the result text for an exact
 * string match. calculate picks view ids by the activity's type, so BMR calls take height, weight
 * and age, and BMI calls take only the first two. One activity serves several calls, so each call
 * overwrites the last inputs, units and result, and a gender tapped earlier stays in effect.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /** Types the values into the fields ("" leaves one empty), picks the units, taps Calculate. */
    private static String calculate(Activity activity, String units, String... values) {
        boolean bmi = activity instanceof BmiAct;
        int[] fields = bmi
                ? new int[]{R.id.bmi_et_visina, R.id.bmi_et_kilaza}
                : new int[]{R.id.bmr_et_visina, R.id.bmr_et_kilaza, R.id.bmr_et_godina};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        Spinner spinner = activity.findViewById(bmi ? R.id.bmi_units_spinner : R.id.bmr_units_spinner);
        spinner.setSelection(units.equals("Metric") ? 0 : 1);
        // Idling runs the spinner's queued selection event, so the screen's unit change, such as
        // the Inches hint on BMI, happens before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails here if the spinner's entry at that position isn't named as units, rather than
        // later as a wrong number.
        assertEquals(units, spinner.getSelectedItem());
        activity.findViewById(bmi ? R.id.bmi_btn_calculate : R.id.bmr_btn_calculate).performClick();
        return ((TextView) activity.findViewById(bmi ? R.id.bmi_textrezultat : R.id.bmr_textrezultat))
                .getText().toString();
    }

    @Test
    public void bmiShowsValueAndCategory() {
        BmiAct bmi = Robolectric.buildActivity(BmiAct.class).setup().get();
        assertEquals("22.9 Healthy Weight", calculate(bmi, "Metric", "175", "70"));
    }

    @Test
    public void bmiBandsAndImperialUnits() {
        BmiAct bmi = Robolectric.buildActivity(BmiAct.class).setup().get();
        assertEquals("16.3 Underweight", calculate(bmi, "Metric", "175", "50"));
        // 76.5625 is exactly 25 × 1.75², so the BMI lands on 25.0, and the test pins that this
        // boundary counts as Overweight.
        assertEquals("25.0 Overweight", calculate(bmi, "Metric", "175", "76.5625"));
        assertEquals("31.0 Obese", calculate(bmi, "Metric", "175", "95"));
        assertEquals("21.6 Healthy Weight", calculate(bmi, "Imperial", "70", "150"));
        assertEquals("Inches", ((EditText) bmi.findViewById(R.id.bmi_et_visina)).getHint().toString());
    }

    @Test
    public void bmrShowsCaloriesForMale() {
        BmrAct bmr = Robolectric.buildActivity(BmrAct.class).setup().get();
        bmr.findViewById(R.id.bmr_rb_muski).performClick();
        assertEquals("1702.0 Cal/Day", calculate(bmr, "Metric", "175", "70", "30"));
    }

    @Test
    public void bmrFormulasPerGenderAndUnits() {
        BmrAct bmr = Robolectric.buildActivity(BmrAct.class).setup().get();
        // No gender has been tapped yet, but the result equals the one after tapping bmr_rb_zenski
        // below, so the screen must start as female.
        assertEquals("1508.0 Cal/Day", calculate(bmr, "Metric", "175", "70", "30"));
        assertEquals("1472.0 Cal/Day", calculate(bmr, "Imperial", "65", "150", "30"));
        bmr.findViewById(R.id.bmr_rb_muski).performClick();
        assertEquals("1619.0 Cal/Day", calculate(bmr, "Imperial", "65", "150", "30"));
        bmr.findViewById(R.id.bmr_rb_zenski).performClick();
        assertEquals("1508.0 Cal/Day", calculate(bmr, "Metric", "175", "70", "30"));
    }

    @Test
    public void emptyFieldShowsToastAndNoResult() {
        BmiAct bmi = Robolectric.buildActivity(BmiAct.class).setup().get();
        assertEquals("", calculate(bmi, "Metric", "175", ""));
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());

        BmrAct bmr = Robolectric.buildActivity(BmrAct.class).setup().get();
        // ShadowToast keeps the latest toast across activities, so the reset keeps the BMI toast
        // from satisfying the BMR check.
        ShadowToast.reset();
        assertEquals("", calculate(bmr, "Metric", "175", "70", ""));
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
    }
}
