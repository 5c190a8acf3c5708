/*
 * Shows up to 50 recipes of one category, where the category comes from the "kategorija" intent
 * extra. The recipes stream in from the "recepti" node of the Firebase Realtime Database.
 * ucitajPodatke attaches a Top5Adapter over the still-empty receptiList, then loadRecepti
 * registers a child listener whose onChildAdded appends to that same list and refreshes the
 * adapter. Only additions are applied, because the changed, removed and moved callbacks do
 * nothing. The listener is detached in onDestroy.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

public class RecViewFb extends AppCompatActivity {

    /**
     * This list is shared with Top5Adapter and filled only by onChildAdded.
     */
    private List<Recepti> receptiList = new ArrayList<>();
    private Top5Adapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    String kategorija="nista";

    private DatabaseReference receptiRef;
    private DatabaseReference mRootRef;
    private Query receptiQuery;
    private ChildEventListener receptiListener;
    private RecyclerView mRV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_view_fb);
        kategorija=getIntent().getStringExtra("kategorija");
        mRootRef = FirebaseDatabase.getInstance().getReference();
        receptiRef = mRootRef.child("recepti");
        // Firebase keeps a local copy of this node in sync, so the query below can be answered
        // from that cache.
        receptiRef.keepSynced(true);

        ucitajPodatke();
    }

    private void ucitajPodatke() {
        mRV = findViewById(R.id.recview_recepti);
        mRV.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps this same list object, which is why appending to receptiList and
        // calling notifyDataSetChanged is enough to show new rows.
        mAdapter  = new Top5Adapter(this,receptiList);
        mRV.setAdapter(mAdapter);

        loadRecepti();

    }


    private void loadRecepti() {
        // Matches children whose kategorija field equals the extra. limitToLast(50) keeps the last
        // 50 in that ordering. For example, 70 matches yield 50 rows.
        receptiQuery = receptiRef.orderByChild("kategorija").equalTo(kategorija).limitToLast(50);
        receptiListener = receptiQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Firebase maps the snapshot fields onto a Recepti through its no-argument
                // constructor and its bean properties.
                Recepti recepti = dataSnapshot.getValue(Recepti.class);

                receptiList.add(recepti);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Called if the server refuses or cancels the query. The list then keeps whatever
                // rows had already arrived.
                Toast.makeText(RecViewFb.this, "Recipes could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the same listener from the same query object that loadRecepti registered.
        // receptiQuery is set during onCreate, so it is not null here.
        receptiQuery.removeEventListener(receptiListener);
    }

    /**
     * When the stored consent status is NON_PERSONALIZED, the extra "npa"="1" asks AdMob for
     * non-personalised ads. Any other status sends an empty extras bundle.
     */
    public void loadFullAds(){

        Bundle extras = new Bundle();
        //Napravi NPA zahtev ako je konsent na NON_PERSONALIZED
        if (ConsentInformation.getInstance(this).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){

            extras.putString("npa","1");
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequestFull = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequestFull);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });


    }
}
