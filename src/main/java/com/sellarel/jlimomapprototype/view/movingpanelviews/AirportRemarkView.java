/*
 * Shows an airport's remark text and hides itself while the text is null or empty, reporting 0
 * height while hidden so panel layout skips it.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;

/** The airport's remark above the panel rows; hidden while there is none. */
public class AirportRemarkView extends LinearLayout {
    @BindView(R.id.remark_text_view)
    TrRobotoTextView remarkTV;

    public AirportRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.airport_remark_view, this);
        ButterKnife.bind(this);
        // Hidden until a remark is set.
        setVisibility(GONE);
    }

    public void setRemarkText(String remarkText) {
        remarkTV.setTrText(remarkText == null ? "" : remarkText);
        // Null or empty text hides the view; any other text shows it.
        setVisibility(StringUtils.isNullOrEmpty(remarkText) ? GONE : VISIBLE);
    }

    public boolean isRemarkVisible() {
        return getVisibility() == VISIBLE;
    }

    /** Height in pixels, 0 while hidden. */
    public int getCurrentSize() {
        // Returns 0 while hidden even if a height from an earlier layout remains.
        return isRemarkVisible() ? getHeight() : 0;
    }
}
