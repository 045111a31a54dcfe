/*
 * Builds and fills one chat-list row whose photo size comes from the device height. inflate
 * creates a horizontal layout with a square photo and a column holding the name above the country,
 * and it stores the context and size. bind, which needs inflate to have run, reads only the
 * wrapped user and not its last message. It fills both texts, then loads the photo when one
 * exists.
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
import smart.resortuno.meetme.model.MeetmeUserWithChat;

/**
 * Chat list row: the user's photo on the left, name and country on the right.
 */
public class MeetmeUserListViewHolder extends ViewHolder<MeetmeUserWithChat> {

    private Context context;
    private CacheImageView imageView;
    private TextView textViewName;
    private TextView textViewCountry;
    private int imageSize;

    @Override
    public void inflate(ViewGroup parent) {
        context = parent.getContext();
        // The photo takes 8% of the screen height; for example, 1920 * 0.08 = 153.6 truncates to
        // 153, and the margin is (int) (153 * 0.15) = 22.
        imageSize = (int) (Utils.getHeightDevice(context) * 0.08);
        int margin = (int) (imageSize * 0.15);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(margin, margin, margin, margin);

        imageView = new CacheImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        // The right margin separates the photo from the text column.
        imageParams.rightMargin = margin;
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView);

        // Vertical column, so the name sits above the country.
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        textViewName = new TextView(context);
        textViewName.setSingleLine();
        textViewName.setTextColor(Color.BLACK);
        textViewCountry = new TextView(context);
        textViewCountry.setSingleLine();
        textViewCountry.setTextColor(Color.GRAY);
        texts.addView(textViewName);
        texts.addView(textViewCountry);
        layout.addView(texts);

        parent.addView(layout);
    }

    @Override
    public void bind(MeetmeUserWithChat item) {
        // The last message in the item is ignored here; only the user fills the row.
        MeetmeUser user = item.getMeetmeUser();
        // Null name or country shows as empty text rather than "null".
        textViewName.setText(user.getname() != null ? user.getname() : "");
        textViewCountry.setText(user.getcountry() != null ? user.getcountry() : "");
        // Clears the old image so a reused row without a photo (-1) shows none.
        imageView.setImageDrawable(null);
        if (user.getPhoto() != -1) {
            imageView.setImageById_Mode(context, String.valueOf(user.getPhoto()), Utils.getTamanioImageDownload(4, context),
                    imageSize, imageSize, 0, true, 3, 2, 1, 8, 1, false);
        }
    }
}
