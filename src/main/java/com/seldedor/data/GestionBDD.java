package com.seldedor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Data access for the nourrice.db SQLite file: for each table, insert, update, remove and read
 * methods that turn rows into model objects and back. Every method goes through the bdd field, so
 * open() must run before the first call and nothing may be called after close(); until open()
 * runs, bdd is null.
 */
public class GestionBDD {

	/**
	 * Given to MaBaseSQLite with NOM_BDD when this class is built. The file name and this number
	 * are the only schema details this class passes on.
	 */
	private static final int VERSION_BDD = 2;
    private static final String NOM_BDD = "nourrice.db";

    /**
     * Each NUM_COL_* value is a position in the projection array built by the query methods below,
     * not a position in the stored table. The cursorTo* methods read by position, so adding,
     * removing or reordering a name in a projection shifts every later read. For example, the
     * journée type projection lists ID, NOM, HEURE_EMB1, HEURE_DEB1, so EMB1 carries 2 and DEB1
     * carries 3.
     */
    private static final String TABLE_JOURNEE_TYPE = "table_journee_type";
    private static final String COL_J_ID = "ID";
    private static final int NUM_COL_J_ID = 0;
    private static final String COL_NOM = "NOM";
    private static final int NUM_COL_NOM = 1;
    private static final String COL_HEURES2_ACTIF = "HEURES2_ACTIF";
    private static final int NUM_COL_HEURES2_ACTIF = 6;
    private static final String COL_NOURITURE = "NOURITURE";
    private static final int NUM_COL_NOURITURE = 7;
    private static final String COL_DIVERS = "DIVERS";
    private static final int NUM_COL_DIVERS = 8;
    private static final String COL_TYPE = "TYPE";
    private static final int NUM_COL_TYPE = 9;
    private static final String COL_COULEUR = "COULEUR";
    private static final int NUM_COL_COULEUR = 10;
    private static final String COL_DEB1 = "HEURE_DEB1";
    private static final int NUM_COL_DEB1 = 3;
    private static final String COL_EMB1 = "HEURE_EMB1";
    private static final int NUM_COL_EMB1 = 2;
    private static final String COL_DEB2 = "HEURE_DEB2";
    private static final int NUM_COL_DEB2 = 5;
    private static final String COL_EMB2 = "HEURE_EMB2";
    private static final int NUM_COL_EMB2 = 4;

    /**
     * Every pointage read here except the join uses the same projection: ID, ID_ENFANT, EMB1,
     * DEB1, EMB2, DEB2, HEURES2_ACTIF, NOURITURE, DIVERS, TYPE, NBR_HEURES, DATE_H, COULEUR,
     * PLANNING, JOURNEE_TYPE. That is positions 0 to 14, matching the constants below.
     */
    private static final String TABLE_POINTAGE = "table_pointage";
    private static final String COL_ID = "ID";
    private static final int NUM_COL_ID = 0;
    private static final String COL_ID_ENFANT = "ID_ENFANT";
    private static final int NUM_COL_ID_ENFANT = 1;
    private static final String COL_P_HEURES2_ACTIF = "HEURES2_ACTIF";
    private static final int NUM_COL_P_HEURES2_ACTIF = 6;
    private static final String COL_P_NOURITURE = "NOURITURE";
    private static final int NUM_COL_P_NOURITURE = 7;
    private static final String COL_P_DIVERS = "DIVERS";
    private static final int NUM_COL_P_DIVERS = 8;
    private static final String COL_P_TYPE = "TYPE";
    private static final int NUM_COL_P_TYPE = 9;
    private static final String COL_P_COULEUR = "COULEUR";
    private static final int NUM_COL_P_COULEUR = 12;
    /**
     * DATE_H holds epoch milliseconds from Date.getTime(). Every period filter compares it against
     * millisecond values.
     */
    private static final String COL_P_DATE = "DATE_H";
    private static final int NUM_COL_P_DATE = 11;
    private static final String COL_P_NBR_HEURES = "NBR_HEURES";
    private static final int NUM_COL_P_NBR_HEURES = 10;
    private static final String COL_P_DEB1 = "HEURE_DEB1";
    private static final int NUM_COL_P_DEB1 = 3;
    private static final String COL_P_EMB1 = "HEURE_EMB1";
    private static final int NUM_COL_P_EMB1 = 2;
    private static final String COL_P_PLANNING = "PLANNING";
    private static final int NUM_COL_P_PLANNING = 13;
    private static final String COL_P_JOURNEE_TYPE = "JOURNEE_TYPE";
    private static final int NUM_COL_P_JOURNEE_TYPE = 14;
    private static final String COL_P_DEB2 = "HEURE_DEB2";
    private static final int NUM_COL_P_DEB2 = 5;
    private static final String COL_P_EMB2 = "HEURE_EMB2";
    private static final int NUM_COL_P_EMB2 = 4;
    
    private static final String TABLE_COTISATIONS = "table_cotisations";
    private static final String COL_C_ID = "ID";
    private static final int NUM_COL_C_ID = 0;
    private static final String COL_C_LIBELLE = "LIBELLE";
    private static final int NUM_COL_C_LIBELLE = 1;
    private static final String COL_C_TAUX = "TAUX";
    private static final int NUM_COL_C_TAUX = 2;
    private static final String COL_C_POURCENT_BRUT = "POURCENT_BRUT";
    private static final int NUM_C_POURCENT_BRUT = 3;
    private static final String COL_C_COT_PATRONALE = "COT_PATRONALE";
    private static final int NUM_C_COT_PATRONALE = 4;
    private static final String COL_C_IMPOSABLE = "IMPOSABLE";
    private static final int NUM_C_IMPOSABLE = 5;
    private static final String COL_C_PLUS65ANS = "PLUS65ANS";
    private static final int NUM_C_PLUS65ANS = 6;
    private static final String COL_C_CSG_HS_HC = "CSG_HS_HC";
    private static final int NUM_C_CSG_HS_HC = 7;
    
    /**
     * The employé key column is COL_ID ("ID") from the pointage block, and reads use NUM_COL_ID
     * (0).
     */
    private static final String TABLE_EMPLOYE = "table_employe";
    private static final int NUM_COL_TITRE = 1;
    private static final String COL_TITRE = "NOM";
    private static final int NUM_COL_TAUX_HORAIRE = 2;
    private static final String COL_TAUX_HORAIRE = "TAUX_HORAIRE";
    private static final int NUM_COL_POURCENT_HEURE_SUP = 3;
    private static final int NUM_COL_CODE_POSTAL = 6;
    private static final String COL_POURCENT_HEURE_SUP = "POURCENT_HEURE_SUP";
    private static final int NUM_COL_DATE_ENTREE = 4;
    private static final int NUM_COL_VILLE = 7;
    /**
     * DATE_ENTREE is stored as epoch milliseconds and rebuilt into a Date on read.
     */
    private static final String COL_DATE_ENTREE = "DATE_ENTREE";
    private static final String COL_VILLE = "VILLE";
    private static final String COL_RUE = "RUE";
    private static final String COL_CODE_POSTAL = "CODE_POSTAL";
    private static final int NUM_COL_RUE = 5;
    private static final String COL_NUM_SECU = "NUM_SECU";
    private static final int NUM_COL_NUM_SECU = 8;
    private static final String COL_PLUS65ANS = "PLUS65ANS";
    private static final int NUM_COL_PLUS65ANS = 9;
    private static final int NUM_COL_NUM_TEL = 10;
    private static final String COL_NUM_TEL = "NUM_TEL";
    private static final int NUM_COL_TAUX_CONGE = 11;
    private static final String COL_TAUX_CONGE = "TAUX_CONGE";
    private static final int NUM_COL_TAUX_ABSENCE = 12;
    private static final String COL_TAUX_ABSENCE = "TAUX_ABSENCE";
    private static final int NUM_COL_TAUX_ABSENCE_ENFANT = 13;
    private static final String COL_TAUX_ABSENCE_ENFANT = "TAUX_ABSENCE_ENFANT";
    private static final int NUM_COL_TAUX_ENTRETIEN = 14;
    private static final String COL_TAUX_ENTRETIEN = "TAUX_ENTRETIEN";
    private static final int NUM_COL_TAUX_ENTRETIEN9H = 15;
    private static final String COL_TAUX_ENTRETIEN9H = "TAUX_ENTRETIEN9H";
    private static final int NUM_COL_TAUX_ENTRETIEN10H = 16;
    private static final String COL_TAUX_ENTRETIEN10H = "TAUX_ENTRETIEN10H";
    private static final int NUM_COL_TAUX_NOURITURE = 17;
    private static final String COL_TAUX_NOURITURE = "TAUX_NOURITURE";
    private static final int NUM_COL_TAUX_DIVERS = 18;
    private static final String COL_TAUX_DIVERS = "TAUX_DIVERS";
    private static final int NUM_COL_BASE_HEURES_MOIS = 19;
    private static final String COL_BASE_HEURES_MOIS = "BASE_HEURES_MOIS";
    
