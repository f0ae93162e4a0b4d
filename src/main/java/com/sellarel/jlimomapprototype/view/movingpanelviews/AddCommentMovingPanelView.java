/*
 * Inflates a one-line panel with a recoloured icon and a text view for a comment to the driver,
 * and reports itself as the COMMENT_FOR_DRIVER option. Callers push text in with setTextComment
 * and read it back with getCommentText; both go through the same TrTextView, so the value read is
 * whatever that view currently shows.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.view.IReservationOptionChangeView;
import com.sellarel.jlimomapprototype.view.TrTextView;

public class AddCommentMovingPanelView extends LinearLayout implements IReservationOptionChangeView {
    private TrTextView commentTextView;
    private ImageView addCommentIcon;
    private static final int ICON_SIZE_DP = 18;

    public AddCommentMovingPanelView(Context context) {
        super(context);
        init();
    }

    public AddCommentMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to the panel and returns the
        // root, so the cast depends on this class being a LinearLayout.
        LinearLayout wrapperLinLayout = (LinearLayout) inflater.inflate(R.layout.add_comment_moving_panel_view, this);
        commentTextView = (TrTextView) wrapperLinLayout.findViewById(R.id.edit_text_comment_moving_panel);
        addCommentIcon = (ImageView) wrapperLinLayout.findViewById(R.id.add_comment_moving_panel_icon);
        addCommentIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "comments_icon.png"));

        commentTextView.setTrHint("Add comment here");
        commentTextView.setTextColor(0xff000000);
        commentTextView.setAlpha(1.0f);
    }

    /**
     * Null and empty input take the same branch: the text is set to an empty string and the hint
     * is set again so the placeholder shows.
     */
    public void setTextComment(String comment) {
        if (comment != null && !"".equals(comment))
            commentTextView.setTrText(comment);
        else {
            commentTextView.setTrText("");
            commentTextView.setTrHint("Add comment here");
        }
    }

    /**
     * Reads the displayed text of the text view; the hint is not part of it, so an empty field
     * gives back an empty string.
     */
    public String getCommentText() {
        return commentTextView.getText().toString();
    }

    @Override
    public ReservationSummaryItemType getReservationType() {
        return ReservationSummaryItemType.COMMENT_FOR_DRIVER;
    }
}
