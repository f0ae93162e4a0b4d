/*
 * Shows a text line with an address icon and an airport icon, and forwards taps on them to a
 * listener. Taps on the address icon or the text call onAddressSearchClicked, and taps on the
 * airport icon call onAirportSearchClicked. While a search is in progress the text is swapped for
 * a fixed message, and the earlier text is put back when progress ends.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.utils.Logger;

public class ProgressTextView extends RelativeLayout {

    /**
     * Shared no-op listener, so callback is never null and the click handler needs no null checks.
     */
    private static final ProgressTextViewListener EMPTY_CALLBACK = new SimpleProgressTextViewListener();

    private IconView iconView;
    private IconView airportIconView;
    private TrTextView textTV;
    /**
     * The text shown before the searching message replaced it; restored when progress ends.
     */
    private String prevText;

    private ProgressTextViewListener callback = EMPTY_CALLBACK;

    /**
     * One listener serves all three children, told apart by identity comparison.
     */
    private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            if (v == iconView) {
                callback.onAddressSearchClicked();
            } else if (v == airportIconView) {
                callback.onAirportSearchClicked();
            } else if (v == textTV) {
                callback.onAddressSearchClicked();
            }
        }
    };


    public ProgressTextView(Context context) {
        super(context);
        init();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout result = (RelativeLayout) inflater.inflate(R.layout.progress_text_view_layout, this);

        iconView = (IconView) result.findViewById(R.id.ptv_icon);
        iconView.setOnClickListener(viewOnClickListener);

        airportIconView = (IconView) result.findViewById(R.id.ptv_airport_icon);
        airportIconView.setOnClickListener(viewOnClickListener);

        textTV = (TrTextView) result.findViewById(R.id.ptv_text);
        textTV.setOnClickListener(viewOnClickListener);
    }

    public void setText(String text) {
        textTV.setTrText(text);
    }

    public void setProgressVisible(boolean visible) {

        if (visible) {
            Logger.print("SRCH", "SRCH");
            // Saves the current text before it is overwritten with the searching message.
            prevText = textTV.getTrText();
            String searchingMessage = "Looking for address";
            textTV.setTrText(searchingMessage);
        }else {
            // The old text is restored only if the message is still shown, so text set during the
            // search is kept.
            if ("Looking for address".equals(textTV.getTrText())) {
                textTV.setTrText(prevText);
            }
        }
    }

    public void setIcon(Bitmap icon) {
        iconView.setIcon(icon);
    }

    public void setAirportIcon(Bitmap airportIcon) {
        this.airportIconView.setIcon(airportIcon);
    }

    public void setProgressTextViewListener(ProgressTextViewListener callback) {
        // A null listener is replaced by the no-op listener.
        if (callback == null) {
            callback = EMPTY_CALLBACK;
        }

        this.callback = callback;
    }

    ////////////ProgressTextViewListener interface///////////////////
    public interface ProgressTextViewListener {
        void onAddressSearchClicked();
        void onAirportSearchClicked();
    }

    /**
     * SimpleProgressTextViewListener - doing nothing on callbacks
     */
    private static class SimpleProgressTextViewListener implements ProgressTextViewListener {
        @Override public void onAddressSearchClicked() {}
        @Override public void onAirportSearchClicked() {}
    }
}
