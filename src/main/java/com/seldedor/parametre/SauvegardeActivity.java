/*
 * When the save button is pressed, copies the app's nourrice.db database file into a
 * Salaire_nourrice folder on external storage, and reports the result in toasts. SdIsPresent
 * separately reports whether external storage is mounted.
 */
package com.seldedor.parametre;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.seldedor.activity.DashboardActivity;
import com.seldedor.nourrice.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SauvegardeActivity extends DashboardActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        this.setContentView(R.layout.sauvegarde);
        
        AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
        this.setTitleFromActivityLabel(R.id.title_text, getResources().getString(R.string.title_feature10));
        
        Button btnSauver = (Button) findViewById(R.id.sauvegardebtnSave);
		OnClickListener buttonSauver = new View.OnClickListener() {
			public void onClick(View v) {
				
				try {
		            File sd = Environment.getExternalStorageDirectory();
		           
		            // When external storage is not writable, only an error toast is shown.
		            if (sd.canWrite()) {
		                // The database file the app opens (GestionBDD's nourrice.db).
		                String backupDBPath = "//Salaire_nourrice//nourrice.db";
		                File currentDB = getDatabasePath("nourrice.db");
		                File backupDB = new File(sd, backupDBPath);

		                // Creates the backup folder on first use; the result of mkdir is not
		                // checked.
		                File f = new File(Environment.getExternalStorageDirectory()+"/Salaire_nourrice");
		                if(!f.exists()){
		                	f.mkdir();
		                }

		                // If the database file does not exist, nothing is copied and no toast
		                // appears.
		                if (currentDB.exists()) {
		                    FileChannel src = new FileInputStream(currentDB).getChannel();
		                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
		                    // Copies the whole database, from position 0 for src.size() bytes,
		                    // replacing any earlier backup at the same path.
		                    dst.transferFrom(src, 0, src.size());
		                    
		                    src.close();
		                    dst.close();
		                    Toast.makeText(SauvegardeActivity.this, "La base de données a été sauvegardée sur la carte SD", Toast.LENGTH_SHORT)
		                    		.show();
		                }
		            }
		            else
		            {
		            	Toast.makeText(SauvegardeActivity.this, "Erreur d'écriture sur la carte SD", Toast.LENGTH_SHORT)
                		.show();
		            }
		        } catch (Exception e) {
		        	// Any exception during the copy, including I/O failures, ends in this single
		        	// generic message.
		        	Toast.makeText(SauvegardeActivity.this, "Erreur de traitement pendant la sauvegarde", Toast.LENGTH_SHORT)
            		.show();
		        }
			}
		};btnSauver.setOnClickListener(buttonSauver);  
    }
	
	/**
	 * True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only returns
	 * false.
	 */
	public static  boolean SdIsPresent() { 
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
}
