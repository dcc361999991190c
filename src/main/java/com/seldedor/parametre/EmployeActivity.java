/*
 * Shows and saves one employee's profile: name, address, security number, an entry date and
 * several hourly and allowance rates. onCreate loads the first stored employee, or keeps a blank
 * Employe when there is none, and Rafraichir copies it into the form. The Save button reads every
 * field back into that object, updates the stored row by id and closes the screen. The entry date
 * is chosen through a DatePickerDialog whose listener writes straight into the object and relabels
 * the date button.
 */
package com.seldedor.parametre;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.Employe;
import com.seldedor.data.GestionBDD;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Date;

public class EmployeActivity extends DashboardActivity{
	
	static final int TIME_DIALOG_ID = 0;
	static final int DIALOG_NOM_COTISATION = 1;
	static final int DIALOG_SUPPRIMER_COTISATION = 2;
	/**
	 * Employee being edited; the save listener, the date listener, Rafraichir and SauverEmploye
	 * all work on this one object.
	 */
	private Employe EmployeEnCours;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.employe);
	    
	  	setTitleFromActivityLabel (R.id.title_text, getResources().getString(R.string.title_feature1));
	  	
	    // affichage des pub
	    AdView adView = (AdView) this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		
		EmployeEnCours = new Employe();
		
		Button btnSauver = (Button) findViewById(R.id.empbtnSauver);
		btnSauver.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	
	        	EditText edTaux = (EditText) findViewById(R.id.empeetTaux);
        		// Each numeric field goes through EdittextToFloat, so a blank or unreadable entry
        		// is saved as 0 rather than stopping the save.
        		Float taux = EdittextToFloat(edTaux.getText().toString());	
	   			EmployeEnCours.setTauxHoraire(taux);
			
	   			
	   			EditText edNom = (EditText) findViewById(R.id.empetNomEmploye);
	   			EmployeEnCours.setNom(edNom.getText().toString()); 
	   			
	   			EditText edTauxHeureSup = (EditText) findViewById(R.id.empeetTauxHeureSup);
	   			EmployeEnCours.setPourcentHeureSup(EdittextToFloat(edTauxHeureSup.getText().toString()));
	   			
	   			
	   			EditText edRue = (EditText) findViewById(R.id.empetRue);
	   			EmployeEnCours.setRue(edRue.getText().toString()); 
	   			
	   			EditText edCodePostal = (EditText) findViewById(R.id.empetCodePostal);
	   			EmployeEnCours.setCodePostal(edCodePostal.getText().toString()); 
	   			
	   			EditText edVille = (EditText) findViewById(R.id.empetVille);
	   			EmployeEnCours.setVille(edVille.getText().toString()); 
	   			
	   			EditText edNumSecu = (EditText) findViewById(R.id.empetNumSecu);
	   			EmployeEnCours.setNumSecu(edNumSecu.getText().toString()); 
	   			
	   			EditText edTauxConge = (EditText) findViewById(R.id.empeetTauxConge);
	   			Float tauxConge = EdittextToFloat(edTauxConge.getText().toString());	
	   			EmployeEnCours.setTauxConge(tauxConge);
	   			
	   			EditText edTauxAbsence = (EditText) findViewById(R.id.empeetTauxAbsence);
	   			Float tauxAbsence = EdittextToFloat(edTauxAbsence.getText().toString());	
	   			EmployeEnCours.setTauxAbsence(tauxAbsence);
	   			
	   			EditText edTauxAbsenceEnfant = (EditText) findViewById(R.id.empeetTauxAbsenceEnfant);
	   			Float tauxAbsenceEnfant = EdittextToFloat(edTauxAbsenceEnfant.getText().toString());	
		   		EmployeEnCours.setTauxAbsenceEnfant(tauxAbsenceEnfant);
		   			
		   		EditText edTauxEntretien = (EditText) findViewById(R.id.empeetTauxEntretien);
	   			Float tauxEntretien = EdittextToFloat(edTauxEntretien.getText().toString());	
	   			EmployeEnCours.setTauxEntretien(tauxEntretien);
	   			
	   			EditText edTauxEntretien10h = (EditText) findViewById(R.id.empeetTauxEntretien10h);
	   			Float tauxEntretien10h = EdittextToFloat(edTauxEntretien10h.getText().toString());	
	   			EmployeEnCours.setTauxEntretien10h(tauxEntretien10h);
	   			
	   			EditText edTauxNouriture = (EditText) findViewById(R.id.empeetTauxNouriture);
	   			Float tauxNouriture = EdittextToFloat(edTauxNouriture.getText().toString());	
	   			EmployeEnCours.setTauxNouriture(tauxNouriture);
	   			
	   			EditText edTauxDivers = (EditText) findViewById(R.id.empeetTauxDivers);
	   			Float tauxDivers = EdittextToFloat(edTauxDivers.getText().toString());	
	   			EmployeEnCours.setTauxDivers(tauxDivers);
	   			
	   			EditText edBaseHeuresMois = (EditText) findViewById(R.id.empeetBaseHeuresMois);
	   			EmployeEnCours.setBaseHeuresMois(EdittextToFloat(edBaseHeuresMois.getText().toString())); 
	   			
	   			
	   			SauverEmploye();
	   			
	   			// Closes the screen right after the update, so the form is not redrawn with the
	   			// saved values.
	   			finish();
	        }
	    });
		
		
		Button btnDateEntree = (Button) findViewById(R.id.empbtnDateEntree);
		btnDateEntree.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	showDialog(MY_DATE_DIALOG_ID);
        }
		});
		
		GestionBDD employeBdd = new GestionBDD(this);
		employeBdd.open();
		ArrayList<Employe> lstemploye = employeBdd.getAllEmploye();
		employeBdd.close();	
		
		// Only the first stored employee is edited; with an empty table, the blank object created
		// above stays current.
		if(!lstemploye.isEmpty())
			EmployeEnCours = lstemploye.get(0);
		
		// Besides filling the form, this replaces any entry date whose year offset is 0 or less,
		// and onCreateDialog later reads that date to preset the picker.
		Rafraichir();
		

		
	}
	
	/**
	 * Dialog id routed to the entry-date picker in onCreateDialog.
	 */
	static final int MY_DATE_DIALOG_ID = 1;
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                	// The Date constructor takes years since 1900 and a month counted from 0,
                	// which matches the picker's monthOfYear, so only the year is shifted. The
                	// label then adds 1 to the month and 1900 to the year to show day/month/year.
                	EmployeEnCours.setDateEntree(new Date(year-1900, monthOfYear, dayOfMonth));	
                	Button btnDateEntree = (Button) findViewById(R.id.empbtnDateEntree);
                	int mois =  EmployeEnCours.getDateEntree().getMonth()+1;
                	int annee = EmployeEnCours.getDateEntree().getYear()+1900;
                	btnDateEntree.setText(EmployeEnCours.getDateEntree().getDate() + "/" + mois + "/" + annee);
                }
            };
            
    @Override
	protected Dialog onCreateDialog(int id) {
	    
		Dialog dialog=null;
		
		switch (id) {
		case MY_DATE_DIALOG_ID:		
			dialog = new DatePickerDialog(this,
                    mDateSetListener,
                    EmployeEnCours.getDateEntree().getYear()+1900, EmployeEnCours.getDateEntree().getMonth(), EmployeEnCours.getDateEntree().getDate());
			break;
		
		default:
	        dialog = null;
	    }
	    return dialog;
	}
	
	
	/**
	 * Writes the current employee into every field. The address and security-number widgets are
	 * set only when the value is non-null, so a null leaves the existing text unchanged. It also
	 * changes the object by replacing an unusable entry date.
	 */
	private void Rafraichir() {
		
		EditText edNom = (EditText) findViewById(R.id.empetNomEmploye);
   		edNom.setText(String.valueOf(EmployeEnCours.getNom()));
   		
   		EditText edTauxHoraire = (EditText) findViewById(R.id.empeetTaux);
   		edTauxHoraire.setText(String.valueOf(EmployeEnCours.getTauxHoraire()));
   		
   		EditText edTauxHeureSup = (EditText) findViewById(R.id.empeetTauxHeureSup);
   		edTauxHeureSup.setText(String.valueOf(EmployeEnCours.getPourcentHeureSup()));
		
		
		// getYear returns years since 1900, so this catches any year up to 1900; the fixed default
		// gives the button and the picker a usable date.
		if(EmployeEnCours.getDateEntree().getYear()<=0)
			EmployeEnCours.setDateEntree(new Date(100, 0, 1));	
		
		// The button text is day/month/year, with the month shifted from 0-based and the year
		// restored from its 1900 offset.
		Button btnDateEntree = (Button) findViewById(R.id.empbtnDateEntree);
		int mois =  EmployeEnCours.getDateEntree().getMonth()+1;
    	int annee = EmployeEnCours.getDateEntree().getYear()+1900;
    	btnDateEntree.setText(EmployeEnCours.getDateEntree().getDate() + "/" + mois + "/" + annee);
    	
    	EditText edRue = (EditText) findViewById(R.id.empetRue);
    	if(EmployeEnCours.getRue()!=null)
    		edRue.setText(String.valueOf(EmployeEnCours.getRue()));
    	
    	EditText edCodePostal = (EditText) findViewById(R.id.empetCodePostal);
    	if(EmployeEnCours.getCodePostal()!=null)
    		edCodePostal.setText(String.valueOf(EmployeEnCours.getCodePostal()));
    	
    	EditText edVille = (EditText) findViewById(R.id.empetVille);
    	if(EmployeEnCours.getVille()!=null)
    		edVille.setText(String.valueOf(EmployeEnCours.getVille()));
    	
    	EditText edNumSecu = (EditText) findViewById(R.id.empetNumSecu);
    	if(EmployeEnCours.getNumSecu()!=null)
    		edNumSecu.setText(String.valueOf(EmployeEnCours.getNumSecu()));
    	
    	EditText edTauxConge = (EditText) findViewById(R.id.empeetTauxConge);
    	edTauxConge.setText(String.valueOf(EmployeEnCours.getTauxConge()));
    	
    	EditText edTauxAbsence = (EditText) findViewById(R.id.empeetTauxAbsence);
    	edTauxAbsence.setText(String.valueOf(EmployeEnCours.getTauxAbsence()));
    	
    	EditText edTauxAbsenceEnfant = (EditText) findViewById(R.id.empeetTauxAbsenceEnfant);
    	edTauxAbsenceEnfant.setText(String.valueOf(EmployeEnCours.getTauxAbsenceEnfant()));
    	
    	EditText edTauxEntretien = (EditText) findViewById(R.id.empeetTauxEntretien);
    	edTauxEntretien.setText(String.valueOf(EmployeEnCours.getTauxEntretien()));
    	
    	EditText edTauxEntretien10h = (EditText) findViewById(R.id.empeetTauxEntretien10h);
    	edTauxEntretien10h.setText(String.valueOf(EmployeEnCours.getTauxEntretien10h()));
    	
    	EditText edTauxNouriture = (EditText) findViewById(R.id.empeetTauxNouriture);
    	edTauxNouriture.setText(String.valueOf(EmployeEnCours.getTauxNouriture()));
    	
    	EditText edTauxDivers = (EditText) findViewById(R.id.empeetTauxDivers);
    	edTauxDivers.setText(String.valueOf(EmployeEnCours.getTauxDivers()));
    	
    	EditText edBaseHeuresMois = (EditText) findViewById(R.id.empeetBaseHeuresMois);
    	edBaseHeuresMois.setText(String.valueOf(EmployeEnCours.getBaseHeuresMois()));
	}
	
	

	
	/**
	 * Saves only through an update keyed on the current id; no insert is made here, so the result
	 * for a blank employee that was never stored depends on GestionBDD.
	 */
	private void SauverEmploye()
	{	
		GestionBDD employeBdd = new GestionBDD(this);
		employeBdd.open();
		employeBdd.updateEmploye(EmployeEnCours.getId(), EmployeEnCours);
		employeBdd.close();
	}
	
	/**
	 * Parses the same way for every numeric field: a blank string, a lone dot, or text
	 * Float.valueOf rejects, such as a comma decimal like 7,5, all yield 0, and the stack trace is
	 * printed.
	 */
	private float EdittextToFloat(String valeur)	{
		float retour = 0;
		
		try{
			if(!valeur.contentEquals("") && !valeur.contentEquals(".")) {   				
				retour = Float.valueOf(valeur); 
			}
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			retour = 0;
		}  						
		
		
		return retour;
	}
	

}
