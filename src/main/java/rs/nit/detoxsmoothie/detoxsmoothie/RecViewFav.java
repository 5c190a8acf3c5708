/*
 * Lists every recipe saved in the local database, reading it through
 * DatabaseHandler.getReceptiSort and showing it with Top5AdapterFav. The data is read only once,
 * in onCreate through ucitajPodatke. A deletion therefore shows only when a new instance is
 * started, which PrikaziReceptFav does on delete and on back.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecViewFav extends AppCompatActivity {

    private List<Recepti> receptiList = new ArrayList<>();
    private Top5AdapterFav mAdapter;
    private DatabaseHandler mDatabase;
    private com.google.android.gms.ads.AdView mAdView;
    String kategorija="nista";

    private DatabaseReference receptiRef;
    private DatabaseReference mRootRef;
    private RecyclerView mRV;
    private TextView txtinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_view_fav);
        kategorija=getIntent().getStringExtra("kategorija");
        mRootRef = FirebaseDatabase.getInstance().getReference();
        receptiRef = mRootRef.child("recepti");

        ucitajPodatke();
    }

    private void ucitajPodatke() {
        mDatabase = new DatabaseHandler(this);

        // The result is read once. Nothing in this class reloads it, so a later database change
        // needs a new instance of the activity.
        receptiList=mDatabase.getReceptiSort();


        mRV = findViewById(R.id.recviewfav_recepti);
        mRV.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets this activity as its context, because tapping a row casts that context
        // to Activity and finishes it.
        mAdapter  = new Top5AdapterFav(this,receptiList);
        mRV.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRV.invalidate();

    }

}
