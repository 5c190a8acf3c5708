/*
 * Builds recipe cards for the locally saved favourites, showing the name, the category and a
 * Glide-loaded picture from a list shared with RecViewFav. Tapping a card opens PrikaziReceptFav
 * with the recipe's "id" as an extra and finishes the hosting activity. PrikaziReceptFav later
 * starts a new RecViewFav, so only one copy of the list screen is kept at a time.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Top5AdapterFav extends RecyclerView.Adapter<Top5AdapterFav.MyViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference.
     */
    public List<Recepti> receptiList;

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

    public Top5AdapterFav(Context context, List<Recepti> receptiList){
        this.context=context;
        this.receptiList=receptiList;
    }
    @NonNull
    @Override
    public Top5AdapterFav.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_pocetna_card_top, parent, false);

        return new Top5AdapterFav.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Top5AdapterFav.MyViewHolder holder, int position) {
        Recepti recepti = receptiList.get(position);
        holder.txtnaziv.setText(recepti.getNaziv());
        holder.txtkategorija.setText(recepti.getKategorija());

        // The marker string "nema slike" selects the bundled placeholder drawable. Any other value
        // is passed to Glide as the image source.
        if(receptiList.get(position).getSlika().equals("nema slike")){Glide.with(context).load(R.drawable.nemaslike).into(holder.imgslika);}
        else {Glide.with(context).load(recepti.getSlika()).into(holder.imgslika);}

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position is captured when the row is bound, and its recipe id is
                // passed as the "id" extra.
                String id =receptiList.get(position).getId().toString();
                Intent opisreceptaintent = new Intent(context, PrikaziReceptFav.class);
                opisreceptaintent.putExtra("id", id);
                // The cast on the next line needs context to be an Activity, which RecViewFav
                // provides by passing itself.
                context.startActivity(opisreceptaintent);
                ((Activity)context).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return receptiList.size();
    }


    public String getLastItemId(){
        // On an empty list size()-1 is -1, and get throws IndexOutOfBoundsException.
        return receptiList.get(receptiList.size()-1).getId();

    }
}
