/*
 * Holds a booking's head count split into adults, babies, juniors and kids. The constructor sets
 * all four once, with no check for negative values, and the class has no setters.
 */
package smart.resortuno.checkin.Class;

/**
 * People of a booking by age group.
 */
public class Class_pax {

    private int adults;
    private int babies;
    private int juniors;
    private int kids;

    public Class_pax(int adults, int babies, int juniors, int kids) {
        this.adults = adults;
        this.babies = babies;
        this.juniors = juniors;
        this.kids = kids;
    }

    public int getAdults() {
        return adults;
    }

    public int getBabies() {
        return babies;
    }

    public int getJuniors() {
        return juniors;
    }

    public int getKids() {
        return kids;
    }
}
