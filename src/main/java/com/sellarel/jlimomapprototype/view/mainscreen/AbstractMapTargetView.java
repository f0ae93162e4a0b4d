/*
 * Holds the shared state of a map target view: an ETA kept as display text, a ViewState, and two
 * listeners that fall back to the EMPTY_ constants when null is passed. setEta turns a minute
 * count into the string that subclasses draw through getEtaStr and requests a redraw, while getEta
 * parses that string back into a number. setViewState reports each change, with the old and new
 * state, to the registered state listener.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbstractMapTargetView extends View implements IMapTargetView {

    private String eta = "-";

    private ViewState state = ViewState.PU;

    private TouchListener listener = EMPTY_TOUCH_LISTENER;

    private TargetViewStateListener targetViewStateListener = EMPTY_TARGET_VIEW_STATE_LISTENER;

    public AbstractMapTargetView(Context context) {
        super(context);

    }

    public AbstractMapTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMapTargetView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setEta(int eta) {
        // Maps minutes to text: negative gives "-", 0 gives "1", above 60 gives "NA", and 1 to 60
        // stays as digits, so 75 shows "NA" and 0 shows "1".
        if (eta < 0) {
            this.eta = "-";
        } else if (eta == 0) {
            this.eta = "1";
        } else if (eta > 60) {
            this.eta = "NA";
        } else {
            this.eta = String.valueOf(eta);
        }
        invalidate();
    }

    @Override
    public int getEta() {
        // Parses the stored text back, so "-" and "NA" fail to parse and yield -1, and setEta(0)
        // reads back as 1, not 0.
        int res = -1;
        try {
            if (eta != null)
                res = Integer.valueOf(eta);
        } catch (Exception e) {
        }

        return res;
    }

    @Override
    public ViewState getViewState() {
        return state;
    }

    @Override
    public void setViewState(ViewState viewState) {
        ViewState previousState = this.state;
        this.state = viewState;
        // The listener is called on every call, even when the new state equals the old one; no
        // redraw is requested here, so subclasses that draw the state must invalidate themselves.
        targetViewStateListener.onViewStateChanged(previousState, this.state);
    }

    @Override
    public void setTouchListener(TouchListener listener) {
        this.listener = listener == null ? EMPTY_TOUCH_LISTENER : listener;
    }

    protected TouchListener getTouchListener() {
        return listener;
    }

    @Override
    public void setTargetViewStateListener(TargetViewStateListener listener) {
        this.targetViewStateListener = listener == null ? EMPTY_TARGET_VIEW_STATE_LISTENER : listener;

    }

    protected TargetViewStateListener getTargetViewStateListener() {
        return targetViewStateListener;
    }

    protected String getEtaStr() {
        return eta;
    }

    @Override
    public View getView() {
        return this;
    }

}
