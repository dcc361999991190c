/*
 * Template that days are built from. It carries the same times, second-period flag, food and misc
 * counts, type code and colour as a Pointage, but has no child, date, hours total or planning
 * state. Its accessors copy values without checks, so nothing here turns the four times into
 * hours.
 */
package com.seldedor.data;

/**
 * A template day (table_journee_type): its times as "h:mm" text, whether the second period
 * counts, food and misc counts, the day type code (see types_tableau) and its colour. An id of -1
 * means not stored yet.
 */
public class JourneeType {

    private int id = -1;
    private String nom;
    /**
     * Each time is kept as unparsed text, so a value such as 25:99 is stored as is. Any hours
     * computation must parse and check it.
     */
    private String heureEmb1;
    private String heureDeb1;
    private String heureEmb2;
    private String heureDeb2;
    /**
     * When false, heureEmb2 and heureDeb2 may still hold text, because nothing here clears them.
     * Test this flag before reading them.
     */
    private boolean heure2Actif;
    private int nouriture;
    private int divers;
    private int type;
    /**
     * A colour int of the kind ColorPickerDialog hands to its listener.
     */
    private int couleur;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * These time accessors keep a lower-case h (getheureEmb1 and the rest), as Pointage does, so
     * callers must use these exact names.
     */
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

    public int getCouleur() {
        return couleur;
    }

    public void setCouleur(int couleur) {
        this.couleur = couleur;
    }
}
