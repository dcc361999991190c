/*
 * Plain data holder for one leave year. The getters and setters copy values in and out without
 * checks. No field is recomputed from another, so CPreste is not derived here from CPacquis,
 * jourFrac, jourSup or CPpris, and whoever fills the record must keep them consistent. Both
 * Calendar bounds are stored and returned by reference, so changing a Calendar after passing it to
 * setDateCPdu or setDateCPau also changes this record.
 */
package com.seldedor.data;

import java.util.Calendar;

/**
 * One leave year of an employee (table_conge), from 1 June to 31 May: acquired, split and extra
 * days, days taken and days left. An id of -1 means not stored yet.
 */
public class Conge {

    private int id = -1;
    private int idEmploye;
    /**
     * Both bounds are null until set. In AgendaTest they run from 1 June 00:00:00 to 31 May
     * 23:59:59, so any time on 31 May still falls inside the year.
     */
    private Calendar dateCPdu;
    private Calendar dateCPau;
    /**
     * These are whole days (int), so half days cannot be stored.
     */
    private int CPacquis;
    private int jourFrac;
    private int jourSup;
    private int CPpris;
    private int CPreste;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdEmploye() {
        return idEmploye;
    }

    public void setIdEmploye(int idEmploye) {
        this.idEmploye = idEmploye;
    }

    public Calendar getDateCPdu() {
        return dateCPdu;
    }

    public void setDateCPdu(Calendar dateCPdu) {
        this.dateCPdu = dateCPdu;
    }

    public Calendar getDateCPau() {
        return dateCPau;
    }

    public void setDateCPau(Calendar dateCPau) {
        this.dateCPau = dateCPau;
    }

    public int getCPacquis() {
        return CPacquis;
    }

    public void setCPacquis(int CPacquis) {
        this.CPacquis = CPacquis;
    }

    public int getJourFrac() {
        return jourFrac;
    }

    public void setJourFrac(int jourFrac) {
        this.jourFrac = jourFrac;
    }

    public int getJourSup() {
        return jourSup;
    }

    public void setJourSup(int jourSup) {
        this.jourSup = jourSup;
    }

    public int getCPpris() {
        return CPpris;
    }

    public void setCPpris(int CPpris) {
        this.CPpris = CPpris;
    }

    public int getCPreste() {
        return CPreste;
    }

    public void setCPreste(int CPreste) {
        this.CPreste = CPreste;
    }
}