    private static final String TABLE_EMPLOYEUR = "table_employeur";
    private static final String COL_ID_EP = "ID";
    private static final int NUM_COL_ID_EP = 0;
    private static final String COL_NOM_EP = "NOM";
    private static final int NUM_COL_NOM_EP = 1;
    private static final String COL_NUM_TEL_E = "NUM_TEL";
    private static final int NUM_COL_NUM_TEL_E = 6;
    private static final String COL_NUM_URSSAF = "NUM_URSSAF";
    private static final int NUM_COL_NUM_URSSAF = 5;
    private static final String COL_VILLE_EP = "VILLE";
    private static final int NUM_COL_VILLE_EP = 4;
    private static final String COL_RUE_EP = "RUE";
    private static final int NUM_COL_RUE_EP = 2;
    private static final String COL_CODE_POSTAL_EP = "CODE_POSTAL";
    private static final int NUM_COL_CODE_POSTAL_EP = 3;
    
    private static final String TABLE_ENFANT = "table_enfant";
    private static final String COL_ID_EN = "ID";
    private static final int NUM_COL_ID_EN = 0;
    private static final String COL_ID_EMPLOYE = "ID_EMPLOYE";
    private static final int NUM_COL_ID_EMPLOYE = 1;
    private static final String COL_NOM_EN = "NOM";
    private static final int NUM_COL_NOM_EN = 2;
    private static final String COL_SEXE = "SEXE";
    private static final int NUM_COL_SEXE = 3;
    private static final String COL_IMAGE_PATH = "IMAGE_PATH";
    private static final int NUM_COL_IMAGE_PATH = 4;

    private static final String TABLE_CONGE = "table_conge";
    private static final String COL_IDCONGE = "ID_CONGE";
    private static final int NUM_COL_IDCONGE = 0;
    private static final String COL_ID_EMPLOYE_CONGE = "ID_EMPLOYE";
    private static final int NUM_COL_ID_EMPLOYE_CONGE = 1;
    /**
     * DATE_CP_DU and DATE_CP_AU hold epoch milliseconds from Calendar.getTimeInMillis().
     */
    private static final String COL_DATE_CP_DU = "DATE_CP_DU";
    private static final int NUM_COL_DATE_CP_DU = 2;
    private static final String COL_DATE_CP_AU = "DATE_CP_AU";
    private static final int NUM_COL_DATE_CP_AU = 3;
    private static final String COL_CP_AQUIS = "CP_AQUIS";
    private static final int NUM_COL_CP_AQUIS = 4;
    private static final String COL_JOUR_FRAC = "JOUR_FRAC";
    private static final int NUM_COL_JOUR_FRAC = 5;
    private static final String COL_JOUR_SUP = "JOUR_SUP";
    private static final int NUM_COL_JOUR_SUP = 6;
    private static final String COL_CP_PRIS = "CP_PRIS";
    private static final int NUM_COL_CP_PRIS = 7;
    private static final String COL_CP_RESTE = "CP_RESTE";
    private static final int NUM_COL_CP_RESTE = 8;

    /**
     * bdd is the handle returned by the helper. It stays null until open() and is unusable after
     * close().
     */
    private MaBaseSQLite maBaseSQLite;
    private SQLiteDatabase bdd;
 
    public GestionBDD(Context context){
        //On prépare l'accès à la BDD
        maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
    }
 
    /**
     * Must come before any insert, update, remove or read, because all of them dereference bdd.
     */
    public void open(){
        //on ouvre la BDD en écriture
        bdd = maBaseSQLite.getWritableDatabase();
    }
 
    /**
     * Throws NullPointerException if open() was never called. After this call every other method
     * fails until open() runs again.
     */
    public void close(){
        //on ferme l'accès à la BDD
        bdd.close();
    }
 
    /**
     * Gives out the raw handle, which is null before open() and closed after close(). Callers
     * share it with this class.
     */
    public SQLiteDatabase getBDD(){
        return bdd;
    }

//****************************************

    public long insertJourneeType(JourneeType M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_NOM, M.getNom());
        // No ID is put, so the row id comes from the database. The method returns that id, or -1
        // when SQLite rejects the insert.
        values.put(COL_EMB1, M.getheureEmb1());
        values.put(COL_DEB1, M.getheureDeb1());
        values.put(COL_EMB2, M.getheureEmb2());
        values.put(COL_DEB2, M.getheureDeb2());
        // Booleans are stored as 1 or 0 through ConvertBoolToInt. On read, only 1 becomes true
        // again.
        values.put(COL_HEURES2_ACTIF, ConvertBoolToInt(M.getHeure2Actif()));
        values.put(COL_NOURITURE, M.getNouriture());
        values.put(COL_DIVERS, M.getDivers());
        values.put(COL_TYPE, M.getType());
        values.put(COL_COULEUR, M.getCouleur());
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_JOURNEE_TYPE, null, values);
    }

    /**
     * Overwrites every column of the row having this ID with the values of M. Returns the number
     * of rows changed, which is 0 when no row has that ID.
     */
    public int updateJourneeType(int id, JourneeType M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_NOM, M.getNom());
        values.put(COL_EMB1, M.getheureEmb1());
        values.put(COL_DEB1, M.getheureDeb1());
        values.put(COL_EMB2, M.getheureEmb2());
        values.put(COL_DEB2, M.getheureDeb2());
        values.put(COL_HEURES2_ACTIF, ConvertBoolToInt(M.getHeure2Actif()));
        values.put(COL_NOURITURE, M.getNouriture());
        values.put(COL_DIVERS, M.getDivers());
        values.put(COL_TYPE, M.getType());
        values.put(COL_COULEUR, M.getCouleur());
        return bdd.update(TABLE_JOURNEE_TYPE, values, COL_J_ID + " = " +id, null);
    }

    /**
     * Returns the number of rows removed, 0 when the ID is unknown.
     */
    public int removeJourneeTypeWithID(int id){
        //Suppression d'une journée type dans la BDD grâce à l'ID
        return bdd.delete(TABLE_JOURNEE_TYPE, COL_J_ID + " = " +id, null);
    }

    /**
     * The name is bound as a LIKE argument. In SQLite the match ignores ASCII case, and % or _
     * inside titre act as wildcards. A null titre becomes the text "null" through String.valueOf.
     * Only the first matching row is returned, or null when nothing matches.
     */
    public JourneeType getJourneeTypeByNom(String titre){
        //Récupère dans un Cursor la journée type correspondant au nom
        Cursor c = bdd.query(TABLE_JOURNEE_TYPE, new String[]{COL_J_ID, COL_NOM,COL_EMB1, COL_DEB1, COL_EMB2, COL_DEB2, COL_HEURES2_ACTIF, COL_NOURITURE, COL_DIVERS, COL_TYPE, COL_COULEUR}, COL_NOM + " LIKE ?", new String[]{String.valueOf(titre)}, null, null, null);
        return cursorToJourneeType(c);
    }
    
    /**
     * Returns null when no row has this ID.
     */
    public JourneeType getJourneeTypeById(int id){
        //Récupère dans un Cursor la journée type correspondant à l'ID
        Cursor c = bdd.query(TABLE_JOURNEE_TYPE, new String[]{COL_J_ID, COL_NOM,COL_EMB1, COL_DEB1, COL_EMB2, COL_DEB2, COL_HEURES2_ACTIF, COL_NOURITURE, COL_DIVERS, COL_TYPE, COL_COULEUR}, COL_J_ID + " =" + id, null, null, null, null);
        return cursorToJourneeType(c);
    }
	
    /**
     * Never returns null; the list is empty when the table is. No ORDER BY is given, so row order
     * is whatever SQLite returns.
     */
    public ArrayList<JourneeType> getAllJournees(){
        //Récupère dans un Cursor toutes les journées types
        Cursor c = bdd.query(TABLE_JOURNEE_TYPE, new String[]{COL_J_ID, COL_NOM,COL_EMB1, COL_DEB1, COL_EMB2, COL_DEB2, COL_HEURES2_ACTIF, COL_NOURITURE, COL_DIVERS, COL_TYPE, COL_COULEUR}, null, null, null, null, null);
        return cursorToJourneesType(c);
    }

    
    //Cette méthode permet de convertir un cursor en une journée type
    private JourneeType cursorToJourneeType(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	// The cursor is closed on this path and at the end, so it is released whatever the
        	// count. Callers must not use it after this call.
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée la journée type
        JourneeType M = new JourneeType();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_J_ID));
        M.setNom(c.getString(NUM_COL_NOM));
        M.setheureEmb1(c.getString(NUM_COL_EMB1));
        M.setheureDeb1(c.getString(NUM_COL_DEB1));
        M.setheureEmb2(c.getString(NUM_COL_EMB2));
        M.setheureDeb2(c.getString(NUM_COL_DEB2));
        // Any stored value other than 1 reads as false.
        M.setHeure2Actif(ConvertIntToBool(c.getInt(NUM_COL_HEURES2_ACTIF)));
        M.setNouriture(c.getInt(NUM_COL_NOURITURE));
        M.setDivers(c.getInt(NUM_COL_DIVERS));
        M.setType(c.getInt(NUM_COL_TYPE));
        M.setCouleur(c.getInt(NUM_COL_COULEUR));
        //On ferme le cursor
        c.close();
         
        //On retourne la journée type
        return M;
    }
    
    /**
     * Returns a new list, empty but never null when nothing matched, with capacity set to the row
     * count.
     */
    private ArrayList<JourneeType> cursorToJourneesType(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<JourneeType>(0);
        }
        //Sinon on créé une liste
        ArrayList<JourneeType> retJourneesType = new ArrayList<JourneeType>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        // The body runs on row 0 first. This relies on the count check above, because with no rows
        // the first read would fail. moveToNext returns false after the last row, which ends the
        // loop.
        do {
        	JourneeType M = new JourneeType();
            M.setId(c.getInt(NUM_COL_J_ID));
            M.setNom(c.getString(NUM_COL_NOM));
            M.setheureEmb1(c.getString(NUM_COL_EMB1));
            M.setheureDeb1(c.getString(NUM_COL_DEB1));
            M.setheureEmb2(c.getString(NUM_COL_EMB2));
            M.setheureDeb2(c.getString(NUM_COL_DEB2));
            M.setHeure2Actif(ConvertIntToBool(c.getInt(NUM_COL_HEURES2_ACTIF)));
            M.setNouriture(c.getInt(NUM_COL_NOURITURE));
            M.setDivers(c.getInt(NUM_COL_DIVERS));
            M.setType(c.getInt(NUM_COL_TYPE));
            M.setCouleur(c.getInt(NUM_COL_COULEUR));
            retJourneesType.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retJourneesType;
    }

