/*
 * Edits "journée type" records stored through GestionBDD, keeping one record at a time in the
 * shared field jouneeTypeEnCours. Picking a name in the name spinner loads that record into the
 * field, and the time buttons, checkbox, type spinner and color picker each write into the same
 * object. The four time buttons store their slot number in boutonEncours and open one shared
 * TimePickerDialog, whose callback writes an "HH:MM" string into that slot and calls Rafraichir to
 * copy the object back into the views. Add, save and delete first pull the typed values into the
 * object, then insert, update or remove it.
 */
package com.seldedor.parametre;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.JourneeType;
import com.seldedor.nourrice.R;
import com.seldedor.utilitaire.ColorPickerDialog;
import com.seldedor.utilitaire.ColorPickerDialog.OnColorChangedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class JourneeTypeActivity extends DashboardActivity {
	
	/**
	 * Dialog ids passed to showDialog; onCreateDialog and onPrepareDialog switch on them to build
	 * or refresh the matching dialog.
	 */
	static final int TIME_DIALOG_ID = 0;
	/**
	 * Slot the time picker will fill: 1 and 2 are the first period's start and end, 3 and 4 the
	 * second period's. Any other value makes onTimeSet change nothing.
	 */
	private int boutonEncours;
	/**
	 * Initial time for the picker. These start at 0, and a slot with no time keeps the values left
	 * by the previous pick, so the picker opens at the last time used.
	 */
	private int mHour, mMinute;
	static final int DIALOG_NOM_JOURNEE_TYPE = 1;
	static final int DIALOG_SUPPRIMER_JOURNEE_TYPE = 2;
	static final int DIALOG_COULEUR = 3;
	
	/**
	 * Adapter of the type spinner, kept as a field so Rafraichir can turn the current type label
	 * back into a spinner position.
	 */
	private ArrayAdapter<CharSequence> adapter;
	/**
	 * Record being edited. It starts as an empty JourneeType and is replaced when the name spinner
	 * loads a record, so every listener can use it without a null check.
	 */
	private JourneeType jouneeTypeEnCours;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        this.setContentView(R.layout.journee_type);
        this.setTitleFromActivityLabel(R.id.title_text, getResources().getString(R.string.title_feature8));
        AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		Spinner spinner = (Spinner) findViewById(R.id.jtspTypeJournee);
		// Every label in types_tableau must begin with a digit, because TypeJourneeToInt and
		// TypeJourneeToString parse that first character as the type number.
		adapter = ArrayAdapter.createFromResource(
                this, R.array.types_tableau, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        
        //Objet jouneeTypeActuelle
        jouneeTypeEnCours = new JourneeType();
        
		Button btnEmbauche1 = (Button) findViewById(R.id.jtbtnEmbauche1);
		OnClickListener ButtonEmbauche1Listener = new OnClickListener() {
			public void onClick(View v) {
				// The picker is seeded only when this slot already holds a time. A string such as
				// "08:30" gives hour 8 and minute 30.
				if(jouneeTypeEnCours.getheureEmb1() != null)
				{
					mHour = HeureToInt(jouneeTypeEnCours.getheureEmb1());
					mMinute = MinuteToInt(jouneeTypeEnCours.getheureEmb1());
				}
				// After the first call, showDialog reuses the cached dialog, and onPrepareDialog
				// pushes mHour/mMinute into it on each show. That is why the seeding above takes
				// effect on later openings too.
				showDialog(TIME_DIALOG_ID);		
				// Setting the slot after showDialog still works, because onTimeSet runs only when
				// the user confirms a time.
				boutonEncours = 1;
			}
		};btnEmbauche1.setOnClickListener(ButtonEmbauche1Listener);
		
		Button btnDebauche1 = (Button) findViewById(R.id.jtbtnDebauche1);
		OnClickListener BoutonDebauche1Listener = new OnClickListener() {
			public void onClick(View v) {
				if(jouneeTypeEnCours.getheureDeb1() != null)
				{
					mHour = HeureToInt(jouneeTypeEnCours.getheureDeb1());
					mMinute = MinuteToInt(jouneeTypeEnCours.getheureDeb1());
				}
				showDialog(TIME_DIALOG_ID);	
				boutonEncours = 2;
				
			}
		};btnDebauche1.setOnClickListener(BoutonDebauche1Listener);
		
		Button btnEmbauche2 = (Button) findViewById(R.id.jtbtnEmbauche2);
		OnClickListener ButtonEmbauche2Listener = new OnClickListener() {
			public void onClick(View v) {
				if(jouneeTypeEnCours.getheureEmb2() != null)
				{
					mHour = HeureToInt(jouneeTypeEnCours.getheureEmb2());
					mMinute = MinuteToInt(jouneeTypeEnCours.getheureEmb2());
				}
				showDialog(TIME_DIALOG_ID);	
				// Picking a second-period time also turns the second period on, in onTimeSet.
				boutonEncours = 3;
			}
		};btnEmbauche2.setOnClickListener(ButtonEmbauche2Listener);
		
		Button btnDebauche2 = (Button) findViewById(R.id.jtbtnDebauche2);
		OnClickListener BoutonDebauche2Listener = new OnClickListener() {
			public void onClick(View v) {
				
				if(jouneeTypeEnCours.getheureDeb2() != null)
				{
					mHour = HeureToInt(jouneeTypeEnCours.getheureDeb2());
					mMinute = MinuteToInt(jouneeTypeEnCours.getheureDeb2());
				}
				showDialog(TIME_DIALOG_ID);	
				boutonEncours = 4;
			}
		};btnDebauche2.setOnClickListener(BoutonDebauche2Listener);
		
		CheckBox chkHeure2 = (CheckBox) findViewById(R.id.jtchkHeure2Actif);
		OnClickListener CheckHeure2Listener = new OnClickListener() {
			public void onClick(View v) {
				// Only the checkbox's state is copied into the object; the button texts are not
				// touched until the next Rafraichir.
				CheckBox chkHeure2 = (CheckBox) findViewById(R.id.jtchkHeure2Actif);
				jouneeTypeEnCours.setHeure2Actif(chkHeure2.isChecked());
			}
		};chkHeure2.setOnClickListener(CheckHeure2Listener);
		
		Button btnAjouter = (Button) findViewById(R.id.jtbtnAjouter);
		OnClickListener ButtonAjouterListener = new OnClickListener() {
			public void onClick(View v) {
				// The name is asked for first; the insert itself happens in AjouterJourneeType
				// when the user confirms.
				showDialog(DIALOG_NOM_JOURNEE_TYPE);
			}
		};btnAjouter.setOnClickListener(ButtonAjouterListener);
		
		Button btnSauver = (Button) findViewById(R.id.jtbtnSauver);
		OnClickListener ButtonSauverListener = new OnClickListener() {
			public void onClick(View v) {
				SauverJourneeType();
			}	
		};btnSauver.setOnClickListener(ButtonSauverListener);
		
		Button btnSupprimer = (Button) findViewById(R.id.jtbtnSupprimer);
		OnClickListener ButtonSwupprimerListener = new OnClickListener() {
			public void onClick(View v) {
				showDialog(DIALOG_SUPPRIMER_JOURNEE_TYPE);
			}
		};btnSupprimer.setOnClickListener(ButtonSwupprimerListener);
		
		// LISTENERS :
		Spinner spinnerNom = (Spinner) findViewById(R.id.jtspNomJournee);
		spinnerNom.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	// Each selection opens and closes its own database connection around the lookup by
            	// name.
            	GestionBDD journeeTypeBdd = new GestionBDD(JourneeTypeActivity.this);
                journeeTypeBdd.open();
                JourneeType lstJourneeType = journeeTypeBdd.getJourneeTypeByNom(parentView.getItemAtPosition(position).toString());
                journeeTypeBdd.close();
                
                // When the lookup finds nothing, the previous record stays current, but the views
                // are still refreshed from it.
                if(lstJourneeType != null)
                	jouneeTypeEnCours = lstJourneeType;
                
                Rafraichir();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            	
            }

        }); 
		
		Spinner spinnerType = (Spinner) findViewById(R.id.jtspTypeJournee);
		spinnerType.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	// Converts the chosen label to its leading digit; a label not found in
            	// types_tableau gives type 0.
            	jouneeTypeEnCours.setType(TypeJourneeToInt(parentView.getItemAtPosition(position).toString()));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            	
            }
        }); 
		
		
		Button btnCouleur = (Button) findViewById(R.id.jtbtnCouleur);
		OnClickListener buttonColorPiker = new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DIALOG_COULEUR);
			}
		};btnCouleur.setOnClickListener(buttonColorPiker);
		
		// On charge le spinner du nom des journees type de la bdd:
		RemplirSpinerJourneeType("");
		
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
		
		// Stays null for an id the switch does not handle.
		Dialog dialog = null;	
	    switch (id) {
	    case TIME_DIALOG_ID:
	        dialog = new TimePickerDialog(this,
	                mTimeSetListener, mHour, mMinute, true);
	        break;
	        
	    case DIALOG_SUPPRIMER_JOURNEE_TYPE:
	    	dialog = new AlertDialog.Builder(JourneeTypeActivity.this)
	            .setIcon(R.drawable.ic_launcher)
	            .setTitle(R.string.titredialogue_yes_no)
	            .setPositiveButton(R.string.textebtn_ok, new DialogInterface.OnClickListener() {
	
	                public void onClick(DialogInterface dialog, int whichButton) {
	                	
	    				// Deletion runs only when the current object's id is above -1; otherwise
	    				// OK does nothing. After deleting, the name list is rebuilt with no
	    				// preselection, and the returned index is not used here.
	    				if(jouneeTypeEnCours.getId() > -1)
	    				{
	    					SupprimerJourneeType();
	    					RemplirSpinerJourneeType("");
	    				}
	    			}
	
	            })
	            .setNegativeButton(R.string.textebtn_annuler, new DialogInterface.OnClickListener() {

	                public void onClick(DialogInterface dialog, int whichButton) {

	                }
	            })
	            .create();
	    	break;
	    	
	    case DIALOG_NOM_JOURNEE_TYPE:
	    	
	    	LayoutInflater factory = LayoutInflater.from(this);
			// The dialog is created only once per id and then cached, so this view, and any text
			// left in it from an earlier use, is reused on later openings. The setText("") below
			// runs only at creation.
			final View textEntryView = factory.inflate(R.layout.ajouter_journee_type, null);
			EditText nom = (EditText)textEntryView.findViewById(R.id.ajttxtnom);
			nom.setText("");
	    	
	    	dialog = new AlertDialog.Builder(JourneeTypeActivity.this)
            .setIcon(R.drawable.ic_launcher)
            .setTitle(R.string.titreAjouterJourneeType)
            .setView(textEntryView)
            .setPositiveButton(R.string.textebtn_ajouter, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                	EditText txtNom = (EditText)textEntryView.findViewById(R.id.ajttxtnom);
                	// An empty name shows a toast and inserts nothing.
                	if(!txtNom.getText().toString().contentEquals(""))
                	{
                		AjouterJourneeType(txtNom.getText().toString());
                	}
                	else
                		Toast.makeText(JourneeTypeActivity.this, getResources().getString(R.string.texte_toast_nom), Toast.LENGTH_SHORT).show();
                }

            })
            .setNegativeButton(R.string.textebtn_annuler, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    /* User clicked cancel */
                }
            })
            .create();
	    	break;
	    
	    case DIALOG_COULEUR:	
	    	// The color the user picks reaches the record through mColorSetListener.
	    	dialog = new ColorPickerDialog(this, mColorSetListener , 0);
	    	break;
	    	
	    default:
	    }
	    
	    return dialog;
	}
    
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    switch (id) {
	        case TIME_DIALOG_ID:
	            ((TimePickerDialog) dialog).updateTime(mHour, mMinute);
	            break;
	        default:
	            break;
	    }
	}
		
	
	private OnColorChangedListener mColorSetListener = new OnColorChangedListener() {
		
		// Stores the chosen color in the record and paints the color button with it straight away.
		public void colorChanged(int couleur) {
			Button btnCouleur = (Button) findViewById(R.id.jtbtnCouleur);
			jouneeTypeEnCours.setCouleur(couleur);
			btnCouleur.setBackgroundColor(couleur);	
		}
	};
	

	 private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		     public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				
				// Example: with boutonEncours 3 and a pick of 7:05, emb2 becomes "07:05" and the
				// second period is switched on.
				switch(boutonEncours)
				{
				case 1:
					jouneeTypeEnCours.setheureEmb1(TempsToString(hourOfDay)+":"+ TempsToString(minuteOfHour));
					break;
				case 2:
					jouneeTypeEnCours.setheureDeb1(TempsToString(hourOfDay) +":"+ TempsToString(minuteOfHour));
					break;
				case 3:
					jouneeTypeEnCours.setheureEmb2(TempsToString(hourOfDay) +":"+ TempsToString(minuteOfHour));
					jouneeTypeEnCours.setHeure2Actif(true);
					break;
				case 4:
					jouneeTypeEnCours.setheureDeb2(TempsToString(hourOfDay) +":"+ TempsToString(minuteOfHour));
					jouneeTypeEnCours.setHeure2Actif(true);
					break;
				}
				
				// Runs for any slot value, so the views are resynced even when no field changed.
				Rafraichir();
		        
		     }
	};
	    
	    /**
	     * Zero-pads values below 10 to two characters: 5 gives "05" and 12 gives "12".
	     */
	    private String TempsToString (int temps)
	    {
	    	String strMinute;
	    	if(temps<10)
	    		strMinute = "0" + String.valueOf(temps);
	    	else
	    		strMinute = String.valueOf(temps);
	    	
	    	return strMinute;
	    }
	    
	    /**
	     * Splits on ':' and parses the part before it, so "08:30" gives 8. A string with no colon
	     * gives 0, and a non-numeric part throws NumberFormatException, which is not caught here.
	     */
	    private int HeureToInt(String temps) {
			int heure = 0;
			String[] strHeure = temps.split(":");
			if(strHeure.length > 1)
				heure = Integer.parseInt(strHeure[0]);
	
			return heure;
		}
		
	    /**
	     * Same split as HeureToInt, but parses the part after the colon: "08:30" gives 30.
	     */
	    private int MinuteToInt(String temps) {
			
			int minute = 0;
			String[] strHeure = temps.split(":");
			if(strHeure.length > 1)
				minute = Integer.parseInt(strHeure[1]);
	
			return minute;
		}
	    
	    /**
	     * Syncs the four times in both directions. A time already in the record is shown on its
	     * button, and a null time is filled from the button's current label. So after this call
	     * none of the four time fields is null. The checkbox, type, color, food and misc views are
	     * then set from the record.
	     */
	    private void Rafraichir() {
	    	
	    	  // EMBAUCHE 1:
	    	  Button btnEmbauche1 = (Button) findViewById(R.id.jtbtnEmbauche1);
				if(jouneeTypeEnCours.getheureEmb1() != null)
					btnEmbauche1.setText(jouneeTypeEnCours.getheureEmb1());
				else
					jouneeTypeEnCours.setheureEmb1(btnEmbauche1.getText().toString());
				
			  // DEBAUCHE 1:
				Button btnDebauche1 = (Button) findViewById(R.id.jtbtnDebauche1);
				if(jouneeTypeEnCours.getheureDeb1() != null)
					btnDebauche1.setText(jouneeTypeEnCours.getheureDeb1());
				else
					jouneeTypeEnCours.setheureDeb1(btnDebauche1.getText().toString());
				
				// ACTIVER HEURE2:
				CheckBox chkHeure2 = (CheckBox) findViewById(R.id.jtchkHeure2Actif);
				chkHeure2.setChecked(jouneeTypeEnCours.getHeure2Actif());
				
				// EMBAUCHE 2:
				Button btnEmbauche2 = (Button) findViewById(R.id.jtbtnEmbauche2);
				Button btnDebauche2 = (Button) findViewById(R.id.jtbtnDebauche2);
						
						if(jouneeTypeEnCours.getheureEmb2() != null)
							btnEmbauche2.setText(jouneeTypeEnCours.getheureEmb2());
						else
							jouneeTypeEnCours.setheureEmb2(btnEmbauche2.getText().toString());
						
					// DEBAUCHE 2:	
						if(jouneeTypeEnCours.getheureDeb2() != null)
							btnDebauche2.setText(jouneeTypeEnCours.getheureDeb2());
						else
							jouneeTypeEnCours.setheureDeb2(btnDebauche2.getText().toString());
				
				// TYPE JOURNEE :
				Spinner spinner = (Spinner) findViewById(R.id.jtspTypeJournee);
				// TypeJourneeToString returns "" for a type with no label, and
				// ArrayAdapter.getPosition gives -1 for an item it does not hold.
				spinner.setSelection(adapter.getPosition(TypeJourneeToString(jouneeTypeEnCours.getType())),true);	
				
				// COULEUR :
				Button btnCouleur = (Button) findViewById(R.id.jtbtnCouleur);  
				btnCouleur.setBackgroundColor(jouneeTypeEnCours.getCouleur());
			
				// DIVERS + NOURRITURE
				EditText edNouriture = (EditText) findViewById(R.id.jteetNouriture);
				edNouriture.setText(String.valueOf(jouneeTypeEnCours.getNouriture()));
				
				EditText edDivers = (EditText) findViewById(R.id.jteetDivers);
				edDivers.setText(String.valueOf(jouneeTypeEnCours.getDivers()));
				
	    }
	    
	    /**
	     * Rebuilds the name spinner from every record in the database and returns the position of
	     * preselection, or 0 if it is absent. Example: with names A, B, C and preselection "B", A
	     * does not match so i becomes 1, then B matches and 1 is returned.
	     */
	    private int RemplirSpinerJourneeType(String preselection) {
	    	
	    	// On charge le spinner du nom des journees type de la bdd:
			GestionBDD journeeTypeBdd = new GestionBDD(this);
			journeeTypeBdd.open();
			ArrayList<JourneeType> lstJournees = journeeTypeBdd.getAllJournees();
			journeeTypeBdd.close();
			
			Spinner spinner = (Spinner) findViewById(R.id.jtspNomJournee);
			// This local adapter shadows the type-spinner field, which is left unchanged.
			ArrayAdapter adapter = new ArrayAdapter(JourneeTypeActivity.this, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			int i = 0;
			boolean trouve = false;
			
			// i devient la position de la journee preselectionnee
			for(JourneeType s : lstJournees) {
				// Every name is added, even after the match is found; only the counting stops.
				adapter.add(s.getNom());
				
				if(!trouve)
				{
					if(s.getNom().equals(preselection))
						trouve = true;
					else
						i++;
				}
			} 
			
			spinner.setAdapter(adapter);
			
			//Si il y a au moins une Journee type en base:
			if(lstJournees.size() > 0)
			{
				// With at least one record stored, the save and delete buttons are shown.
				Button boutonSave = (Button)findViewById(R.id.jtbtnSauver);
				boutonSave.setVisibility(View.VISIBLE);
				
				Button boutonDelete = (Button)findViewById(R.id.jtbtnSupprimer);
				boutonDelete.setVisibility(View.VISIBLE);
			}
			else
			{
				Button boutonSave = (Button)findViewById(R.id.jtbtnSauver);
				boutonSave.setVisibility(View.INVISIBLE);
				
				Button boutonDelete = (Button)findViewById(R.id.jtbtnSupprimer);
				boutonDelete.setVisibility(View.INVISIBLE);
				// With no records, both buttons are hidden and the record being edited gets red as
				// its color.
				jouneeTypeEnCours.setCouleur(Color.RED);
			}
			
			
			// i equals the list size only when no name matched; for example, "" among three names
			// gives 3, which is reset to 0.
			if(i == lstJournees.size() )
				i = 0;
			
			return i;
		}
	    
	    /**
	     * Copies the food and misc fields into the record, using EdittextToInt.
	     */
	    private void MiseAJourValeurs()
	    {
	    	EditText edNouriture = (EditText) findViewById(R.id.jteetNouriture);
	    	jouneeTypeEnCours.setNouriture(EdittextToInt(edNouriture.getText().toString()));

	    	EditText edDivers = (EditText) findViewById(R.id.jteetDivers);
	    	jouneeTypeEnCours.setDivers(EdittextToInt(edDivers.getText().toString()));
	    }
	    
	    private void AjouterJourneeType(String nom) {
			
	    	// The typed food and misc values are read before Rafraichir writes the object's back.
	    	MiseAJourValeurs();
	    	// Rafraichir fills any null time from its button label, so after this call the check
	    	// below depends in effect only on the name not being empty.
	    	Rafraichir();
	    	
	    	// Si matin et soir sont différents de null:
			if(jouneeTypeEnCours.getheureDeb1() != null && jouneeTypeEnCours.getheureEmb1() != null && !nom.contentEquals(""))
			{	
				jouneeTypeEnCours.setNom(nom);
				
				//Enregistrement de la journée en base
				GestionBDD journeeTypeBdd = new GestionBDD(this);
				journeeTypeBdd.open();
				journeeTypeBdd.insertJourneeType(jouneeTypeEnCours);
				journeeTypeBdd.close();

				Spinner spinnerNom = (Spinner) findViewById(R.id.jtspNomJournee);
				// The spinner is rebuilt so it includes the new name, then positioned on it.
				spinnerNom.setSelection(RemplirSpinerJourneeType(nom));
			}
		}
	    
	    
	    
	    /**
	     * Writes the current record over the database row with the same id. The save button is
	     * shown only when records exist, as set by RemplirSpinerJourneeType.
	     */
	    private void SauverJourneeType() {
			
	    	MiseAJourValeurs();
	    	Rafraichir();
	    	
	    	// Enregistrement de la journée en base
			GestionBDD journeeTypeBdd = new GestionBDD(this);
			journeeTypeBdd.open();
			journeeTypeBdd.updateJourneeType(jouneeTypeEnCours.getId(), jouneeTypeEnCours);
			journeeTypeBdd.close();
			
			
		}
	    
	    private void SupprimerJourneeType() {
			
			// Pulls the button times into the record first; the removal itself uses only the id.
			Rafraichir();
	    	
	    	// Suppression de la journée en base
			GestionBDD journeeTypeBdd = new GestionBDD(this);
			journeeTypeBdd.open();
			journeeTypeBdd.removeJourneeTypeWithID(jouneeTypeEnCours.getId());
			journeeTypeBdd.close();
		}
	    
	    /**
	     * Returns the leading digit of type if type is one of the types_tableau labels, and 0
	     * otherwise. For example, a label starting with 3 gives 3.
	     */
	    public int TypeJourneeToInt(String type)
	    {
	    	int i = 0;
	    	String[] typeJournee = getResources().getStringArray(R.array.types_tableau);
	    	for (String s : typeJournee) {
	    		if(type.contentEquals(s)){
	    			i = Integer.parseInt(type.substring(0,1));
	    			break;
	    		}
	    	}
	    	
	    	return i;
	    }
	    
	    /**
	     * Reverse of TypeJourneeToInt: returns the first label whose leading digit equals numType,
	     * or "" if none does.
	     */
	    public String TypeJourneeToString(int numType)
	    {
	    	String[] typeJournee = getResources().getStringArray(R.array.types_tableau);
	    	for (String s : typeJournee) {
	    		int Index = Integer.parseInt(s.substring(0,1));
	    		if(Index == numType)
	    			return s;
	    	}
	    	
	    	return "";
	    }
	    
	    
	    /**
	     * Returns 0 for "", for ".", and for anything Integer.valueOf rejects, such as "1.5",
	     * which throws and is caught. "12" gives 12.
	     */
	    private int EdittextToInt(String valeur)
		{
			int retour = 0;
					
			try
			{
				if(!valeur.contentEquals("") && !valeur.contentEquals("."))
				retour = Integer.valueOf(valeur);
		    }
		    catch(NumberFormatException nfe)
		    {
		    	nfe.printStackTrace();	
		    	retour = 0;
		    }
			
			return retour;
		}
	    
	
	

}
