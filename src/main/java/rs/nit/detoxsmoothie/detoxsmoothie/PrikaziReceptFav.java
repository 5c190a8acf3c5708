/*
 * Shows one recipe saved in the local database, picked by the "id" intent extra, together with its
 * ingredient list, and lets the user remove it from favourites. onCreate binds the views, then
 * loadReceptiInfo fills the header and passes the same id to setupNamirniceInfo, which fills the
 * ingredient RecyclerView. The delete button and the back key both leave by starting RecViewFav
 * and finishing this screen, so the favourites list is built again from the database. A
 * full-screen ad is requested in onCreate and shown as soon as it loads.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrikaziReceptFav extends AppCompatActivity {

    private List<Recepti> receptiList = new ArrayList<>();
    /**
     * Ingredients of the shown recipe. setupNamirniceInfo replaces the whole list and hands it to
     * the adapter by reference.
     */
    public List<NamirniceFav> namirniceList = new ArrayList<>();

    private ReceptNamirniceFavAdapter mAdapter;
    /**
     * A new ad object is built on every loadFullAds call, and the load listener reads this field
     * when it fires.
     */
    private InterstitialAd mInterstitialAd;
    private DatabaseReference receptiRef;
    private DatabaseReference mRootRef;

    private TextView txtnaziv, txtdatum,
            txtvreme, txtopis, txtkategorija,txtautor;
    private ImageView deletebtn, slika, favdel;

    /**
     * Recipe key taken from the intent. It is used to load the recipe and its ingredients, and to
     * delete them.
     */
    private String id;
    private RecyclerView mRecNamirnice;
    private com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prikazi_recept_fav);

        id=getIntent().getStringExtra("id");
        txtnaziv=findViewById(R.id.prikazireceptfav_naziv);
        txtkategorija=findViewById(R.id.prikazireceptfav_txtkategorija);
        mRecNamirnice=findViewById(R.id.prikazireceptfav_recnamirnice);
        slika=findViewById(R.id.prikazireceptfav_slika);
        deletebtn=findViewById(R.id.prikazireceptfav_delete);
        mAdView =  findViewById(R.id.adView);

        // Must run after the findViewById calls, because it writes into txtkategorija, txtnaziv,
        // slika and mRecNamirnice.
        loadReceptiInfo(id);

        deletebtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs first, so the RecViewFav started next reads a database that no
                // longer holds this recipe. finish then removes this screen from the back stack.
                DeleteFromFav(id);
                Intent skok = new Intent(PrikaziReceptFav.this,RecViewFav.class);
                startActivity(skok);
                finish();

                loadFullAds();


            }
        });
        loadFullAds();

    }

    private void loadNamirniceInfo() {


    }

    /**
     * The header shows the saved recipe with this id, and id also selects the ingredients. An id
     * that is not saved makes get(0) throw IndexOutOfBoundsException.
     */
    private void loadReceptiInfo(String id) {

        DatabaseHandler db = new DatabaseHandler(this);

        // getReceptiSort returns every saved recipe, and the loop below keeps only the entries
        // whose id equals the requested id.
        receptiList = db.getReceptiSort();
        // Removing through the iterator rather than the list avoids a
        // ConcurrentModificationException during the loop.
        for (Iterator<Recepti> recepti = receptiList.iterator(); recepti.hasNext(); ) {
            if (!recepti.next().getId().equals(id)) recepti.remove();
        }

        txtkategorija.setText(receptiList.get(0).getKategorija());
        txtnaziv.setText(receptiList.get(0).getNaziv());
        // The marker string "nema slike" means no picture was stored, so the bundled placeholder
        // drawable is shown. Any other value is passed to Glide as the image source.
        if(receptiList.get(0).getSlika().equals("nema slike")){Glide.with(this).load(R.drawable.nemaslike).into(slika);}
        else {Glide.with(this).load(receptiList.get(0).getSlika()).into(slika);}
        setupNamirniceInfo(id);

    }

    private void setupReceptInfo() {

    }
    private void setupNamirniceInfo(String id) {

        DatabaseHandler db = new DatabaseHandler(this);
        // Ingredient rows are stored per recipe id, so the same id selects the ingredients of this
        // recipe.
        namirniceList = db.getNamirnice(id);
        mAdapter  = new ReceptNamirniceFavAdapter(this,namirniceList);

        // The layout manager is attached before the adapter, so the RecyclerView can lay out rows
        // as soon as it has data.
        mRecNamirnice.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.notifyDataSetChanged();

        mRecNamirnice.setAdapter(mAdapter);
        mRecNamirnice.invalidate();
    }

    @Override
    public void onBackPressed(){
        // A new RecViewFav is started, and its onCreate reads the database again. This screen is
        // then finished instead of being left on the stack.
        Intent otvori = new Intent(PrikaziReceptFav.this,RecViewFav.class);
        startActivity(otvori);
        finish();
        super.onBackPressed();
    }


    /**
     * Removes the recipe row and then its ingredient rows, both keyed by the same id.
     */
    private void DeleteFromFav(String id){

        DatabaseHandler db = new DatabaseHandler(this);
        db.deleteRecepti(id);
        db.deleteNamirnice(id);
    }

    //UCITAVANJE REKLAMA
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        mAdView.loadAd(adRequest);

    }

    public void loadFullAds(){


        // A new interstitial is built on every call and requested with a plain AdRequest that
        // carries no network extras.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequestFull = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequestFull);
        // The listener shows the ad the moment loading completes, so its timing depends on the
        // network reply rather than on any user action.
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
