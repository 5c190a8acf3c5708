/*
 * Starts the app's other screens: each public method takes the tapped view and starts one activity
 * through an explicit Intent. Only otvoriKategoriju passes data, under the "kategorija" extra, and
 * the others start their screen bare. No state is kept, so the methods may run in any order once
 * onCreate has set the layout.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: a button for each recipe category, the favourites and both calculators. The
 * buttons call these methods through android:onClick in activity_main.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The button's own text is the category that RecViewFb lists.
     */
    public void otvoriKategoriju(View v) {
        Intent intent = new Intent(this, RecViewFb.class);
        // Any view other than a Button throws ClassCastException here. The Energy button sends
        // "Energy".
        intent.putExtra("kategorija", ((Button) v).getText().toString());
        startActivity(intent);
    }

    public void otvoriFavorite(View v) {
        startActivity(new Intent(this, RecViewFav.class));
    }

    public void otvoriBmi(View v) {
        startActivity(new Intent(this, BmiAct.class));
    }

    public void otvoriBmr(View v) {
        startActivity(new Intent(this, BmrAct.class));
    }
}
