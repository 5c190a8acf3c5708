/*
 * Shows one recipe, fetched from Firebase Realtime Database by the id in the launching intent, and
 * lets the user save it with its ingredients to the local favourites database. Loading runs as a
 * chain. The child listener on the recipes query fills the header views, then attaches a value
 * listener on that recipe's ingredients node. Every update from that listener rebuilds the
 * ingredient list and gives the recycler view a new adapter. The save button asks DatabaseHandler
 * whether the id is already stored, and if not writes the recipe and each loaded ingredient.
 * onDestroy detaches both Firebase listeners.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class PrikaziRecept extends AppCompatActivity {
    private RecyclerView mRecNamirnice;
    private TextView txtnaziv;
    private TextView txtkategorija;
    private ImageView savebtn;
    private DatabaseReference mRootRef;
    /**
     * First points at the recipes node, then loadNamirniceInfo repoints it to namirnice/<id>;
     * onDestroy relies on that last value to detach the ingredients listener.
     */
    private DatabaseReference receptiRef;
    private Query query;
    private ChildEventListener receptiListener;
    private ValueEventListener namirniceListener;
    private String id;
    /**
     * Collects every recipe the query delivers, but only element 0 is displayed and saved.
     */
    private List<Recepti> receptiList = new ArrayList<>();
    private ReceptNamirniceAdapter mAdapter;
    /**
     * Replaced by a new list on each ingredients update; SavetoDb reads whichever list is current,
     * which is empty until the first update arrives.
     */
    public List<Namirnice> namirniceList = new ArrayList<>();
    private ImageView slika;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private TextView txtvreme,txtopis,txtautor,txtdatum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prikazi_recept);

        Intent intent = getIntent();
        // Null if the launching intent carried no id extra; every Firebase path and SQLite lookup
        // below uses this value.
        id = intent.getStringExtra("id");

        txtnaziv = findViewById(R.id.prikazirecept_naziv);
        txtkategorija = findViewById(R.id.prikazirecept_txtkategorija);
        mRecNamirnice = findViewById(R.id.prikazirecept_recnamirnice);
        slika = findViewById(R.id.prikazirecept_slika);
        savebtn = findViewById(R.id.prikazirec_savebtn);
        mAdView = findViewById(R.id.adView);

        loadReceptiInfo(id);

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daLiPostoji(id);
            }
        });
    }
    private void loadReceptiInfo(String id){
        mRootRef = FirebaseDatabase.getInstance().getReference();
        receptiRef = mRootRef.child("recepti");
        // Matches children whose id field equals the extra and keeps at most the last 50 in that
        // ordering.
        query = receptiRef.orderByChild("id").equalTo(id).limitToLast(50);
        receptiListener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                        // Firebase maps the snapshot's keys onto Recepti, which needs a
                        // no-argument constructor for this to work.
                        Recepti recepti = dataSnapshot.getValue(Recepti.class);
                        receptiList.add(recepti);
                        // Runs once per matched child. Each run also replaces the ingredients
                        // listener through loadNamirniceInfo.
                        setupReceptInfo();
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
                Toast.makeText(PrikaziRecept.this, "Recipe could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });




    }

    private void setupReceptInfo() {
        // Always reads element 0, so later matches appended to the list leave the header
        // unchanged.
        txtkategorija.setText(receptiList.get(0).getKategorija());
        txtnaziv.setText(receptiList.get(0).getNaziv());


        // The exact value nema slike selects the bundled placeholder drawable, and any other value
        // goes to Glide as the image source; a null image value throws here.
        if(receptiList.get(0).getSlika().equals("nema slike")){
                Glide.with(this).load(R.drawable.nemaslike).into(slika);
         }else{
                Glide.with(this).load(receptiList.get(0).getSlika()).into(slika);
        }
        loadNamirniceInfo();
    }
    private void loadNamirniceInfo(){
        mRootRef = FirebaseDatabase.getInstance().getReference();
        receptiRef = mRootRef.child("namirnice/"+id);
        // The new reference points at the same path, so removing through it detaches the listener
        // from the previous call and only one stays active.
        if (namirniceListener != null) receptiRef.removeEventListener(namirniceListener);
        namirniceListener = receptiRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Starting from a fresh list on each change keeps rows from an earlier snapshot
                // from being shown again or doubled.
                namirniceList = new ArrayList<Namirnice>();
                for(DataSnapshot snapshot:dataSnapshot.getChildren()){
                        // Each child must have an ime value, because getValue returns null for a
                        // missing one and toString would then throw.
                        String ime = snapshot.child("ime").getValue().toString();

                        Namirnice namirnice = new Namirnice(ime);

                        namirniceList.add(namirnice);
                }
                setupNamirniceInfo();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(PrikaziRecept.this, "Recipe could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void setupNamirniceInfo(){

        // Builds a new adapter over the current list on each update instead of refreshing the old
        // one.
        mAdapter = new ReceptNamirniceAdapter(this,namirniceList);
        mRecNamirnice .setLayoutManager(new LinearLayoutManager(this));
        mAdapter.notifyDataSetChanged();
        mRecNamirnice.setAdapter(mAdapter);
        mRecNamirnice.invalidate();
    }
    /**
     * Saves the recipe as currently displayed, then one ingredient row per loaded ingredient, all
     * under the same id. Nothing is saved before the recipe has arrived.
     */
    private void SavetoDb(String id){
        if (receptiList.isEmpty()) return;

        // Name and category come from the text views, so they match what the screen shows; the
        // image value comes from the first loaded recipe.
        String receptnaziv = txtnaziv.getText().toString();
        String kategorija = txtkategorija.getText().toString();
        String slika = receptiList.get(0).getSlika();
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        Recepti recepti = new Recepti(id,receptnaziv,kategorija,slika);
        databaseHandler.addRecept(recepti);
        // addNamirnice reopens the writable database itself, so closing the helper here and after
        // each insert does not stop the next insert.
        databaseHandler.close();

        // If the ingredients have not arrived yet the loop does nothing, and isPostoji refuses any
        // later tap, so the recipe stays saved without ingredients.
        for(int i=0; i<namirniceList.size(); i++){
            String ime = namirniceList.get(i).getIme();

            NamirniceFav namirniceFav = new NamirniceFav(id,ime);
            databaseHandler.addNamirnice(namirniceFav);
            databaseHandler.close();

        }
        Toast.makeText(this, "Recipe has been Added to Favorites", Toast.LENGTH_SHORT).show();

    }
    /**
     * Inserts only when no recipe row with this id exists; otherwise it shows a toast and leaves
     * the database unchanged.
     */
    public void daLiPostoji(String id){

        DatabaseHandler databaseHandler = new DatabaseHandler(this);

        boolean uslovpostoji = databaseHandler.isPostoji(id);
        if (!uslovpostoji){

            SavetoDb(id);

        }else{
            Toast.makeText(this, "Recipe already exists in Favorites!", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // query is set in onCreate before any callback can fire; the ingredients listener exists
        // only after the first recipe arrives, so only it needs a null check.
        query.removeEventListener(receptiListener);
        if (namirniceListener != null) receptiRef.removeEventListener(namirniceListener);
    }

    private void loadAds(){
        Bundle extras = new Bundle();

        // NON_PERSONALIZED consent adds the npa=1 network extra, AdMob's flag for non-personalised
        // ads; other statuses send an empty bundle.
        if (ConsentInformation.getInstance(this).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
            extras.putString("npa","1");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                .build();
        // None of these callbacks acts, apart from the default behaviour kept in onAdOpened.
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        mAdView.loadAd(adRequest);
    }
    public void loadFullAds(){

        Bundle extras = new Bundle();

        // Applies the same consent rule as the banner before building the request.
        if (ConsentInformation.getInstance(this).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
            extras.putString("npa","1");
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
        // Shows the interstitial as soon as it reports loaded, so it appears without any further
        // call.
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
