/*
 * Shows the reservation time and reports itself as the TIME option. A null date means "Now", shown
 * in red on a single line; a date whose TimeUtils.getDayDiff from the current time is zero shows
 * only its time on that line; any other date switches to two lines, date and time, and hides the
 * "Later" control. setDate stores the date and redraws, and getDate returns it. Whether "Later"
 * may show at all follows the ASAP-only flag from AppState's init parameters.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.TimeUtils;
import com.sellarel.jlimomapprototype.view.IReservationOptionChangeView;
import com.sellarel.jlimomapprototype.view.TrTextView;

import java.util.Date;

public class DateAndTimeMovingPanelView extends RelativeLayout implements IReservationOptionChangeView {
    private static final String NOW_SET_UP_TIME_STRING = "Now";

    private TrTextView timeTextView;
    private TrTextView dateTextView;
    private ImageView leftIcon;

    /**
     * Null stands for "Now"; init sets it that way through setDate.
     */
    private Date date = null;

    private TrTextView singleLineTimeTextView;
    private RelativeLayout laterConainer;
    private TrTextView laterTextView;
    private ImageView laterIcon;

    public enum IconType {CALENDAR, CLOCK}

    @Override
    public ReservationSummaryItemType getReservationType() {
        return ReservationSummaryItemType.TIME;
    }

    public DateAndTimeMovingPanelView(Context context) {
        super(context);
        init();
    }

    public DateAndTimeMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout wrapperLayout = (RelativeLayout) inflater.inflate(R.layout.time_or_date_moving_panel_view, this);

        leftIcon = (ImageView) wrapperLayout.findViewById(R.id.left_icon_time_or_date_moving_panel_view);
        leftIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "clock_icon.png"));

        timeTextView = (TrTextView) wrapperLayout.findViewById(R.id.double_time_text_moving_panel_view);
        timeTextView.setAlpha(0.54f);
        timeTextView.setVisibility(GONE);
        timeTextView.setTextColor(0xff000000);

        dateTextView = (TrTextView) wrapperLayout.findViewById(R.id.double_date_text_moving_panel);
        dateTextView.setAlpha(0.54f);
        dateTextView.setTextColor(0xff000000);
        dateTextView.setVisibility(GONE);

        singleLineTimeTextView =   (TrTextView) wrapperLayout.findViewById(R.id.single_text_moving_panel_view);
        singleLineTimeTextView.setAlpha(0.54f);

        laterConainer = (RelativeLayout) wrapperLayout.findViewById(R.id.date_time_view_later_container);

        laterIcon = (ImageView) wrapperLayout.findViewById(R.id.date_time_view_later_icon);
        laterIcon.setImageBitmap(IconUtils.loadIcon(getContext(), "cal_icon.png"));

        // setDate runs updateView here, so every view updateView touches must already be found
        // above; laterTextView is not used there and can be found afterwards.
        setDate(null);

        laterTextView = (TrTextView) wrapperLayout.findViewById(R.id.date_time_view_later_text);
        laterTextView.setTrText("Later");

        // Sets again, from the same flag, the visibility that setDate(null) has already applied.
        laterConainer.setVisibility(AppState.getInitParameters(getContext()).isASAPJobsOnly() ? GONE : VISIBLE);


    }

    public void setDate(Date date) {
        this.date = date;
        updateView();
    }

    public Date getDate() {
        return date;
    }

    private void updateView() {
        if (date == null) {
            singleLineTimeTextView.setVisibility(VISIBLE);
            singleLineTimeTextView.setTextColor(0xffff0000);
            singleLineTimeTextView.setTrText(NOW_SET_UP_TIME_STRING);

            timeTextView.setVisibility(GONE);
            dateTextView.setVisibility(GONE);

            // "Later" stays hidden when the init parameters allow only ASAP jobs.
            laterConainer.setVisibility(AppState.getInitParameters(getContext()).isASAPJobsOnly() ? GONE : VISIBLE);
        } else {
            // Resets the colour that the null branch made red, since the colour stays on the view
            // between calls.
            singleLineTimeTextView.setTextColor(0xff000000);
            // The comparison uses the current time at each redraw, so the same stored date can
            // pick a different layout on a later call.
            if (TimeUtils.getDayDiff(new Date(), this.date) == 0) {
                singleLineTimeTextView.setVisibility(VISIBLE);
                timeTextView.setVisibility(GONE);
                dateTextView.setVisibility(GONE);

                laterConainer.setVisibility(AppState.getInitParameters(getContext()).isASAPJobsOnly() ? GONE : VISIBLE);

                singleLineTimeTextView.setTrText(StringUtils.date2StringTime(getContext(), date));
            } else {
                dateTextView.setVisibility(VISIBLE);
                timeTextView.setVisibility(VISIBLE);

                // On the two-line layout, "Later" is hidden whatever the ASAP-only flag says.
                laterConainer.setVisibility(GONE);
                singleLineTimeTextView.setVisibility(GONE);

                dateTextView.setTrText(StringUtils.date2StringDateLongVersion(getContext(), date));
                timeTextView.setTrText(StringUtils.date2StringTime(getContext(), date));
            }
        }
    }
}
