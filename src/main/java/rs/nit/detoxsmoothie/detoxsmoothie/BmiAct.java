/*
 * Computes body mass index from a height and a weight typed as text, in the metric or imperial
 * units chosen in a spinner, and shows the value with a weight category. The spinner listener only
 * swaps the input hints. The calculate button parses both fields, rejects missing or zero input
 * with a toast, picks a converter by the spinner's current text, and writes the rounded result to
 * a text view that it also makes visible. Each accepted calculation also requests a full-screen ad
 * that shows itself once loaded.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BmiAct extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Button btnCalculate;
    private Spinner unitSpinner;
    private EditText etVisina;
    private EditText etTezina;
    private TextView bmiRezultat;
    public int gender = 1;
    /**
     * Hold the last parsed inputs and result; each click overwrites them, and 0 stands for an
     * empty field.
     */
    double bmi=0, visina=0, tezina=0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        bmiRezultat = findViewById(R.id.bmi_textrezultat);
        etVisina = findViewById(R.id.bmi_et_visina);
        etTezina = findViewById(R.id.bmi_et_kilaza);
        unitSpinner = findViewById(R.id.bmi_units_spinner);
        btnCalculate = findViewById(R.id.bmi_btn_calculate);

        unitSpinner.setOnItemSelectedListener(this);

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty or absent field becomes 0 so the check below can reject it; a
                // non-numeric entry such as a lone dot makes parseDouble throw
                // NumberFormatException instead.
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

                // Rejecting zero covers both empty fields and a typed 0, and keeps a zero height
                // out of the division in the calculators.
                if(visina == 0 || tezina == 0){
                    Toast.makeText(BmiAct.this, "Please check your input", Toast.LENGTH_SHORT).show();
                }else{
                    // Only the exact text Imperial selects the imperial path; every other spinner
                    // value is treated as metric.
                    if(unitSpinner.getSelectedItem().toString().equals("Imperial")){
                        bmi = calculateBmiImperial(visina,tezina);
                    }else{
                        bmi = calculateBmiMetric(visina,tezina);
                    }
                    // Formats to one decimal place in the default locale, so the separator may be
                    // a comma.
                    String bmiformat = String.format("%.1f", bmi);
                    String bmikategorije = "ja";

                    // The ranges test the unrounded value, so 24.96 prints as 25.0 but falls in
                    // Healthy Weight.
                    if(bmi < 18.5){
                        bmikategorije = "Underweight";
                    }else if(bmi >=18.5 && bmi < 25){
                        bmikategorije = "Healthy Weight";
                    }else if(bmi >=25 && bmi < 30){
                        bmikategorije = "Overweight";
                    }else if(bmi >= 30){
                        bmikategorije = "Obese";
                    }

                loadFullAds();

                    bmiRezultat.setVisibility(View.VISIBLE);
                    bmiRezultat.setText(bmiformat+" "+bmikategorije);
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner also reports its initial selection, so the hints are set when the screen first
        // lays out, not only when the user changes units.
        updateUnits(unitSpinner.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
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
     * Builds a new interstitial on every call, replacing the previous one, and shows it as soon as
     * it reports loaded.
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

    /**
     * Converts inches to centimetres and pounds to kilograms, then centimetres to metres: 70 in
     * and 154 lb give 1.778 m and 70 kg, so 70 / 3.161 is about 22.1.
     */
    private double calculateBmiImperial(double height, double weight) {

        height = height * 2.54;
        weight = weight / 2.2;
        height = height / 100;

        return weight / (height * height);

    }

    /**
     * Height arrives in centimetres: 180 cm and 81 kg give 81 / (1.8 × 1.8) = 25.0.
     */
    private double calculateBmiMetric(double height, double weight) {
        height = height / 100;
        return weight / (height * height);

    }
}