//****************************************

    public long insertPointage(Pointage M){
        // The column set matches updatePointage. getDate() must not be null, since getTime() is
        // called on it.
        ContentValues values = new ContentValues();
        values.put(COL_ID_ENFANT, M.getIdEnfant());
        values.put(COL_P_EMB1, M.getheureEmb1());
        values.put(COL_P_DEB1, M.getheureDeb1());
        values.put(COL_P_EMB2, M.getheureEmb2());
        values.put(COL_P_DEB2, M.getheureDeb2());
        values.put(COL_P_HEURES2_ACTIF, M.getHeure2Actif());
        values.put(COL_P_NOURITURE, M.getNouriture());
        values.put(COL_P_DIVERS, M.getDivers());
        values.put(COL_P_TYPE, M.getType());
        values.put(COL_P_NBR_HEURES, M.getNbrHeures());
        // The date is stored as epoch milliseconds; the period filters below compare against this
        // value.
        values.put(COL_P_DATE, M.getDate().getTime());
        values.put(COL_P_COULEUR, M.getCouleur());
        values.put(COL_P_PLANNING, M.getPlanning());
        values.put(COL_P_JOURNEE_TYPE, M.getJourneeType());
        return bdd.insert(TABLE_POINTAGE, null, values);
    }

    /**
     * Overwrites every column of the pointage with this ID. Returns the number of rows changed, 0
     * when the ID is unknown.
     */
    public int updatePointage(int id, Pointage M){
        ContentValues values = new ContentValues();
        values.put(COL_ID_ENFANT, M.getIdEnfant());
        values.put(COL_P_EMB1, M.getheureEmb1());
        values.put(COL_P_DEB1, M.getheureDeb1());
        values.put(COL_P_EMB2, M.getheureEmb2());
        values.put(COL_P_DEB2, M.getheureDeb2());
        values.put(COL_P_HEURES2_ACTIF, M.getHeure2Actif());
        values.put(COL_P_NOURITURE, M.getNouriture());
        values.put(COL_P_DIVERS, M.getDivers());
        values.put(COL_P_TYPE, M.getType());
        values.put(COL_P_NBR_HEURES, M.getNbrHeures());
        values.put(COL_P_DATE, M.getDate().getTime());
        values.put(COL_P_COULEUR, M.getCouleur());
        values.put(COL_P_PLANNING, M.getPlanning());
        values.put(COL_P_JOURNEE_TYPE, M.getJourneeType());
        return bdd.update(TABLE_POINTAGE, values, COL_ID + " = " +id, null);
    }

    /**
     * Returns the number of rows removed, 0 when the ID is unknown.
     */
    public int removePointageWithID(int id){
        //Suppression d'un pointage dans la BDD grâce à l'ID
        return bdd.delete(TABLE_POINTAGE, COL_ID + " = " +id, null);
    }

    /**
     * Returns null when no pointage has this ID.
     */
    public Pointage getPointageById(int id){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_ID + " =" + id, null, null, null, null);
        return cursorToPointage(c);
    }
	
    /**
     * Both bounds are inclusive epoch milliseconds. When several pointages fall in the range, only
     * the first row the cursor returns is given back. Returns null when none match.
     */
    public Pointage getPointageByDate(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin, null, null, null, null);
        return cursorToPointage(c);
    }
    
    /**
     * Both bounds are inclusive; there is no filter on PLANNING or TYPE and no ordering. For
     * example, dateDeb 1000 and dateFin 5000 include rows stamped exactly 1000 and 5000.
     */
    public ArrayList<Pointage> getPointageByPeriode(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE,
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin, null, null, null, null);
        return cursorToPointages(c);
    }
	
    /**
     * Keeps only rows with PLANNING 0. The ORDER BY is written inside the selection text, which
     * the query places after WHERE, so the list comes back in ascending DATE_H order.
     */
    public ArrayList<Pointage> getPointagePtByPeriode(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin + " AND " + COL_P_PLANNING + " =0 ORDER BY " + COL_P_DATE + " ASC", null, null, null, null);
        return cursorToPointages(c);
    }
    
    /**
     * Inclusive range, PLANNING 0 and TYPE 2 only, with no ordering.
     */
    public ArrayList<Pointage> getPointageAbsenceEnfantPtByPeriode(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin + " AND " + COL_P_PLANNING + " =0 AND " + COL_P_TYPE + " =2", null, null, null, null);
        return cursorToPointages(c);
    }
    
    /**
     * Inclusive range, PLANNING 0 and TYPE 3 only, with no ordering.
     */
    public ArrayList<Pointage> getPointageAbsenceEmployePtByPeriode(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin + " AND " + COL_P_PLANNING + " =0 AND " + COL_P_TYPE + " =3", null, null, null, null);
        return cursorToPointages(c);
    }
	
    /**
     * Inclusive range, PLANNING 0 and TYPE 4 only, with no ordering. All children are included.
     */
    public ArrayList<Pointage> getPointageCongeEmployePtByPeriode(long dateDeb, long dateFin){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin + " AND " + COL_P_PLANNING + " =0 AND " + COL_P_TYPE + " =4", null, null, null, null);
        return cursorToPointages(c);
    }
	
    /**
     * Same filter as the method above (PLANNING 0, TYPE 4), narrowed to one ID_ENFANT.
     */
    public ArrayList<Pointage> getPointageCongeEmployePtByPeriodeByEnfant(long dateDeb, long dateFin, int idEnfant){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + " <=" + dateFin + " AND " + COL_ID_ENFANT + " =" + idEnfant + " AND " + COL_P_PLANNING + " =0 AND " + COL_P_TYPE + " =4", null, null, null, null);
        return cursorToPointages(c);
    }
	
    /**
     * Both the join and its WHERE are passed through setTables, and the query has no projection.
     * The cursor therefore holds every column of table_pointage followed by those of table_enfant.
     * cursorToPointages reads positions 0 to 14, so this relies on the stored column order of
     * table_pointage matching the projection used by the other pointage reads.
     */
    public ArrayList<Pointage> getPointageCongeEmployePtByPeriodeByEmploye(long dateDeb, long dateFin, int idEmploye){
    	//Jointure avec la table des enfants pour filtrer les pointages par employé
    	SQLiteQueryBuilder _QB = new SQLiteQueryBuilder();
    	// The filter on table_enfant.ID_EMPLOYE drops pointages that have no matching enfant,
    	// because their joined ID_EMPLOYE is NULL. As in the other congé reads, only PLANNING 0
    	// and TYPE 4 rows are kept.
    	_QB.setTables(TABLE_POINTAGE + " LEFT OUTER JOIN " + TABLE_ENFANT + 
    			" ON " + TABLE_POINTAGE + "." + COL_ID_ENFANT + " = " + TABLE_ENFANT + "." + COL_ID_EN + 
    			" WHERE " + TABLE_ENFANT + "." + COL_ID_EMPLOYE + "=" + idEmploye + " AND " + COL_P_DATE + " >=" + dateDeb + " AND " + COL_P_DATE + "<=" + dateFin + " AND " + COL_P_PLANNING + " =0 AND " + COL_P_TYPE + " =4");
    	Cursor c = _QB.query(bdd, null, null, null, null, null, null);
    	return cursorToPointages(c);
    }
	
    /**
     * Returns every pointage with no ordering; the list is empty, never null, when the table is.
     */
    public ArrayList<Pointage> getAllPointages(){
        Cursor c = bdd.query(TABLE_POINTAGE, new String[]{COL_ID, COL_ID_ENFANT, COL_P_EMB1, COL_P_DEB1,  COL_P_EMB2, COL_P_DEB2, COL_P_HEURES2_ACTIF, COL_P_NOURITURE, COL_P_DIVERS, COL_P_TYPE, 
        		COL_P_NBR_HEURES, COL_P_DATE, COL_P_COULEUR, COL_P_PLANNING, COL_P_JOURNEE_TYPE}, null, null, null, null, null);
        return cursorToPointages(c);
    }

    //Cette méthode permet de convertir un cursor en un pointage
    private Pointage cursorToPointage(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	// Returns null when nothing matched; the cursor is closed on both paths.
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée le pointage
        Pointage M = new Pointage();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_ID));
        M.setIdEnfant(c.getInt(NUM_COL_ID_ENFANT));
        M.setheureEmb1(c.getString(NUM_COL_P_EMB1));
        M.setheureDeb1(c.getString(NUM_COL_P_DEB1));
        M.setheureEmb2(c.getString(NUM_COL_P_EMB2));
        M.setheureDeb2(c.getString(NUM_COL_P_DEB2));
        M.setHeure2Actif(ConvertIntToBool(c.getInt(NUM_COL_P_HEURES2_ACTIF)));
        M.setNouriture(c.getInt(NUM_COL_P_NOURITURE));
        M.setDivers(c.getInt(NUM_COL_P_DIVERS));
        M.setType(c.getInt(NUM_COL_P_TYPE));
        // NBR_HEURES is read as a float, so fractional hours survive the round trip.
        M.setNbrHeures(c.getFloat(NUM_COL_P_NBR_HEURES));
        // The millisecond value is turned back into a Date, so reads give back exactly what insert
        // stored.
        M.setDate(new Date(c.getLong(NUM_COL_P_DATE)));
        M.setCouleur(c.getInt(NUM_COL_P_COULEUR));
        M.setPlanning(c.getInt(NUM_COL_P_PLANNING));
        M.setJourneeType(c.getInt(NUM_COL_P_JOURNEE_TYPE));
        //On ferme le cursor
        c.close();
         
        //On retourne le pointage
        return M;
    }
    
    private ArrayList<Pointage> cursorToPointages(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	// Returns an empty list rather than null, so callers can iterate without checking.
        	return new ArrayList<Pointage>(0);
        }
        //Sinon on créé une liste
        ArrayList<Pointage> retPointage = new ArrayList<Pointage>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        // The body reads row 0 first; the count check above guarantees that row exists.
        do {
        	Pointage M = new Pointage();
            M.setId(c.getInt(NUM_COL_ID));
            M.setIdEnfant(c.getInt(NUM_COL_ID_ENFANT));
            M.setheureEmb1(c.getString(NUM_COL_P_EMB1));
            M.setheureDeb1(c.getString(NUM_COL_P_DEB1));
            M.setheureEmb2(c.getString(NUM_COL_P_EMB2));
            M.setheureDeb2(c.getString(NUM_COL_P_DEB2));
            M.setHeure2Actif(ConvertIntToBool(c.getInt(NUM_COL_P_HEURES2_ACTIF)));
            M.setNouriture(c.getInt(NUM_COL_P_NOURITURE));
            M.setDivers(c.getInt(NUM_COL_P_DIVERS));
            M.setType(c.getInt(NUM_COL_P_TYPE));
            M.setNbrHeures(c.getFloat(NUM_COL_P_NBR_HEURES));
            M.setDate(new Date(c.getLong(NUM_COL_P_DATE)));
            M.setCouleur(c.getInt(NUM_COL_P_COULEUR));
            M.setPlanning(c.getInt(NUM_COL_P_PLANNING));
            M.setJourneeType(c.getInt(NUM_COL_P_JOURNEE_TYPE));
        	retPointage.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retPointage;
    }
    
