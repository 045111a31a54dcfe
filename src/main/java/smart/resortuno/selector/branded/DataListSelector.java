package smart.resortuno.selector.branded;

import smart.resortuno.elastic.EstablishmentElastic;

/**
 * One row of the complex list selector: name, id, city, image and the complex it stands for.
 */
public class DataListSelector {

    private String name;
    private String id;
    private String city;
    private String image;
    private EstablishmentElastic establishmentElastic;

    public DataListSelector(String name, String id, String city, String image, EstablishmentElastic establishmentElastic) {
        this.name = name;
        this.id = id;
        this.city = city;
        this.image = image;
        this.establishmentElastic = establishmentElastic;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }

    public EstablishmentElastic getEstablishmentElastic() {
        return establishmentElastic;
    }
}
