/*
 * Carries four strings, id, naziv, kategorija and slika, read through getters. There are no
 * setters, so values come only from the four-argument constructor or, after the empty one, from
 * reflection. The tests build favourites with the four-argument form before passing them to
 * DatabaseHandler.addRecept.
 */
package rs.nit.detoxsmoothie.detoxsmoothie;

/**
 * One recipe: from the Firebase "recepti" node or from the local favourites table.
 */
public class Recepti {

    private String id;
    private String naziv;
    private String kategorija;
    private String slika;

    /**
     * Firebase fills a recipe from its database child through this constructor.
     */
    public Recepti() {
    }

    public Recepti(String id, String naziv, String kategorija, String slika) {
        this.id = id;
        this.naziv = naziv;
        this.kategorija = kategorija;
        this.slika = slika;
    }

    public String getId() {
        return id;
    }

    public String getNaziv() {
        return naziv;
    }

    public String getKategorija() {
        return kategorija;
    }

    public String getSlika() {
        return slika;
    }
}
