/*
 * Shows and edits a single employer record. onCreate sets up the screen and an ad banner, loads
 * the first stored employer through GestionBDD into EmployeurEnCours, and Rafraichir copies its
 * values into the text fields. The save button copies the fields back into that same object,
 * writes it with SauverEmployeur and closes the screen. Each database access opens a fresh
 * GestionBDD and closes it right after.
 */
package com.seldedor.parametre;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.data.Employeur;
import com.seldedor.data.GestionBDD;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class EmployeurActivity extends DashboardActivity {

	static final int TIME_DIALOG_ID = 0;
	static final int MY_DATE_DIALOG_ID = 1;
	/**
	 * Starts as a new Employeur and is replaced by the stored one once loading ends; both
	 * Rafraichir and the save handler act on whichever object it holds at that moment.
	 */
	private Employeur EmployeurEnCours;
	static final int DIALOG_NOM_COTISATION = 1;
	static final int DIALOG_SUPPRIMER_COTISATION = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.employeur);

		this.setTitleFromActivityLabel(R.id.title_text, getResources().getString(R.string.title_feature3));

		// Partie adMOb
		AdView adView = (AdView) this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		EmployeurEnCours = new Employeur();

		Button btnSauver = (Button) findViewById(R.id.emprbtnSauver);
		btnSauver.setOnClickListener(new View.OnClickListener() {
			// Runs at click time, after onCreate has finished loading, so the setters write into
			// the loaded employer rather than the placeholder.
			public void onClick(View v) {
				EditText edNom = (EditText) findViewById(R.id.empretNomEmploye);
				EmployeurEnCours.setNom(edNom.getText().toString());
				EditText edRue = (EditText) findViewById(R.id.empretRue);
				EmployeurEnCours.setRue(edRue.getText().toString());
				EditText edCodePostal = (EditText) findViewById(R.id.empretCodePostal);
				EmployeurEnCours.setCodePostal(edCodePostal.getText().toString());
				EditText edVille = (EditText) findViewById(R.id.empretVille);
				EmployeurEnCours.setVille(edVille.getText().toString());
				EditText edNumURSSAF = (EditText) findViewById(R.id.empretNumURSSAF);
				EmployeurEnCours.setNumURSSAF(edNumURSSAF.getText().toString());
				EditText edNumTel = (EditText) findViewById(R.id.empretNumTel);
				EmployeurEnCours.setNumTel(edNumTel.getText().toString());

				SauverEmployeur();
				finish();
			}
		});

		// Recuperation de l'employeur
		GestionBDD employeurBdd = new GestionBDD(this);
		employeurBdd.open();
		ArrayList<Employeur> lstemployeur = employeurBdd.getAllEmployeur();
		employeurBdd.close();

		// Only a null result keeps the empty placeholder; otherwise the first stored employer is
		// edited.
		if (lstemployeur != null) {
			EmployeurEnCours = lstemployeur.get(0);
		}

		Rafraichir();
	}

	private void Rafraichir() {
		EditText edNom = (EditText) findViewById(R.id.empretNomEmploye);
		// The name is always written; the fields below are set only when non-null, so an absent
		// value leaves the field as the layout defined it.
		edNom.setText(String.valueOf(EmployeurEnCours.getNom()));
		EditText edRue = (EditText) findViewById(R.id.empretRue);
		if (EmployeurEnCours.getRue() != null) {
			edRue.setText(String.valueOf(EmployeurEnCours.getRue()));
		}
		EditText edCodePostal = (EditText) findViewById(R.id.empretCodePostal);
		if (EmployeurEnCours.getCodePostal() != null) {
			edCodePostal.setText(String.valueOf(EmployeurEnCours.getCodePostal()));
		}
		EditText edVille = (EditText) findViewById(R.id.empretVille);
		if (EmployeurEnCours.getVille() != null) {
			edVille.setText(String.valueOf(EmployeurEnCours.getVille()));
		}
		EditText edNumSecu = (EditText) findViewById(R.id.empretNumURSSAF);
		if (EmployeurEnCours.getNumURSSAF() != null) {
			edNumSecu.setText(String.valueOf(EmployeurEnCours.getNumURSSAF()));
		}
		EditText edNumTel = (EditText) findViewById(R.id.empretNumTel);
		if (EmployeurEnCours.getNumTel() != null) {
			edNumTel.setText(String.valueOf(EmployeurEnCours.getNumTel()));
		}
	}

	private void SauverEmployeur() {
		// Creation DB
		GestionBDD employeurBdd = new GestionBDD(this);
		// OUVERTURE DATABASE
		employeurBdd.open();
		// The row is picked by the object's own id, taken from the loaded record or from the
		// placeholder when nothing was loaded.
		employeurBdd.updateEmployeur(EmployeurEnCours.getId(), EmployeurEnCours);
		// FERMETURE DATABASE
		employeurBdd.close();
	}
}
