/*
 * One day's record for a child. Screens and GestionBDD create and fill it, and its accessors copy
 * values without checks. nbrHeures is stored, not derived from the four times, so it matches them
 * only if the writer computes it. The tests read it back as decimal hours: 8 for 08:00-12:30 plus
 * 14:00-17:30 (4.5 + 3.5). date is a mutable Date kept by reference.
 */
package com.seldedor.data;

import java.util.Date;

/**
 * One recorded or planned day (table_pointage) for a child: the times, the hours worked, the day
 * type code, colour, food and misc counts, planning (1 planned, 0 recorded) and the id of the
 * journee type it came from. An id of -1 means not stored yet.
 */
public class Pointage {

    private int id = -1;
    private int idEnfant;
    private String heureEmb1;
    private String heureDeb1;
    private String heureEmb2;
    private String heureDeb2;
    private boolean heure2Actif;
    private int nouriture;
    private int divers;
    /**
     * 1 is the type both the AgendaTest helper and a day pointed with the default choice store.
     */
    private int type;
    /**
     * Decimal hours, not minutes. For example, 8.0833 is 8 h 05 (0.0833 × 60 ≈ 5), which the
     * agenda shows as 8:05h.
     */
    private float nbrHeures;
    /**
     * A full timestamp. AgendaTest finds a day's rows with a range from 00:00:00 to 23:59:59, so
     * any time of day counts for that date.
     */
    private Date date;
    private int couleur;
    /**
     * Pointing and then planning the same day change this value on one row instead of adding a
     * second Pointage, as AgendaTest checks.
     */
    private int planning;
    /**
     * Holds a template id, not a JourneeType object, and is 0 until set.
     */
    private int journeeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdEnfant() {
        return idEnfant;
    }

    public void setIdEnfant(int idEnfant) {
        this.idEnfant = idEnfant;
    }

    public String getheureEmb1() {
        return heureEmb1;
    }

    public void setheureEmb1(String heureEmb1) {
        this.heureEmb1 = heureEmb1;
    }

    public String getheureDeb1() {
        return heureDeb1;
    }

    public void setheureDeb1(String heureDeb1) {
        this.heureDeb1 = heureDeb1;
    }

    public String getheureEmb2() {
        return heureEmb2;
    }

    public void setheureEmb2(String heureEmb2) {
        this.heureEmb2 = heureEmb2;
    }

    public String getheureDeb2() {
        return heureDeb2;
    }

    public void setheureDeb2(String heureDeb2) {
        this.heureDeb2 = heureDeb2;
    }

    public boolean getHeure2Actif() {
        return heure2Actif;
    }

    public void setHeure2Actif(boolean heure2Actif) {
        this.heure2Actif = heure2Actif;
    }

    public int getNouriture() {
        return nouriture;
    }

    public void setNouriture(int nouriture) {
        this.nouriture = nouriture;
    }

    public int getDivers() {
        return divers;
    }

    public void setDivers(int divers) {
        this.divers = divers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getNbrHeures() {
        return nbrHeures;
    }

    public void setNbrHeures(float nbrHeures) {
        this.nbrHeures = nbrHeures;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getCouleur() {
        return couleur;
    }

    public void setCouleur(int couleur) {
        this.couleur = couleur;
    }

    public int getPlanning() {
        return planning;
    }

    public void setPlanning(int planning) {
        this.planning = planning;
    }

    public int getJourneeType() {
        return journeeType;
    }

    public void setJourneeType(int journeeType) {
        this.journeeType = journeeType;
    }
}
