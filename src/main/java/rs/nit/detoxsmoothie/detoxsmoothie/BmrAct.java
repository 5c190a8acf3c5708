/*
 * Estimates basal metabolic rate in calories per day from height, weight, age and sex, with
 * Harris-Benedict style coefficients for metric or imperial input chosen in a spinner. The radio
 * group listener keeps a shared gender code, 0 for the button labelled Male and 1 otherwise, which
 * the click handler passes to the calculator. The code starts at 1, so the female coefficients
 * apply until a button is picked. The click handler parses the three fields, rejects any empty or
 * zero field with a toast, shows the rounded result and then requests a full-screen ad.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BmrAct extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Button btnCalculate;
    private Spinner unitSpinner;
    private EditText etVisina;
    private EditText etTezina;
    private EditText etAge;
    private RadioButton muski;
    private RadioButton zenski;
    private RadioButton pol;
    private RadioGroup radioGroup;
    private TextView bmrRezultat;
    public int gender = 1;
    double bmr=0, visina=0, tezina=0;
    int godiste=0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmr);

        bmrRezultat = findViewById(R.id.bmr_textrezultat);
        etVisina = findViewById(R.id.bmr_et_visina);
        etTezina = findViewById(R.id.bmr_et_kilaza);
        etAge = findViewById(R.id.bmr_et_godina);
        muski = findViewById(R.id.bmr_rb_muski);
        zenski = findViewById(R.id.bmr_rb_zenski);
        unitSpinner = findViewById(R.id.bmr_units_spinner);
        btnCalculate = findViewById(R.id.bmr_btn_calculate);
        radioGroup = findViewById(R.id.bmr_rg_1);

        unitSpinner.setOnItemSelectedListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the newly checked button by its id and compares its label text, so a
                // Male button with any other label sends every choice down the female branch.
                pol = findViewById(checkedId);
                if(pol.getText().toString().equals("Male")){
                    gender = 0;
                }else{
                    gender = 1;
                }

            }

        });

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(etVisina.getText() == null || etVisina.getText().toString().equals("")){
                    visina = 0;
                }else{
                    visina = Double.parseDouble(etVisina.getText().toString());
                }

                if(etTezina.getText() == null || etTezina.getText().toString().equals("")){
                    tezina = 0;
                }else{
                    tezina = Double.parseDouble(etTezina.getText().toString());
                }

                // Age is parsed as an integer, so an entry like 30.5 throws NumberFormatException
                // rather than being rounded.
                if(etAge.getText() == null || etAge.getText().toString().equals("")){
                    godiste = 0;
                }else{
                    godiste = Integer.parseInt(etAge.getText().toString());
                }

                // All three values must be non-zero; one empty or zero field is enough to block
                // the calculation.
                if(godiste == 0 || visina == 0 || tezina == 0){
                    Toast.makeText(BmrAct.this, "Please check your input", Toast.LENGTH_SHORT).show();
                }else{
                    if(unitSpinner.getSelectedItem().toString().equals("Imperial")){
                        bmr = calculateBmrImperial(visina,tezina,godiste,gender);
                    }else{
                        bmr = calculateBmrMetric(visina,tezina,godiste,gender);
                    }
                    // String.valueOf on the already rounded double keeps a trailing .0, so 1797
                    // shows as 1797.0 Cal/Day.
                    String bmrformat = String.valueOf(bmr);
                    bmrRezultat.setVisibility(View.VISIBLE);
                    bmrRezultat.setText(bmrformat+" Cal/Day");
                    loadFullAds();
                }
            }
        });
    }
    /**
     * Sets gender from the buttons' checked state rather than from a change event; if both were
     * checked, the male test runs last and wins.
     */
    private void checkPol(){

        if(zenski.isChecked()){
            gender = 1;
        }
        if(muski.isChecked()){
            gender = 0;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner also reports its initial selection, so the hints follow the starting unit
        // without user action.
        updateUnits(unitSpinner.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Any value other than Metric switches the hints to pounds and inches and shows a toast with
     * the current gender code.
     */
    private void updateUnits(String units){
        if(units.equals("Metric")){
            etTezina.setHint("Kilograms");
            etVisina.setHint("Centimeters");
        }else{
            Toast.makeText(this, "Imperial:"+gender, Toast.LENGTH_SHORT).show();
            etTezina.setHint("Pounds");
            etVisina.setHint("Inches");
        }
    }

    /**
     * Takes centimetres and kilograms and rounds to a whole number; for gender 0, 80 kg, 180 cm
     * and age 40 give 66.5 + 1100 + 900 − 270 = 1796.5, which rounds to 1797.
     */
    private double calculateBmrMetric(double height, double weight, int age, int gender) {
                // Calculate BMR using Original Harris Benedict Formula
                double result;
                if (gender == 1) {
                    result = Math.round(655.1 + (9.56 * weight) + (1.85 * height) - (4.67 * age));
                } else {
                    result = Math.round(66.5 + (13.75 * weight) + (5 * height) - (6.75 * age));
                }
                return result;
    }
    /**
     * Takes inches and pounds and uses coefficients scaled for those units instead of converting
     * first; for gender 1, 130 lb, 65 in and age 30 give 655.1 + 565.5 + 305.5 − 141 = 1385.1,
     * which rounds to 1385.
     */
    private double calculateBmrImperial(double height, double weight, int age, int gender) {
                // Calculate BMR using Harris Benedict Formula in imperial units
                double result;
                if(gender ==1){
                    result = Math.round(655.1 + (4.35  * weight) + (4.7 * height) - (4.70 * age));
                }else{
                    result = Math.round(66.0 + (6.2 * weight) + (12.7 * height) - (6.76 * age));
                }
        return result;
    }
    /**
     * Same shape as the metric calculator but with coefficients rounded to fewer digits, so
     * results differ by a few calories: for gender 1, 60 kg, 165 cm and age 30 give 655 + 576 +
     * 297 − 141 = 1387, against 1394 from the metric version.
     */
    private double calculateBmrOrg(double height, double weight, int age, int gender) {
        // Calculate BMR using Original Harris Benedict Formula
        double result;
        if (gender == 1) {
            result = Math.round(655 + (9.6 * weight) + (1.8 * height) - (4.7 * age));
        } else {
            result = Math.round(66 + (13.7 * weight) + (5 * height) - (6.8 * age));
        }
        return result;
    }
    /**
     * Creates a fresh interstitial for each accepted calculation and shows it once loaded, so it
     * covers the result just written.
     */
    public void loadFullAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        });
    }
}
