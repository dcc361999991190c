/*
 * Holds one day's entry for the calendar grid: its date, the hours worked as a decimal string, a
 * background colour and a planned flag, which CalendarAdapter reads when drawing the matching
 * cell.
 */
package com.seldedor.utilitaire;

import java.util.Calendar;
import java.util.Date;

public class CalendrierEvenement {



    /**
     * Starts at the current time; setJour changes this same Calendar in place, and getJour hands
     * out the live object.
     */
    private Calendar jour;
    /**
     * Decimal hours such as "7.5"; left null, the adapter shows no hours or colour for the day.
     */
    private String nbrHeure;
    private int couleur;
    /**
     * When false, the adapter marks the day with the clean icon.
     */
    private boolean planning;

    public CalendrierEvenement() {
        jour = Calendar.getInstance();
    }

    public Calendar getJour() {
        return jour;
    }

    public void setJour(Date jour) {
        this.jour.setTime(jour);
    }

    public String getNbrHeure() {
        return nbrHeure;
    }

    public void setNbrHeure(String nbrHeure) {
        this.nbrHeure = nbrHeure;
    }

    public int getCouleur() {
        return couleur;
    }

    public void setCouleur(int couleur) {
        this.couleur = couleur;
    }

    public boolean getPlanning() {
        return planning;
    }

    public void setPlanning(boolean planning) {
        this.planning = planning;
    }
}