//****************************************
    
    public long insertCotisations(Cotisations M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_C_LIBELLE, M.getLibelle());
        // No ID is put. The method returns the new row id, or -1 when the insert fails.
        values.put(COL_C_TAUX, M.getTaux());
        values.put(COL_C_POURCENT_BRUT, M.getPourcentBrut());
        values.put(COL_C_COT_PATRONALE, M.getCotPatronale());
        values.put(COL_C_IMPOSABLE, M.getImposable());
        values.put(COL_C_PLUS65ANS, M.getPlus65ans());
        values.put(COL_C_CSG_HS_HC, M.getcsgHSHC());
        
        
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_COTISATIONS, null, values);
    }
    
    /**
     * Overwrites every column of the cotisation with this ID. Returns the number of rows changed,
     * 0 when the ID is unknown.
     */
    public int updateCotisations(int id, Cotisations M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_C_LIBELLE, M.getLibelle());
        values.put(COL_C_TAUX, M.getTaux());
        values.put(COL_C_POURCENT_BRUT, M.getPourcentBrut());
        values.put(COL_C_COT_PATRONALE, M.getCotPatronale());
        values.put(COL_C_IMPOSABLE, M.getImposable());
        values.put(COL_C_PLUS65ANS, M.getPlus65ans());
        values.put(COL_C_CSG_HS_HC, M.getcsgHSHC());
        return bdd.update(TABLE_COTISATIONS, values, COL_C_ID + " = " +id, null);
    }
    
    /**
     * Returns the number of rows removed, 0 when the ID is unknown.
     */
    public int removeCotisationsWithID(int id){
        //Suppression d'une cotisation dans la BDD grâce à l'ID
        return bdd.delete(TABLE_COTISATIONS, COL_C_ID + " = " +id, null);
    }
    
    /**
     * Returns null when no cotisation has this ID.
     */
    public Cotisations getCotisationsById(int id){
        //Récupère dans un Cursor la cotisation correspondant à l'ID
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, COL_C_ID + " =" + id, null, null, null, null);
        return cursorToCotisation(c);
    }
    
    /**
     * LIBELLE is matched with LIKE. In SQLite this ignores ASCII case, and % or _ in titre are
     * wildcards. A null titre searches for the text "null". Only the first match is returned, null
     * when none.
     */
    public Cotisations getCotisationsByNom(String titre){
        //Récupère dans un Cursor la cotisation correspondant au libellé
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, COL_C_LIBELLE + " LIKE ?", new String[]{String.valueOf(titre)}, null, null, null);
        return cursorToCotisation(c);
    }
	
    /**
     * Returns every cotisation, the IMPOSABLE 0 ones included. These appear in none of the three
     * filtered lists below.
     */
    public ArrayList<Cotisations> getAllCotisations(){
        //Récupère dans un Cursor toutes les cotisations
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, null, null, null, null, null);
        return cursorToCotisations(c);
    }
    
    /**
     * Patronal list: COT_PATRONALE 1, IMPOSABLE 1, CSG_HS_HC 0. A row with COT_PATRONALE 1 and
     * CSG_HS_HC 1 falls in none of the three filtered lists.
     */
    public ArrayList<Cotisations> getCotisationsPatronales(){
        //Récupère dans un Cursor les cotisations patronales
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, COL_C_COT_PATRONALE + "=1 AND " + COL_C_IMPOSABLE + "=1 AND " + COL_C_CSG_HS_HC + "=0", null, null, null, null, null);
        return cursorToCotisations(c);
    }
    
    /**
     * Salarial list: COT_PATRONALE 0, IMPOSABLE 1, CSG_HS_HC 0. This excludes every row of the
     * patronal and CSG lists.
     */
    public ArrayList<Cotisations> getCotisationsSalariales(){
        //Récupère dans un Cursor les cotisations salariales
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, COL_C_COT_PATRONALE + "=0 AND " + COL_C_IMPOSABLE + "=1 AND " + COL_C_CSG_HS_HC + "=0", null, null, null, null, null);
        return cursorToCotisations(c);
    }
    
    /**
     * CSG list: COT_PATRONALE 0, IMPOSABLE 1, CSG_HS_HC 1. The flags are compared to exactly 0 and
     * 1, so a flag stored as any other number matches none of the three filters.
     */
    public ArrayList<Cotisations> getCotisationsCSGHSHC(){
        //Récupère dans un Cursor les cotisations CSG sur heures sup. et complémentaires
        Cursor c = bdd.query(TABLE_COTISATIONS, new String[]{COL_C_ID, COL_C_LIBELLE, COL_C_TAUX, COL_C_POURCENT_BRUT, COL_C_COT_PATRONALE, COL_C_IMPOSABLE, COL_C_PLUS65ANS, COL_C_CSG_HS_HC}, COL_C_COT_PATRONALE + "=0 AND " + COL_C_IMPOSABLE + "=1 AND " + COL_C_CSG_HS_HC + "=1", null, null, null, null, null);
        return cursorToCotisations(c);
    }

    
    //Cette méthode permet de convertir un cursor en une cotisation
    private Cotisations cursorToCotisation(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée la cotisation
        Cotisations M = new Cotisations();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_C_ID));
        M.setLibelle(c.getString(NUM_COL_C_LIBELLE));
        // TAUX and POURCENT_BRUT are read as floats; rates keep their decimals.
        M.setTaux(c.getFloat(NUM_COL_C_TAUX));
        M.setPourcentBrut(c.getFloat(NUM_C_POURCENT_BRUT));
        // The flags go through ConvertIntToBool, so only a stored 1 reads as true. This matches
        // the =1 tests in the filtered queries above.
        M.setCotPatronale(ConvertIntToBool(c.getInt(NUM_C_COT_PATRONALE)));
        M.setImposable(ConvertIntToBool(c.getInt(NUM_C_IMPOSABLE)));
        M.setPlus65ans(ConvertIntToBool(c.getInt(NUM_C_PLUS65ANS)));
        M.setcsgHSHC(ConvertIntToBool(c.getInt(NUM_C_CSG_HS_HC)));
        //On ferme le cursor
        c.close();
         
        //On retourne la cotisation
        return M;
    }
    
    private ArrayList<Cotisations> cursorToCotisations(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<Cotisations>(0);
        }
        //Sinon on créé une liste
        ArrayList<Cotisations> retCotisations = new ArrayList<Cotisations>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        do {
        	Cotisations M = new Cotisations();
        	M.setId(c.getInt(NUM_COL_C_ID));
            M.setLibelle(c.getString(NUM_COL_C_LIBELLE));
            M.setTaux(c.getFloat(NUM_COL_C_TAUX));
            M.setPourcentBrut(c.getFloat(NUM_C_POURCENT_BRUT));
            M.setCotPatronale(ConvertIntToBool(c.getInt(NUM_C_COT_PATRONALE)));
            M.setImposable(ConvertIntToBool(c.getInt(NUM_C_IMPOSABLE)));
            M.setPlus65ans(ConvertIntToBool(c.getInt(NUM_C_PLUS65ANS)));
            M.setcsgHSHC(ConvertIntToBool(c.getInt(NUM_C_CSG_HS_HC)));
        	retCotisations.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retCotisations;
    }
    
  //****************************************
    
    public long insertEmploye(Employe M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_TITRE, M.getNom());
        // getDateEntree() must not be null, since getTime() is called on it. The date is stored as
        // epoch milliseconds. The method returns the new row id, or -1 on failure.
        values.put(COL_TAUX_HORAIRE, M.getTauxHoraire());
        values.put(COL_POURCENT_HEURE_SUP, M.getPourcentHeureSup());
        values.put(COL_DATE_ENTREE, M.getDateEntree().getTime());
        values.put(COL_RUE, M.getRue());
        values.put(COL_CODE_POSTAL, M.getCodePostal());
        values.put(COL_VILLE, M.getVille());
        values.put(COL_NUM_SECU, M.getNumSecu());
        values.put(COL_PLUS65ANS, M.getPlus65ans());
        values.put(COL_NUM_TEL, M.getNumTel());
        values.put(COL_TAUX_CONGE, M.getTauxConge());
        values.put(COL_TAUX_ABSENCE, M.getTauxAbsence());
        values.put(COL_TAUX_ABSENCE_ENFANT, M.getTauxAbsenceEnfant());
        values.put(COL_TAUX_ENTRETIEN, M.getTauxEntretien());
        values.put(COL_TAUX_ENTRETIEN9H, M.getTauxEntretien9h());
        values.put(COL_TAUX_ENTRETIEN10H, M.getTauxEntretien10h());
        values.put(COL_TAUX_NOURITURE, M.getTauxNouriture());
        values.put(COL_TAUX_DIVERS, M.getTauxDivers());
        values.put(COL_BASE_HEURES_MOIS, M.getBaseHeuresMois());
         
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_EMPLOYE, null, values);
    }

    /**
     * The row is chosen by the "ID" column through COL_ID. Returns the number of rows changed, 0
     * when the ID is unknown.
     */
    public int updateEmploye(int id, Employe M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_TITRE, M.getNom());
        values.put(COL_TAUX_HORAIRE, M.getTauxHoraire());
        values.put(COL_POURCENT_HEURE_SUP, M.getPourcentHeureSup());
        values.put(COL_DATE_ENTREE, M.getDateEntree().getTime());
        values.put(COL_RUE, M.getRue());
        values.put(COL_CODE_POSTAL, M.getCodePostal());
        values.put(COL_VILLE, M.getVille());
        values.put(COL_NUM_SECU, M.getNumSecu());
        values.put(COL_PLUS65ANS, M.getPlus65ans());
        values.put(COL_NUM_TEL, M.getNumTel());
        values.put(COL_TAUX_CONGE, M.getTauxConge());
        values.put(COL_TAUX_ABSENCE, M.getTauxAbsence());
        values.put(COL_TAUX_ABSENCE_ENFANT, M.getTauxAbsenceEnfant());
        values.put(COL_TAUX_ENTRETIEN, M.getTauxEntretien());
        values.put(COL_TAUX_ENTRETIEN9H, M.getTauxEntretien9h());
        values.put(COL_TAUX_ENTRETIEN10H, M.getTauxEntretien10h());
        values.put(COL_TAUX_NOURITURE, M.getTauxNouriture());
        values.put(COL_TAUX_DIVERS, M.getTauxDivers());
        values.put(COL_BASE_HEURES_MOIS, M.getBaseHeuresMois());
        return bdd.update(TABLE_EMPLOYE, values, COL_ID + " = " +id, null);
    }

    /**
     * Only table_employe is touched. Enfants linked through ID_EMPLOYE and congés of this employé
     * stay; removeAllCongeByEmployeId removes the latter.
     */
    public int removeEmployeWithID(int id){
        //Suppression d'un employé dans la BDD grâce à l'ID
        return bdd.delete(TABLE_EMPLOYE, COL_ID + " = " +id, null);
    }

    /**
     * Returns null when no employé has this ID.
     */
    public Employe getEmployeById(int id){
        //Récupère dans un Cursor l'employé correspondant à l'ID
        Cursor c = bdd.query(TABLE_EMPLOYE, new String[]{COL_ID, COL_TITRE, COL_TAUX_HORAIRE, COL_POURCENT_HEURE_SUP, COL_DATE_ENTREE, COL_RUE, COL_CODE_POSTAL, COL_VILLE, COL_NUM_SECU, COL_PLUS65ANS, COL_NUM_TEL, COL_TAUX_CONGE, COL_TAUX_ABSENCE, COL_TAUX_ABSENCE_ENFANT, COL_TAUX_ENTRETIEN, COL_TAUX_ENTRETIEN9H, COL_TAUX_ENTRETIEN10H, COL_TAUX_NOURITURE, COL_TAUX_DIVERS, COL_BASE_HEURES_MOIS}, COL_ID + " =" + id, null, null, null, null);
        return cursorToEmploye(c);
    }
    
    /**
     * The name is matched with LIKE on NOM. It ignores ASCII case, and % or _ are wildcards. A
     * null titre searches for the text "null". Returns the first match, null when none.
     */
    public Employe getEmployeByNom(String titre){
        //Récupère dans un Cursor l'employé correspondant au nom
        Cursor c = bdd.query(TABLE_EMPLOYE, new String[]{COL_ID, COL_TITRE, COL_TAUX_HORAIRE, COL_POURCENT_HEURE_SUP, COL_DATE_ENTREE, COL_RUE, COL_CODE_POSTAL, COL_VILLE, COL_NUM_SECU, COL_PLUS65ANS, COL_NUM_TEL, COL_TAUX_CONGE, COL_TAUX_ABSENCE, COL_TAUX_ABSENCE_ENFANT, COL_TAUX_ENTRETIEN, COL_TAUX_ENTRETIEN9H, COL_TAUX_ENTRETIEN10H, COL_TAUX_NOURITURE, COL_TAUX_DIVERS, COL_BASE_HEURES_MOIS}, COL_TITRE + " LIKE ?", new String[]{String.valueOf(titre)}, null, null, null);
        return cursorToEmploye(c);
    }
	
    /**
     * Returns every employé with no ordering; the list is empty, never null, when the table is.
     */
    public ArrayList<Employe> getAllEmploye(){
        //Récupère dans un Cursor tous les employés
        Cursor c = bdd.query(TABLE_EMPLOYE, new String[]{COL_ID, COL_TITRE, COL_TAUX_HORAIRE, COL_POURCENT_HEURE_SUP, COL_DATE_ENTREE, COL_RUE, COL_CODE_POSTAL, COL_VILLE, COL_NUM_SECU, COL_PLUS65ANS, COL_NUM_TEL, COL_TAUX_CONGE, COL_TAUX_ABSENCE, COL_TAUX_ABSENCE_ENFANT, COL_TAUX_ENTRETIEN, COL_TAUX_ENTRETIEN9H, COL_TAUX_ENTRETIEN10H, COL_TAUX_NOURITURE, COL_TAUX_DIVERS, COL_BASE_HEURES_MOIS}, null, null, null, null, null);
        return cursorToEmployes(c);
    }

    
    //Cette méthode permet de convertir un cursor en un employé
    private Employe cursorToEmploye(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée l'employé
        Employe M = new Employe();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_ID));
        // The positions follow the projection of the employé queries: NOM 1, TAUX_HORAIRE 2,
        // POURCENT_HEURE_SUP 3, DATE_ENTREE 4, RUE 5, CODE_POSTAL 6, VILLE 7, NUM_SECU 8, then the
        // rates up to BASE_HEURES_MOIS at 19.
        M.setNom(c.getString(NUM_COL_TITRE));
        M.setTauxHoraire(c.getFloat(NUM_COL_TAUX_HORAIRE));
        M.setPourcentHeureSup(c.getInt(NUM_COL_POURCENT_HEURE_SUP));
        M.setDateEntree(new Date(c.getLong(NUM_COL_DATE_ENTREE)));
        M.setRue(c.getString(NUM_COL_RUE));
        M.setCodePostal(c.getString(NUM_COL_CODE_POSTAL));
        M.setVille(c.getString(NUM_COL_VILLE));
        M.setNumSecu(c.getString(NUM_COL_NUM_SECU));
        // Only a stored 1 reads as true for PLUS65ANS.
        M.setPlus65ans(ConvertIntToBool(c.getInt(NUM_COL_PLUS65ANS)));
        M.setNumTel(c.getString(NUM_COL_NUM_TEL));
        M.setTauxConge(c.getFloat(NUM_COL_TAUX_CONGE));
        M.setTauxAbsence(c.getFloat(NUM_COL_TAUX_ABSENCE));
        M.setTauxAbsenceEnfant(c.getFloat(NUM_COL_TAUX_ABSENCE_ENFANT));
        M.setTauxEntretien(c.getFloat(NUM_COL_TAUX_ENTRETIEN));
        M.setTauxEntretien9h(c.getFloat(NUM_COL_TAUX_ENTRETIEN9H));
        M.setTauxEntretien10h(c.getFloat(NUM_COL_TAUX_ENTRETIEN10H));
        M.setTauxNouriture(c.getFloat(NUM_COL_TAUX_NOURITURE));
        M.setTauxDivers(c.getFloat(NUM_COL_TAUX_DIVERS));
        M.setBaseHeuresMois(c.getFloat(NUM_COL_BASE_HEURES_MOIS));
        
        //On ferme le cursor
        c.close();
         
        //On retourne l'employé
        return M;
    }
    
    private ArrayList<Employe> cursorToEmployes(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<Employe>(0);
        }
        //Sinon on créé une liste
        ArrayList<Employe> retEmploye = new ArrayList<Employe>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        do {
        	Employe M = new Employe();
            M.setId(c.getInt(NUM_COL_ID));
            M.setNom(c.getString(NUM_COL_TITRE));
            M.setTauxHoraire(c.getFloat(NUM_COL_TAUX_HORAIRE));
            M.setPourcentHeureSup(c.getInt(NUM_COL_POURCENT_HEURE_SUP));
            M.setDateEntree(new Date(c.getLong(NUM_COL_DATE_ENTREE)));
            M.setRue(c.getString(NUM_COL_RUE));
            M.setCodePostal(c.getString(NUM_COL_CODE_POSTAL));
            M.setVille(c.getString(NUM_COL_VILLE));
            M.setNumSecu(c.getString(NUM_COL_NUM_SECU));
            M.setPlus65ans(ConvertIntToBool(c.getInt(NUM_COL_PLUS65ANS)));
            M.setNumTel(c.getString(NUM_COL_NUM_TEL));
            M.setTauxConge(c.getFloat(NUM_COL_TAUX_CONGE));
            M.setTauxAbsence(c.getFloat(NUM_COL_TAUX_ABSENCE));
            M.setTauxAbsenceEnfant(c.getFloat(NUM_COL_TAUX_ABSENCE_ENFANT));
            M.setTauxEntretien(c.getFloat(NUM_COL_TAUX_ENTRETIEN));
            M.setTauxEntretien9h(c.getFloat(NUM_COL_TAUX_ENTRETIEN9H));
            M.setTauxEntretien10h(c.getFloat(NUM_COL_TAUX_ENTRETIEN10H));
            M.setTauxNouriture(c.getFloat(NUM_COL_TAUX_NOURITURE));
            M.setTauxDivers(c.getFloat(NUM_COL_TAUX_DIVERS));
            M.setBaseHeuresMois(c.getFloat(NUM_COL_BASE_HEURES_MOIS));
            
        	retEmploye.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retEmploye;
    }
    
  //****************************************
    
    public long insertEmployeur(Employeur M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_NOM_EP, M.getNom());
        // No ID is put. The method returns the new row id, or -1 on failure.
        values.put(COL_RUE_EP, M.getRue());
        values.put(COL_CODE_POSTAL_EP, M.getCodePostal());
        values.put(COL_VILLE_EP, M.getVille());
        values.put(COL_NUM_URSSAF, M.getNumURSSAF());
        values.put(COL_NUM_TEL_E, M.getNumTel());
         
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_EMPLOYEUR, null, values);
    }

    /**
     * Overwrites every column of the employeur with this ID. Returns the number of rows changed, 0
     * when the ID is unknown.
     */
    public int updateEmployeur(int id, Employeur M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_NOM_EP, M.getNom());
        values.put(COL_RUE_EP, M.getRue());
        values.put(COL_CODE_POSTAL_EP, M.getCodePostal());
        values.put(COL_VILLE_EP, M.getVille());
        values.put(COL_NUM_URSSAF, M.getNumURSSAF());
        values.put(COL_NUM_TEL_E, M.getNumTel());
        return bdd.update(TABLE_EMPLOYEUR, values, COL_ID_EP + " = " +id, null);
    }

    /**
     * Returns the number of rows removed, 0 when the ID is unknown.
     */
    public int removeEmployeurWithID(int id){
        //Suppression d'un employeur dans la BDD grâce à l'ID
        return bdd.delete(TABLE_EMPLOYEUR, COL_ID_EP + " = " +id, null);
    }

    /**
     * Returns null when no employeur has this ID.
     */
    public Employeur getEmployeurById(int id){
        //Récupère dans un Cursor l'employeur correspondant à l'ID
        Cursor c = bdd.query(TABLE_EMPLOYEUR, new String[]{COL_ID_EP, COL_NOM_EP, COL_RUE_EP, COL_CODE_POSTAL_EP, COL_VILLE_EP, COL_NUM_URSSAF, COL_NUM_TEL_E}, COL_ID_EP + " =" + id, null, null, null, null);
        return cursorToEmployeur(c);
    }
    
    /**
     * NOM is matched with LIKE, ignoring ASCII case, with % and _ as wildcards. Returns the first
     * match, null when none.
     */
    public Employeur getEmployeurByNom(String titre){
        //Récupère dans un Cursor l'employeur correspondant au nom
        Cursor c = bdd.query(TABLE_EMPLOYEUR, new String[]{COL_ID_EP, COL_NOM_EP, COL_RUE_EP, COL_CODE_POSTAL_EP, COL_VILLE_EP, COL_NUM_URSSAF, COL_NUM_TEL_E}, COL_NOM_EP + " LIKE ?", new String[]{String.valueOf(titre)}, null, null, null);
        return cursorToEmployeur(c);
    }
	
    public ArrayList<Employeur> getAllEmployeur(){
        //Récupère dans un Cursor tous les employeurs
        Cursor c = bdd.query(TABLE_EMPLOYEUR, new String[]{COL_ID_EP, COL_NOM_EP, COL_RUE_EP, COL_CODE_POSTAL_EP, COL_VILLE_EP, COL_NUM_URSSAF, COL_NUM_TEL_E}, null, null, null, null, null);
        return cursorToEmployeurs(c);
    }

    
    //Cette méthode permet de convertir un cursor en un employeur
    private Employeur cursorToEmployeur(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée l'employeur
        Employeur M = new Employeur();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_ID_EP));
        M.setNom(c.getString(NUM_COL_NOM_EP));
        M.setRue(c.getString(NUM_COL_RUE_EP));
        M.setCodePostal(c.getString(NUM_COL_CODE_POSTAL_EP));
        M.setVille(c.getString(NUM_COL_VILLE_EP));
        M.setNumURSSAF(c.getString(NUM_COL_NUM_URSSAF));
        M.setNumTel(c.getString(NUM_COL_NUM_TEL_E));
        
        //On ferme le cursor
        c.close();
         
        //On retourne l'employeur
        return M;
    }
    
    private ArrayList<Employeur> cursorToEmployeurs(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<Employeur>(0);
        }
        //Sinon on créé une liste
        ArrayList<Employeur> retEmployeur = new ArrayList<Employeur>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        do {
        	Employeur M = new Employeur();
            M.setId(c.getInt(NUM_COL_ID_EP));
            // Same positions as in cursorToEmployeur; both methods must change together if the
            // projection changes.
            M.setNom(c.getString(NUM_COL_NOM_EP));
            M.setRue(c.getString(NUM_COL_RUE_EP));
            M.setCodePostal(c.getString(NUM_COL_CODE_POSTAL_EP));
            M.setVille(c.getString(NUM_COL_VILLE_EP));
            M.setNumURSSAF(c.getString(NUM_COL_NUM_URSSAF));
            M.setNumTel(c.getString(NUM_COL_NUM_TEL_E));
            
        	retEmployeur.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retEmployeur;
    }
    
  //****************************************
    
    public long insertEnfant(Enfant M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_ID_EMPLOYE, M.getIdEmploye());
        // ID_EMPLOYE links the child to an employé. The join in
        // getPointageCongeEmployePtByPeriodeByEmploye filters on this value.
        values.put(COL_NOM_EN, M.getNom());
        values.put(COL_SEXE, M.getSexe());
        values.put(COL_IMAGE_PATH, M.getImagePath());
         
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_ENFANT, null, values);
    }

    /**
     * Overwrites every column of the enfant with this ID. Returns the number of rows changed, 0
     * when the ID is unknown.
     */
    public int updateEnfant(int id, Enfant M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_ID_EMPLOYE, M.getIdEmploye());
        values.put(COL_NOM_EN, M.getNom());
        values.put(COL_SEXE, M.getSexe());
        values.put(COL_IMAGE_PATH, M.getImagePath());
        return bdd.update(TABLE_ENFANT, values, COL_ID_EN + " = " +id, null);
    }

    /**
     * Only table_enfant is touched; pointages carrying this ID_ENFANT stay. Returns the number of
     * rows removed.
     */
    public int removeEnfantWithID(int id){
        //Suppression d'un enfant dans la BDD grâce à l'ID
        return bdd.delete(TABLE_ENFANT, COL_ID_EN + " = " +id, null);
    }

    /**
     * Returns null when no enfant has this ID.
     */
    public Enfant getEnfantById(int id){
        //Récupère dans un Cursor l'enfant correspondant à l'ID
        Cursor c = bdd.query(TABLE_ENFANT, new String[]{COL_ID_EN, COL_ID_EMPLOYE, COL_NOM_EN, COL_SEXE, COL_IMAGE_PATH}, COL_ID_EN + " =" + id, null, null, null, null);
        return cursorToEnfant(c);
    }
    
    /**
     * NOM is matched with LIKE, ignoring ASCII case, with % and _ as wildcards. Returns the first
     * match, null when none.
     */
    public Enfant getEnfantByNom(String titre){
        //Récupère dans un Cursor l'enfant correspondant au nom
        Cursor c = bdd.query(TABLE_ENFANT, new String[]{COL_ID_EN, COL_ID_EMPLOYE, COL_NOM_EN, COL_SEXE, COL_IMAGE_PATH}, COL_NOM_EN + " LIKE ?", new String[]{String.valueOf(titre)}, null, null, null);
        return cursorToEnfant(c);
    }
	
    /**
     * Returns every enfant with no ordering; the list is empty, never null, when the table is.
     */
    public ArrayList<Enfant> getAllEnfant(){
        //Récupère dans un Cursor tous les enfants
        Cursor c = bdd.query(TABLE_ENFANT, new String[]{COL_ID_EN, COL_ID_EMPLOYE, COL_NOM_EN, COL_SEXE, COL_IMAGE_PATH}, null, null, null, null, null);
        return cursorToEnfants(c);
    }

    
    //Cette méthode permet de convertir un cursor en un enfant
    private Enfant cursorToEnfant(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée l'enfant
        Enfant M = new Enfant();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_ID_EN));
        M.setIdEmploye(c.getInt(NUM_COL_ID_EMPLOYE));
        M.setNom(c.getString(NUM_COL_NOM_EN));
        M.setSexe(c.getInt(NUM_COL_SEXE));
        M.setImagePath(c.getString(NUM_COL_IMAGE_PATH));
        
        //On ferme le cursor
        c.close();
         
        //On retourne l'enfant
        return M;
    }
    
    private ArrayList<Enfant> cursorToEnfants(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<Enfant>(0);
        }
        //Sinon on créé une liste
        ArrayList<Enfant> retEnfant = new ArrayList<Enfant>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        do {
        	Enfant M = new Enfant();
            M.setId(c.getInt(NUM_COL_ID_EN));
            // Same positions as in cursorToEnfant; both methods must change together.
            M.setIdEmploye(c.getInt(NUM_COL_ID_EMPLOYE));
            M.setNom(c.getString(NUM_COL_NOM_EN));
            M.setSexe(c.getInt(NUM_COL_SEXE));
            M.setImagePath(c.getString(NUM_COL_IMAGE_PATH));
            
        	retEnfant.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retEnfant;
    }

    //****************************************
    
    public long insertConge(Conge M){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_ID_EMPLOYE_CONGE, M.getIdEmploye());
        // getDateCPdu() and getDateCPau() must not be null. Both are stored as epoch milliseconds,
        // so the date filters below compare millisecond values.
        values.put(COL_DATE_CP_DU, M.getDateCPdu().getTimeInMillis());
        values.put(COL_DATE_CP_AU, M.getDateCPau().getTimeInMillis());
        values.put(COL_CP_AQUIS, M.getCPacquis());
        values.put(COL_JOUR_FRAC, M.getJourFrac());
        values.put(COL_JOUR_SUP, M.getJourSup());
        values.put(COL_CP_PRIS, M.getCPpris());
        values.put(COL_CP_RESTE, M.getCPreste());
         
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(TABLE_CONGE, null, values);
    }

    /**
     * The row is chosen by ID_CONGE. Returns the number of rows changed, 0 when the ID is unknown.
     */
    public int updateConge(int id, Conge M){
        //la mise à jour fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle ligne on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_ID_EMPLOYE_CONGE, M.getIdEmploye());
        values.put(COL_DATE_CP_DU, M.getDateCPdu().getTimeInMillis());
        values.put(COL_DATE_CP_AU, M.getDateCPau().getTimeInMillis());
        values.put(COL_CP_AQUIS, M.getCPacquis());
        values.put(COL_JOUR_FRAC, M.getJourFrac());
        values.put(COL_JOUR_SUP, M.getJourSup());
        values.put(COL_CP_PRIS, M.getCPpris());
        values.put(COL_CP_RESTE, M.getCPreste());
        return bdd.update(TABLE_CONGE, values, COL_IDCONGE + " = " +id, null);
    }

    /**
     * Returns the number of rows removed, 0 when the ID is unknown.
     */
    public int removeCongeWithID(int id){
        //Suppression d'un congé dans la BDD grâce à l'ID
        return bdd.delete(TABLE_CONGE, COL_IDCONGE + " = " +id, null);
    }

    /**
     * Removes every congé of the employé and returns how many went; 0 when there were none.
     */
    public int removeAllCongeByEmployeId(int id){
        //Suppression de tous les congés d'un employé grâce à son ID
        return bdd.delete(TABLE_CONGE, COL_ID_EMPLOYE_CONGE + " = " +id, null);
    }

    /**
     * Returns every congé of the employé with no ordering; the list is empty, never null, when
     * there are none.
     */
    public ArrayList<Conge> getCongeByIdEmploye(int idEmploye){
        Cursor c = bdd.query(TABLE_CONGE, new String[]{COL_IDCONGE, COL_ID_EMPLOYE_CONGE, COL_DATE_CP_DU, COL_DATE_CP_AU, COL_CP_AQUIS, COL_JOUR_FRAC, COL_JOUR_SUP, COL_CP_PRIS, COL_CP_RESTE}, COL_ID_EMPLOYE_CONGE + " =" + idEmploye, null, null, null, null);
        return cursorToConges(c);
    }

    
    /**
     * Both comparisons are inclusive: a congé starting or ending exactly at dateDeb matches. Only
     * the first row is returned, null when none.
     */
    public Conge getCongeByDate(long dateDeb, long dateFin, int idEmploye){
        //Récupère dans un Cursor le congé de l'employé dont la période contient dateDeb
        Cursor c = bdd.query(TABLE_CONGE, new String[]{COL_IDCONGE, COL_ID_EMPLOYE_CONGE, COL_DATE_CP_DU, COL_DATE_CP_AU, COL_CP_AQUIS, COL_JOUR_FRAC, COL_JOUR_SUP, COL_CP_PRIS, COL_CP_RESTE}, COL_DATE_CP_DU + " <= " + dateDeb + " AND " + COL_DATE_CP_AU + " >= " + dateDeb +" AND " + COL_ID_EMPLOYE_CONGE + " = " +idEmploye, null, null, null, null);
        return cursorToConge(c);
    }
    
    /**
     * For example, dateDeb 10000 matches a DATE_CP_DU from 8000 to 12000 inclusive. Only the first
     * such congé is returned, null when none.
     */
    public Conge getCongeByDateDeb(long dateDeb, int idEmploye){
        //Récupère dans un Cursor le congé de l'employé qui débute à dateDeb (à 2 secondes près)
        Cursor c = bdd.query(TABLE_CONGE, new String[]{COL_IDCONGE, COL_ID_EMPLOYE_CONGE, COL_DATE_CP_DU, COL_DATE_CP_AU, COL_CP_AQUIS, COL_JOUR_FRAC, COL_JOUR_SUP, COL_CP_PRIS, COL_CP_RESTE}, COL_DATE_CP_DU + " >= " + (dateDeb - 2000) + " AND " + COL_DATE_CP_DU + " <= " + (dateDeb + 2000) +" AND " + COL_ID_EMPLOYE_CONGE + " = " +idEmploye, null, null, null, null);
        return cursorToConge(c);
    }
    
    
    /**
     * The congé must start at least 2000 ms before dateDeb and end at least 2000 ms after it. For
     * example, dateDeb 10000 needs DATE_CP_DU ≤ 8000 and DATE_CP_AU ≥ 12000, so a congé starting
     * exactly at dateDeb is not found here. getCongeByDateDeb finds that case.
     */
    public Conge getCongeByDate(long dateDeb, int idEmploye){
        //Récupère dans un Cursor le congé de l'employé dont la période contient dateDeb (marge de 2 secondes)
        Cursor c = bdd.query(TABLE_CONGE, new String[]{COL_IDCONGE, COL_ID_EMPLOYE_CONGE, COL_DATE_CP_DU, COL_DATE_CP_AU, COL_CP_AQUIS, COL_JOUR_FRAC, COL_JOUR_SUP, COL_CP_PRIS, COL_CP_RESTE}, COL_DATE_CP_DU + " <= " + (dateDeb - 2000) + " AND " + COL_DATE_CP_AU + " >= " + (dateDeb + 2000) +" AND " + COL_ID_EMPLOYE_CONGE + " = " +idEmploye, null, null, null, null);
        return cursorToConge(c);
    }
	
    /**
     * Returns every congé with no ordering; the list is empty, never null, when the table is.
     */
    public ArrayList<Conge> getAllConge(){
        //Récupère dans un Cursor tous les congés
        Cursor c = bdd.query(TABLE_CONGE, new String[]{COL_IDCONGE, COL_ID_EMPLOYE_CONGE, COL_DATE_CP_DU, COL_DATE_CP_AU, COL_CP_AQUIS, COL_JOUR_FRAC, COL_JOUR_SUP, COL_CP_PRIS, COL_CP_RESTE}, null, null, null, null, null);
        return cursorToConges(c);
    }

    
    //Cette méthode permet de convertir un cursor en un congé
    private Conge cursorToConge(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie null
        if (c.getCount() == 0) {
        	c.close();
        	return null;
        }
        //Sinon on se place sur le premier élément
        c.moveToFirst();
        //On crée le congé
        Conge M = new Conge();
        //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
        M.setId(c.getInt(NUM_COL_IDCONGE));
        M.setIdEmploye(c.getInt(NUM_COL_ID_EMPLOYE_CONGE));
        // Calendar.getInstance() uses the default time zone. The stored milliseconds are kept
        // exactly; only the day and hour fields depend on the zone.
        Calendar dateCaldu = Calendar.getInstance();
        dateCaldu.setTimeInMillis(c.getLong(NUM_COL_DATE_CP_DU));
        M.setDateCPdu(dateCaldu);
        Calendar dateCalau = Calendar.getInstance();
        dateCalau.setTimeInMillis(c.getLong(NUM_COL_DATE_CP_AU));
        M.setDateCPau(dateCalau);
        M.setCPacquis(c.getInt(NUM_COL_CP_AQUIS));
        M.setJourFrac(c.getInt(NUM_COL_JOUR_FRAC));
        M.setJourSup(c.getInt(NUM_COL_JOUR_SUP));
        M.setCPpris(c.getInt(NUM_COL_CP_PRIS));
        M.setCPreste(c.getInt(NUM_COL_CP_RESTE));
        
        //On ferme le cursor
        c.close();
         
        //On retourne le congé
        return M;
    }
    
    private ArrayList<Conge> cursorToConges(Cursor c){
        //si aucun élément n'a été retourné dans la requête, on renvoie une liste vide
        if (c.getCount() == 0) {
        	c.close();
        	return new ArrayList<Conge>(0);
        }
        //Sinon on créé une liste
        ArrayList<Conge> retConge = new ArrayList<Conge>(c.getCount());
        //On parcourt le cursor et on crée les objets
        c.moveToFirst();
        do {
        	Conge M = new Conge();
            M.setId(c.getInt(NUM_COL_IDCONGE));
            M.setIdEmploye(c.getInt(NUM_COL_ID_EMPLOYE_CONGE));
            // Each row gets its own Calendar instances, so congés in the list never share a date
            // object.
            Calendar dateCaldu = Calendar.getInstance();
            dateCaldu.setTimeInMillis(c.getLong(NUM_COL_DATE_CP_DU));
            M.setDateCPdu(dateCaldu);
            Calendar dateCalau = Calendar.getInstance();
            dateCalau.setTimeInMillis(c.getLong(NUM_COL_DATE_CP_AU));
            M.setDateCPau(dateCalau);
            M.setCPacquis(c.getInt(NUM_COL_CP_AQUIS));
            M.setJourFrac(c.getInt(NUM_COL_JOUR_FRAC));
            M.setJourSup(c.getInt(NUM_COL_JOUR_SUP));
            M.setCPpris(c.getInt(NUM_COL_CP_PRIS));
            M.setCPreste(c.getInt(NUM_COL_CP_RESTE));
            
        	retConge.add(M);
        } while (c.moveToNext());
        //On ferme le cursor
        c.close();
         
        //On retourne la liste remplie
        return retConge;
    }
    
//******************************    
    private int ConvertBoolToInt(boolean valeur){
    	// true gives 1, false gives 0. These are the values the cotisation filters and
    	// ConvertIntToBool expect.
    	int retour;
    	if(valeur == true){
    		retour = 1;
    	}
    	else {
    		retour = 0;
    	}
    	return retour;
    }

    /**
     * Only exactly 1 gives true; 0, 2 and -1 all give false.
     */
    private boolean ConvertIntToBool(int valeur){
    	boolean retour;
    	if(valeur == 1){
    		retour = true;
    	}
    	else {
    		retour = false;
    	}
    	return retour;
    }
}
