package smart.resortuno.externalInterface.Class;

/**
 * A push received for an establishment: its name, its id and the message.
 */
public class Class_Push {

    private String name;
    private int id_establishment;
    private String message;

    public Class_Push(String name, int id_establishment, String message) {
        this.name = name;
        this.id_establishment = id_establishment;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public int getId_establishment() {
        return id_establishment;
    }

    public String getMessage() {
        return message;
    }
}
