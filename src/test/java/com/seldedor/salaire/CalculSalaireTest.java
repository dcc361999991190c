/*
 * Tests CalculSalaire's pay for March 2025 against the stored pay settings and contributions. Each
 * test records days, calls getSalaireNet over the whole month, then reads the fields it fills:
 * salaireNetPaye, BaseHeuresMois, ListeLigneSalaire and ListeIndemnites. ligne finds a pay line by
 * its label and fails the test if there is none.
 */
package com.seldedor.salaire;

import static org.junit.Assert.assertEquals;

import com.seldedor.data.Employe;
import com.seldedor.data.GestionBDD;
import com.seldedor.data.Pointage;
import com.seldedor.pdf.LigneSalaire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The pay of March 2025 for the seeded employee (2.65 an hour, 160 hours a month, 15 % for
 * supplementary hours) and the seeded contributions, from the days each test records.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculSalaireTest {

    private final CalculSalaire paye = new CalculSalaire(RuntimeEnvironment.getApplication());

    /**
     * Records one day of March 2025 at 09:00 with the given hours, type and food count.
     */
    private static void pointe(int jour, float heures, int type, int nouriture) {
        Pointage p = new Pointage();
        p.setDate(new Date(125, 2, jour, 9, 0));
        p.setNbrHeures(heures);
        p.setType(type);
        p.setNouriture(nouriture);
        GestionBDD bdd = new GestionBDD(RuntimeEnvironment.getApplication());
        bdd.open();
        bdd.insertPointage(p);
        bdd.close();
    }

    /** Mon 10 to Fri 14 March: 46 h; Mon 17 to Fri 21 March: 40 h. */
    private static void deuxSemaines() {
        // 5 × 9.2 = 46 h in the first week and 5 × 8 = 40 h in the second.
        for (int jour = 10; jour <= 14; jour++) pointe(jour, 9.2f, 1, 0);
        for (int jour = 17; jour <= 21; jour++) pointe(jour, 8f, 1, 0);
    }

    private float mars() {
        // Covers 1 March 00:00:00 to 31 March 23:59:59 in the default zone.
        Calendar debut = Calendar.getInstance();
        debut.set(2025, Calendar.MARCH, 1, 0, 0, 0);
        Calendar fin = Calendar.getInstance();
        fin.set(2025, Calendar.MARCH, 31, 23, 59, 59);
        return paye.getSalaireNet(debut, fin);
    }

    private static LigneSalaire ligne(ArrayList<LigneSalaire> lignes, String intitule) {
        for (LigneSalaire l : lignes) {
            if (l.Intitule().equals(intitule)) return l;
        }
        throw new AssertionError("no line " + intitule);
    }

    @Test
    public void aMonthlyBaseWithNoDaysPaysTheBaseLessTheEmployeeContributions() {
        // 2.65 * 160 = 424; employee contributions: 14.85 % of 424 and 8 % of 98.25 % of 424.
        assertEquals(327.71f, mars(), 0.001f);
        assertEquals(327.71f, paye.salaireNetPaye, 0.001f);
        assertEquals(160f, paye.BaseHeuresMois, 0f);
        LigneSalaire base = ligne(paye.ListeLigneSalaire, "Salaire brut de base");
        assertEquals(160f, base.Base(), 0f);
        assertEquals(424f, base.Montant(), 0.001f);
    }

    @Test
    public void weeklyHoursOverTheBaseAreComplementaryAndOver44Supplementary() {
        deuxSemaines();
        mars();
        // Weekly base 160 * 12 / 52 = 36.92: the 46 h week gives 2 h over 44 and 44 - 36.92 h
        // complementary, the 40 h week 40 - 36.92 h complementary.
        float base = 160f * 12 / 52;
        // 160 × 12 / 52 ≈ 36.923, so the complementary hours are 7.077 + 3.077 ≈ 10.154.
        assertEquals((44 - base) + (40 - base), ligne(paye.ListeLigneSalaire, "Heures complémentaires").Base(), 0.001f);
        LigneSalaire sup = ligne(paye.ListeLigneSalaire, "Heures suplémentatires");
        assertEquals(2f, sup.Base(), 0.001f);
        // Supplementary hours are paid at 2.65 × 1.15 = 3.0475 an hour.
        assertEquals(2.65f * 1.15f, sup.Taux(), 0.001f);
        // Extra hours leave the base line at the monthly 160 h.
        assertEquals(160f, ligne(paye.ListeLigneSalaire, "Salaire brut de base").Base(), 0f);
    }

    @Test
    public void withoutAMonthlyBaseTheHoursEnteredArePaidAndNoneAreComplementary() {
        GestionBDD bdd = new GestionBDD(RuntimeEnvironment.getApplication());
        bdd.open();
        Employe e = bdd.getAllEmploye().get(0);
        // A monthly base of 0 switches the pay to the hours recorded.
        e.setBaseHeuresMois(0);
        bdd.updateEmploye(e.getId(), e);
        bdd.close();
        deuxSemaines();

        mars();

        assertEquals(0f, paye.BaseHeuresMois, 0f);
        // 84 h is the 86 h worked less the 2 h over 44, which are paid as supplementary instead.
        assertEquals(84f, ligne(paye.ListeLigneSalaire, "Salaire brut de base").Base(), 0.001f);
        assertEquals(0f, ligne(paye.ListeLigneSalaire, "Heures complémentaires").Base(), 0f);
        assertEquals(2f, ligne(paye.ListeLigneSalaire, "Heures suplémentatires").Base(), 0.001f);
    }

    @Test
    public void absencesOfTheChildAndOfTheChildminderAreDeducted() {
        // A type-2 day of 8 h takes off 8 × 2.65 = 21.2, and a type-3 day of 4 h takes off 4 ×
        // 2.65 = 10.6.
        pointe(10, 8f, 2, 0);
        pointe(17, 4f, 3, 0);
        mars();
        LigneSalaire enfant = ligne(paye.ListeLigneSalaire, "Absence de l'enfant");
        assertEquals(8f, enfant.Base(), 0f);
        assertEquals(-21.2f, enfant.Montant(), 0.001f);
        assertEquals(-10.6f, ligne(paye.ListeLigneSalaire, "Absence du salarié").Montant(), 0.001f);
    }

    @Test
    public void allowancesCountEachWorkedDayAndEachStartedHourOver9() {
        // Three worked days give 3 × 2.97 = 8.91 upkeep. The 10.5 h day has 1.5 h over 9, counted
        // as 2 started hours at 0.33, which gives 0.66, and the 9 h day adds nothing over 9. The
        // two days with Nouriture 1 give 8.2 of food allowance.
        pointe(10, 8f, 1, 1);
        pointe(11, 10.5f, 1, 1);
        pointe(12, 9f, 1, 0);
        float net = mars();

        LigneSalaire entretien = ligne(paye.ListeIndemnites, "Indemnité entretien Journées 9 heures ou moins");
        assertEquals(3f, entretien.Base(), 0f);
        assertEquals(8.91f, entretien.Montant(), 0.001f);
        LigneSalaire plus9 = ligne(paye.ListeIndemnites, "Indemnité entretien à partir de 9h");
        assertEquals(2f, plus9.Base(), 0f);
        assertEquals(0.66f, plus9.Montant(), 0.001f);
        assertEquals(8.2f, ligne(paye.ListeIndemnites, "Indemnité nourriture").Montant(), 0.001f);
        // The amount paid is the net from getSalaireNet plus the three allowances, with a
        // tolerance for rounding.
        assertEquals(net + 8.91f + 0.66f + 8.2f, paye.salaireNetPaye, 0.011f);
    }
}
