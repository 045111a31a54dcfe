package smart.resortuno.db;

import android.content.Context;

/** The children' activity timetable: one row per activity, weekday and hour. */
public class ActividadesChildDbAdapter extends ActividadesDbAdapter {

    public ActividadesChildDbAdapter(Context ctx) {
        super(ctx, "actividades_child");
    }
}
