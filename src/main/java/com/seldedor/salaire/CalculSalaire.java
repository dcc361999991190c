/*
 * Computes one employee's payslip for a date range from time entries, contribution rates and leave
 * balances read through GestionBDD. getSalaireNet drives the work: it loads the first stored
 * employee, derives a weekly hour threshold, then calls loaders that each open a GestionBDD, fill
 * fields from a query and close it; the four time-entry loaders share lstPointage and each
 * overwrites it. The gross is built from base, complementary and overtime hours, absences and a
 * paid-leave amount, then contributions are applied. Every step is appended as a LigneSalaire to
 * ListeLigneSalaire, while allowances and leave balances go to ListeIndemnites. Callers read those
 * lists and salaireNetPaye after the call, and each call resets them first.
 */
package com.seldedor.salaire;

import android.content.Context;

import com.seldedor.data.Conge;
import com.seldedor.data.Cotisations;
import com.seldedor.data.Employe;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.pdf.LigneSalaire;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalculSalaire {
    
    /**
     * Set by getSalaireNet to the net after employee contributions plus allowances, rounded to two
     * decimals; unlike the return value it includes the allowances.
     */
    public float salaireNetPaye;
    /**
     * Monthly contract hours copied from the employee; when zero, the base pay uses the recorded
     * hours instead.
     */
    public float BaseHeuresMois;
    
    /**
     * Weekly threshold above which hours count as complementary, derived from BaseHeuresMois; it
     * is reassigned only when that base is non-zero, so on a zero base it keeps 0 or the value
     * from an earlier call on the same instance.
     */
    private Float BaseHeuresSemaine = 0.0f;
    /**
     * After getTotalHeures, the hours paid at the normal rate: recorded hours minus overtime, and
     * minus complementary hours too when a monthly base is set.
     */
    private Float totalHeuresMois;
    private Float totalHeuresSup;
    private Float totalHeuresComp;
    private Float totalHeuresAbsenceEnfant;
    private Float totalHeuresAbsenceEmploye;
    
    private float totalChargePatronale;
    private float totalChargeSalariale;

    /**
     * Counts of type-1 days for the maintenance allowance: every such day adds one to the first,
     * and each started hour past 9 adds one to the second.
     */
    private int indemniteEntretien9heures;
    private int indemniteEntretien10heuresPlus;
    /**
     * Sums of the per-entry food and miscellaneous quantities over type-1 entries, multiplied by
     * the employee's rates in getSalaireNet.
     */
    private int nourriture;
    private int divers;
    private int totalJourConge;
    

    private Employe employe;
    /**
     * Reassigned by both add helpers; each call builds a new object, so list entries never share
     * an instance.
     */
    private LigneSalaire ligneSalaire;
    
    /**
     * Each of the four time-entry loaders replaces this list with its own query result, so its
     * content reflects the last loader called.
     */
    private ArrayList<Pointage> lstPointage;
    private ArrayList<Cotisations> lstCotisationsPatronales;
    private ArrayList<Cotisations> lstCotisationsSalariales;
    /**
     * Contributions applied to complementary and overtime pay alone.
     */
    private ArrayList<Cotisations> lstCotisationsCSGHCHS;
            
    public ArrayList<LigneSalaire> ListeLigneSalaire = new ArrayList<>(); 
    public ArrayList<LigneSalaire> ListeIndemnites  = new ArrayList<>(); 
    
    private Context _context;
    
    /**
     * The context is kept to open a new GestionBDD for each query.
     */
    public CalculSalaire(Context context) {
        _context = context;
    }
    
    // Calcul salaire net pour la période passée en paramètre
    public float getSalaireNet(Calendar Debut, Calendar Fin) {
        
        // Must run first, since every later step reads employe.
        getEmploye();
        
        // Resetting here lets one instance be reused for several periods without rows from the
        // previous payslip.
        ListeLigneSalaire.clear(); 
        ListeIndemnites.clear(); 
        salaireNetPaye = 0;
        
        BaseHeuresMois = employe.getBaseHeuresMois();
        // With 151.67 monthly hours the weekly threshold is 151.67 × 12 / 52 ≈ 35.0. It must be
        // set before getTotalHeures, which compares each week's hours with it.
        if (BaseHeuresMois != 0){
            BaseHeuresSemaine = (BaseHeuresMois * 12)/52;
        }
            
        // Fills the hour totals and allowance counters used below; the loaders called after it
        // overwrite lstPointage but not these totals.
        getTotalHeures(Debut, Fin);
        
        //Charge Patronale 
        this.getChargePatronale();
        
        //Charge Salariale
        this.getChargeSalariale();
        
        //Absence de l'enfant
        this.getHeuresAbsenceEnfant(Debut, Fin);

        //Absence du salarié
        this.getHeuresAbsenceEmploye(Debut, Fin);
        
        //Jour de Congé employé
        this.getJourCongeEmploye(Debut, Fin);
        
        
        float TauxHoraire = employe.getTauxHoraire();
        float SalaireBrut = 0;
        
        //Calcul Salaire de base
        // Si nombre d'heures par mois est renseigné on prend cette valeur
        if (BaseHeuresMois != 0) {
            // With a monthly base, the clocked hours do not change the base pay: 10.00 × 151.67 =
            // 1516.70 whatever was recorded.
            SalaireBrut = (TauxHoraire * BaseHeuresMois);
            ajouteLigneSalaire("Salaire brut de base", BaseHeuresMois, TauxHoraire, ArondirFloat(SalaireBrut),0,0);
        }
        // Sinon on prend le nombre d'heures saisies
        else{
            // Without a base, getTotalHeures has removed overtime hours and zeroed complementary
            // hours, so every non-overtime hour is paid here.
            SalaireBrut = TauxHoraire * totalHeuresMois;
            ajouteLigneSalaire("Salaire brut de base", totalHeuresMois, TauxHoraire, ArondirFloat(SalaireBrut),0,0);
        }
        
        // Heures complementaires et supplementaire
        float SalaireHeureComplementaire = totalHeuresComp * employe.getTauxHoraire();
        // The overtime rate is the hourly rate raised by getPourcentHeureSup percent: at 10.00 and
        // 25, each overtime hour pays 12.50.
        float SalaireHeureSuplementaire = totalHeuresSup * (employe.getTauxHoraire() + employe.getTauxHoraire()*employe.getPourcentHeureSup()/100);
        
        // Complementary and overtime pay stay in their own variables because the employee
        // contributions below use them to split their base.
        SalaireBrut = SalaireBrut + SalaireHeureComplementaire + SalaireHeureSuplementaire; 
        
        ajouteLigneSalaire("Heures complémentaires", totalHeuresComp, employe.getTauxHoraire(), ArondirFloat(SalaireHeureComplementaire),0,0);
        ajouteLigneSalaire("Heures suplémentatires", totalHeuresSup, employe.getTauxHoraire() + employe.getTauxHoraire()*employe.getPourcentHeureSup()/100, ArondirFloat(SalaireHeureSuplementaire),0,0);
        
        //Absence enfant et salarié
        float deductionAbsence = -employe.getTauxAbsenceEnfant() * totalHeuresAbsenceEnfant;
        // Both absence amounts are negative, so adding them lowers the gross.
        float deductionAbsenceEmploye = -employe.getTauxAbsence() * totalHeuresAbsenceEmploye;
        
        SalaireBrut = SalaireBrut + deductionAbsence + deductionAbsenceEmploye;
        
        ajouteLigneSalaire("Absence de l'enfant", totalHeuresAbsenceEnfant, employe.getTauxAbsenceEnfant(), ArondirFloat(deductionAbsence),0,0);
        ajouteLigneSalaire("Absence du salarié", totalHeuresAbsenceEmploye, employe.getTauxAbsence(), ArondirFloat(deductionAbsenceEmploye),0,0);
        
        //Indemnité de congés payés
        float IndemniteCP = employe.getTauxConge();
        // getTauxConge is added as a flat amount, not multiplied by a number of days;
        // totalJourConge plays no part in it.
        SalaireBrut += IndemniteCP;
        
        ajouteLigneSalaire("Indemnité de congés payés", 0, 0, employe.getTauxConge(),0,0);
 
        // Vide
        ajouteLigneSalaire(" ",0,0,0,0,0);

        // Charge patronale de sécurité Sociale
        totalChargePatronale = 0;
        float charge=0;
        for (Cotisations c: lstCotisationsPatronales){
           // Employer charge is the getPourcentBrut share of the gross times getTaux percent;
           // gross 2000, share 100 and rate 8 give 160. The gross here already includes absences
           // and the paid-leave amount.
           charge = (c.getPourcentBrut()*SalaireBrut /100) * c.getTaux()/100;
           totalChargePatronale = totalChargePatronale + charge;
           
           // Employer rows put rate and amount in the Pat columns and leave the employee rate and
           // amount at zero.
           ajouteLigneSalaire(c.getLibelle(),ArondirFloat(c.getPourcentBrut()*SalaireBrut/100),0f,0f, c.getTaux(), ArondirFloat(charge));     
        }
        
        
        // Vide
        ajouteLigneSalaire(" ",0,0,0,0,0);
        
        // Charge salariale de Sécurité sociale
        totalChargeSalariale =0;
        for (Cotisations c: lstCotisationsSalariales){
            
            // At a 100 percent share the whole gross, overtime included, is the base; any other
            // share applies to the gross without complementary and overtime pay. With gross 1000,
            // 100 of overtime and share 98.25, the base is 900 × 0.9825 = 884.25.
            if (c.getPourcentBrut() == 100){
                charge = (c.getPourcentBrut()*SalaireBrut /100) * c.getTaux()/100;
                ajouteLigneSalaire(c.getLibelle(),ArondirFloat(c.getPourcentBrut()*SalaireBrut/100), c.getTaux(), ArondirFloat(charge) ,0f,0f);
            }
            else{
                charge = ((SalaireBrut-SalaireHeureComplementaire-SalaireHeureSuplementaire)*c.getPourcentBrut() /100) * c.getTaux()/100;
                ajouteLigneSalaire(c.getLibelle(),ArondirFloat((SalaireBrut-SalaireHeureComplementaire-SalaireHeureSuplementaire)*c.getPourcentBrut()/100), c.getTaux(), ArondirFloat(charge) ,0f,0f);
            }
            totalChargeSalariale = totalChargeSalariale + charge;  
        }
        // These rows take just the complementary and overtime pay as their base, covering the part
        // left out above.
        for (Cotisations c: lstCotisationsCSGHCHS){
            charge = ((SalaireHeureComplementaire+SalaireHeureSuplementaire)*c.getPourcentBrut() /100) * c.getTaux()/100;
            ajouteLigneSalaire(c.getLibelle(),ArondirFloat((SalaireHeureComplementaire+SalaireHeureSuplementaire)*c.getPourcentBrut()/100), c.getTaux(), ArondirFloat(charge) ,0f,0f);
            totalChargeSalariale = totalChargeSalariale + charge;  
        }        
        
        // Vide
        ajouteLigneSalaire(" ",0,0,0,0,0);
        
        // Total charge salariale et patronale
        ajouteLigneSalaire("Total cotisations",0, 0f, ArondirFloat(totalChargeSalariale),0f,ArondirFloat(totalChargePatronale));
        
        float totalIndemniteEntretien9heures = 0;
        float totalIndemniteEntretien10heuresPlus = 0;
        float totalNourriture = 0;
        float totalDivers = 0;
                        
        // Indemnité de entretien 9 heures et moins
        if (indemniteEntretien9heures>0)   {
            totalIndemniteEntretien9heures = indemniteEntretien9heures * employe.getTauxEntretien();

            ajouteLigneIndemnites("Indemnité entretien Journées 9 heures ou moins",indemniteEntretien9heures, employe.getTauxEntretien(), ArondirFloat(totalIndemniteEntretien9heures),0f,0f);    
            salaireNetPaye += totalIndemniteEntretien9heures;
        }
        
        // Indemnité de entretien au-delà de 9 heures
        if (indemniteEntretien10heuresPlus >=1)   {

            // A 10.5-hour day was counted as two started hours past 9, so it adds 2 ×
            // getTauxEntretien10h on top of its 9-hour allowance.
            totalIndemniteEntretien10heuresPlus =  employe.getTauxEntretien10h() * indemniteEntretien10heuresPlus;
            
            salaireNetPaye += totalIndemniteEntretien10heuresPlus;
            
            ajouteLigneIndemnites("Indemnité entretien à partir de 9h",indemniteEntretien10heuresPlus, employe.getTauxEntretien10h(), ArondirFloat(totalIndemniteEntretien10heuresPlus),0f,0f);      
        }
        
        // Indemnité de repas
        if (nourriture > 0) {
            totalNourriture = nourriture * employe.getTauxNouriture();
            salaireNetPaye += totalNourriture;

            ajouteLigneIndemnites("Indemnité nourriture",nourriture, employe.getTauxNouriture(), ArondirFloat(totalNourriture),0f,0f);
        }
        
        // Indemnité de divers
        if (divers > 0) {
            totalDivers =  divers * employe.getTauxDivers();
            salaireNetPaye += totalDivers;
            ajouteLigneIndemnites("Indemnité divers",divers, employe.getTauxDivers(), ArondirFloat(totalDivers),0f,0f);    
        }
        
        // Congés
        GestionBDD anneeBdd = new GestionBDD(_context);

        anneeBdd.open();
        Conge lstConge = anneeBdd.getCongeByDate(Debut.getTimeInMillis(), employe.getId());   
        anneeBdd.close();
        if (lstConge != null){
            // The balances sit in the amount column for display and are not added to any total.
            ajouteLigneIndemnites("Congés aquis",0, 0f, lstConge.getCPacquis(),0f,0f);    
            ajouteLigneIndemnites("Congés pris total",0, 0f, lstConge.getCPpris(),0f,0f);    
            ajouteLigneIndemnites("Congés solde",0, 0f, lstConge.getCPreste(),0f,0f);    

        }
        
        // Calcul salaire net payé        
        salaireNetPaye += (SalaireBrut - totalChargeSalariale);
        salaireNetPaye = ArondirFloat(salaireNetPaye);
        // The returned figure excludes allowances while salaireNetPaye includes them; each is
        // rounded on its own, so salaireNetPaye can differ slightly from this value plus the
        // rounded allowance rows.
        return ArondirFloat(SalaireBrut - totalChargeSalariale);
    }
    
    /**
     * Appends one payslip row: base, taux and montant form the employee columns, tauxPat and
     * montantPat the employer columns. Blank separator rows use a single space and zeros.
     */
    private void ajouteLigneSalaire(String intitule, float base, float taux, float montant, float tauxPat, float montantPat)
    {
        ligneSalaire = new LigneSalaire();
        ligneSalaire.setIntitule(intitule);
        ligneSalaire.setBase(base);
        ligneSalaire.setTaux(taux);
        ligneSalaire.setMontant(montant);
        ligneSalaire.setTauxPat(tauxPat);
        ligneSalaire.setMontantPat(montantPat);
        
        ListeLigneSalaire.add(ligneSalaire);        
    }

    /**
     * Builds rows the same way as ajouteLigneSalaire but into ListeIndemnites.
     */
    private void ajouteLigneIndemnites(String intitule, float base, float taux, float montant, float tauxPat, float montantPat)
    {
        ligneSalaire = new LigneSalaire();
        ligneSalaire.setIntitule(intitule);
        ligneSalaire.setBase(base);
        ligneSalaire.setTaux(taux);
        ligneSalaire.setMontant(montant);
        ligneSalaire.setTauxPat(tauxPat);
        ligneSalaire.setMontantPat(montantPat);
        
        ListeIndemnites.add(ligneSalaire);        
    }
    
    
    /**
     * Loads employer contribution rows; it must run before the employer loop in getSalaireNet. The
     * empty list assigned first is replaced at once by the query result.
     */
    private void getChargePatronale(){
        // Charge Patronale
        GestionBDD cotisationBdd = new GestionBDD(_context);
        cotisationBdd.open();
        lstCotisationsPatronales = new ArrayList<>();
        lstCotisationsPatronales = cotisationBdd.getCotisationsPatronales();
        cotisationBdd.close();        
    }
    
    /**
     * Loads both employee lists over one connection: rows applied to the gross and rows applied to
     * complementary and overtime pay.
     */
    private void getChargeSalariale(){
        // Charge Salariale
        GestionBDD cotisationBdd = new GestionBDD(_context);
        cotisationBdd.open();
        lstCotisationsSalariales = new ArrayList<>();
        lstCotisationsSalariales = cotisationBdd.getCotisationsSalariales();
        lstCotisationsCSGHCHS = new ArrayList<>();
        lstCotisationsCSGHCHS = cotisationBdd.getCotisationsCSGHSHC();
        cotisationBdd.close();        
    }
    
    /**
     * Reads the period's time entries, splits hours per week into base, complementary and overtime
     * totals, and counts allowance days. It relies on BaseHeuresSemaine being set beforehand.
     */
    private void getTotalHeures(Calendar Debut, Calendar Fin){
        
        // On récupère liste des pointages du mois
        GestionBDD pointageBdd = new GestionBDD(_context);
        pointageBdd.open();
        lstPointage = new ArrayList<>();
        Date dateDeb = new Date();
        // Date setters count years from 1900 and use the default time zone. The bounds run from
        // 00:00:00 on Debut's day to 23:59:59 on Fin's day, so the whole end day is included.
        // Each starts on day 1, so today's day cannot roll the month over.
        dateDeb.setDate(1);
        dateDeb.setYear(Debut.get(Calendar.YEAR)-1900);
        dateDeb.setMonth(Debut.get(Calendar.MONTH));
        dateDeb.setDate(Debut.get(Calendar.DAY_OF_MONTH));
        dateDeb.setHours(0);
        dateDeb.setMinutes(0);
        dateDeb.setSeconds(0);
        
        Date dateFin = new Date();
        dateFin.setDate(1);
        dateFin.setYear(Fin.get(Calendar.YEAR)-1900);
        dateFin.setMonth(Fin.get(Calendar.MONTH));
        dateFin.setDate(Fin.get(Calendar.DAY_OF_MONTH));
        dateFin.setHours(23);
        dateFin.setMinutes(59);
        dateFin.setSeconds(59);
        
        // The week grouping below compares neighbouring entries, so it relies on these entries
        // coming in date order.
        lstPointage = pointageBdd.getPointagePtByPeriode(dateDeb.getTime(), dateFin.getTime());
        pointageBdd.close();

        
        // Recherche des heures supplémetaires pour chaque semaine
        Float totalSemaine = 0.0f;
        int NumSem;
        int MemNumSem = 0;
        
        // Totals and counters are reset here, so repeated calls do not accumulate.
        totalHeuresMois=0.0f;
        totalHeuresSup = 0.0f;
        totalHeuresComp = 0.0f;
        int i=0;
        indemniteEntretien9heures = 0;
        indemniteEntretien10heuresPlus = 0;
        nourriture=0;
        divers=0;
        totalJourConge=0;
        
        for (Pointage s : lstPointage) 
        {
            i++;
            // Type 4 entries add no hours and no allowances; other types besides 1 add hours but
            // earn no allowance.
            if (s.getType()!=4){
                totalHeuresMois += s.getNbrHeures();
                totalSemaine += s.getNbrHeures();

                // recupération numero de semaine dans le mois
                Calendar dateCurs = Calendar.getInstance();
                dateCurs.setTimeInMillis(s.getDate().getTime()); 
                // WEEK_OF_MONTH follows the default locale's first day of week, so week boundaries
                // depend on the device locale.
                NumSem = dateCurs.get(Calendar.WEEK_OF_MONTH);

                // After the increment, i is the index of the next entry, whose week is read
                // whatever its type.
                if (i<lstPointage.size()){
                    dateCurs.setTimeInMillis(lstPointage.get(i).getDate().getTime()); 
                    MemNumSem = dateCurs.get(Calendar.WEEK_OF_MONTH);
                }

                // A week closes when the next entry falls in another week or this is the last
                // entry; its hours are then compared with the weekly threshold.
                if  (MemNumSem!=NumSem || (i==lstPointage.size())){
                    float heureComp = totalSemaine-BaseHeuresSemaine;
                    if (heureComp > 0) {
                        // With a 35-hour threshold, a 47-hour week gives 3 overtime hours (above
                        // 44) and 9 complementary (35 to 44), and a 40-hour week gives 5
                        // complementary. A 44.5-hour week takes the else branch and counts all 9.5
                        // as complementary.
                        if (totalSemaine >= 45) {
                            totalHeuresSup = totalHeuresSup + (totalSemaine - 44);
                            totalHeuresComp = totalHeuresComp + (44 - BaseHeuresSemaine);
                        } 
                        else {
                            totalHeuresComp += heureComp;
                        }
                    }
                    totalSemaine = 0.0f;
                }
                // Récupération des indémnitées de l'enfant
                // Journée de 9 heures ou moins
                if (s.getType()==1) { // Pointage (présence)
                    // A 10.5-hour day counts one 9-hour allowance and ceil(1.5) = 2 for the second
                    // allowance.
                    if (s.getNbrHeures()<=9){
                         indemniteEntretien9heures++;
                    }
                    //Journée de plus de 9 heures
                    else if (s.getNbrHeures()>9){
                        indemniteEntretien9heures++;
                        indemniteEntretien10heuresPlus = indemniteEntretien10heuresPlus + (int) Math.ceil(s.getNbrHeures()-9);
                    }
                    // Nourriture et divers
                    nourriture += s.getNouriture();
                    divers += s.getDivers();
                }
            }
        }
        // With a monthly base, complementary and overtime hours are paid on their own rows, so
        // they leave the base hours. Without one, complementary hours are zeroed and stay in the
        // base hours at the normal rate, while overtime is still separated.
        if (BaseHeuresMois != 0) {
            totalHeuresMois = totalHeuresMois - (totalHeuresSup + totalHeuresComp);
        }
        else{
            totalHeuresMois = totalHeuresMois - totalHeuresSup;
            totalHeuresComp = 0f;
        }
    }
    
    /**
     * Sums child-absence hours over the same day bounds as getTotalHeures; an empty result gives
     * 0.
     */
    private void getHeuresAbsenceEnfant(Calendar Debut, Calendar Fin){
        // On récupère liste des pointages du mois
        GestionBDD pointageBdd = new GestionBDD(_context);
        pointageBdd.open();
        lstPointage = new ArrayList<>();
        Date dateDeb = new Date();
        dateDeb.setDate(1);
        dateDeb.setYear(Debut.get(Calendar.YEAR)-1900);
        dateDeb.setMonth(Debut.get(Calendar.MONTH));
        dateDeb.setDate(Debut.get(Calendar.DAY_OF_MONTH));
        dateDeb.setHours(0);
        dateDeb.setMinutes(0);
        dateDeb.setSeconds(0);
        
        Date dateFin = new Date();
        dateFin.setDate(1);
        dateFin.setYear(Fin.get(Calendar.YEAR)-1900);
        dateFin.setMonth(Fin.get(Calendar.MONTH));
        dateFin.setDate(Fin.get(Calendar.DAY_OF_MONTH));
        dateFin.setHours(23);
        dateFin.setMinutes(59);
        dateFin.setSeconds(59);
        
        lstPointage = pointageBdd.getPointageAbsenceEnfantPtByPeriode(dateDeb.getTime(), dateFin.getTime());
        pointageBdd.close();
        
        totalHeuresAbsenceEnfant = 0f;
        for (Pointage s : lstPointage) 
        {
            totalHeuresAbsenceEnfant += s.getNbrHeures();
        }    
    }
    
    /**
     * Sums employee-absence hours the same way, later deducted at getTauxAbsence.
     */
    private void getHeuresAbsenceEmploye(Calendar Debut, Calendar Fin){
        // On récupère liste des pointages du mois
        GestionBDD pointageBdd = new GestionBDD(_context);
        pointageBdd.open();
        lstPointage = new ArrayList<>();
        Date dateDeb = new Date();
        dateDeb.setDate(1);
        dateDeb.setYear(Debut.get(Calendar.YEAR)-1900);
        dateDeb.setMonth(Debut.get(Calendar.MONTH));
        dateDeb.setDate(Debut.get(Calendar.DAY_OF_MONTH));
        dateDeb.setHours(0);
        dateDeb.setMinutes(0);
        dateDeb.setSeconds(0);
        
        Date dateFin = new Date();
        dateFin.setDate(1);
        dateFin.setYear(Fin.get(Calendar.YEAR)-1900);
        dateFin.setMonth(Fin.get(Calendar.MONTH));
        dateFin.setDate(Fin.get(Calendar.DAY_OF_MONTH));
        dateFin.setHours(23);
        dateFin.setMinutes(59);
        dateFin.setSeconds(59);
        
        lstPointage = pointageBdd.getPointageAbsenceEmployePtByPeriode(dateDeb.getTime(), dateFin.getTime());
        pointageBdd.close();
        
        totalHeuresAbsenceEmploye = 0f;
        for (Pointage s : lstPointage) 
        {
            totalHeuresAbsenceEmploye += s.getNbrHeures();
        }
    }

    /**
     * Counts employee leave entries in the period; setting the year a second time leaves the
     * bounds as in the other loaders.
     */
    private void getJourCongeEmploye(Calendar Debut, Calendar Fin){
        // On récupère liste des pointages du mois
        GestionBDD pointageBdd = new GestionBDD(_context);
        pointageBdd.open();
        lstPointage = new ArrayList<>();
        Date dateDeb = new Date();
        dateDeb.setDate(1);
        dateDeb.setYear(Debut.get(Calendar.YEAR)-1900);
        dateDeb.setMonth(Debut.get(Calendar.MONTH));
        dateDeb.setDate(Debut.get(Calendar.DAY_OF_MONTH));
        dateDeb.setYear(Debut.get(Calendar.YEAR)-1900);
        dateDeb.setHours(0);
        dateDeb.setMinutes(0);
        dateDeb.setSeconds(0);
        
        Date dateFin = new Date();
        dateFin.setDate(1);
        dateFin.setYear(Fin.get(Calendar.YEAR)-1900);
        dateFin.setMonth(Fin.get(Calendar.MONTH));
        dateFin.setDate(Fin.get(Calendar.DAY_OF_MONTH));
        dateFin.setYear(Fin.get(Calendar.YEAR)-1900);
        dateFin.setHours(23);
        dateFin.setMinutes(59);
        dateFin.setSeconds(59);
        
        lstPointage = pointageBdd.getPointageCongeEmployePtByPeriode(dateDeb.getTime(), dateFin.getTime());
        pointageBdd.close();
        
        totalJourConge = lstPointage.size();
    }
    
    /**
     * Takes the first employee returned; with a null list a blank Employe is kept, and an empty
     * list makes get(0) throw IndexOutOfBoundsException.
     */
    private void getEmploye(){
        
        employe = new Employe();

        GestionBDD employeBdd = new GestionBDD(_context);
        employeBdd.open();

        ArrayList<Employe> lstemploye= employeBdd.getAllEmploye();
        employeBdd.close();
        
        if (lstemploye != null){
            employe = lstemploye.get(0);
        }     
    }


    /**
     * Rounds to at most two decimals through text: DecimalFormat rounds half-even by default, and
     * the comma replacement lets Float.valueOf parse output from locales with a decimal comma.
     * 1234.5678 gives 1234.57, and the pattern has no grouping, so no thousands separator appears.
     */
    private float ArondirFloat(float nombre){
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Float.valueOf(twoDForm.format(nombre).replace(",","."));
    }
}
