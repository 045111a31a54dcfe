package smart.resortuno.modulos;

/**
 * A guest name option returned by the PMS login, with its token.
 */
public class Clase_Options_Guest_Name {

    private int id;
    private String name;
    private String token;

    public Clase_Options_Guest_Name(int id, String name, String token) {
        this.id = id;
        this.name = name;
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
