/*
 * A translated button that throttles its click listener. A click is forwarded only if more than
 * the delay has passed since the last accepted click. Otherwise a toast shows how many whole
 * seconds remain. Every constructor registers the button as its own listener, and the caller's
 * listener is stored separately, so setOnClickListener never replaces the throttle.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.utils.reservation.ToastUtils;

import java.util.Date;

public class TrRepeatedActionButton extends TrButton implements View.OnClickListener {

    private View.OnClickListener onClickListenerExt;
    /**
     * Milliseconds since the epoch. Zero means no click has been accepted yet, so the first click
     * passes unless the delay is set very large.
     */
    private long lastClickTime = 0;
    private long delayTimeInSeconds = 15; //Delay time between clicks in seconds

    public TrRepeatedActionButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public TrRepeatedActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TrRepeatedActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this);
    }

    public long getDelayTimeInSeconds() {
        return delayTimeInSeconds;
    }

    public void setDelayTimeInSeconds(long delayTimeInSeconds) {
        this.delayTimeInSeconds = delayTimeInSeconds;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Stores the caller's listener instead of registering it. onClick forwards accepted clicks
        // to it.
        onClickListenerExt = l;
    }

    public void setLastClickedTime() {
        // Calling this from outside starts the countdown, so clicks within the delay show the
        // toast.
        this.lastClickTime = new Date().getTime();
    }

    @Override
    public void onClick(View v) {
        if(getContext() == null) return;
        if (new Date().getTime() - lastClickTime > getDelayTimeInSeconds() * 1000) {
            if (onClickListenerExt != null) {
                // The time is recorded only when a listener exists, so clicks with no listener
                // never start the delay.
                setLastClickedTime();
                onClickListenerExt.onClick(v);
            }
        } else {
            // For example, with a 15 s delay and 3,400 ms since the last click: (15000 - 3400) /
            // 1000 = 11.6, which the cast truncates to 11.
            int remaingTime = (int)((getDelayTimeInSeconds() * 1000f - (new Date().getTime() - lastClickTime))/1000f);
            ToastUtils.showToast(getContext(), ToastUtils.ToastType.NOTIFICATION, "You can resend activation code in %d seconds", 0,  remaingTime);
        }
    }
}
