/*
 * Builds recipe cards that show the name, the category and a Glide-loaded picture for a list of
 * Recepti shared with its owner, such as RecViewFb. Tapping a card requests a full-screen ad and
 * opens PrikaziRecept with the recipe's "id" as an extra. The ad request carries a
 * non-personalised flag when the stored consent says so, and the ad is shown whenever its load
 * completes.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Top5Adapter extends RecyclerView.Adapter<Top5Adapter.MyViewHolder> {

    private Context context;
    public List<Recepti> receptiList;
    /**
     * Replaced on every loadFullAds call, and read by the load listener when it fires.
     */
    private InterstitialAd mInterstitialAd;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtnaziv,txtkategorija , txtautor, txtdatum, txtvreme;
        public ImageView imgslika;

        public MyViewHolder(View view) {
            super(view);

            txtnaziv = view.findViewById(R.id.pocetnatop_naziv);
            txtkategorija=view.findViewById(R.id.pocetnatop_txtkategorija);

            imgslika=view.findViewById(R.id.pocetnatop_img);
        }
    }

    public Top5Adapter(Context context, List<Recepti> receptiList){
        this.context=context;
        this.receptiList=receptiList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_pocetna_card_top, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Top5Adapter.MyViewHolder holder, int position) {
        Recepti recepti = receptiList.get(position);
        holder.txtnaziv.setText(recepti.getNaziv());
        holder.txtkategorija.setText(recepti.getKategorija());

        // The marker string "nema slike" means no stored picture, so the bundled placeholder
        // drawable is loaded. Any other value is passed to Glide as the image source.
        if(receptiList.get(position).getSlika().equals("nema slike")){Glide.with(context).load(R.drawable.nemaslike).into(holder.imgslika);}
        else {Glide.with(context).load(recepti.getSlika()).into(holder.imgslika);}

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is captured when the row is bound, and its recipe id is sent
                // as the "id" extra.
                String id =receptiList.get(position).getId().toString();
                Intent opisreceptaintent = new Intent(context, PrikaziRecept.class);
                // Loading is asynchronous, so the ad is shown by its listener only later, after
                // startActivity below has already opened the detail screen.
                loadFullAds();
                opisreceptaintent.putExtra("id", id);
                context.startActivity(opisreceptaintent);

            }
        });
    }

    public void loadFullAds(){


        // The "npa"="1" extra asks AdMob for non-personalised ads and is added only when the
        // consent status is NON_PERSONALIZED.
        Bundle extras = new Bundle();
        //Napravi NPA zahtev ako je konsent na NON_PERSONALIZED
        if (ConsentInformation.getInstance(context).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){

            extras.putString("npa","1");
        }
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));

        AdRequest adRequestFull = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequestFull);
        // The ad is shown as soon as onAdLoaded reports that it is ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return receptiList.size();
    }


    public String getLastItemId(){
        // Returns the id of the last card. On an empty list get(-1) throws
        // IndexOutOfBoundsException.
        return receptiList.get(receptiList.size()-1).getId();

    }
}
