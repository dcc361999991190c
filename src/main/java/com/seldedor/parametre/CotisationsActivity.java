/*
 * Lets the user pick, create, edit and delete named contribution rates stored through GestionBDD.
 * A spinner lists every stored label, and choosing one loads that record into CotisationEnCours.
 * Rafraichir then copies the record into the two rate fields and the two checkboxes. The
 * checkboxes write straight into that object, while the rate fields are read back only when Save
 * or the add dialog's confirm button is pressed. Every database call opens a fresh GestionBDD and
 * closes it right after, and adding or deleting refills the spinner from the table.
 */
package com.seldedor.parametre;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.Cotisations;
import com.seldedor.data.GestionBDD;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class CotisationsActivity extends DashboardActivity{
	
	static final int TIME_DIALOG_ID = 0;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog: 1 opens the name prompt for a new
	 * entry and 2 opens the delete confirmation.
	 */
	static final int DIALOG_NOM_COTISATION = 1;
	static final int DIALOG_SUPPRIMER_COTISATION = 2;
	/**
	 * Record being shown and edited; all listeners, dialogs and persistence methods share this one
	 * reference, so a spinner selection replaces it and drops any checkbox changes not yet saved.
	 */
	private Cotisations CotisationEnCours;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.cotisations);
	    
	    // affichage des pub
	    AdView adView = (AdView) this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	    
	    setTitleFromActivityLabel (R.id.title_text, getResources().getString(R.string.title_feature7));
		
		
		// Starts with an empty record so the checkbox listeners and the add dialog have an object
		// to write into before anything is selected.
		CotisationEnCours = new Cotisations();
		
		
		
		CheckBox chkCotPatronale = (CheckBox) findViewById(R.id.cotchkCotPatronale);
		chkCotPatronale.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	       		// The flag is stored on the current record at click time, unlike the rate fields,
	       		// which are only read when saving or adding.
	       		CheckBox chkCotPatronale = (CheckBox) findViewById(R.id.cotchkCotPatronale);
	       		CotisationEnCours.setCotPatronale(chkCotPatronale.isChecked());
	        }
	    });
	    
		CheckBox chkCSGHSHC = (CheckBox) findViewById(R.id.cotchkCSGHSHC);
		chkCSGHSHC.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	       		CheckBox chkCSGHSHC = (CheckBox) findViewById(R.id.cotchkCSGHSHC);
	       		CotisationEnCours.setcsgHSHC(chkCSGHSHC.isChecked());
	        }
	    });
		
		
		
		Button btnAjouter = (Button) findViewById(R.id.cotbtnAjouter);
		btnAjouter.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	showDialog(DIALOG_NOM_COTISATION);
	        }
	    });
		
		Button btnSauver = (Button) findViewById(R.id.cotbtnSauver);
		btnSauver.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	EditText edTaux = (EditText) findViewById(R.id.coteetTaux);
        		// The object is not updated as the user types, so the rates are parsed here;
        		// unreadable text becomes 0.
        		Float taux = EdittextToFloat(edTaux.getText().toString());	
	   			CotisationEnCours.setTaux(taux);
	   			
	   			EditText edPourcentBrut = (EditText) findViewById(R.id.coteetPourcentBrut);
	   			taux = EdittextToFloat(edPourcentBrut.getText().toString());	
	   			CotisationEnCours.setPourcentBrut(taux); 
	   			
	   			
	   			// SauverCotisation redraws the widgets from the object first, so the values just
	   			// copied in are what gets shown and stored.
	   			SauverCotisation();
	        }
	    });
		
		Button btnSupprimer = (Button) findViewById(R.id.cotbtnSupprimer);
		btnSupprimer.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	showDialog(DIALOG_SUPPRIMER_COTISATION);
	        }
	    });
		
		
		
		Spinner spinnerNom = (Spinner) findViewById(R.id.cotspNomCotisation); 
		spinnerNom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		    	// Looks up the full record by its displayed label; if none comes back, the
		    	// previous record stays current but the widgets are still redrawn from it.
		    	GestionBDD CotisationsBdd = new GestionBDD(CotisationsActivity.this);
				CotisationsBdd.open();
				Cotisations lstCotisations = CotisationsBdd.getCotisationsByNom(parentView.getItemAtPosition(position).toString());
				CotisationsBdd.close();	
				if(lstCotisations!=null)
					CotisationEnCours = lstCotisations;
				
				Rafraichir();
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parentView) {
		    }

		});
		
		
		// Fills the spinner and sets the Save and Delete visibility; the index it returns is not
		// used here.
		RemplirSpinerCotisation("");
		
		
		// Applies to the record held at this moment; a later selection replaces it with the stored
		// record, which SauverCotisation marks taxable again before updating.
		CotisationEnCours.setImposable(true);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    
		Dialog dialog;
		
		switch (id) {
		case DIALOG_NOM_COTISATION:		
		    
		    LayoutInflater factory = LayoutInflater.from(this);
		    final View textEntryView = factory.inflate(R.layout.ajouter_cotisation, null);
		    
		    // définition des valeurs par défaut
			EditText editText1 = (EditText) textEntryView.findViewById(R.id.acottxtnom);
			editText1.setText("");
		    
		    dialog = new AlertDialog.Builder(this)
		        .setIcon(R.drawable.ic_launcher)
		        .setTitle(R.string.acottitreAjouterCotisation)
		        .setView(textEntryView)
		        .setPositiveButton(R.string.acottextebtn_ajouter, new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int whichButton) {
		        	    
		        		EditText txtNom = (EditText) textEntryView.findViewById(R.id.acottxtnom);
		        		// An empty name only shows a toast; otherwise the rates typed on the main
		        		// screen are copied into the current record before it is inserted under
		        		// that name.
		        		if(!txtNom.getText().toString().contentEquals("")) {
			        	    
		        			EditText edTaux = (EditText) findViewById(R.id.coteetTaux);
				    		Float taux = EdittextToFloat(edTaux.getText().toString());	
				   			CotisationEnCours.setTaux(taux);
				   			EditText edPourcentBrut = (EditText) findViewById(R.id.coteetPourcentBrut);
				   			CotisationEnCours.setPourcentBrut(EdittextToFloat(edPourcentBrut.getText().toString())); 
				   			
		        			
		        			AjouterCotisation(txtNom.getText().toString());
		        		}
		        		else {
		        			Toast.makeText(CotisationsActivity.this, getResources().getString(R.string.acottexte_toast_nom), 
				    	  		     Toast.LENGTH_SHORT).show();
		        		}
		        	}
		        })
		        .setNegativeButton(R.string.acottextebtn_annuler, new DialogInterface.OnClickListener() {
		        	public void onClick(DialogInterface dialog, int whichButton) {
	        	    }
		        })
		       .create();
		    break;
		case DIALOG_SUPPRIMER_COTISATION:
			dialog = new AlertDialog.Builder(this)
	        .setIcon(R.drawable.ic_launcher)
	        .setTitle(R.string.acotitredialogue_yes_no)
	        .setPositiveButton(R.string.textebtn_ok, new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	          
	        		// Only a record with an id above -1 is removed; the spinner is then rebuilt
	        		// without it.
	        		if(CotisationEnCours.getId()>-1) {
	        			SupprimerCotisation();
	        			RemplirSpinerCotisation("");
	        		}
	        		
				
	        	}
	        })
	        .setNegativeButton(R.string.acottextebtn_annuler, new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        })
	       .create();
			break;
		default:
	        dialog = null;
	    }
	    return dialog;
	}
	
	
	/**
	 * Copies the current record into the two rate fields and both checkboxes, so a rate of 0 shows
	 * as 0.0. It writes to the widgets and never reads them, so callers must copy any field text
	 * into the object first or that text is overwritten.
	 */
	private void Rafraichir() {
		EditText edTaux = (EditText) findViewById(R.id.coteetTaux);
		edTaux.setText(String.valueOf(CotisationEnCours.getTaux()));
		
		EditText edPourcentBrut = (EditText) findViewById(R.id.coteetPourcentBrut);
		edPourcentBrut.setText(String.valueOf(CotisationEnCours.getPourcentBrut()));
		
		CheckBox chkCotPatronale = (CheckBox) findViewById(R.id.cotchkCotPatronale);
   		chkCotPatronale.setChecked(CotisationEnCours.getCotPatronale());
   		
   		CheckBox chkCSGHSHC = (CheckBox) findViewById(R.id.cotchkCSGHSHC);
   		chkCSGHSHC.setChecked(CotisationEnCours.getcsgHSHC());
	}
	
	
	
		
	/**
	 * Rebuilds the spinner from every stored record and returns the position of the first label
	 * equal to preselection, or 0 if none matches. For example, with labels A, B, C and
	 * preselection B, one miss comes before the match, giving 1. With Z, all three miss, i equals
	 * the size 3 and is reset to 0. Save and Delete are visible only when at least one record
	 * exists.
	 */
	private int RemplirSpinerCotisation(String preselection) {
		
		GestionBDD CotisationsBdd = new GestionBDD(this);
		CotisationsBdd.open();
		ArrayList<Cotisations> lstCotisations = CotisationsBdd.getAllCotisations();
		CotisationsBdd.close();		

		Spinner spinner = (Spinner) findViewById(R.id.cotspNomCotisation);
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		int i = 0;
		boolean trouve = false;
		for (Cotisations s : lstCotisations) 
		{
			adapter.add(s.getLibelle());	
			if(!trouve && s.getLibelle().equals(preselection))
				trouve = true;
			else if(!trouve)
				i++;
		}
		
		spinner.setAdapter(adapter);
		if(lstCotisations.size()>0) {
			((Button)findViewById(R.id.cotbtnSauver)).setVisibility(View.VISIBLE);
			((Button)findViewById(R.id.cotbtnSupprimer)).setVisibility(View.VISIBLE);
		}
		else {
			((Button)findViewById(R.id.cotbtnSauver)).setVisibility(View.INVISIBLE);
			((Button)findViewById(R.id.cotbtnSupprimer)).setVisibility(View.INVISIBLE);
		}
		if(i==lstCotisations.size())
			i=0;
		return i;
	}
	
	
	/**
	 * Inserts the current record under the name only when both rates are above 0 and the name is
	 * non-empty; otherwise it does nothing and shows no message. After an insert, the spinner is
	 * refilled and moved to the new label.
	 */
	private void AjouterCotisation(String nom)
	{
		Rafraichir();
		if(CotisationEnCours.getTaux()>0 && CotisationEnCours.getPourcentBrut()>0) {
			
			if(!nom.contentEquals("")) {
				CotisationEnCours.setLibelle(nom);
				GestionBDD CotisationsBdd = new GestionBDD(this);
				CotisationsBdd.open();
				CotisationsBdd.insertCotisations(CotisationEnCours);
				CotisationsBdd.close();
				
				Spinner spinnerNom = (Spinner) findViewById(R.id.cotspNomCotisation); 
				spinnerNom.setSelection(RemplirSpinerCotisation(nom));
			}
		}
	}
	
	/**
	 * Redraws the widgets, forces the taxable flag on, then updates the stored row keyed by the
	 * current id.
	 */
	private void SauverCotisation()
	{
		Rafraichir();
		
		CotisationEnCours.setImposable(true);
		
		GestionBDD CotisationsBdd = new GestionBDD(this);
		CotisationsBdd.open();
		CotisationsBdd.updateCotisations(CotisationEnCours.getId(), CotisationEnCours);
		CotisationsBdd.close();
	}
	
	/**
	 * Deletes the stored row matching the current id; the object itself remains current
	 * afterwards.
	 */
	private void SupprimerCotisation()
	{
		Rafraichir();
		GestionBDD CotisationsBdd = new GestionBDD(this);
		CotisationsBdd.open();
		CotisationsBdd.removeCotisationsWithID(CotisationEnCours.getId());
		CotisationsBdd.close();	
	}
	
	/**
	 * Returns 0 for an empty string, a lone dot, or text Float.valueOf rejects, such as "12,5"
	 * with a comma; "12.5" gives 12.5.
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
