/*
 * Fills a list view with one row per map in a caller-owned list, each map keyed "laDate",
 * "nbrHeures", "type", "nouriture" and "divers". getView inflates a row only when no recycled view
 * is given and caches the row's text views in a ViewHolder stored as its tag. It then writes the
 * date as dd/mm/yyyy, the hours as h:mm, the type less its first two characters, and the two
 * counts.
 */
package com.seldedor.utilitaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldedor.nourrice.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public class MyListAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; getCount and getView read it at call time, so changes
     * show on the next redraw.
     */
    private ArrayList<HashMap<String, Object>> Maps;
    private LayoutInflater mInflater; // Permet d'instancier notre layout
    private Context context;

    public MyListAdapter(ArrayList<HashMap<String, Object>> Maps, Context context) {
        this.context = context;
        this.Maps = Maps;
        mInflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return Maps.size();
    }

    public Object getItem(int position) {
        return Maps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // Initialisation de notre item
        final ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.affichage_item, null);
            holder = new ViewHolder();

            holder.itemDate = (TextView) convertView.findViewById(R.id.txtitemdate);
            holder.itemHeures = (TextView) convertView.findViewById(R.id.txtitemheures);
            holder.type = (TextView) convertView.findViewById(R.id.txtitemtype);
            holder.nouriture = (TextView) convertView.findViewById(R.id.txtitemnouriture);
            holder.divers = (TextView) convertView.findViewById(R.id.txtitemdivers);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These casts throw ClassCastException if a map holds another type under these keys.
        Date laDate = (Date) Maps.get(position).get("laDate");
        Float nbrHeures = (Float) Maps.get(position).get("nbrHeures");


        // Same decimal-to-h:mm conversion as the calendar. 7.5f gives "7:30h", 8.0833f gives
        // "8:05h", and a whole number gives ":00h". A missing "nbrHeures" throws here.
        String nbrHeureJ=nbrHeures.toString();
        StringTokenizer tokens = new StringTokenizer(nbrHeureJ, ".");
        String Heure= tokens.nextToken();
        float fHeure =Float.parseFloat(nbrHeureJ);
        float fHeureSansMinute =Float.parseFloat(Heure);


        float Minute =Math.round((fHeure-fHeureSansMinute)*60);
        // Just under a whole hour, such as 7.9999995, rounds to 60 minutes: carry it.
        if (Minute==60){
            Heure=String.valueOf((int) fHeureSansMinute+1);
            Minute=0;
        }

        String strMinute=String.valueOf((int) Minute);
        // After the carry Minute is 0 to 59, so one digit is padded: 5 becomes "05".
        if (strMinute.length()>=2){
            strMinute=strMinute.substring(0,2);
        }
        else{
            strMinute="0"+strMinute;
        }
        if (Minute==0)
        {
            strMinute="00";
        }


        // %1$ reuses the single Date argument three times, giving two-digit day and month and a
        // four-digit year.
        holder.itemDate.setText(String.format("%1$td/%1$tm/%1$tY", laDate) );
        holder.itemHeures.setText(Heure + ":"
                + strMinute + "h");
        String type =(String) Maps.get(position).get("type");
        // Drops the first two characters; a type shorter than two characters throws here.
        holder.type.setText(type.substring(2, type.length()));

        // A missing count comes back as a null Integer, which String.valueOf turns into the text
        // "null".
        Integer auxNouriture=(Integer) Maps.get(position).get("nouriture");
        holder.nouriture.setText(String.valueOf(auxNouriture));
        Integer auxDivers=(Integer) Maps.get(position).get("divers");
        holder.divers.setText(String.valueOf(auxDivers));





        return convertView;
    }
    /**
     * Per-row cache of the inflated text views, kept as the row's tag so recycled rows skip the
     * lookups.
     */
    class ViewHolder {
        Date laDate;
        float nbrHeures;
        TextView itemDate;
        TextView itemHeures;
        TextView type;
        TextView nouriture;
        TextView divers;
    }
}
