package smart.resortuno.db;

import android.content.Context;

/** The teens' activity timetable: one row per activity, weekday and hour. */
public class ActividadesTeenDbAdapter extends ActividadesDbAdapter {

    public ActividadesTeenDbAdapter(Context ctx) {
        super(ctx, "actividades_teen");
    }
}
