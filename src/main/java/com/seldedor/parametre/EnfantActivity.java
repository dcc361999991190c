/*
 * Shows and edits one child record and links it to the first stored employee. onCreate reads the
 * employee and child lists in one GestionBDD session, keeps the first of each when present, and
 * Rafraichir sets the name field and the two sex radio buttons. Saving reads them back, stamps the
 * employee id, writes through updateEnfant and closes the screen.
 */
package com.seldedor.parametre;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.Employe;
import com.seldedor.data.Enfant;
import com.seldedor.data.GestionBDD;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class EnfantActivity extends DashboardActivity {
	static final int TIME_DIALOG_ID = 0;
	static final int MY_DATE_DIALOG_ID = 1;
	static final int DIALOG_NOM_COTISATION = 1;
	static final int DIALOG_SUPPRIMER_COTISATION = 2;
	private Enfant EnfantEnCours;
	// Pour l'enfant; with no employee stored, a fresh Employe's id is used, as on the other screens.
	private Employe EmployeEnCours = new Employe();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.enfant);

		this.setTitleFromActivityLabel(R.id.title_text, getResources().getString(R.string.title_feature2));

		// Partie adMOb
		AdView adView = (AdView) this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		EnfantEnCours = new Enfant();

		Button btnSauver = (Button) findViewById(R.id.enfbtnSauver);
		btnSauver.setOnClickListener(new View.OnClickListener() {
			// Reads the fields at click time, after loading, so the loaded child is saved under
			// the loaded employee's id.
			public void onClick(View v) {
				EditText edNom = (EditText) findViewById(R.id.enfetNomEnfant);
				EnfantEnCours.setNom(edNom.getText().toString());
				RadioButton rbGarcon = (RadioButton) findViewById(R.id.enfrbsexegarcon);
				// Boy checked stores 0; any other state, including neither button checked, stores
				// 1.
				if (rbGarcon.isChecked()) {
					EnfantEnCours.setSexe(0);
				}
				else {
					EnfantEnCours.setSexe(1);
				}
				EnfantEnCours.setIdEmploye(EmployeEnCours.getId());
				SauverEnfant();
				finish();
			}
		});

		// Pour l'enfant
		GestionBDD employeBdd = new GestionBDD(this);
		employeBdd.open();
		ArrayList<Employe> lstemploye = employeBdd.getAllEmploye();
		ArrayList<Enfant> lstenfant = employeBdd.getAllEnfant();
		employeBdd.close();

		// An empty list keeps the fresh object created earlier.
		if (!lstemploye.isEmpty()) {
			EmployeEnCours = lstemploye.get(0);
		}

		if (!lstenfant.isEmpty()) {
			EnfantEnCours = lstenfant.get(0);
		}
		Rafraichir();
	}

	private void Rafraichir() {
		EditText edNom = (EditText) findViewById(R.id.enfetNomEnfant);
		edNom.setText(String.valueOf(EnfantEnCours.getNom()));

		RadioButton rbGarcon = (RadioButton) findViewById(R.id.enfrbsexegarcon);
		RadioButton rbFille = (RadioButton) findViewById(R.id.enfrbsexefille);
		// Only 0 selects the boy button; any other value, e.g. 1, checks the girl button and
		// clears the boy one.
		if (EnfantEnCours.getSexe() == 0) {
			rbGarcon.setChecked(true);
			rbFille.setChecked(false);
		}
		else {
			rbGarcon.setChecked(false);
			rbFille.setChecked(true);
		}
	}

	private void SauverEnfant() {
		// Creation DB
		GestionBDD employeBdd = new GestionBDD(this);
		// OUVERTURE DATABASE
		employeBdd.open();
		// The child's own id picks the row to write.
		employeBdd.updateEnfant(EnfantEnCours.getId(), EnfantEnCours);
		// FERMETURE DATABASE
		employeBdd.close();
	}
}
