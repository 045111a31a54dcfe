package smart.resortuno.db;

import android.content.Context;

/** Table filled from the bundled asset of the same name through copyDataBase. */
public class PremiumCatDbAdapter extends TablaDbAdapter {

    private static final String DATABASE_NAME = "premium_cat";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + "_id INTEGER PRIMARY KEY NOT NULL, "
            + "excId INTEGER, "
            + "nombre VARCHAR, "
            + "desc TEXT);";

    public PremiumCatDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }
}
