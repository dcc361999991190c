/*
 * Defines and seeds the app's SQLite schema: seven tables for day types, time entries,
 * contributions, employee, employer, child and paid leave, all built from the string constants
 * above the methods. Android's SQLiteOpenHelper calls onCreate once, when the database file has no
 * schema version yet, and runs every CREATE and INSERT in sequence, each INSERT right after the
 * CREATE of its own table. onUpgrade only adds the leave table for databases older than version 2.
 * upgradeTable is a public entry point that replays the creation and seeding of the other six
 * tables on a database the caller already holds.
 */
package com.seldedor.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MaBaseSQLite extends SQLiteOpenHelper{

    /**
     * Table names are used only inside the SQL strings of this class, so renaming one here changes
     * the table name in newly created files only; an existing database keeps the old name, and no
     * upgrade step here renames it.
     */
    private static final String TABLE_JOURNEE_TYPE = "table_journee_type";
    private static final String TABLE_POINTAGE = "table_pointage";
    private static final String TABLE_COTISATIONS = "table_cotisations";
    private static final String TABLE_EMPLOYE = "table_employe";
    private static final String TABLE_EMPLOYEUR = "table_employeur";
    private static final String TABLE_ENFANT = "table_enfant";
    private static final String TABLE_CONGE = "table_conge";

    /**
     * Columns of the day-type table; each value is the literal SQL column name, and COL_ID is the
     * AUTOINCREMENT key that SQLite fills on each insert.
     */
    private static final String COL_ID = "ID";
    private static final String COL_NOM = "NOM";
    private static final String COL_EMB1 = "HEURE_EMB1";
    private static final String COL_DEB1 = "HEURE_DEB1";
    private static final String COL_EMB2 = "HEURE_EMB2";
    private static final String COL_DEB2 = "HEURE_DEB2";
    private static final String COL_HEURES2_ACTIF = "HEURES2_ACTIF";
    private static final String COL_NOURITURE = "NOURITURE";
    private static final String COL_DIVERS = "DIVERS";
    private static final String COL_TYPE = "TYPE";
    private static final String COL_COULEUR = "COULEUR";

    /**
     * Columns of the time-entry table; the first nine repeat the day-type names with the same
     * spelling, so one set of names covers both tables. It then adds the child reference, the hour
     * count, the date, the planning flag and the day-type reference.
     */
    private static final String COL_P_ID = "ID";
    private static final String COL_P_ID_ENFANT = "ID_ENFANT";
    private static final String COL_P_EMB1 = "HEURE_EMB1";
    private static final String COL_P_DEB1 = "HEURE_DEB1";
    private static final String COL_P_EMB2 = "HEURE_EMB2";
    private static final String COL_P_DEB2 = "HEURE_DEB2";
    private static final String COL_P_HEURES2_ACTIF = "HEURES2_ACTIF";
    private static final String COL_P_NOURITURE = "NOURITURE";
    private static final String COL_P_DIVERS = "DIVERS";
    private static final String COL_P_TYPE = "TYPE";
    private static final String COL_P_NBR_HEURES = "NBR_HEURES";
    private static final String COL_P_DATE = "DATE_H";
    private static final String COL_P_COULEUR = "COULEUR";
    private static final String COL_P_PLANNING = "PLANNING";
    private static final String COL_P_JOURNEE_TYPE = "JOURNEE_TYPE";

    /**
     * Columns of the contribution table; the last four hold 0 or 1, because SQLite has no boolean
     * type and every seed row below writes them as integers.
     */
    private static final String COL_C_ID = "ID";
    private static final String COL_C_LIBELLE = "LIBELLE";
    private static final String COL_C_TAUX = "TAUX";
    private static final String COL_C_POURCENT_BRUT = "POURCENT_BRUT";
    private static final String COL_C_COT_PATRONALE = "COT_PATRONALE";
    private static final String COL_C_IMPOSABLE = "IMPOSABLE";
    private static final String COL_C_PLUS65ANS = "PLUS65ANS";
    private static final String COL_C_CSG_HS_HC = "CSG_HS_HC";

    /**
     * Columns of the employee table; several carry an _EP or _E suffix only to stay distinct Java
     * names, while the SQL names (NOM, RUE, VILLE, NUM_TEL) overlap those of the employer table.
     */
    private static final String COL_ID_E = "ID";
    private static final String COL_NOM_EP = "NOM";
    private static final String COL_TAUX_HORAIRE = "TAUX_HORAIRE";
    private static final String COL_POURCENT_HEURE_SUP = "POURCENT_HEURE_SUP";
    private static final String COL_DATE_ENTREE = "DATE_ENTREE";
    private static final String COL_RUE_EP = "RUE";
    private static final String COL_CODE_POSTAL_EP = "CODE_POSTAL";
    private static final String COL_VILLE_EP = "VILLE";
    private static final String COL_NUM_SECU = "NUM_SECU";
    private static final String COL_PLUS65ANS = "PLUS65ANS";
    private static final String COL_NUM_TEL_E = "NUM_TEL";
    private static final String COL_TAUX_CONGE = "TAUX_CONGE";
    private static final String COL_TAUX_ABSENCE = "TAUX_ABSENCE";
    private static final String COL_TAUX_ABSENCE_ENFANT = "TAUX_ABSENCE_ENFANT";
    private static final String COL_TAUX_ENTRETIEN = "TAUX_ENTRETIEN";
    private static final String COL_TAUX_ENTRETIEN9H = "TAUX_ENTRETIEN9H";
    private static final String COL_TAUX_ENTRETIEN10H = "TAUX_ENTRETIEN10H";
    private static final String COL_TAUX_NOURITURE = "TAUX_NOURITURE";
    private static final String COL_TAUX_DIVERS = "TAUX_DIVERS";
    private static final String COL_BASE_HEURES_MOIS = "BASE_HEURES_MOIS";

    /**
     * Columns of the employer table; only NOM gets a value at creation, and the others stay NULL
     * until written elsewhere.
     */
    private static final String COL_ID_EN = "ID";
    private static final String COL_NOM_EN = "NOM";
    private static final String COL_RUE = "RUE";
    private static final String COL_CODE_POSTAL = "CODE_POSTAL";
    private static final String COL_VILLE = "VILLE";
    private static final String COL_NUM_URSSAF = "NUM_URSSAF";
    private static final String COL_NUM_TEL = "NUM_TEL";

    /**
     * Extra columns of the child table; its key and name columns reuse COL_ID_E and COL_NOM_EP
     * from the employee block, so changing those two strings renames columns in both tables.
     */
    private static final String COL_ID_EMPLOYE = "ID_EMPLOYE";
    private static final String COL_SEXE = "SEXE";
    private static final String COL_IMAGE_PATH = "IMAGE_PATH";

    /**
     * Columns of the leave table; unlike every other table here, its key is named ID_CONGE rather
     * than ID, so queries written for the other tables cannot reuse the same key column name.
     */
    private static final String COL_IDCONGE = "ID_CONGE";
    private static final String COL_ID_EMPLOYE_CONGE = "ID_EMPLOYE";
    private static final String COL_DATE_CP_DU = "DATE_CP_DU";
    private static final String COL_DATE_CP_AU = "DATE_CP_AU";
    private static final String COL_CP_AQUIS = "CP_AQUIS";
    private static final String COL_JOUR_FRAC = "JOUR_FRAC";
    private static final String COL_JOUR_SUP = "JOUR_SUP";
    private static final String COL_CP_PRIS = "CP_PRIS";
    private static final String COL_CP_RESTE = "CP_RESTE";

    /**
     * CREATE TABLE IF NOT EXISTS makes each statement a no-op when the table is already there,
     * which lets upgradeTable run the same strings without failing. NOM is the only NOT NULL
     * column here, so an insert without a name is rejected.
     */
    private static final String CREATE_BDD = "CREATE TABLE IF NOT EXISTS " + TABLE_JOURNEE_TYPE + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_NOM + " TEXT NOT NULL, "
            + COL_EMB1 + " TEXT, "
            + COL_DEB1 + " TEXT, "
            + COL_EMB2 + " TEXT, "
            + COL_DEB2 + " TEXT, "
            + COL_HEURES2_ACTIF + " INTEGER, "
            + COL_NOURITURE + " INTEGER, "
            + COL_DIVERS + " INTEGER, "
            + COL_TYPE + " INTEGER, "
            + COL_COULEUR + " INTEGER);";

    /**
     * DATE_H is declared INTEGER and NBR_HEURES REAL, so the hour count may be fractional. The
     * time columns are TEXT, matching the seeded day types, and no key constraint ties ID_ENFANT
     * or JOURNEE_TYPE to other tables.
     */
    private static final String CREATE_BDD_P = "CREATE TABLE IF NOT EXISTS " + TABLE_POINTAGE + " ("
            + COL_P_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_P_ID_ENFANT + " INTEGER, "
            + COL_P_EMB1 + " TEXT, "
            + COL_P_DEB1 + " TEXT, "
            + COL_P_EMB2 + " TEXT, "
            + COL_P_DEB2 + " TEXT, "
            + COL_P_HEURES2_ACTIF + " INTEGER, "
            + COL_P_NOURITURE + " INTEGER, "
            + COL_P_DIVERS + " INTEGER, "
            + COL_P_TYPE + " INTEGER, "
            + COL_P_NBR_HEURES + " REAL, "
            + COL_P_DATE + " INTEGER, "
            + COL_P_COULEUR + " INTEGER, "
            + COL_P_PLANNING + " INTEGER, "
            + COL_P_JOURNEE_TYPE + " INTEGER);";

    /**
     * TAUX and POURCENT_BRUT are REAL so values with decimals such as 13.10 or 98.25 keep their
     * fraction; the flag columns are INTEGER.
     */
    private static final String CREATE_BDD_COT = "CREATE TABLE IF NOT EXISTS " + TABLE_COTISATIONS + " ("
            + COL_C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_C_LIBELLE + " TEXT, "
            + COL_C_TAUX + " REAL, "
            + COL_C_POURCENT_BRUT + " REAL, "
            + COL_C_COT_PATRONALE + " INTEGER, "
            + COL_C_IMPOSABLE + " INTEGER, "
            + COL_C_PLUS65ANS + " INTEGER, "
            + COL_C_CSG_HS_HC + " INTEGER);";

    /**
     * Each contribution insert names the same seven columns in the same order, and the VALUES list
     * is matched by position: label, rate, percent of gross, then the four flags COT_PATRONALE,
     * IMPOSABLE, PLUS65ANS and CSG_HS_HC. Labels are single-quoted SQL literals, so any label
     * containing an apostrophe would need it doubled.
     */
    private static final String INSERT_COTISATIONS = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Maladie p',13.10,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS2 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Maladie s',0.75,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS3 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Vieillesse plafonnée p',1.60,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS4 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Vieillesse plafonnée s',0.10,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS5 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Vieillesse deplafonnée p',8.3,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS6 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Vieillesse deplafonnée s',6.65,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS7 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Allocation familiales',5.4,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS8 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Accident du travail',1.1,100,1,1,0,0);";
    /**
     * Every seed row so far sets POURCENT_BRUT to 100 and IMPOSABLE to 1. COT_PATRONALE is 1 on
     * the rows whose label ends in p and on the unsuffixed ones, and 0 on those ending in s.
     */
    private static final String INSERT_COTISATIONS9 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('FNAL',0.1,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS10 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('IRCEM s',4.15,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS11 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('IRCEM p',5.77,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS12 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('AGFF s',0.8,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS13 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('AGFF p',1.20,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS14 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Chomage s',2.4,100,0,1,0,0);";
    private static final String INSERT_COTISATIONS15 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('Chomage p',4.0,100,1,1,0,0);";
    private static final String INSERT_COTISATIONS16 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('CFP',0.15,100,1,1,0,0);";
    /**
     * The last three seed rows use 98.25 instead of 100 for POURCENT_BRUT and all have
     * COT_PATRONALE 0; PLUS65ANS stays 0 on all nineteen rows.
     */
    private static final String INSERT_COTISATIONS17 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('CGS+RDS non déductible',2.90,98.25,0,1,0,0);";
    /**
     * This is the only seed row with CSG_HS_HC set to 1, so any selection on that flag finds
     * exactly one seeded row.
     */
    private static final String INSERT_COTISATIONS18 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('CGS+RDS déductible sur les heures compl/suppl',8.0,98.25,0,1,0,1);";
    private static final String INSERT_COTISATIONS19 = "INSERT INTO " + TABLE_COTISATIONS
            + " (" + COL_C_LIBELLE   + " , " + COL_C_TAUX  + " , " + COL_C_POURCENT_BRUT + " , "
            + COL_C_COT_PATRONALE + " , " + COL_C_IMPOSABLE + " , " + COL_C_PLUS65ANS
            + " , " + COL_C_CSG_HS_HC + ") VALUES ('CGS déductible hors hrs compl/supp',5.1,98.25,0,1,0,0);";

    /**
     * Day-type rows store times as unpadded text like 8:00, so the strings do not sort in time
     * order as text: 8:00 compares greater than 14:00. TYPE is 1 here, and NOURITURE is 1 only on
     * this row among the four seeds.
     */
    private static final String INSERT_TYPE = "INSERT INTO " + TABLE_JOURNEE_TYPE
            + " (" + COL_NOM   + " , " + COL_EMB1  + " , " + COL_DEB1 + " , "
            + COL_EMB2 + " , " + COL_DEB2 + " , " + COL_HEURES2_ACTIF + " , " + COL_NOURITURE
            + " , " + COL_DIVERS + " , " + COL_TYPE + " , " + COL_COULEUR + ") VALUES ('Normale','8:00','12:30','14:00','17:30',1,1,0,1,-1245440);";
    /**
     * Same times as the first seed, with TYPE 2 and NOURITURE 0; the COULEUR literal differs from
     * its neighbours and is stored as given.
     */
    private static final String INSERT_TYPE2 = "INSERT INTO " + TABLE_JOURNEE_TYPE
            + " (" + COL_NOM   + " , " + COL_EMB1  + " , " + COL_DEB1 + " , "
            + COL_EMB2 + " , " + COL_DEB2 + " , " + COL_HEURES2_ACTIF + " , " + COL_NOURITURE
            + " , " + COL_DIVERS + " , " + COL_TYPE + " , " + COL_COULEUR + ") VALUES ('Absence enfant','8:00','12:30','14:00','17:30',1,0,0,2,-1245340);";
    private static final String INSERT_TYPE3 = "INSERT INTO " + TABLE_JOURNEE_TYPE
            + " (" + COL_NOM   + " , " + COL_EMB1  + " , " + COL_DEB1 + " , "
            + COL_EMB2 + " , " + COL_DEB2 + " , " + COL_HEURES2_ACTIF + " , " + COL_NOURITURE
            + " , " + COL_DIVERS + " , " + COL_TYPE + " , " + COL_COULEUR + ") VALUES ('Absence nourrice','8:00','12:30','14:00','17:30',1,0,0,3,-1245240);";
    /**
     * TYPE runs 1 to 4 across the four seed rows, one value per row, so code that picks a day type
     * by TYPE finds a single seeded match.
     */
    private static final String INSERT_TYPE4 = "INSERT INTO " + TABLE_JOURNEE_TYPE
            + " (" + COL_NOM   + " , " + COL_EMB1  + " , " + COL_DEB1 + " , "
            + COL_EMB2 + " , " + COL_DEB2 + " , " + COL_HEURES2_ACTIF + " , " + COL_NOURITURE
            + " , " + COL_DIVERS + " , " + COL_TYPE + " , " + COL_COULEUR + ") VALUES ('Congé nourrice','8:00','12:30','14:00','17:30',1,0,0,4,-1245140);";

    /**
     * All rate columns are REAL; DATE_ENTREE and PLUS65ANS are INTEGER, and the address, social
     * security and phone fields are TEXT, so postal codes keep their leading zeros.
     */
    private static final String CREATE_BDD_E = "CREATE TABLE IF NOT EXISTS " + TABLE_EMPLOYE + " ("
            + COL_ID_E + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_NOM_EP + " TEXT, "
            + COL_TAUX_HORAIRE + " REAL, "
            + COL_POURCENT_HEURE_SUP + " REAL, "
            + COL_DATE_ENTREE + " INTEGER, "
            + COL_RUE_EP + " TEXT, "
            + COL_CODE_POSTAL_EP + " TEXT, "
            + COL_VILLE_EP + " TEXT, "
            + COL_NUM_SECU + " TEXT, "
            + COL_PLUS65ANS + " INTEGER, "
            + COL_NUM_TEL_E + " TEXT, "
            + COL_TAUX_CONGE + " REAL, "
            + COL_TAUX_ABSENCE + " REAL, "
            + COL_TAUX_ABSENCE_ENFANT + " REAL, "
            + COL_TAUX_ENTRETIEN + " REAL, "
            + COL_TAUX_ENTRETIEN9H + " REAL, "
            + COL_TAUX_ENTRETIEN10H + " REAL, "
            + COL_TAUX_NOURITURE + " REAL, "
            + COL_TAUX_DIVERS + " REAL, "
            + COL_BASE_HEURES_MOIS + " REAL);";

    /**
     * Eleven columns get values matched by position: name, hourly rate, overtime percent,
     * DATE_ENTREE 1, then the absence, upkeep, food and monthly base rates ending with 160. RUE,
     * CODE_POSTAL, VILLE, NUM_SECU, PLUS65ANS, NUM_TEL, TAUX_CONGE and TAUX_DIVERS are left NULL.
     */
    private static final String INSERT_EMPLOYE = "INSERT INTO " + TABLE_EMPLOYE
            + " (" + COL_NOM_EP + " , " + COL_TAUX_HORAIRE  + " , " + COL_POURCENT_HEURE_SUP + " , "
            + COL_DATE_ENTREE + " , " + COL_TAUX_ABSENCE + " , " + COL_TAUX_ABSENCE_ENFANT
            + " , " + COL_TAUX_ENTRETIEN + " , " + COL_TAUX_ENTRETIEN9H + " , " + COL_TAUX_ENTRETIEN10H
            + " , " + COL_TAUX_NOURITURE + " , " + COL_BASE_HEURES_MOIS + ") VALUES ('Nourrice',2.65,15,1,2.65,2.65,2.97,2.93,0.33,4.1,160);";

    private static final String CREATE_BDD_C = "CREATE TABLE IF NOT EXISTS " + TABLE_EMPLOYEUR + " ("
            + COL_ID_EN + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_NOM_EN + " TEXT, "
            + COL_RUE + " TEXT, "
            + COL_CODE_POSTAL + " TEXT, "
            + COL_VILLE + " TEXT, "
            + COL_NUM_URSSAF + " TEXT, "
            + COL_NUM_TEL + " TEXT);";

    /**
     * Seeds one employer row with only a name, so this table holds exactly one row after onCreate.
     */
    private static final String INSERT_EMPLOYEUR = "INSERT INTO " + TABLE_EMPLOYEUR
            + " (" + COL_NOM_EN + ") VALUES ('Vous');";

    /**
     * ID_EMPLOYE is a plain INTEGER with no foreign key, so SQLite does not check that it matches
     * a row in the employee table.
     */
    private static final String CREATE_BDD_ENFANT = "CREATE TABLE IF NOT EXISTS " + TABLE_ENFANT + " ("
            + COL_ID_E + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_ID_EMPLOYE + " INTEGER, "
            + COL_NOM_EP + " TEXT, "
            + COL_SEXE + " TEXT, "
            + COL_IMAGE_PATH +  " TEXT);";

    /**
     * The seeded child stores 0 in ID_EMPLOYE and leaves SEXE and IMAGE_PATH NULL.
     */
    private static final String INSERT_ENFANT = "INSERT INTO " + TABLE_ENFANT
            + " (" + COL_ID_EMPLOYE + " , " + COL_NOM_EP + ") VALUES (0,'Enfant');";

    /**
     * Leave dates and day counts are all INTEGER, so fractional days cannot be stored. This table
     * gets no seed row, and it is the only CREATE statement that onUpgrade runs.
     */
    private static final String CREATE_BDD_CONGE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONGE + " ("
            + COL_IDCONGE + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_ID_EMPLOYE_CONGE + " INTEGER, "
            + COL_DATE_CP_DU + " INTEGER, "
            + COL_DATE_CP_AU + " INTEGER, "
            + COL_CP_AQUIS + " INTEGER, "
            + COL_JOUR_FRAC + " INTEGER, "
            + COL_JOUR_SUP +  " INTEGER, "
            + COL_CP_PRIS + " INTEGER, "
            + COL_CP_RESTE + " INTEGER);";


    /**
     * CONSTRUCTEUR
     * */
    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        // The version passed here is what SQLiteOpenHelper compares with the one stored in the
        // file to choose between onCreate and onUpgrade; it must be at least 1, and a null name
        // gives an in-memory database.
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, the whole
     * schema and its seed rows are rolled back together.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The day-type table is created first and seeded right away, because each INSERT must
        // follow the CREATE of its table.
        sqLiteDatabase.execSQL(CREATE_BDD);
        sqLiteDatabase.execSQL(INSERT_TYPE);
        sqLiteDatabase.execSQL(INSERT_TYPE2);
        sqLiteDatabase.execSQL(INSERT_TYPE3);
        sqLiteDatabase.execSQL(INSERT_TYPE4);
        sqLiteDatabase.execSQL(CREATE_BDD_P);
        // After creation, the nineteen contribution rows are inserted in this order, which sets
        // their AUTOINCREMENT ids from 1 to 19 in a fresh file.
        sqLiteDatabase.execSQL(CREATE_BDD_COT);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS2);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS3);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS4);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS5);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS6);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS7);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS8);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS9);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS10);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS11);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS12);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS13);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS14);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS15);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS16);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS17);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS18);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS19);
        // Employee, employer and child tables each get one seed row, so each holds exactly one row
        // right after onCreate.
        sqLiteDatabase.execSQL(CREATE_BDD_E);
        sqLiteDatabase.execSQL(INSERT_EMPLOYE);
        sqLiteDatabase.execSQL(CREATE_BDD_C);
        sqLiteDatabase.execSQL(INSERT_EMPLOYEUR);
        sqLiteDatabase.execSQL(CREATE_BDD_ENFANT);
        sqLiteDatabase.execSQL(INSERT_ENFANT);
        // The leave table is created last and left empty.
        sqLiteDatabase.execSQL(CREATE_BDD_CONGE);
    }

    /**
     * Runs only when the stored version is lower than the one given to the constructor. For
     * example, a file at version 1 opened with version 2 gets the leave table, while a move from 2
     * to 3 executes nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // IF NOT EXISTS in CREATE_BDD_CONGE keeps this step from failing if the table is already
        // there.
        if(oldVersion < 2){
            sqLiteDatabase.execSQL(CREATE_BDD_CONGE);
        }
    }

    /**
     * Replays onCreate's statements except the leave table's CREATE, on whatever database the
     * caller passes in. Existing tables are kept as they are, but the INSERT statements run on
     * every call, so each call appends another full copy of the seed rows with new ids. Unlike
     * onCreate, it runs in no transaction of its own, so a failure partway leaves the earlier
     * statements applied.
     */
    public void upgradeTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_BDD);
        sqLiteDatabase.execSQL(INSERT_TYPE);
        sqLiteDatabase.execSQL(INSERT_TYPE2);
        sqLiteDatabase.execSQL(INSERT_TYPE3);
        sqLiteDatabase.execSQL(INSERT_TYPE4);
        sqLiteDatabase.execSQL(CREATE_BDD_P);
        // If the contribution table already exists, these inserts add nineteen more rows; for
        // example, one call on a freshly created database leaves 38 contribution rows.
        sqLiteDatabase.execSQL(CREATE_BDD_COT);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS2);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS3);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS4);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS5);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS6);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS7);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS8);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS9);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS10);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS11);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS12);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS13);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS14);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS15);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS16);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS17);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS18);
        sqLiteDatabase.execSQL(INSERT_COTISATIONS19);
        // Employee, employer and child seeds are appended again too, so after one call each of
        // these tables holds two rows with the same seeded values.
        sqLiteDatabase.execSQL(CREATE_BDD_E);
        sqLiteDatabase.execSQL(INSERT_EMPLOYE);
        sqLiteDatabase.execSQL(CREATE_BDD_C);
        sqLiteDatabase.execSQL(INSERT_EMPLOYEUR);
        sqLiteDatabase.execSQL(CREATE_BDD_ENFANT);
        sqLiteDatabase.execSQL(INSERT_ENFANT);
    }
}
