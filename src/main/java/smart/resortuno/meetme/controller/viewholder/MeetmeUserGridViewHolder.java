/*
 * Builds and fills one square cell of a user grid whose width is a third of the device width.
 * inflate must run first, because it creates the views and stores the context and cell size that
 * bind reuses for each user. bind then writes the name and age text and, when the user has a
 * photo, asks the cached image view to load it at the cell size.
 */
package smart.resortuno.meetme.controller.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;

/**
 * Grid cell of a meetme user: square photo with the name and age below it. Three cells fill the
 * screen width.
 */
public class MeetmeUserGridViewHolder extends ViewHolder<MeetmeUser> {

    private Context context;
    private CacheImageView imageView;
    private TextView textViewName;
    private int cellSize;

    @Override
    public void inflate(ViewGroup parent) {
        context = parent.getContext();
        // Cells are a third of the screen wide; for example, 1080 px / 3 = 360, margin (int) (360
        // * 0.05) = 18, and the photo is 360 - 36 = 324 px square.
        cellSize = Utils.getWidthDevice(context) / 3;
        int margin = (int) (cellSize * 0.05);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(margin, margin, margin, margin);

        imageView = new CacheImageView(context);
        // Subtracting the padding on both sides keeps the photo square and inside the cell.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(cellSize - 2 * margin, cellSize - 2 * margin));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView);

        textViewName = new TextView(context);
        textViewName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textViewName.setGravity(Gravity.CENTER);
        textViewName.setSingleLine();
        textViewName.setTextColor(Color.BLACK);
        layout.addView(textViewName);

        parent.addView(layout);
    }

    @Override
    public void bind(MeetmeUser user) {
        // A null name becomes empty, so the text never shows "null".
        String name = user.getname() != null ? user.getname() : "";
        // The age is added only when it is positive, so age 25 gives "Ana, 25" and age 0 gives
        // just "Ana".
        textViewName.setText(user.getAge() > 0 ? name + ", " + user.getAge() : name);
        // Clears the previous item's image first, so a user without a photo (-1) doesn't keep the
        // last one bound to this cell.
        imageView.setImageDrawable(null);
        if (user.getPhoto() != -1) {
            // The photo id is passed as a string and requested at cellSize by cellSize.
            imageView.setImageById_Mode(context, String.valueOf(user.getPhoto()), Utils.getTamanioImageDownload(4, context),
                    cellSize, cellSize, 0, true, 3, 2, 1, 8, 1, false);
        }
    }
}
