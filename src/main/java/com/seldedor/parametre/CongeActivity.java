/*
 * Manages an employee's leave years on one screen, stored through GestionBDD. Each leave year runs
 * from 1 June of a year to 31 May of the next. Picking an employee rebuilds the year spinner, and
 * picking a year loads its Conge record into the edit fields. Save recomputes the days taken and
 * remaining from clock-in entries in the year's period, then updates the record. Add inserts a new
 * year, and Delete removes the current one. EmployeEnCours and CongeEnCours carry the current
 * selection between the listeners, dialogs and helpers.
 */
package com.seldedor.parametre;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.Conge;
import com.seldedor.data.Employe;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CongeActivity extends DashboardActivity 
{
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog; each id gets its own managed
	 * dialog.
	 */
	static final int TIME_DIALOG_ID = 0;
	static final int DIALOG_ADD_ANNEE = 1;
	static final int DIALOG_SUPPRIMER_ANNEE = 2;
   	static final int MY_DATE_DIALOG_ID = 3;
   	
   	/**
   	 * Employee chosen in the name spinner; the year lookup, add, delete and save all use its id.
   	 */
   	private Employe EmployeEnCours;
   	/**
   	 * Leave year shown in the fields; Rafraichir, calculConges, SauverAnnee and SupprimerAnnee
   	 * read it, so they need a year to have been loaded or added first.
   	 */
   	private Conge CongeEnCours;
   	
   	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Affichage de la mise en page
		setContentView(R.layout.conge);
		
		setTitleFromActivityLabel (R.id.title_text, getResources().getString(R.string.title_feature1));
		
		// Recherche la mise en page qui contient la publicite
		AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
		     
		// Chargement d'une demande de publicite
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//Mise a jour des donnees
		Button btnSauver = (Button) findViewById(R.id.congebtnSauver);
		// Copies the three typed day counts into the current year before saving. The button is
		// visible only when the employee has at least one year, so a year record should be loaded
		// before the click.
		btnSauver.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				EditText etJoursAqcuis = (EditText) findViewById(R.id.congeJoursAcquis);
				int JoursAqcuis =  EditTextToInt(etJoursAqcuis.getText().toString());
				CongeEnCours.setCPacquis(JoursAqcuis);
				
				EditText etJoursFrac = (EditText) findViewById(R.id.congeJoursFrac);
				int JoursFrac = EditTextToInt(etJoursFrac.getText().toString());
				CongeEnCours.setJourFrac(JoursFrac);
				
				EditText etJoursSup = (EditText) findViewById(R.id.congeJoursSup);
				int JoursSup = EditTextToInt(etJoursSup.getText().toString());
				CongeEnCours.setJourSup(JoursSup);
				
				CongeEnCours.setIdEmploye(EmployeEnCours.getId());
				
				SauverAnnee();
			}
		});
		
		Button btnAjouter = (Button) findViewById(R.id.congebtnAjouter);
		btnAjouter.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				showDialog(DIALOG_ADD_ANNEE);
			}
		});
		
		Button btnSupprimer = (Button) findViewById(R.id.congebtnSupprimer);
		btnSupprimer.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				showDialog(DIALOG_SUPPRIMER_ANNEE);
			}
		});
		
		Spinner spinnerNom = (Spinner) findViewById(R.id.congeSpNomEmploye);
		// Resolves the chosen name to an employee, then rebuilds the year spinner with the current
		// calendar year preselected. If the lookup returns null, the previous employee stays
		// current.
		spinnerNom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
		    {
		       	GestionBDD EmployeBdd = new GestionBDD(CongeActivity.this);
		       	EmployeBdd.open();
		       	Employe lstEmploye = EmployeBdd.getEmployeByNom(parentView.getItemAtPosition(position).toString());
		       	if(lstEmploye != null)
		       	{
		       		EmployeEnCours = lstEmploye;
		       	}
		       	EmployeBdd.close();
		       	
		       	Spinner spinnerAnnee = (Spinner) findViewById(R.id.congeSpAnnee);
		       	
		       	// RemplirSpinerAnnee returns -1 only when the employee has no years; otherwise
		       	// this moves the selection, which runs the year listener.
		       	int selection = RemplirSpinerAnnee(Calendar.getInstance());
		       	if(selection >= 0)
		    	{
		       		spinnerAnnee.setSelection(selection, true);
		    	}
		    }

		    public void onNothingSelected(AdapterView<?> parentView) 
		    {
		    }
		});
		
		Spinner spinnerAnnee = (Spinner) findViewById(R.id.congeSpAnnee);  
		// Turns the chosen year into its 1 June start and loads the Conge stored for that start
		// and employee.
		spinnerAnnee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
			{
				GestionBDD AnneeBdd = new GestionBDD(CongeActivity.this);

				if((position >= 0)&&(EmployeEnCours != null))
				{
					AnneeBdd.open();
					int annee =Integer.parseInt(parentView.getItemAtPosition(position).toString());
					
					// Start of the leave year, built the same way as in AjouterAnnee so the lookup
					// finds records that AjouterAnnee inserted; for example, 2023 gives 1 June
					// 2023 at 00:00:00.
					Calendar dateDeb = Calendar.getInstance();
					dateDeb.set(Calendar.YEAR, annee);
					// The year starts on 1 June.
					dateDeb.set(Calendar.MONTH, Calendar.JUNE);
					dateDeb.set(Calendar.DAY_OF_MONTH, 1);
					dateDeb.set(Calendar.HOUR_OF_DAY, 0);
					dateDeb.set(Calendar.MINUTE, 0);
					dateDeb.set(Calendar.SECOND, 0);
					
					Calendar dateFin = Calendar.getInstance();
					dateFin.set(Calendar.MONTH, Calendar.MAY);
					dateFin.set(Calendar.YEAR, dateFin.get(Calendar.YEAR)+1);
					dateFin.set(Calendar.DAY_OF_MONTH, 31);
					dateFin.set(Calendar.HOUR_OF_DAY, 23);
					dateFin.set(Calendar.MINUTE, 59);
					dateFin.set(Calendar.SECOND, 59);
					
					// The match is on the start time in milliseconds plus the employee id.
					Conge lstAnnee = AnneeBdd.getCongeByDateDeb(dateDeb.getTimeInMillis(), EmployeEnCours.getId());
					AnneeBdd.close();
					if(lstAnnee != null)
					{
						CongeEnCours = lstAnnee;
						Rafraichir ();
					}
					else
					{
						// Par defaut on sup ce qui ce trouve dans la base de donnnees
						AnneeBdd.open();
						// When no record matches, every leave year of this employee is removed and
						// the name spinner is rebuilt.
						AnneeBdd.removeAllCongeByEmployeId (EmployeEnCours.getId());
						AnneeBdd.close();
						
						RemplirSpinerEmploye("");
					}
				}
			}
			
			public void onNothingSelected(AdapterView<?> parentView) 
			{
			}
		});
		
		//On recupere et affiche les noms des employés
		RemplirSpinerEmploye("");
	}
	
	//Mise a jour de la date d'entree et affichage de la date sur le bouton
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() 
	{
		// Stores the picked entry date and shows it as day/month/year. For example, year 2023,
		// monthOfYear 0 and day 5 become Date(123, 0, 5) and the text "5/1/2023".
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			EmployeEnCours.setDateEntree(new Date(year-1900, monthOfYear, dayOfMonth));
			Button btnDateEntree = (Button) findViewById(R.id.empbtnDateEntree);
			int mois = EmployeEnCours.getDateEntree().getMonth() + 1;
			int annee = EmployeEnCours.getDateEntree().getYear() + 1900;
			btnDateEntree.setText(EmployeEnCours.getDateEntree().getDate() + "/" + mois + "/" + annee);
		}
	};
	
	/**
	 * Managed dialogs are built only once per id, so the add dialog's prefilled year comes from
	 * the first time it opens, and later openings keep whatever text was last typed.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;
	    switch (id) 
	    {
	    	case DIALOG_ADD_ANNEE:
	    	{	
	    		LayoutInflater factory = LayoutInflater.from(this);
	    		
	    		final View textEntryView = factory.inflate(R.layout.ajouter_annee, null);
	    		
	    		EditText txtNom = (EditText) textEntryView.findViewById(R.id.aanneetxtnom);
	    		txtNom.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
	    		
	    		//Affiche le dialog et gère les boutons
	    		dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
		    					.setTitle(R.string.aanneetitreAjouterAnnee)
		    					.setView(textEntryView)
		    					.setPositiveButton(R.string.aanneetextebtn_ajouter, new DialogInterface.OnClickListener() 
		    					{
		    						public void onClick(DialogInterface dialog, int whichButton) 
		    					    {
		    							EditText txtNom = (EditText) textEntryView.findViewById(R.id.aanneetxtnom);
		    							// A text that is not a number counts as an out-of-range year:
		    							// the toast below shows and nothing is added.
		    							int annee = Calendar.getInstance().get(Calendar.YEAR);
		    							try
		    							{
		    								annee = Integer.parseInt(txtNom.getText().toString());
		    							}
		    							catch (NumberFormatException nfe)
		    							{
		    								annee = 0;
		    							}
		    							// Only years from 2001 to 2099 pass. "2000" or "2100"
		    							// shows the toast instead.
		    							if((annee > 2000) && (annee < 2100))
		    							{
		    								AjouterAnnee(annee);
		    							}
		    							else
		    							{
		    								Toast.makeText(CongeActivity.this, CongeActivity.this.getResources().getString (R.string.aanneetexte_toast_nom), Toast.LENGTH_SHORT).show();
		    							}
		    					    }
		    					})
		    					.setNegativeButton(R.string.aenftextebtn_annuler, new DialogInterface.OnClickListener() 
		    					{
		    						public void onClick(DialogInterface dialog, int whichButton) 
		    					    {
		    					    	//User cancelled the dialog
		    					    }
		    					})
		    					.create();
	    	}
	    	break;
	    	
	    	case DIALOG_SUPPRIMER_ANNEE:
	    	{
	    		//Affichage de la demande de confirmation de la suppression
	    		dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
		            					.setTitle(R.string.congtitredialogue_yes_no)
		        						.setPositiveButton(R.string.textebtn_ok, new DialogInterface.OnClickListener() 
		        					    {
		        					        public void onClick(DialogInterface dialog, int whichButton) 
		        					        {
		        					        	// On verifie que l'employe ce trouve en base correctement
		        					        	if(EmployeEnCours.getId() > -1)
		        								{
		        					        		SupprimerAnnee();
		        					        		RemplirSpinerEmploye("");
		        								}
		        					        }
		        					    })
		        					    .setNegativeButton(R.string.aemptextebtn_annuler, new DialogInterface.OnClickListener() 
		        					    {
		        					        public void onClick(DialogInterface dialog, int whichButton) 
		        					        {
		        					        	//User cancelled the dialog
		        					        }
		        					    })
	            					.create();
	    	}
	    	break;
	    	
	    	case MY_DATE_DIALOG_ID:
	    	{	
	    		// Opens the picker on the current employee's entry date, converting Date's year
	    		// offset and 0-based month.
	    		dialog = new DatePickerDialog(this,
	    									mDateSetListener,
	    				                    EmployeEnCours.getDateEntree().getYear() + 1900, EmployeEnCours.getDateEntree().getMonth(),
	    				                    EmployeEnCours.getDateEntree().getDate());
	    	}
	        break;
	    }
	    
	    return dialog;
	}
	
	/**
	 * Copies the five day values of CongeEnCours into the screen. It fails if no year is loaded.
	 */
	private void Rafraichir ()
	{
		// Affichage des jours acquis
		EditText etJoursAqcuis = (EditText) findViewById(R.id.congeJoursAcquis);
		etJoursAqcuis.setText (String.valueOf(CongeEnCours.getCPacquis()));
		
		// Affichage des jours de fractionnement
		EditText etJoursFrac = (EditText) findViewById(R.id.congeJoursFrac);
		etJoursFrac.setText (String.valueOf(CongeEnCours.getJourFrac()));
		
		// Affichage des jours supplementaires
		EditText etJoursSup = (EditText) findViewById(R.id.congeJoursSup);
		etJoursSup.setText (String.valueOf(CongeEnCours.getJourSup()));
		
		// Affichage des jours pris
		TextView txtJourPris = (TextView) findViewById(R.id.TextViewJoursPris);
		txtJourPris.setText (String.valueOf(CongeEnCours.getCPpris()));
		
		// Affichage des jours restants
		TextView txtJourRestants = (TextView) findViewById(R.id.textViewJoursRestants);
		txtJourRestants.setText (String.valueOf(CongeEnCours.getCPreste()));
	}
	
	/**
	 * Fills the name spinner and returns the index of the first name equal to preselection. For
	 * [A, B, C] with "B", A counts 1 and B matches, so it returns 1. With no match the count
	 * reaches the list size and is reset to 0.
	 */
	private int RemplirSpinerEmploye(String preselection)
	{
		int selection = 0;
		
		//Liste des employe en base de donnees
        GestionBDD EmployeBdd = new GestionBDD(this);
    	EmployeBdd.open();
    	ArrayList<Employe> lstEmployes = EmployeBdd.getAllEmploye();
    	EmployeBdd.close();
    	
        //Remplissage du Spinner
        Spinner spinner = (Spinner) findViewById(R.id.congeSpNomEmploye);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
        boolean trouve = false;
		for (Employe s : lstEmployes)
		{
			adapter.add(s.getNom());
			// Once a match is found, later items no longer advance the index, so with duplicate
			// names the first one wins.
			if((trouve == false)&&(s.getNom().equals(preselection)))
			{
				trouve = true;
			}
			else
			{
				if(trouve == false)
				{
					selection += 1;
				}
			}
		}
		
		spinner.setAdapter(adapter);
		
		if(selection == lstEmployes.size())
		{
			selection = 0;
		}
		
		return selection;
	}
	
	/**
	 * Lists the start year of each of the employee's leave years, and returns the index of the
	 * year equal to preselection's year, or -1 when the list is empty. With no match it returns
	 * the last index. For example, [2021, 2022, 2023] with 2022 gives 1, and with 2025 gives 2. It
	 * needs EmployeEnCours to be non-null.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private int RemplirSpinerAnnee(Calendar preselection)
	{
		int selection = -1;
		
		//Liste des annees de conge de l'employe en base de donnees
        GestionBDD AnneeBdd = new GestionBDD(this);
    	AnneeBdd.open();
    	ArrayList<Conge> lstAnnee = AnneeBdd.getCongeByIdEmploye(EmployeEnCours.getId());
    	AnneeBdd.close();
    	
        //Remplissage du Spinner
        Spinner spinner = (Spinner) findViewById(R.id.congeSpAnnee);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
        boolean trouve = false;
        // A null preselection leaves the adapter empty, since items are added only inside this
        // loop.
        if(preselection != null)
        {
    		for (Conge s : lstAnnee)
    		{
    			adapter.add(s.getDateCPdu().get(Calendar.YEAR));
    			if((trouve == false)&&(s.getDateCPdu().get(Calendar.YEAR) == preselection.get(Calendar.YEAR)))
    			{
    				trouve = true;
    				selection += 1;
    			}
    			else
    			{
    				if(trouve == false)
    				{
    					selection += 1;
    				}
    			}
    		}
        }
		
		trouve = false;
		if(trouve == true)
		{
			selection = -1;
		}
		
		spinner.setAdapter(adapter);
		
        // Affichage du de l'espace groupe controle
        Button btnSauver = (Button) findViewById(R.id.congebtnSauver);
		Button btnSupprimer = (Button) findViewById(R.id.congebtnSupprimer);
		LinearLayout layGroupeControle = (LinearLayout) findViewById(R.id.congGroupeControle1);
		// Save, Delete and the group of fields appear only when the employee has a year. INVISIBLE
		// keeps their space in the layout.
		if(lstAnnee.size() > 0)
		{
			btnSauver.setVisibility(Button.VISIBLE);
			btnSupprimer.setVisibility(Button.VISIBLE);
			layGroupeControle.setVisibility(LinearLayout.VISIBLE);
		}
		else
		{
			btnSauver.setVisibility(Button.INVISIBLE);
			btnSupprimer.setVisibility(Button.INVISIBLE);
			layGroupeControle.setVisibility(LinearLayout.INVISIBLE);
		}
		
		return selection;
	}
	
	/**
	 * Recomputes the taken and remaining days, writes the record under its id, then redisplays it.
	 */
	private void SauverAnnee()
	{
		calculConges ();

		GestionBDD anneeBdd = new GestionBDD(CongeActivity.this);
		anneeBdd.open();
		anneeBdd.updateConge(CongeEnCours.getId(), CongeEnCours);
		anneeBdd.close();
		
		//On rafraichit l'affichage
		Rafraichir ();
	}
	
	/**
	 * Inserts a leave year starting on 1 June of annee unless one with that exact start already
	 * exists for the employee. In that case nothing happens and no message is shown.
	 */
	private void AjouterAnnee(final int annee)
	{
		// Without a stored employee there is no one to add the year to.
		if(EmployeEnCours == null)
		{
			return;
		}
		Calendar dateDeb = Calendar.getInstance();
		dateDeb.set(Calendar.YEAR, annee);
		// 1 June, the same start date the year spinner uses to look a year up again.
		dateDeb.set(Calendar.MONTH, Calendar.JUNE);
		dateDeb.set(Calendar.DAY_OF_MONTH, 1);
		dateDeb.set(Calendar.HOUR_OF_DAY, 0);
		dateDeb.set(Calendar.MINUTE, 0);
		dateDeb.set(Calendar.SECOND, 0);
		
		GestionBDD AnneeBdd = new GestionBDD(CongeActivity.this);

		AnneeBdd.open();
		// The same instant is passed as both bounds, so this looks for a year starting exactly at
		// dateDeb.
		Conge lstAnnee = AnneeBdd.getCongeByDate(dateDeb.getTimeInMillis(), dateDeb.getTimeInMillis(), EmployeEnCours.getId());
		AnneeBdd.close();
		if(lstAnnee == null)
		{
			CongeEnCours = new Conge();
			CongeEnCours.setIdEmploye(EmployeEnCours.getId());
			
			Calendar dateFin = Calendar.getInstance();
			// The year ends on 31 May of annee + 1.
			dateFin.set(Calendar.MONTH, Calendar.MAY);
			// For example, annee 2023 gives a period from 1 June 2023 to 31 May 2024 at 23:59:59.
			dateFin.set(Calendar.YEAR, annee + 1);
			dateFin.set(Calendar.DAY_OF_MONTH, 31);
			dateFin.set(Calendar.HOUR_OF_DAY, 23);
			dateFin.set(Calendar.MINUTE, 59);
			dateFin.set(Calendar.SECOND, 59);

			// l'annee A n'existe pas dans la base de donnnees
			CongeEnCours.setDateCPdu(dateDeb);
			CongeEnCours.setDateCPau(dateFin);
			CongeEnCours.setIdEmploye(EmployeEnCours.getId());
			
			GestionBDD anneeBdd = new GestionBDD(CongeActivity.this);
			anneeBdd.open();
			// The id returned by the insert is narrowed to int and kept, so a later save or delete
			// can address this record.
			CongeEnCours.setId((int) anneeBdd.insertConge(CongeEnCours));
			anneeBdd.close();
			
			// Selection de l'annee dans le Spinner
			Spinner spinnerNom = (Spinner) findViewById(R.id.congeSpAnnee);
			// Rebuilds the year list with the new start year preselected and selects it, which
			// loads the record through the year listener.
			spinnerNom.setSelection(RemplirSpinerAnnee(CongeEnCours.getDateCPdu()));
		}
	}
	
	/**
	 * Removes the current year by id and clears CongeEnCours, so a save or refresh needs another
	 * year selected first.
	 */
	private void SupprimerAnnee()
	{
		GestionBDD anneeBdd = new GestionBDD(CongeActivity.this);
		anneeBdd.open();
		anneeBdd.removeCongeWithID(CongeEnCours.getId());
		anneeBdd.close();
		
		CongeEnCours = null;
	}
	
	/**
	 * The total is acquired plus split plus extra days; each clock-in entry in the period counts
	 * as one day taken. For example, 25 + 2 + 1 = 28 with 10 entries gives 10 taken and 18 left.
	 * The result goes below zero when there are more entries than days.
	 */
	private void calculConges ()
	{
		if(CongeEnCours != null)
		{
			// Mis a jour de la variable
			Rafraichir ();
			
			int jourAcquis = CongeEnCours.getCPacquis() + CongeEnCours.getJourFrac() + CongeEnCours.getJourSup();
			
			// Recuperation du nombre de conge deja pris
			GestionBDD anneeBdd = new GestionBDD(CongeActivity.this);
			anneeBdd.open();
			// The period bounds are the record's own start and end instants.
			ArrayList<Pointage> lstConges = anneeBdd.getPointageCongeEmployePtByPeriode(CongeEnCours.getDateCPdu().getTimeInMillis(), CongeEnCours.getDateCPau().getTimeInMillis());
			anneeBdd.close();
			CongeEnCours.setCPpris(lstConges.size());
			
			CongeEnCours.setCPreste(jourAcquis - (lstConges.size()));
		}
	}
	
    /**
     * Parses a field's text to an int, returning 0 when it cannot be read. For example, "12" gives
     * 12, while "", "." and "1.5" give 0. A parse failure prints its stack trace.
     */
    private int EditTextToInt (String valeur)
    {
    	int retour = 0;
    	try
    	{
	    	if((valeur.contentEquals("") == false) && (valeur.contentEquals(".") == false))
	    	{
	    		retour = Integer.valueOf (valeur);
	    	}
    	} 
    	catch (NumberFormatException e) 
    	{
    		e.printStackTrace();
    		retour = 0;
    	}
    	
    	return retour;
    }
}
