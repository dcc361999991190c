/*
 * An Android screen that records one free-form day of time tracking: the user picks a date, up to
 * two start/end time pairs, a day category, a colour and two whole-number amounts, then saves.
 * Every widget edits one shared in-memory JourneeType and one Calendar. The time buttons record
 * which field they stand for in boutonEncours, so the single time-picker callback knows which time
 * to set. Rafraichir pushes that state back to the widgets, and MiseAJourValeurs pulls the two
 * text fields into it. ajoutePointage then inserts or overwrites the record for the chosen day,
 * recomputes leave counts and closes the screen.
 */
package com.seldedor.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.seldedor.data.Conge;
import com.seldedor.data.Employe;
import com.seldedor.data.Enfant;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.JourneeType;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;
import com.seldedor.utilitaire.ColorPickerDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PointageLibreActivity extends DashboardActivity {

	/**
	 * Backs the type spinner; Rafraichir also uses it to find the position of the label that
	 * matches the current numeric type.
	 */
	private ArrayAdapter<CharSequence> adapter;
	/**
	 * The single object all widgets edit and ajoutePointage saves; it starts red with no times
	 * until Rafraichir seeds them from the button texts.
	 */
	private JourneeType jouneeTypeEnCours;
	private Calendar dateEnCours;
	/**
	 * Which time button opened the picker: 1 first start, 2 first end, 3 second start, 4 second
	 * end; read by mTimeSetListener.
	 */
	private int boutonEncours;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pointage_libre);

        setTitleFromActivityLabel(R.id.title_text, getResources().getString(R.string.title_feature5));

        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Spinner spinner = (Spinner) findViewById(R.id.plspTypeJournee);
        adapter = ArrayAdapter.createFromResource(
                this, R.array.types_tableau, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        
        jouneeTypeEnCours = new JourneeType();
        jouneeTypeEnCours.setCouleur(Color.RED);
        dateEnCours = Calendar.getInstance();

        
        
        Button btnChoixDate = (Button) findViewById(R.id.plbtnDate);
        btnChoixDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(MY_DATE_DIALOG_ID);
			}
		});
        
        
        
        Button btnEmbauche1 = (Button)findViewById(R.id.plbtnEmbauche1);
		btnEmbauche1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// A stored time presets the picker, otherwise it shows the last edited time;
            	// boutonEncours may be set after showDialog because the callback only runs once
            	// the user confirms.
            	if (jouneeTypeEnCours.getheureEmb1() != null)
            	{
            		mHour = HeureToInt(jouneeTypeEnCours.getheureEmb1());
            		mMinute = MinuteToInt(jouneeTypeEnCours.getheureEmb1());
            	}
                showDialog(TIME_DIALOG_ID);
                boutonEncours=1;
            }
        });
        
		Button btnDebauche1 = (Button)findViewById(R.id.plbtnDebauche1);
		btnDebauche1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (jouneeTypeEnCours.getheureDeb1() != null)
            	{
            		mHour = HeureToInt(jouneeTypeEnCours.getheureDeb1());
            		mMinute = MinuteToInt(jouneeTypeEnCours.getheureDeb1());
            	}
                showDialog(TIME_DIALOG_ID);
                boutonEncours=2;
            }
        });
		
		Button btnEmbauche2 = (Button)findViewById(R.id.plbtnEmbauche2);
		btnEmbauche2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (jouneeTypeEnCours.getheureEmb2() != null)
            	{
            		mHour = HeureToInt(jouneeTypeEnCours.getheureEmb2());
            		mMinute = MinuteToInt(jouneeTypeEnCours.getheureEmb2());
            	}
                showDialog(TIME_DIALOG_ID);
                boutonEncours=3;
            }
        });
        
		Button btnDebauche2 = (Button)findViewById(R.id.plbtnDebauche2);
		btnDebauche2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (jouneeTypeEnCours.getheureDeb2() != null)
            	{
            		mHour = HeureToInt(jouneeTypeEnCours.getheureDeb2());
            		mMinute = MinuteToInt(jouneeTypeEnCours.getheureDeb2());
            	}
                showDialog(TIME_DIALOG_ID);
                boutonEncours=4;
            }
        });

		// The checkbox decides whether calculeNbrHeures adds the second time pair.
		CheckBox chkHeure2 = (CheckBox) findViewById(R.id.plchkHeure2Actif);
		chkHeure2.setOnClickListener(new OnClickListener() {
		    public void onClick(View v) {
		        // Perform action on clicks, depending on whether it's now checked
		        CheckBox chkHeure2 = (CheckBox) findViewById(R.id.plchkHeure2Actif);
		        jouneeTypeEnCours.setHeure2Actif(chkHeure2.isChecked());
		    }
		});
        
		Button btnSauver = (Button)findViewById(R.id.plbtnSauver);
		btnSauver.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// dateEnCours still carries the current time of day; ajoutePointage widens it to
            	// the whole day when looking for an existing record.
            	ajoutePointage(jouneeTypeEnCours, new Date(dateEnCours.getTimeInMillis()));
            }
        });
        
		Spinner spinnerType = (Spinner)findViewById(R.id.plspTypeJournee);
		spinnerType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// The label is turned into the numeric type stored on the object, taken from its
				// leading digit.
				jouneeTypeEnCours.setType(TypeJourneeToInt(parentView.getItemAtPosition(position).toString()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		Button btnCouleur = (Button)findViewById(R.id.plbtnCouleur);
		btnCouleur.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DIALOG_COULEUR);
            }
        });
        
		// This first refresh also copies the layout's default button texts into any null times of
		// the new JourneeType.
		Rafraichir();
	}

    // int used to identify dialog
 	static final int TIME_DIALOG_ID = 0;
 	static final int DIALOG_NOM_JOURNEE_TYPE=1;
 	static final int DIALOG_SUPPRIMER_JOURNEE_TYPE=2;
 	static final int DIALOG_COULEUR=3;
 	static final int MY_DATE_DIALOG_ID = 4;

 	@Override
 	protected Dialog onCreateDialog(int id) {
 	 	// Unknown ids return null; each managed dialog is built once here and reused on later
 	 	// showings.
 	 	Dialog dialog = null;
 	 	
 		switch(id) {
 		case TIME_DIALOG_ID:
 		 	// set time picker to the last edited time
 			dialog = new TimePickerDialog(this, mTimeSetListener, mHour, mMinute, true);
 		 	break;		
 		case DIALOG_COULEUR:
		 	dialog = new ColorPickerDialog(this, mColorSetListener, 0);
 			break;
 		case MY_DATE_DIALOG_ID:
 	 	 	// set date picker to the selected date
 	 		dialog = new DatePickerDialog(this, mDateSetListener, dateEnCours.get(Calendar.YEAR), 
 	 					dateEnCours.get(Calendar.MONTH), dateEnCours.get(Calendar.DAY_OF_MONTH));
 	        break;
 		}
 	    return dialog;
 	}

 	/**
 	 * Because the TimePickerDialog is reused, the time of the button just clicked must be pushed
 	 * in on every showing, or the first time ever opened would reappear.
 	 */
 	@Override
 	protected void onPrepareDialog(int id, Dialog dialog) {
 	 	switch(id) {
 		case TIME_DIALOG_ID:
 			((TimePickerDialog) dialog).updateTime(mHour, mMinute);
 			break;
 	    }
 	}

 	/**
 	 * Stores the chosen colour and paints the button straight away, without a full Rafraichir.
 	 */
 	private ColorPickerDialog.OnColorChangedListener mColorSetListener =
        new ColorPickerDialog.OnColorChangedListener() {
            public void colorChanged(int color) {
                Button btnCouleur = (Button)findViewById(R.id.plbtnCouleur);
                jouneeTypeEnCours.setCouleur(color);
                btnCouleur.setBackgroundColor(color);
            }
        };
        
 	/**
 	 * Pads values below 10 with a zero so times read "HH:MM": 7 gives "07" and 45 stays "45".
 	 */
 	private String TempsToString(int temps)
 	{
 		String strMinute;
 		if (temps < 10)
 		{
 			strMinute = "0" + String.valueOf(temps);
 		}
 		else
 		{
 			strMinute = String.valueOf(temps);
 		}
 		return strMinute;
 	}

 	// the callback received when the user "sets" the time in the dialog
     private TimePickerDialog.OnTimeSetListener mTimeSetListener =
         new TimePickerDialog.OnTimeSetListener() {
   
 		// Builds "HH:MM" for the field picked by boutonEncours, for example 8 and 5 give "08:05";
 		// setting either second time also switches the second pair on, and any other boutonEncours
 		// value only refreshes.
 		@Override
         public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
           switch (boutonEncours)
           {
             case 1:
             {
             	jouneeTypeEnCours.setheureEmb1(TempsToString(hourOfDay) + ":" + TempsToString(minute));
             	break;
             }
             case 2:
             {
             	jouneeTypeEnCours.setheureDeb1(TempsToString(hourOfDay) + ":" + TempsToString(minute));
             	break;
             }
             case 3:
             {
             	jouneeTypeEnCours.setheureEmb2(TempsToString(hourOfDay) + ":" + TempsToString(minute));
             	jouneeTypeEnCours.setHeure2Actif(true);
             	break;
             }
             case 4:
             {
             	jouneeTypeEnCours.setheureDeb2(TempsToString(hourOfDay) + ":" + TempsToString(minute));
             	jouneeTypeEnCours.setHeure2Actif(true);
             	break;
             }
           }
           Rafraichir(); 
         }
     };
     
     private DatePickerDialog.OnDateSetListener mDateSetListener =
    		 new DatePickerDialog.OnDateSetListener() {
    			 public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    				 // monthOfYear is zero-based like Calendar.MONTH, and the time of day stored
    				 // in dateEnCours is kept.
    				 dateEnCours.set(year, monthOfYear, dayOfMonth);
    				 Rafraichir(); 
    			 }
    		 };

 	/**
 	 * Last hour and minute shown in the time picker; both stay 0 until a button with a stored time
 	 * is clicked.
 	 */
 	private int mHour;
 	private int mMinute;
          	
 	/**
 	 * Returns the part before the colon, so "08:30" gives 8; a string without a colon gives 0, and
 	 * a non-numeric hour throws NumberFormatException.
 	 */
 	private int HeureToInt(String temps)
 	{
		String[] strHeure = temps.split(":");
		int heure=0;  
		if (strHeure.length > 1)
		{
			heure = Integer.parseInt(strHeure[0]);
		}
		return heure;
 	}
 	
 	/**
 	 * Returns the part after the colon, so "08:30" gives 30, with the same rules as HeureToInt.
 	 */
 	private int MinuteToInt(String temps)
 	{
		String[] strHeure = temps.split(":");
		int minute=0;  
		if (strHeure.length > 1)
		{
			minute = Integer.parseInt(strHeure[1]);
		}
		
		return minute;
 	}
 	
	/**
	 * Syncs widgets with jouneeTypeEnCours; each time already on the object is shown on its
	 * button, and a null time takes the button's current text, so after one call every time field
	 * on the object holds a value.
	 */
	private void Rafraichir()
	{
		Button btnChoixDate = (Button) findViewById(R.id.plbtnDate);
		
		// Calendar months are zero-based, hence +1; day and month are not padded, so day 5 of
		// month index 2 shows as "5/3/" followed by the year.
		int MoisEnCours = dateEnCours.get(Calendar.MONTH) + 1;
		
		btnChoixDate.setText(dateEnCours.get(Calendar.DAY_OF_MONTH) + "/" + 
							 MoisEnCours +  "/" +
							 dateEnCours.get(Calendar.YEAR));
		
        Button btnEmbauche1 = (Button)findViewById(R.id.plbtnEmbauche1);
        if (jouneeTypeEnCours.getheureEmb1() != null)
        {
        	btnEmbauche1.setText(jouneeTypeEnCours.getheureEmb1());
        }
        else
        {
        	jouneeTypeEnCours.setheureEmb1(btnEmbauche1.getText().toString());
        }
        
    	Button btnDebauche1 = (Button)findViewById(R.id.plbtnDebauche1);
        if (jouneeTypeEnCours.getheureDeb1() != null)
        {
        	btnDebauche1.setText(jouneeTypeEnCours.getheureDeb1());
        }
        else
        {
        	jouneeTypeEnCours.setheureDeb1(btnDebauche1.getText().toString());
        }
        
        CheckBox chkHeure2 = (CheckBox) findViewById(R.id.plchkHeure2Actif);
        chkHeure2.setChecked(jouneeTypeEnCours.getHeure2Actif());

    	Button btnEmbauche2 = (Button)findViewById(R.id.plbtnEmbauche2);
    	Button btnDebauche2 = (Button)findViewById(R.id.plbtnDebauche2);
    	if (jouneeTypeEnCours.getheureEmb2() != null)
        {
    		btnEmbauche2.setText(jouneeTypeEnCours.getheureEmb2());
        }
    	else
        {
    		jouneeTypeEnCours.setheureEmb2(btnEmbauche2.getText().toString());
        }
    	if (jouneeTypeEnCours.getheureDeb2() != null)
    	{
    		btnDebauche2.setText(jouneeTypeEnCours.getheureDeb2());
    	}
    	else
    	{
    		jouneeTypeEnCours.setheureDeb2(btnDebauche2.getText().toString());
    	}
    	
        Spinner spinner = (Spinner)findViewById(R.id.plspTypeJournee);
        // The numeric type is mapped back to its label and then to that label's position in the
        // adapter.
        spinner.setSelection(adapter.getPosition(TypeJourneeToString(jouneeTypeEnCours.getType())), true);

        Button btnCouleur = (Button)findViewById(R.id.plbtnCouleur);
        btnCouleur.setBackgroundColor(jouneeTypeEnCours.getCouleur());
        
        // These writes replace whatever the user typed, which is why ajoutePointage runs
        // MiseAJourValeurs before Rafraichir.
        EditText edNouriture = (EditText) findViewById(R.id.pleetNouriture);
        edNouriture.setText(String.valueOf(jouneeTypeEnCours.getNouriture()));
        EditText edDivers = (EditText) findViewById(R.id.pleetDivers);
        edDivers.setText(String.valueOf(jouneeTypeEnCours.getDivers()));
	}
	
	/**
	 * Copies the two text fields into the object; empty or unreadable text becomes 0.
	 */
	private void MiseAJourValeurs()
	{
		EditText edNouriture = (EditText) findViewById(R.id.pleetNouriture);
		jouneeTypeEnCours.setNouriture(EdittextToInt(edNouriture.getText().toString()));
		EditText edDivers = (EditText) findViewById(R.id.pleetDivers);
		jouneeTypeEnCours.setDivers(EdittextToInt(edDivers.getText().toString()));
	}

	/**
	 * Pulls the text fields, refreshes, then writes the day for the first child in the database,
	 * or for a new Enfant if there is none; finish() closes the screen in both branches.
	 */
	@SuppressWarnings("deprecation")
	public void ajoutePointage(JourneeType journeeType, Date datePointage)
    {
 	 	MiseAJourValeurs();
 	 	Rafraichir();
 	 	
    	if (journeeType != null)
    	{
    	    Enfant EnfantEnCours = new Enfant();
    	    
	    	   // Ouverture de la base
			  GestionBDD pointageBdd = new GestionBDD(this);
			  pointageBdd.open();
			  
			  // Enfant
			  ArrayList<Enfant> lstenfant = pointageBdd.getAllEnfant();
			  if (!lstenfant.isEmpty())
			  {
				  EnfantEnCours = lstenfant.get(0);
			  }
			  
    		Pointage pointageAAjouter = new Pointage();
    		pointageAAjouter.setIdEnfant(EnfantEnCours.getId());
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
    		pointageAAjouter.setJourneeType(journeeType.getId());
    		
			// Bounds of the day in local time, from 00:00:00 to 23:59:59, used to find a record
			// already saved for that day; the milliseconds of datePointage are kept.
			Date dateDeb = new Date();
			dateDeb.setTime(datePointage.getTime());
			dateDeb.setHours(0);
			dateDeb.setMinutes(0);
			dateDeb.setSeconds(0);
			Date dateFin = new Date();
			dateFin.setTime(datePointage.getTime());
			dateFin.setHours(23);
			dateFin.setMinutes(59);
			dateFin.setSeconds(59);
			Pointage verifExist = pointageBdd.getPointageByDate(dateDeb.getTime(), dateFin.getTime());
			// An existing record for the day is overwritten under its own id; otherwise a new one
			// is inserted.
			if (verifExist != null)
			{
				pointageBdd.updatePointage(verifExist.getId(), pointageAAjouter);
				Toast toast = Toast.makeText(getApplicationContext(), "Journ\u00e9e mise \u00e0 jour", Toast.LENGTH_SHORT);  
		        toast.show();
			}
			else
			{
				pointageBdd.insertPointage(pointageAAjouter);
				Toast toast = Toast.makeText(getApplicationContext(), "Journ\u00e9e point\u00e9e", Toast.LENGTH_SHORT);  
		        toast.show();
			}
	        
			// Employe
			ArrayList<Employe> lstemploye = pointageBdd.getAllEmploye();
			// Leave is tracked against the first employee, or a new Employe when the list is
			// empty.
			Employe EmployeEnCours = new Employe();
			if (!lstemploye.isEmpty())
			{
				EmployeEnCours = lstemploye.get(0);
			}
	        // Mise a jour des conges pris et restants
	        Calendar dateDebCong = Calendar.getInstance();
	        // Date.getYear counts from 1900 and getMonth is zero-based like Calendar, so the day
	        // maps across unchanged; 08:00 on that day is the instant used to find the leave
	        // period.
	        dateDebCong.set(Calendar.YEAR, datePointage.getYear()+1900);
	        dateDebCong.set(Calendar.MONTH, datePointage.getMonth());
	        dateDebCong.set(Calendar.DAY_OF_MONTH, datePointage.getDate());
	        dateDebCong.set(Calendar.HOUR_OF_DAY, 8);
	        dateDebCong.set(Calendar.MINUTE, 0);
	        dateDebCong.set(Calendar.SECOND, 0);
	        Conge lstConge = pointageBdd.getCongeByDate(dateDebCong.getTimeInMillis(), EmployeEnCours.getId());
    		if (lstConge != null)
    		{
    			// Acquired days are CPacquis plus JourFrac plus JourSup, taken days are the number
    			// of pointages returned for the period, and remaining is their difference: 25+1+2
    			// acquired with 3 taken leaves 25.
    			int jourAcquis = lstConge.getCPacquis() + lstConge.getJourFrac() + lstConge.getJourSup();
    			ArrayList<Pointage> lstConges = pointageBdd.getPointageCongeEmployePtByPeriode(lstConge.getDateCPdu().getTimeInMillis(), lstConge.getDateCPau().getTimeInMillis());
    			lstConge.setCPpris(lstConges.size());
    			lstConge.setCPreste(jourAcquis - lstConges.size());
    			pointageBdd.updateConge(lstConge.getId(), lstConge);
    		}
			// fermeture de la base
			pointageBdd.close();
    	}
    	else
    	{
    		Toast toast = Toast.makeText(getApplicationContext(), "Manque la journ\u00e9e type", Toast.LENGTH_SHORT);  
	        toast.show();
    	}
        
        finish();
    }	
	
	/**
	 * Converts each "HH:MM" into decimal hours and subtracts start from end: 08:30 to 12:15 gives
	 * 12.25 - 8.5 = 3.75. The second pair is added only when Heure2Actif is set, and an end before
	 * its start makes that pair negative.
	 */
	private float calculeNbrHeures(JourneeType journeeType)
	{
		float heureTravail = 0;
		
		float heureEmb = HeureToInt(journeeType.getheureEmb1());
		float minEmb = MinuteToInt(journeeType.getheureEmb1());
		float heureDeb = HeureToInt(journeeType.getheureDeb1());
		float minDeb = MinuteToInt(journeeType.getheureDeb1());

		if (minEmb > 0)
		{
			heureEmb += (minEmb/60);
		}
		if (minDeb > 0)
		{
			heureDeb += (minDeb/60);
		}

		heureTravail = heureDeb - heureEmb;
		
		if (journeeType.getHeure2Actif())
		{
			float heureEmb2 = HeureToInt(journeeType.getheureEmb2());
			float minEmb2 = MinuteToInt(journeeType.getheureEmb2());
			float heureDeb2 = HeureToInt(journeeType.getheureDeb2());
			float minDeb2 = MinuteToInt(journeeType.getheureDeb2());

			if (minEmb2 > 0)
			{
				heureEmb2 += (minEmb2/60);
			}
			if (minDeb2 > 0)
			{
				heureDeb2 += (minDeb2/60);
			}

			heureTravail += heureDeb2 - heureEmb2;
		}
		
		return heureTravail;
	}
	
	/**
	 * Only labels listed in types_tableau count; the type is the label's first character read as a
	 * number, so a label starting with "2" gives 2, an unknown label gives 0, and a non-digit
	 * first character throws.
	 */
	public int TypeJourneeToInt(String type)
	{
		int i=0;
		
		String typeJournee[] = getResources().getStringArray(R.array.types_tableau);
		for (String s : typeJournee)
		{
			if (type.contentEquals(s) == true)
			{
				i = Integer.parseInt(type.substring(0, 1));  
				break;
			}
		}
		
		return i;
	}
	
	/**
	 * Returns the first label whose leading digit equals numType, or "" when none does, so only
	 * single-digit types can match.
	 */
	public String TypeJourneeToString(int numType)
	{
		int Index;  
		
		String typeJournee[] = getResources().getStringArray(R.array.types_tableau);
		String s;
      	for (int i=0; i<typeJournee.length; i++)
      	{
      		s = typeJournee[i];
      		Index = Integer.parseInt(s.substring(0, 1));  
      		if (Index == numType)
      		{
          		return s;
      		}
      	}
		
		
		return "";
	}
	
	/**
	 * Empty text and a lone "." give 0 without parsing; anything else that is not an int, such as
	 * "2.5" or a value beyond int range, is caught and also gives 0.
	 */
	private int EdittextToInt(String valeur)
	{
		int retour=0;
		
		try
		{
			if ((valeur.contentEquals("") == false ) && (valeur.contentEquals(".") == false ))
			{
				retour = Integer.valueOf(valeur);
			}
		} catch (NumberFormatException e) 
		{
		    // valeur n'est pas un entier
		    e.printStackTrace();
		    retour = 0;
		}
        
		return retour;
	}	
}
