/*
 * Tests GestionBDD on a new database: the rows it holds from the start, the query for leave days
 * taken by an employee's child, and opening a version 1 database that has no table_conge. Each
 * test opens and closes its own GestionBDD.
 */
package com.seldedor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BaseDeDonneesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewDatabaseHoldsItsSeedRows() {
        GestionBDD bdd = new GestionBDD(context);
        bdd.open();
        // Expected seed counts: 4 day types, with "Congé nourrice" carrying type 4, and 19
        // contributions split into 10 employer, 8 employee and 1 CSG list.
        assertEquals(4, bdd.getAllJournees().size());
        assertEquals(4, bdd.getJourneeTypeByNom("Congé nourrice").getType());
        assertEquals(19, bdd.getAllCotisations().size());
        assertEquals(10, bdd.getCotisationsPatronales().size());
        assertEquals(8, bdd.getCotisationsSalariales().size());
        assertEquals(1, bdd.getCotisationsCSGHSHC().size());
        Employe e = bdd.getAllEmploye().get(0);
        assertEquals("Nourrice", e.getNom());
        assertEquals(160f, e.getBaseHeuresMois(), 0f);
        assertEquals("Vous", bdd.getAllEmployeur().get(0).getNom());
        assertEquals("Enfant", bdd.getAllEnfant().get(0).getNom());
        assertTrue(bdd.getAllConge().isEmpty());
        bdd.close();
    }

    @Test
    public void anEmployeesLeaveDaysAreTheDaysTakenOffByTheirChild() {
        GestionBDD bdd = new GestionBDD(context);
        bdd.open();
        Enfant enfant = bdd.getAllEnfant().get(0);
        // Links the child to employee 1, so that the leave query for that employee finds the
        // child's days.
        enfant.setIdEmploye(1);
        bdd.updateEnfant(enfant.getId(), enfant);
        // Three days from 10 to 12 March. Only the type-4 day with planning 0 counts as leave
        // taken.
        int[][] typesEtPlanning = { { 4, 0 }, { 4, 1 }, { 1, 0 } };  // taken, planned, worked
        for (int i = 0; i < typesEtPlanning.length; i++) {
            Pointage p = new Pointage();
            p.setIdEnfant(enfant.getId());
            p.setDate(new Date(125, 2, 10 + i, 9, 0));
            p.setType(typesEtPlanning[i][0]);
            p.setPlanning(typesEtPlanning[i][1]);
            bdd.insertPointage(p);
        }
        // The range runs from 1 March 00:00 to 31 March 23:59:59, in milliseconds.
        long du = new Date(125, 2, 1).getTime(), au = new Date(125, 2, 31, 23, 59, 59).getTime();
        assertEquals(1, bdd.getPointageCongeEmployePtByPeriodeByEmploye(du, au, 1).size());
        // No child is linked to employee 2, so the same days give nothing for that employee.
        assertTrue(bdd.getPointageCongeEmployePtByPeriodeByEmploye(du, au, 2).isEmpty());
        bdd.close();
    }

    @Test
    public void aVersion1DatabaseGetsTheLeaveTableOnUpgradeAndKeepsItsRows() {
        // A version 1 database: every table but table_conge.
        MaBaseSQLite v1 = new MaBaseSQLite(context, "nourrice.db", null, 1);
        // Leaves a version 1 file without table_conge. Opening it through GestionBDD must then
        // create that table while keeping the existing employee row.
        v1.getWritableDatabase().execSQL("DROP TABLE table_conge");
        v1.close();

        GestionBDD bdd = new GestionBDD(context);
        bdd.open();
        assertEquals("Nourrice", bdd.getAllEmploye().get(0).getNom());
        Conge annee = new Conge();
        annee.setDateCPdu(java.util.Calendar.getInstance());
        annee.setDateCPau(java.util.Calendar.getInstance());
        annee.setCPacquis(25);
        // insertConge returns the new row id, so a value above 0 shows the table now exists.
        assertTrue(bdd.insertConge(annee) > 0);
        assertEquals(25, bdd.getAllConge().get(0).getCPacquis());
        bdd.close();
    }
}
