package com.seldedor.data;

/**
 * A child (table_enfant): the employee it is linked to, its name, sex (0 boy, 1 girl) and image
 * path. An id of -1 means not stored yet.
 */
public class Enfant {

    private int id = -1;
    private int idEmploye;
    private String nom;
    private int sexe;
    private String imagePath;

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

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
