/*
 * Binds a list of Namirnice to rows inflated from rec_namirnice, and each row shows only the name
 * in txtime. The list is kept by reference, so changes made by the caller appear after a notify
 * call. getLastItemId returns the id of the final entry.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ReceptNamirniceAdapter  extends RecyclerView.Adapter<ReceptNamirniceAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller and the adapter see the same list.
     */
    public List<Namirnice> namirniceList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtime,txtjedmere,txtkolicina ;

        public MyViewHolder(View view) {
            super(view);

            // Only txtime is looked up, so each row shows the ingredient name alone.
            txtime = view.findViewById(R.id.recnamirnice_txtime);
        }
    }

    public ReceptNamirniceAdapter(Context context, List<Namirnice> namirniceList){
        this.context=context;
        this.namirniceList=namirniceList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_namirnice, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReceptNamirniceAdapter.MyViewHolder holder, int position) {
        Namirnice namirnice = namirniceList.get(position);
        holder.txtime.setText(namirnice.getIme());

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return namirniceList.size();
    }

    public String getLastItemId(){
        // Uses size()-1, so for a list of 3 items it reads index 2. On an empty list get(-1)
        // throws IndexOutOfBoundsException.
        return namirniceList.get(namirniceList.size()-1).getId();

    }
}
