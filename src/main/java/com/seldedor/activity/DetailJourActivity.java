/*
 * Edits the record for one calendar day, which arrives as a "date" extra in year-month-day form.
 * The spinner lists every stored day template and preselects the one already saved for that day.
 * Selecting an item loads the matching JourneeType into jouneeType, which the three buttons read
 * together with dateEnCours. Pointer and Planifier build a Pointage from that template and insert
 * or replace the day's record, with planning flag 0 or 1; Supprimer deletes the record; each
 * button then closes the activity. After a write or a delete, the leave record covering the day,
 * if there is one, has its taken and remaining counts recomputed.
 */
package com.seldedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.seldedor.data.Conge;
import com.seldedor.data.Employe;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.JourneeType;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class DetailJourActivity extends DashboardActivity {
	
	
	/**
	 * Day being edited, set from the intent extra in onCreate; its time of day is whatever
	 * Calendar.getInstance returned at that moment.
	 */
	private Calendar dateEnCours;
	/**
	 * Template currently chosen in the spinner; it stays null until a selection matches a stored
	 * template, and in that case ajoutePlanning only shows a toast.
	 */
	private JourneeType jouneeType;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.detail_jour);
        
        // AJOUT PUB ADMOB
        AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
        // Requests a banner with a default request into the layout's AdView.
        AdRequest adRequest = new AdRequest.Builder()
        .build();
    	adView.loadAd(adRequest);
    	
    	// Spinner
        Spinner spinnerNom = (Spinner) findViewById(R.id.djspChoixJourneeType);
		spinnerNom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
		    {
				GestionBDD journeeTypeBdd = new GestionBDD(DetailJourActivity.this);
		    	journeeTypeBdd.open();
				// Looks the template up by its displayed name, so that name must identify it; a
				// null result leaves the previously chosen template in place.
				JourneeType lstJourneeType = journeeTypeBdd.getJourneeTypeByNom(parentView.getItemAtPosition(position).toString());
				journeeTypeBdd.close();
		    	if (lstJourneeType != null)
		    	{
		    		jouneeType = lstJourneeType;
		    	}
		    }
			
			@Override
		    public void onNothingSelected(AdapterView<?> parentView)
		    {
		        
		    }
		});
           
        
        // Btn Pointer
        Button btnPointer = (Button) findViewById(R.id.djbtnPointer);
        btnPointer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	// Planning flag 0 records the day as pointed (done); the activity closes whether
            	// or not anything was written.
            	ajoutePlanning(jouneeType,new Date(dateEnCours.getTimeInMillis()),0);
            	DetailJourActivity.this.finish();
            	
            }
          });
        
        
        Button btnPlanifier = (Button) findViewById(R.id.djbtnPlanifier);
        btnPlanifier.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	 
            	// Planning flag 1 stores the same record as planned rather than pointed.
            	ajoutePlanning(jouneeType,new Date(dateEnCours.getTimeInMillis()),1);
            	DetailJourActivity.this.finish();
            	
            }
          });
        
        
        Button btnSupprimer = (Button) findViewById(R.id.djbtnSupprimer);
        btnSupprimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	 
            	supprimePlanning(new Date(dateEnCours.getTimeInMillis()));
            	DetailJourActivity.this.finish();
            	
            }
          });
        
        
        // Recupération de la date en cours
        Bundle extras = getIntent().getExtras();
        
            // Without extras, dateEnCours, the title and the spinner contents are not set.
            if (extras != null)
            {
	       		String date= extras.getString("date");
	       		// Expects three '-'-separated tokens in year, month, day order.
	       		StringTokenizer tokens = new StringTokenizer(date, "-");
	       		String Annee =  tokens.nextToken();
	       		String Mois = tokens.nextToken();
	       		String Jour = tokens.nextToken();
	       		
	       		setTitleFromActivityLabel(R.id.title_text,"Le " + Jour + "/" + Mois + "/" + Annee);
	       		
	       		dateEnCours = Calendar.getInstance();
	       		// Calendar months are zero-based, so a month token "03" becomes index 2.
	       		dateEnCours.set(Integer.parseInt(Annee), Integer.parseInt(Mois)-1, Integer.parseInt(Jour));
	       		
	       		// getJourneeDejaPlannifie gives the stored template id (or 0), and
	       		// RemplirSpinerJourneeType fills the adapter and turns that id into a spinner
	       		// position.
	       		spinnerNom.setSelection(RemplirSpinerJourneeType(getJourneeDejaPlannifie(new Date(dateEnCours.getTimeInMillis()))));
            }
		}
    
    /**
     * Fills the spinner with every template name in database order and returns the position of the
     * template whose id equals preselection, or 0 when none does.
     */
    private int RemplirSpinerJourneeType(int preselection)
    {
    	GestionBDD journeeTypeBdd = new GestionBDD(this);
    	journeeTypeBdd.open();
		ArrayList<JourneeType> lstJournees = journeeTypeBdd.getAllJournees();
		journeeTypeBdd.close();
        Spinner spinner = (Spinner) findViewById(R.id.djspChoixJourneeType);
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // i counts the items before the first match and stops growing once one is found. Example:
        // ids 4, 7, 9 with preselection 7 give i = 1; with preselection 5 no id matches, so i ends
        // at 3.
        int i=0;
        boolean trouve = false;
        for (JourneeType s : lstJournees)
        {
        	adapter.add(s.getNom());
        	if (!trouve && s.getId() == preselection)
        	{
        		trouve = true;
        	}
        	else if (!trouve)
        	{
        		i++;
        	}
        }
        spinner.setAdapter(adapter);
        // i equal to the list size means no match, so the first item is chosen; an empty list also
        // gives 0.
        if (i==lstJournees.size()) i=0;
        return i;
    }
    
    
    
    // AjoutePlanning
	public void ajoutePlanning(JourneeType journeeType, Date datePointage, int planning)
    {
    	// When nothing matched in the spinner, nothing is written and only a toast is shown.
    	if (journeeType != null)
    	{
    		
    		GestionBDD pointageBdd = new GestionBDD(this);
    		pointageBdd.open();
    		
    		 // Copies both time slots, flags, colour and template id from the template; the hour
    		 // count is derived from the slots by calculeNbrHeures.
    		 Pointage pointageAAjouter = new Pointage();
    		 pointageAAjouter.setheureEmb1(journeeType.getheureEmb1());
    		 pointageAAjouter.setheureDeb1(journeeType.getheureDeb1());
    		 pointageAAjouter.setheureEmb2(journeeType.getheureEmb2());
    		 pointageAAjouter.setheureDeb2(journeeType.getheureDeb2());
    		 pointageAAjouter.setHeure2Actif(journeeType.getHeure2Actif());
    		 pointageAAjouter.setNouriture(journeeType.getNouriture());
    		 pointageAAjouter.setDivers(journeeType.getDivers());
    		 pointageAAjouter.setType(journeeType.getType());
    		 pointageAAjouter.setDate(datePointage);
    		 pointageAAjouter.setNbrHeures(calculeNbrHeures(journeeType));
    		 pointageAAjouter.setCouleur(journeeType.getCouleur());
    		 pointageAAjouter.setPlanning(planning);
    		 pointageAAjouter.setJourneeType(journeeType.getId());
    		
    		// Bounds of the day, 00:00:00 and 23:59:59 in local time, each keeping the
    		// milliseconds of datePointage. A record found in that window is updated rather than a
    		// second one being added.
    		Date dateDeb = new Date();
	    	dateDeb.setTime(datePointage.getTime());
	    	dateDeb.setHours(0);dateDeb.setMinutes(0);dateDeb.setSeconds(0);
	    	Date dateFin = new Date();
    		dateFin.setTime(datePointage.getTime());
	    	dateFin.setHours(23);dateFin.setMinutes(59);dateFin.setSeconds(59);
	    	Pointage verifExist = pointageBdd.getPointageByDate(dateDeb.getTime(),dateFin.getTime());
    		
    		if (verifExist !=null)
	    	{
    			// The update keeps the existing record's id; the toast text depends only on the
    			// planning flag.
    			pointageBdd.updatePointage(verifExist.getId(),pointageAAjouter);
    			if (planning == 1)
    	    	{
    			 Toast.makeText(getApplicationContext(), "Planning mise à jour", Toast.LENGTH_SHORT).show();
    	    	}
    			 else {
    			 Toast.makeText(getApplicationContext(), "Journée mise à jour", Toast.LENGTH_SHORT).show();
    	    	}
	    	}
	    	else
	    	{
	    		
	    		pointageBdd.insertPointage(pointageAAjouter);
	    		if (planning == 1)
    	    	{
	    			Toast.makeText(getApplicationContext(), "la journée a été joutée au planning", Toast.LENGTH_SHORT).show();
    	    	}
    			 else {
    	    		Toast.makeText(getApplicationContext(), "Journée pointée", Toast.LENGTH_SHORT).show();
    	    	}
	    	}
    		
    		/********************************************************************************/
    		// Mise à jour des congés si le nourrisson est en congé
    		ArrayList<Employe> lstemploye = pointageBdd.getAllEmploye();
    		// The first employee returned is used; when none are stored, a new default Employe
    		// supplies the id.
    		Employe EmployeEnCours = new Employe();
    		if(!lstemploye.isEmpty())
			{
    			EmployeEnCours= lstemploye.get(0);
    			
			}
    		
    		
			// Rebuilds the day from the Date getters: getYear counts from 1900, and getMonth is
			// already zero-based like Calendar.MONTH.
			Calendar dateDebCong = Calendar.getInstance();
			dateDebCong.set(Calendar.YEAR, datePointage.getYear()+1900);
			dateDebCong.set(Calendar.MONTH, datePointage.getMonth());
			dateDebCong.set(Calendar.DAY_OF_MONTH, datePointage.getDate());
			// 8:00 on the day. Milliseconds are left unchanged.
			dateDebCong.set(Calendar.HOUR_OF_DAY,8);
			dateDebCong.set(Calendar.MINUTE,0);
			dateDebCong.set(Calendar.SECOND,0);
		
			
		
    		Conge lstConge = pointageBdd.getCongeByDate(dateDebCong.getTimeInMillis(),EmployeEnCours.getId());
    		if (lstConge != null)
    		{
    			// The taken count is recounted from the pointages that the period query returns,
    			// not incremented, so repeating the action gives the same counts. Example: 25
    			// acquired + 2 fractional + 1 extra = 28; 6 found gives CPpris 6 and CPreste 22.
    			int jourAcquis = lstConge.getCPacquis()+lstConge.getJourFrac()+lstConge.getJourSup();
    			ArrayList<Pointage> lstConges = pointageBdd.getPointageCongeEmployePtByPeriode(lstConge.getDateCPdu().getTimeInMillis(), lstConge.getDateCPau().getTimeInMillis());	
    			lstConge.setCPpris(lstConges.size());
    			lstConge.setCPreste(jourAcquis - lstConges.size());
    			pointageBdd.updateConge(lstConge.getId(), lstConge);
    		}
    		/********************************************************************************/
    		
    		pointageBdd.close();
    		
    	}
    	else
    	{
    		Toast.makeText(getApplicationContext(), "Manque la journée type", Toast.LENGTH_SHORT).show();
    	}
    }

	
	// SupprimePlanning
		public void supprimePlanning(Date datePointage)
	    {
	    	
	    		
	    		// Deletes the record in the day's window if one exists (with no message when none
	    		// does), then recomputes the covering leave period the same way as ajoutePlanning,
	    		// so the counts follow the deletion.
	    		GestionBDD pointageBdd = new GestionBDD(this);
	    		pointageBdd.open();
	    		 
	    		 
	    		Date dateDeb = new Date();
		    	dateDeb.setTime(datePointage.getTime());
		    	dateDeb.setHours(0);dateDeb.setMinutes(0);dateDeb.setSeconds(0);
		    	Date dateFin = new Date();
	    		dateFin.setTime(datePointage.getTime());
		    	dateFin.setHours(23);dateFin.setMinutes(59);dateFin.setSeconds(59);
		    	Pointage verifExist = pointageBdd.getPointageByDate(dateDeb.getTime(),dateFin.getTime());
	    		
	    		if (verifExist !=null)
		    	{
	    		pointageBdd.removePointageWithID(verifExist.getId());
	    		Toast.makeText(getApplicationContext(), "Journée supprimée", Toast.LENGTH_SHORT).show();
		    	}
		    	
	    		/********************************************************************************/
	    		// Mise à jour des congés si le nourrisson est en congé
	    		ArrayList<Employe> lstemploye = pointageBdd.getAllEmploye();
	    		Employe EmployeEnCours = new Employe();
	    		if(!lstemploye.isEmpty())
				{
	    			EmployeEnCours= lstemploye.get(0);
	    			
				}
	    		
	    		
				Calendar dateDebCong = Calendar.getInstance();
				dateDebCong.set(Calendar.YEAR, datePointage.getYear()+1900);
				dateDebCong.set(Calendar.MONTH, datePointage.getMonth());
				dateDebCong.set(Calendar.DAY_OF_MONTH, datePointage.getDate());
				dateDebCong.set(Calendar.HOUR_OF_DAY,8);
				dateDebCong.set(Calendar.MINUTE,0);
				dateDebCong.set(Calendar.SECOND,0);
			
				
			
	    		Conge lstConge = pointageBdd.getCongeByDate(dateDebCong.getTimeInMillis(),EmployeEnCours.getId());
	    		if (lstConge != null)
	    		{
	    			int jourAcquis = lstConge.getCPacquis()+lstConge.getJourFrac()+lstConge.getJourSup();
	    			ArrayList<Pointage> lstConges = pointageBdd.getPointageCongeEmployePtByPeriode(lstConge.getDateCPdu().getTimeInMillis(), lstConge.getDateCPau().getTimeInMillis());	
	    			lstConge.setCPpris(lstConges.size());
	    			lstConge.setCPreste(jourAcquis - lstConges.size());
	    			pointageBdd.updateConge(lstConge.getId(), lstConge);
	    		}
	    		/********************************************************************************/
	    		
	    		pointageBdd.close();
	    		
	    	
	    }
		
		
		/**
		 * Returns the template id stored on the day's record, or 0 when the day has no record; the
		 * same 00:00:00–23:59:59 window is used as for writing.
		 */
		public int getJourneeDejaPlannifie(Date datePointage)
	    {
	    	int j=0;
	    		
	    		GestionBDD pointageBdd = new GestionBDD(this);
	    		pointageBdd.open();
	    		    		 
	    		Date dateDeb = new Date();
		    	dateDeb.setTime(datePointage.getTime());
		    	dateDeb.setHours(0);dateDeb.setMinutes(0);dateDeb.setSeconds(0);
		    	Date dateFin = new Date();
	    		dateFin.setTime(datePointage.getTime());
		    	dateFin.setHours(23);dateFin.setMinutes(59);dateFin.setSeconds(59);
		    	Pointage verifExist = pointageBdd.getPointageByDate(dateDeb.getTime(),dateFin.getTime());
	    		
	    		if (verifExist !=null)
		    	{
	    			j=verifExist.getJourneeType();
		    	}
	    		pointageBdd.close();
	    		return j;
	    	
	    }
		
		
		/**
		 * Adds the hours of the first slot and, when getHeure2Actif is true, of the second, each
		 * hh:mm turned into decimal hours. Example: 08:30 to 12:15 is 8.5 to 12.25, giving 3.75; a
		 * second slot from 13:45 to 17:00 adds 3.25, for 7.0.
		 */
		private float calculeNbrHeures(JourneeType journeeType)
		{
			float heureEmb = HeureToInt(journeeType.getheureEmb1());float minEmb = MinuteToInt(journeeType.getheureEmb1());
			float heureDeb = HeureToInt(journeeType.getheureDeb1());float minDeb = MinuteToInt(journeeType.getheureDeb1());
			// minEmb is a float, so minEmb/60 keeps the fraction (30 gives 0.5).
			if (minEmb > 0) heureEmb+= minEmb/60;
			if (minDeb > 0) heureDeb+= minDeb/60;
			
			// An end before the start yields a negative count, which is returned as is.
			float heureTravail = heureDeb - heureEmb;
			
			if (journeeType.getHeure2Actif())
			{
				heureEmb = HeureToInt(journeeType.getheureEmb2());minEmb = MinuteToInt(journeeType.getheureEmb2());
				heureDeb = HeureToInt(journeeType.getheureDeb2());minDeb = MinuteToInt(journeeType.getheureDeb2());
				if (minEmb > 0) heureEmb+= minEmb/60;
				if (minDeb > 0) heureDeb+= minDeb/60;
				
				heureTravail+=heureDeb - heureEmb;
			}
			
			return heureTravail;
		}

	    // Retourne l'heure entiére d'un temps de type hh:mm
		private int HeureToInt(String temps)
		{
			// A string without ':' yields 0; a non-numeric hour part makes Integer.parseInt throw
			// NumberFormatException.
			int heure=0;
			String[] strHeure = temps.split(":");
			if (strHeure.length >1)
			{
				heure = Integer.parseInt(strHeure[0]);
			}
			return heure;
		}
		
		// Retourne les minutes d'un temps de type hh:mm
		private int MinuteToInt(String temps)
		{
			// Takes the second field, so "7:05" gives 5; with no ':' the result is 0.
			int minute=0;
			String[] strHeure = temps.split(":");
			if (strHeure.length >1)
			{
				minute = Integer.parseInt(strHeure[1]);
			}
			return minute;
		}
	    

}
