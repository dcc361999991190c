/*
 * Shows the home screen with a banner ad and, each time it is created, a cancelable dialog
 * offering the paid version. Non simply closes the dialog; Oui opens that app's page through an
 * ACTION_VIEW intent on a market URI.
 */
package com.seldedor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity  extends DashboardActivity {
	
	/**
	 * Kept as a field so that the button listeners can dismiss it.
	 */
	private Dialog dialog;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depart);
        
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.pub_dialog);
        dialog.setTitle("Salaire Nourrice Pro");
        dialog.setCancelable(true);
        
        // AJOUT PUB ADMOB
        AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adView.loadAd(adRequest);
        
        Button buttonNon = (Button) dialog.findViewById(R.id.buttonNon);
        buttonNon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	 
            	dialog.dismiss();
            	
            }
          });
        
        Button buttonOui = (Button) dialog.findViewById(R.id.buttonOui);
        buttonOui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	 
                // If no app handles the market URI, startActivity throws and the dialog is closed;
                // after a successful launch the dialog stays open.
                try {
                	Uri marketUri = Uri.parse("market://details?id=com.seldedor.nourrice_pro");
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                    startActivity(marketIntent);
                } catch (Exception e){
                    e.printStackTrace();
                    dialog.dismiss();
                }
            	
            }
          });
        dialog.show();
        }

}
