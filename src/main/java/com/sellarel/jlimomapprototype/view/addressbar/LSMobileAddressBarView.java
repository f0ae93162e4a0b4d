package com.sellarel.jlimomapprototype.view.addressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_Address;

/**
 * The address bar: a "From:" row for the pick-up and a "To:" row for the drop-off.
 */
public class LSMobileAddressBarView extends LinearLayout implements ILSMobileAddressBarView {

    public static final String TAG = "LSMobileAddressBarView";

    private final TrTextView pickUpView;
    private final TrTextView dropOffView;
    private Ws_Address pickUp;
    private Ws_Address dropOff;

    public LSMobileAddressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pickUpView = new TrTextView(context);
        dropOffView = new TrTextView(context);
        addView(pickUpView);
        addView(dropOffView);
        show(pickUpView, "From: ", null);
        show(dropOffView, "To: ", null);
    }

    private static void show(TrTextView view, String prefix, Ws_Address address) {
        view.setFormatTrText(prefix + "%s", address == null ? "" : address.getDisplayString());
    }

    @Override
    public Ws_Address getPickUpAddress() {
        return pickUp;
    }

    @Override
    public void setPickUpAddress(Ws_Address address) {
        pickUp = address;
        show(pickUpView, "From: ", address);
    }

    @Override
    public Ws_Address getDropOffAddress() {
        return dropOff;
    }

    @Override
    public void setDropOffAddress(Ws_Address address) {
        dropOff = address;
        show(dropOffView, "To: ", address);
    }

    @Override
    public boolean isStateEditMap() {
        return true;
    }

    @Override
    public boolean isEditPickUpAddressItem() {
        return true;
    }
}
