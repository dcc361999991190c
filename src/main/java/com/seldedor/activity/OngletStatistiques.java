package com.seldedor.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.nourrice.R;
import com.seldedor.pdf.SalairePDF;
import com.seldedor.salaire.CalculSalaire;
import com.seldedor.utilitaire.MyListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class OngletStatistiques extends DashboardActivity {

	private ListView maListViewPerso;
	private ArrayList<Pointage> lstPointage;
	private Calendar dateEnCours;
	private float salaireNet;
	private Dialog dialog;
	
	static final int PICK_DATE_REQUEST = 1; 
	// Cette constante sera notre ID unique pour l'affichage du menu de date
	static final int MY_DATE_DIALOG_ID = 1;
	
	private DatePicker dp_mes;
	
	private ProgressDialog pgdialogExport;
	/**
	 * The same instance feeds both the on-screen salary and the PDF export, so the export uses the
	 * last month shown.
	 */
	public CalculSalaire paye = new CalculSalaire(this);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	    setContentView(R.layout.onglet_statistiques);
	    
	    setTitleFromActivityLabel (R.id.title_text, getResources().getString(R.string.title_feature6));

	    
 		//Pub
	    AdView adView = (AdView)this.findViewById(R.id.welcomeAdView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    //Pub

	    
		// Récupération de la date du jour
		dateEnCours = Calendar.getInstance();  
	    
		Button btnChoixDate = (Button)findViewById(R.id.osbtnDate);
		btnChoixDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Appel de la methode qui va lancer le datepicker
				showDialog(MY_DATE_DIALOG_ID);
			}

		});
	       
		Button btnExportExcel = (Button)findViewById(R.id.osbtnExportExcel);
		btnExportExcel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Appel de la methode qui va exporter les pointages du mois en fichier XLS
				try {
					ExportExcel();
				} catch (WriteException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		});
		
		Button btnExportPdf = (Button)findViewById(R.id.osbtnExportPdf);
	    btnExportPdf.setOnClickListener(new View.OnClickListener() {				 
	        public void onClick(View v) {				 
	        	//Appel de la methode qui va exporter le salaire du mois en fichier PDF
	        	ExportPdf();	
	        }
	 
	    });
		
	    Button btnSendEmail = (Button)findViewById(R.id.osbtnEnvoyerMail);
	    btnSendEmail.setOnClickListener(new View.OnClickListener() {				 
	        public void onClick(View v) {				 
	        	//Affichage de la fenêtre proposant la version Pro	
	        	dialog = new Dialog(OngletStatistiques.this);
					dialog.setContentView(R.layout.pub_dialog);
					dialog.setTitle("Salaire Nourrice Pro");
					dialog.setCancelable(true);
				 						
					Button buttonNon = (Button) dialog.findViewById(R.id.buttonNon);
					buttonNon.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				
					Button buttonOui = (Button) dialog.findViewById(R.id.buttonOui);
					buttonOui.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							try {
					            // This opens the store page for the paid app. The dialog is
					            // dismissed only when starting it fails.
					            Uri marketUri = Uri.parse("market://details?id=com.seldedor.nourrice_pro");
					            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
					            startActivity(marketIntent);
					        } catch (Exception e) {
					            e.printStackTrace();
					            dialog.dismiss();
					        }

						}
					});
				dialog.show();
			}

		});
	}
	

	@Override
	protected void onResume() {
		// The list and salary are rebuilt on every resume, so changes made on other screens show
		// up here.
		afficheListe();
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case MY_DATE_DIALOG_ID:
	        // The picker always opens on day 1, since only the month and year are used.
	        return new DatePickerDialog(this, mDateSetListener, dateEnCours.get(Calendar.YEAR), dateEnCours.get(Calendar.MONTH), 1);
	    }
	    return null;
	}
	
	// Ecouteur sur le datePicker qui contiendra les valeur sélectionnés par l'utilisateur.
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener()
		{
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth)
			{
				// Only the month and year are kept, on day 1, so a month shorter than the current
				// day does not roll over into the next one.
				dateEnCours.set(Calendar.DAY_OF_MONTH, 1);
				dateEnCours.set(Calendar.MONTH, monthOfYear);
				dateEnCours.set(Calendar.YEAR, year);
				//Rafraîchissement de la liste et du salaire
				afficheListe();
			}		
		};	
	
	public void afficheListe() {
		
		// On récupère la liste 
		maListViewPerso = (ListView) findViewById(R.id.listviewperso);
		
		
		// Création de la ArrayList qui nous permettra de remplire la listeView
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		
		//Récupération de la liste des pointages du mois en cours
		GestionBDD pointageBdd = new GestionBDD(this);
        pointageBdd.open();
        lstPointage = new ArrayList<Pointage>();
			
		//Calcul date debut et date fin du mois sélectionné par l'utilisateur
	
		// recuperation date debut
		Date dateDeb = new Date();
		// Date.setYear counts from 1900. Date months start at 0, the same as Calendar.MONTH, so
		// the month value is copied unchanged. Day 1 comes first, so today's day cannot roll the
		// month over.
		dateDeb.setDate(1);
		dateDeb.setYear(dateEnCours.get(Calendar.YEAR)-1900);
		dateDeb.setMonth(dateEnCours.get(Calendar.MONTH));
		dateDeb.setDate(dateEnCours.getActualMinimum(Calendar.DAY_OF_MONTH));
		dateDeb.setHours(0);
		dateDeb.setMinutes(0);
		dateDeb.setSeconds(0);
		
		
		// recuperation date fin
		Date dateFin = new Date();
		dateFin.setDate(1);
		dateFin.setYear(dateEnCours.get(Calendar.YEAR)-1900);
		dateFin.setMonth(dateEnCours.get(Calendar.MONTH));
		dateFin.setDate(new Date(dateEnCours.getTimeInMillis()).getDate());
		// The last day comes from the selected month itself. For example, February in a leap year
		// gives 29.
		dateFin.setDate(dateEnCours.getActualMaximum(Calendar.DAY_OF_MONTH));
		dateFin.setHours(23);
		dateFin.setMinutes(59);
		dateFin.setSeconds(59);
		
		// récupération des pointages du mois sélectioné
		lstPointage = pointageBdd.getPointagePtByPeriode(dateDeb.getTime(),dateFin.getTime());
		pointageBdd.close();
		
		//Remplissage de la liste
		Float totalHeuresMois = 0f;
	       
		for (Pointage s : lstPointage) {
		   
		       HashMap<String, Object> map;
		       map = new HashMap<String, Object>();
		       map.put("laDate", s.getDate());
		       map.put("nbrHeures", s.getNbrHeures());
		       map.put("type",TypeJourneeToString(s.getType()));
		       map.put("nouriture", s.getNouriture());
		       map.put("divers", s.getDivers());
		       listItem.add(map);
		       
		       //Compte le nombre d'heures totales du mois
		       totalHeuresMois += s.getNbrHeures();
		}
		
		//Création de l'adapter à partir de la liste des items
		MyListAdapter listAdapter = new MyListAdapter(listItem, OngletStatistiques.this);

	    //On attribue à notre listView l'adapter que l'on vient de créer
	    maListViewPerso.setAdapter(listAdapter);
	    maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				dialog = new Dialog(OngletStatistiques.this);
				dialog.setContentView(R.layout.pub_dialog);
				dialog.setTitle("Salaire Nourrice Pro");
				dialog.setCancelable(true);
			 						
				Button buttonNon = (Button) dialog.findViewById(R.id.buttonNon);
				buttonNon.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			
				Button buttonOui = (Button) dialog.findViewById(R.id.buttonOui);
				buttonOui.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {
				            Uri marketUri = Uri.parse("market://details?id=com.seldedor.nourrice_pro");
				            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
				            startActivity(marketIntent);
				        } catch (Exception e) {
				            e.printStackTrace();
				            dialog.dismiss();
				        }

					}
				});
			dialog.show();
			}
	    	
	    });	
	    	
	    //Conversion du nombre d'heures total en heures et minutes	
	    String nbrHeureJ = totalHeuresMois.toString();
	    
	    // Whole hours are the text before the decimal point and minutes are the fraction times 60,
	    // rounded. For example, 37.25 gives "37" and 15, and 7.5 gives "7" and 30.
	    String Heure = new StringTokenizer(nbrHeureJ, ".").nextToken();
		float fHeure = Float.parseFloat(nbrHeureJ);
		float fHeureSansMinute = Float.parseFloat(Heure);
		float Minute = Math.round((fHeure - fHeureSansMinute) * 60);
		// Just under a whole hour, such as 15.999998, rounds to 60 minutes: carry it.
		if (Minute == 60) {
			Heure = String.valueOf((int) fHeureSansMinute + 1);
			Minute = 0;
		}
		
		//Minutes sur deux chiffres
		String strMinute = String.valueOf((int) Minute);
		// Minutes are shown on two digits, so a single digit gets a leading zero. For example, 6
		// becomes "06".
		if (strMinute.length()>=2) {
			strMinute = strMinute.substring(0,2);
		}
		else {
			strMinute = "0" + strMinute;
		}
		//Si nbre minutes egal à 0
		if(Minute == 0D) {strMinute="00";}

		//Reinitialisation du titre du boutton date 
		Button btnChoixDate = (Button)findViewById(R.id.osbtnDate);
		// %tB gives the month name in the default locale.
		btnChoixDate.setText(String.format("%1$tB / %1$tY", dateEnCours));
		
		// Instancie date de debut et date de fin de periode
        Calendar DateDuDebut = Calendar.getInstance();
        Calendar DateDeFin = Calendar.getInstance();
        // getSalaireNet takes Calendars, so the Date bounds are converted here.
        DateDuDebut.setTimeInMillis(dateDeb.getTime());
        DateDeFin.setTimeInMillis(dateFin.getTime());
        
		//Récuperation salaire net
       	salaireNet = this.paye.getSalaireNet(DateDuDebut,DateDeFin);
	    TextView txtSalaireNet = (TextView) findViewById(R.id.ostxtSalaireNet);
		// The shown amount and the base hours are read from fields of paye after getSalaireNet
		// runs; the returned salaireNet is kept for the PDF export.
		txtSalaireNet.setText(paye.salaireNetPaye + "€");
		
		//Récuperation nombre d'heures totales
		TextView txtTotalHeures = (TextView) findViewById(R.id.ostxttotalheures);
		txtTotalHeures.setText(Heure + ":" + strMinute + "h");
		
		//Récuperation nombre d'heures de base du mois
		TextView txtBaseHeures = (TextView) findViewById(R.id.ostxtbaseheures);
		// The base hours text is set only when the value is nonzero; otherwise the view keeps
		// whatever text it already had.
		if (this.paye.BaseHeuresMois != 0f) {
			txtBaseHeures.setText("Base heures mois:" + this.paye.BaseHeuresMois + "h ");
		}
		

	}
	
	public void ExportPdf() {
		pgdialogExport = ProgressDialog.show(this, "", getResources().getString(R.string.texte_histo_export), true);
		pgdialogExport.show();

		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
						//On crée le PDF
						SalairePDF PdfSalaire = new SalairePDF(OngletStatistiques.this,paye.ListeLigneSalaire, dateEnCours,salaireNet,paye.ListeIndemnites,paye.salaireNetPaye);
						
						// Message 1 is sent only once the SalairePDF constructor returns without
						// throwing; a failure sends message 0. The handler dismisses the progress
						// dialog on either.
						Message msg = m2Handler.obtainMessage(1, "Ok");
						m2Handler.sendMessage(msg);
					} 
					catch(Exception e) {   
						e.printStackTrace();  
						m2Handler.sendEmptyMessage(0);
					}  
				}
			});
		t.start();
	}
	
	
	
	//Handler qui ouvre le PDF généré une fois l'export terminé
		final Handler m2Handler = new Handler(){
			public void handleMessage(Message msg) {

					// Process incoming messages here
				if( msg.what == 1 && pgdialogExport.isShowing()){
						 pgdialogExport.dismiss();
						// The path uses the month name in the default locale plus the year. If no
						// file exists there, nothing opens and no message is shown.
						String FILE = Environment.getExternalStorageDirectory() + "/Salaire_nourrice/Salaire_" + String.format("%1$tB", dateEnCours) + "_"+ dateEnCours.get(Calendar.YEAR) + ".pdf";
						
						File fichier = new File(FILE);

				        if(fichier.exists()) {
				            Uri path = Uri.fromFile(fichier);
				            Intent intent = new Intent(Intent.ACTION_VIEW);
				            intent.setDataAndType(path, "application/pdf");
				            // A failed start is caught below, so a device with no PDF viewer only
				            // shows a toast.
				            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 
				            try {
				                startActivity(intent);
				            } 
				            catch(ActivityNotFoundException e) {				 
				                Toast.makeText(OngletStatistiques.this, "Pas d'application pour visualiser le PDF", Toast.LENGTH_SHORT).show();				 
				            }
				        }

		    		}
					else if (msg.what == 0) {
						pgdialogExport.dismiss();
						Toast.makeText(OngletStatistiques.this, "Erreur de traitement pendant l'export", Toast.LENGTH_SHORT).show();
					}
				}
		};
		
	public void ExportExcel() throws WriteException , IOException 
	{
		
		pgdialogExport = ProgressDialog.show(this, "", getResources().getString(R.string.texte_histo_export), true);
		pgdialogExport.show();

		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					
						// The folder is created first, so the workbook file can be created inside
						// it.
						File f = new File(Environment.getExternalStorageDirectory() + "/Salaire_nourrice");
						if (!f.exists())
							f.mkdir();	
						// Workbook classe de base représentant lke fichier
						WritableWorkbook workbook = Workbook.createWorkbook(new File(
								Environment.getExternalStorageDirectory(), "/Salaire_nourrice/export_"+String.format("%1$tB", dateEnCours)+"_"+dateEnCours.get(Calendar.YEAR)+".xls"));
						// Création d'une feuille dans le classeur
						WritableSheet sheet = workbook.createSheet(String.format("%1$tB - %1$tY", dateEnCours), 0);
						// Create a cell location (column A , row 0), add the
						// label object and the cell to the sheet
						// Construct the Label object (column A, row 0)
						Label colonne1 = new Label(0, 0, "Date");
						// add the object to the sheet
						sheet.addCell(colonne1);
						Label colonne2 = new Label(1, 0, "Heures");
						sheet.addCell(colonne2);
						Label colonne3 = new Label(2, 0, "Nouriture");
						sheet.addCell(colonne3);
						Label colonne5 = new Label(3, 0, "Divers");
						sheet.addCell(colonne5);
						Label colonne7 = new Label(4, 0, "Heure embauche 1");
						sheet.addCell(colonne7);
						Label colonne8 = new Label(5, 0, "Heure débauche 1");
						sheet.addCell(colonne8);
						Label colonne9 = new Label(6, 0, "Heure embauche 2");
						sheet.addCell(colonne9);
						Label colonne10 = new Label(7, 0, "Heure débauche 2");
						sheet.addCell(colonne10);
						Label colonne11 = new Label(8, 0, "Type");
						sheet.addCell(colonne11);
							
						// Row 0 holds the nine column headers, so data rows start at 1.
						int i=1;
						// This exports lstPointage as last loaded by afficheListe, so the file
						// holds the month currently on screen.
						for(Pointage s : lstPointage){
						// Création du format d'affichage de la date
							Date now = new Date(s.getDate().getTime());
							// In this pattern, hh is the 12-hour clock.
							DateFormat customDateFormat = new DateFormat ("dd MMM yyyy hh:mm:ss");
							WritableCellFormat dateFormat = new WritableCellFormat (customDateFormat);
							DateTime dateCell = new DateTime(0,i, now, dateFormat);
							sheet.addCell (dateCell);
								
							// create a Number object and add it to the cell
							jxl.write.Number nbrHeures = new jxl.write.Number(1, i,s.getNbrHeures());
							sheet.addCell(nbrHeures);
							jxl.write.Number nbrNouriture = new jxl.write.Number(2, i,s.getNouriture());
							sheet.addCell(nbrNouriture);
							jxl.write.Number nbrDivers = new jxl.write.Number(3, i,s.getDivers());
							sheet.addCell(nbrDivers);

					        Label emb1 = new Label(4, i, s.getheureEmb1());
					        sheet.addCell(emb1);
					        Label deb1 = new Label(5, i, s.getheureDeb1());
					        sheet.addCell(deb1);
					        // Columns 6 and 7 stay empty for a day without a second work period.
					        if(s.getHeure2Actif()) {
								Label emb2 = new Label(6, i, s.getheureEmb2());
								sheet.addCell(emb2);
								Label deb2 = new Label(7, i, s.getheureDeb2());
								sheet.addCell(deb2);
					        }
					        
							Label type = new Label(8, i, TypeJourneeToString(s.getType()));
							sheet.addCell(type);							
							i=i+1;
						}
						workbook.write();
						workbook.close();
						
						// Message 1 is sent only after the workbook is written and closed; any
						// exception sends message 0 instead.
						Message msg = mHandler.obtainMessage(1, "Ok");
						mHandler.sendMessage(msg);
					} 
					catch(Exception e) {   
						e.printStackTrace();  
						mHandler.sendEmptyMessage(0);
					}  
				}
			});
		t.start();
	}
	
	//Handler qui signale la fin de l'export Excel
	final Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {

				// Process incoming messages here
			if( msg.what == 1 && pgdialogExport.isShowing()){
					pgdialogExport.dismiss();	
					Toast.makeText(getApplicationContext(),"Fichier exporté sous " + Environment.getExternalStorageDirectory() + "/Salaire_nourrice", Toast.LENGTH_SHORT)
									.show();
	    		}
			else if (msg.what == 0) {
				pgdialogExport.dismiss();
				Toast.makeText(getApplicationContext(), "Erreur de traitement pendant l'export", Toast.LENGTH_SHORT).show();
			}
			}
	};
	
	/**
	 * The code is the first character of a types_tableau entry. It is returned only when type
	 * equals an entry exactly, and 0 otherwise. For example, an entry starting with "3" gives 3.
	 */
	public int TypeJourneeToInt(String type)
	{
		int i=0;
		String[] typeJournee = getResources().getStringArray(
				R.array.types_tableau);
		for (String s : typeJournee) {
			if (type.contentEquals(s)) {
				i = Integer.parseInt(type.substring(0, 1));
				break;
			}
		}
		return i;
	}

	/**
	 * Returns the first entry whose leading digit equals numType, or "" when none matches. Only
	 * one digit is read, so codes run 0 to 9.
	 */
	public String TypeJourneeToString(int numType) {
		
		String s = "";
		String[] typeJournee = getResources().getStringArray(
				R.array.types_tableau);
		for (String Item : typeJournee) {
			// Every entry must start with a digit, or parseInt throws.
			int Index = Integer.parseInt(Item.substring(0, 1));
			if (Index == numType) {
				s = Item;
				break;
			}
		}
		return s;
	}
}
