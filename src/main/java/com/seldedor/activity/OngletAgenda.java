/*
 * Shows one month of work entries (pointages) from the local database as a calendar grid, under an
 * ad banner and a Monday-first weekday header, with the month's total hours. The shared Calendar
 * `month` drives everything. `onCreate` and `refreshCalendar` each query `GestionBDD` from the
 * first day at 00:00:00 to the last day at 23:59:59, wrap each `Pointage` as a
 * `CalendrierEvenement` for `CalendarAdapter`, and sum the hours into `nbrHeuresMois`. The
 * previous/next buttons shift `month` and call `refreshCalendar`, which `onResume` also runs.
 * Tapping a numbered day opens `DetailJourActivity` with that date as a yyyy-MM-dd extra.
 */
package com.seldedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;
import com.seldedor.utilitaire.CalendarAdapter;
import com.seldedor.utilitaire.CalendrierEvenement;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class OngletAgenda  extends DashboardActivity {
	
	/**
	 * Seven single-letter labels for the header grid, starting on Monday; two days share "M", so
	 * the order alone tells them apart.
	 */
	static final String[] joursSemaine = new String[] { "L", "M", "M", "J", "V","S", "D" };
	/**
	 * The displayed month; the click listeners change it in place and every query and title reads
	 * it.
	 */
	public Calendar month;
	public ArrayList<CalendrierEvenement> items;
	public CalendarAdapter adapter;
	public Handler handler;
	/**
	 * Hour total for the displayed month; it is reset to 0 before each sum.
	 */
	public float nbrHeuresMois;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	super.onCreate(savedInstanceState);
		
	setContentView(R.layout.onglet_calendrier);
	this.setTitleFromActivityLabel(R.id.title_text, this.getResources().getString(R.string.title_feature4));

	//Insertion Publicite
	AdView adView = (AdView) this.findViewById(R.id.welcomeAdView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);
	//fin insertion publicite
	
	month = Calendar.getInstance();
	
	GridView gridDays = (GridView) findViewById(R.id.ocGrvJours);					
	ArrayAdapter<String> JourAdapter = new ArrayAdapter<String>(this, R.layout.calendar_jours_item, joursSemaine);								
	gridDays.setAdapter(JourAdapter);
	
	items = new ArrayList<CalendrierEvenement>();

	// The adapter receives the same Calendar object that the buttons later change, which is why
	// `refreshCalendar` only needs `refreshDays`.
	adapter = new CalendarAdapter(this, month);

	GridView gridview = (GridView) findViewById(R.id.gridview);
	gridview.setAdapter(adapter);   
	
	GestionBDD pointageBdd = new GestionBDD(this);
	pointageBdd.open();
	
	ArrayList<Pointage> lstPointage = new ArrayList<Pointage>();
	
	// On recherche les pointage du mois en cours 
	
	// Date de debut du mois 
	
	Date dateDeb    = new Date();
	
	dateDeb.setDate(month.get(Calendar.DAY_OF_MONTH));
	dateDeb.setMonth(month.get(Calendar.MONTH));
	// `Date` counts years from 1900, so the calendar year is offset before it is stored.
	dateDeb.setYear(month.get(Calendar.YEAR)-1900);
	// The day is forced to the month's first day after month and year are copied from `month`.
	dateDeb.setDate(month.getActualMinimum(Calendar.DAY_OF_MONTH));
	dateDeb.setHours(0);
	dateDeb.setMinutes(0);
	dateDeb.setSeconds(0);
	
	// Date de fin du mois 

	Date dateFin    = new Date();
	
	dateFin.setDate(month.get(Calendar.DAY_OF_MONTH));
	dateFin.setMonth(month.get(Calendar.MONTH));
	dateFin.setYear(month.get(Calendar.YEAR)-1900);
	// `getActualMaximum` follows the month's real length, for example 29 for a leap February, so
	// the range ends on the true last day.
	dateFin.setDate(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	dateFin.setHours(23);
	dateFin.setMinutes(59);
	dateFin.setSeconds(59);
		
	// Both bounds are passed as epoch milliseconds.
	lstPointage = pointageBdd.getPointageByPeriode(dateDeb.getTime(), dateFin.getTime());
	
	pointageBdd.close();
	
	nbrHeuresMois = 0;
	
	if (lstPointage.size() > 0){
		for (Pointage pointage : lstPointage){
	
			// on récupère les valeurs du pointage
			CalendrierEvenement elem = new CalendrierEvenement();
			elem.setJour(pointage.getDate());
			elem.setNbrHeure(String.valueOf(pointage.getNbrHeures()));
			elem.setCouleur(pointage.getCouleur());
			elem.setPlanning(false);
			// Only the value 1 marks a planning entry; any other value leaves the flag false.
			if (pointage.getPlanning() == 1)
				elem.setPlanning(true);
			items.add(elem);
			
			nbrHeuresMois = nbrHeuresMois + pointage.getNbrHeures();
	}
	
	}
	
	adapter.setItems(items);
	adapter.notifyDataSetChanged();
	
	// At a total of 0 the label keeps its layout text here.
	if (nbrHeuresMois > 0){
		
		TextView txtnbrHeureMois   = (TextView) findViewById(R.id.octxtJour);
		
		// The separator from "%.2f" follows the default locale, so the tokenizer splits on both
		// '.' and ','. The second token is hundredths of an hour turned into minutes: 7.50 gives
		// "7" and "50", and 50*60/100 = 30, so the label reads "7:30"; minutes take two digits,
		// so 7.05 reads "7:03".
		String strnbrHeureMois =   String.format("%.2f", nbrHeuresMois );
	
		StringTokenizer tokens = new StringTokenizer(strnbrHeureMois, ".,");
		
		String Heure  = tokens.nextToken();  
	    String Minute = tokens.nextToken(); 
		
		txtnbrHeureMois.setText(Heure+":"+String.format("%02d", (Integer.parseInt(Minute)*60)/100));
	}
	
	TextView title  = (TextView) findViewById(R.id.title);
	title.setText(DateFormat.format("MMMM yyyy", month)); 

	TextView previous  = (TextView) findViewById(R.id.previous);

	previous.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
			// January wraps to December of the previous year, on day 1. Any other month only has
			// its MONTH field decremented, and the day of month is kept.
			if (month.get(Calendar.MONTH)== month.getActualMinimum(Calendar.MONTH)) {				
				month.set((month.get(Calendar.YEAR)-1),month.getActualMaximum(Calendar.MONTH),1);
			} else {
				month.set(Calendar.MONTH,month.get(Calendar.MONTH)-1);
			}
        refreshCalendar();
	    }
	});

	TextView next  = (TextView) findViewById(R.id.next);
	next.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		    // December wraps to January of the next year, on day 1. Otherwise MONTH is
		    // incremented.
		    if (month.get(Calendar.MONTH)== month.getActualMaximum(Calendar.MONTH)) {				
		    	month.set((month.get(Calendar.YEAR)+1),month.getActualMinimum(Calendar.MONTH),1);
			} else {
				month.set(Calendar.MONTH,month.get(Calendar.MONTH)+1);
			}
			refreshCalendar();
	    }
	});

	gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    TextView date = (TextView)v.findViewById(R.id.date);
		    // Cells with empty text do nothing when tapped, and the check below also skips a
		    // single space.
		    if(date instanceof TextView && !date.getText().equals("")) {
			   Intent intent = new Intent(OngletAgenda.this, DetailJourActivity.class);
			
			    String day = date.getText().toString();
			    
			    if (!day.contentEquals(" ")){
		    		// Single-digit days get a leading zero: "7" becomes "07", so the extra reads
		    		// yyyy-MM-07 with the year and month of `month`.
		    		if(day.length()==1) {
		    			day = "0"+day;
		    		}
			    
		    		intent.putExtra("date", android.text.format.DateFormat.format("yyyy-MM", month)+"-"+day);		    		
		    		startActivity(intent);
			    }
	    	}
	    }
	  
	});

	}
	
	protected void onResume() {
		// Rereads the database each time the activity comes back to the foreground, before the
		// superclass resumes.
		refreshCalendar();
		super.onResume();
	}
	
	public void refreshCalendar()
	{
	    TextView title  = (TextView) findViewById(R.id.title);
		
		// The day cells are rebuilt for the new `month` before its entries are loaded and set.
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
		
		GestionBDD pointageBdd = new GestionBDD(this);
		pointageBdd.open();
		
		ArrayList<Pointage> lstPointage = new ArrayList<Pointage>();
		
		// On recherche les pointage du mois en cours 
		
		// Date de debut du mois 
		
		Date dateDeb    = new Date();
		
		// The same first-to-last-day bounds as in `onCreate`, worked out again for the current
		// `month`.
		dateDeb.setDate(month.get(Calendar.DAY_OF_MONTH));
		dateDeb.setMonth(month.get(Calendar.MONTH));
		dateDeb.setYear(month.get(Calendar.YEAR)-1900);
		dateDeb.setDate(month.getActualMinimum(Calendar.DAY_OF_MONTH));
		dateDeb.setHours(0);
		dateDeb.setMinutes(0);
		dateDeb.setSeconds(0);
		
		// Date de fin du mois 

		Date dateFin    = new Date();
		
		dateFin.setDate(month.get(Calendar.DAY_OF_MONTH));
		dateFin.setMonth(month.get(Calendar.MONTH));
		dateFin.setYear(month.get(Calendar.YEAR)-1900);
		dateFin.setDate(month.getActualMaximum(Calendar.DAY_OF_MONTH));
		dateFin.setHours(23);
		dateFin.setMinutes(59);
		dateFin.setSeconds(59);
			
		lstPointage = pointageBdd.getPointageByPeriode(dateDeb.getTime(), dateFin.getTime());
		
		pointageBdd.close();
		
		nbrHeuresMois = 0;
		
		if (lstPointage.size() > 0){
			for (Pointage pointage : lstPointage){
		
				// on récupère les valeurs du pointage
				CalendrierEvenement elem = new CalendrierEvenement();
				elem.setJour(pointage.getDate());
				elem.setNbrHeure(String.valueOf(pointage.getNbrHeures()));
				elem.setCouleur(pointage.getCouleur());
				elem.setPlanning(false);
				if (pointage.getPlanning() == 1)
					elem.setPlanning(true);
				items.add(elem);
				
				nbrHeuresMois = nbrHeuresMois + pointage.getNbrHeures();
		}
		
		}
		
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		
		title.setText(DateFormat.format("MMMM yyyy", month));
		
		if (nbrHeuresMois > 0){
			
			TextView txtnbrHeureMois   = (TextView) findViewById(R.id.octxtJour);
			
			String strnbrHeureMois =   String.format("%.2f", nbrHeuresMois );
			
			// This splits the formatted total and converts hundredths to minutes the same way as
			// in `onCreate`.
			StringTokenizer tokens = new StringTokenizer(strnbrHeureMois, ".,");
			
			String Heure  = tokens.nextToken();  
		    String Minute = tokens.nextToken(); 
			
			txtnbrHeureMois.setText(Heure+":"+String.format("%02d", (Integer.parseInt(Minute)*60)/100));
		}
		else {
			// A month with no pointage shows no total, not the previous month's.
			((TextView) findViewById(R.id.octxtJour)).setText("");
		}

	}
	
	public String convertHeureFloatToString(float nbrheures)
	{
		return "";
	}

}
