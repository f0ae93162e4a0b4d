/*
 * Shows the misc charges selected on a reservation as a horizontal row of icon tiles, or a prompt
 * label when none are selected. setReservation stores the reservation and rebuilds the panel, and
 * the rebuild happens only there. The flag set by setMta picks which selected-charge list is read:
 * the access list in MTA mode, the regular list otherwise. It also decides whether the global
 * lookup items are loaded from the local database. Those lookup items, keyed by charge code,
 * supply the icon and data type when a charge lacks its own, so setMta must be called before
 * setReservation to take effect.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.appdata.reservation.ReservationSummaryItemType;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.DbProvider;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.reservation.ReservationUtils;
import com.sellarel.jlimomapprototype.view.IReservationOptionChangeView;
import com.sellarel.jlimomapprototype.view.SettingView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.Ws_MiscCharge;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.Ws_Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MiscChargeOptionsMovingPanelView extends RelativeLayout implements IReservationOptionChangeView {


    /**
     * Tag passed to Logger when building the tiles throws.
     */
    private String TAG = MiscChargeOptionsMovingPanelView.class.getCanonicalName();
    private List<Ws_MiscChargeLkupItem> miscChargeLkupItemList;
    /**
     * Charge code to lookup item, filled during a build from the reservation's car class and, in
     * MTA mode, from the global lookup list. It serves as the fallback source of icons and data
     * types.
     */
    private HashMap<String, Ws_MiscChargeLkupItem> initMiscChargeLkupItemHashMap;
    private Reservation reservation;
    private List<CarClassObj> carClassObjList;
    private HorizontalScrollView hscrollviewSetting;
    private LinearLayout settingViewLayout;
    private TrTextView tvAddOption;
    private ImageView miscChergeIcon;
    /**
     * Holds the data type of the charge currently being turned into a tile, and is overwritten for
     * each charge.
     */
    String type;
    /**
     * When true, the access charge list is shown and global lookup items are added to the fallback
     * map; false by default.
     */
    private boolean isMta = false;

    public MiscChargeOptionsMovingPanelView(Context context) {
        super(context);

        init();
    }

    public MiscChargeOptionsMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MiscChargeOptionsMovingPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children to this view and returns
        // this view, so the RelativeLayout cast holds.
        RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(R.layout.misc_charge_options_moving_panel_layout, this);
        hscrollviewSetting = (HorizontalScrollView)rootLayout.findViewById(R.id.rs_misc_charge_horizontal_scrollview);

        settingViewLayout = (LinearLayout)rootLayout.findViewById(R.id.rs_misc_charge_settingview_layout);
        // Taps on the tile row are forwarded through callOnClick, so a click listener set on the
        // panel also fires there.
        settingViewLayout.setOnClickListener(view -> callOnClick());

        miscChargeLkupItemList = new ArrayList<>();
        initMiscChargeLkupItemHashMap = new HashMap<>();
        tvAddOption = (TrTextView) rootLayout.findViewById(R.id.rs_car_class_add);
        tvAddOption.setTypeface(null, Typeface.ITALIC);

        // Two companies get a fixed label text; any other company gets only a hint, which shows
        // while the text is empty.
        if ("LEGEND".equals(AppState.getInitParameters(getContext()).getSystemCompany())) {
            tvAddOption.setTrText("Car seats");
        } else if ("DELUX".equals(AppState.getInitParameters(getContext()).getSystemCompany())) {
            tvAddOption.setTrText("Car Seats Options");
        } else {
            tvAddOption.setTrHint("Add Car Options");
        }

        miscChergeIcon = (ImageView) rootLayout.findViewById(R.id.misc_charges_options_icon_image_view);
        miscChergeIcon.setImageDrawable(IconUtils.recolorIcon(getContext(), "more_icon.png"));
    }

    /**
     * An empty or null title falls back to the company default set in init().
     */
    public void setTitle(String title) {
        if (!StringUtils.isNullOrEmpty(title)) {
            tvAddOption.setTrText(title);
        } else if ("LEGEND".equals(AppState.getInitParameters(getContext()).getSystemCompany())) {
            tvAddOption.setTrText("Car seats");
        } else if ("DELUX".equals(AppState.getInitParameters(getContext()).getSystemCompany())) {
            tvAddOption.setTrText("Car Seats Options");
        } else {
            tvAddOption.setTrHint("Add Car Options");
        }
    }

    /**
     * Identifies this panel to reservation option change handling as the misc charge options item.
     */
    @Override
    public ReservationSummaryItemType getReservationType() {
        return ReservationSummaryItemType.MISC_CHARGE_OPTIONS;
    }

    /**
     * Shows either the prompt label or the tile row, never both; tiles are built only when the
     * chosen list has entries.
     */
    private void buildMiscChargeOptionUI() {
        if (doesSelectedMiscOptionsExist()) {
            tvAddOption.setVisibility(View.GONE);
            hscrollviewSetting.setVisibility(View.VISIBLE);
            createSettingViews();
        } else {
            tvAddOption.setVisibility(View.VISIBLE);
            hscrollviewSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the reservation's car class in the local database to fill the fallback map, then
     * adds one tile per selected charge. Any exception is logged and ends the build, leaving any
     * tiles already added in place.
     */
    private void createSettingViews() {

        try {
            DbProvider dbProvider = new DbProvider(getContext());

            // The car classes are fetched for the company id derived from the context and the
            // reservation.
            carClassObjList = dbProvider.getCarClasses(ReservationUtils.getCompId(getContext(), reservation));

            if (reservation.getCarClass() != null) {
                for (CarClassObj carClassObj : carClassObjList) {
                    // Matching is by car class id. A match with a charge list fills the map, and
                    // continue keeps scanning, so a later class with the same id replaces those
                    // entries.
                    if (carClassObj.getCarClass().getCarClassId().equals(reservation.getCarClass().getCarClass().getCarClassId())) {
                        miscChargeLkupItemList = carClassObj.getCarClass().getMiscChargeList();
                        initMiscChargeLkupItemHashMap.clear();
                        if (miscChargeLkupItemList != null) {
                            for (Ws_MiscChargeLkupItem item : miscChargeLkupItemList) {
                                initMiscChargeLkupItemHashMap.put(item.getCode(), item);
                            }
                            continue;
                        } else {
                            // When the matching car class has no charge list, non-MTA mode stops
                            // scanning and builds the icons from an empty map; MTA mode goes on to
                            // the global lookup list.
                            if (!isMta)
                                break;
                        }
                    }
                }
            }

            // Global lookup items are added after the car class items, so a code present in both
            // ends up with the global item.
            if(isMta){
                List<Ws_MiscChargeLkupItem> miscChargeLkupItems = dbProvider.getMiscChargeLkupItems();
                if(miscChargeLkupItems != null){
                    for (Ws_MiscChargeLkupItem item : miscChargeLkupItems) {
                        initMiscChargeLkupItemHashMap.put(item.getCode(), item);
                    }
                }
            }

            // Old tiles are removed first so that repeated setReservation calls do not stack
            // duplicates.
            settingViewLayout.removeAllViews();

            List<Ws_MiscCharge> listMiscCharge;
            if(isMta)
                listMiscCharge=reservation.getSelectedAccessMiscChargeList();
            else
                listMiscCharge=reservation.getSelectedMiscChargeList();

            for (Ws_MiscCharge charge : listMiscCharge) {


                // Null charges and charges with an empty code get no tile.
                if (charge == null || charge.getCode().isEmpty())
                    continue;

                SettingView settingView = new SettingView(getContext());
                // Tiles are square, with both sides taken from the same dp size converted to
                // pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)DisplayUtils.dp2pixel(getContext(), getSettingsViewItemSize()), (int)DisplayUtils.dp2pixel(getContext(), getSettingsViewItemSize()));
                params.gravity = Gravity.CENTER_VERTICAL;
                settingView.setLayoutParams(params);

                // Icon precedence is the charge's own icon, then the lookup item's icon for its
                // code, then setting_default.png.
                if(charge.getIcon() != null && !charge.getIcon().equals("")) {
                    settingView.setIcon(IconUtils.loadIcon(getContext(), charge.getIcon()));
                    settingView.setIconSelected(IconUtils.loadIcon(getContext(), charge.getIcon()));
                } else {
                    if(initMiscChargeLkupItemHashMap.containsKey(charge.getCode())) {
                        settingView.setIcon(IconUtils.loadIcon(getContext(), initMiscChargeLkupItemHashMap.get(charge.getCode()).getIcon()));
                        settingView.setIconSelected(IconUtils.loadIcon(getContext(), initMiscChargeLkupItemHashMap.get(charge.getCode()).getIcon()));
                    } else {
                        settingView.setIcon(IconUtils.loadIcon(getContext(), "setting_default.png"));
                        settingView.setIconSelected(IconUtils.loadIcon(getContext(), "setting_default.png"));
                    }
                }


                settingView.setViewBackgroundColor(Color.parseColor("#ffd4d4d4"));
                settingView.setBackgroundColorSelected(Color.parseColor("#ff616161"));
                // An alpha of 00 makes the amount area's background fully transparent.
                settingView.setAmountBackgroundColor(Color.parseColor("#00ffffff"));
                settingView.setAmountTextColor(getResources().getColor(R.color.company_primary));

                // A charge's own data type wins; an empty or null one falls back to the lookup
                // map.
                if(charge.getData_type() != null && !charge.getData_type().equals("")){
                    type = charge.getData_type();
                } else {
                    // Falls back to the lookup item's type; a code missing from the map gets no
                    // type, so the charge is shown without a count.
                    type = initMiscChargeLkupItemHashMap.containsKey(charge.getCode()) ? initMiscChargeLkupItemHashMap.get(charge.getCode()).getType() : "";
                }
                // INT tiles show the charge count and BOOL tiles show no value; any other type,
                // including the empty fallback, leaves the value unset.
                if(type.equals("INT")) {
                    settingView.setValue(Ws_Value.fromInt(charge.getCount()));
                } else if (type.equals("BOOL")){
                    settingView.setValue(null);
                }
                settingView.setIgnoreSetState(true);
                settingViewLayout.addView(settingView);
            }
        } catch (Exception e) {
            Logger.print(TAG, e.getMessage());
        }

    }

    /**
     * The reservation must be non-null, because the existence check dereferences it outside the
     * try block.
     */
    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
        buildMiscChargeOptionUI();
    }

    /**
     * Turns the prompt into a grey, non-clickable read-only message.
     */
    public void disableMiscChargeText(){
        tvAddOption.setTextColor(getContext().getResources().getColor(R.color.material_grey_400));
        tvAddOption.setTrText("No Car Options Selected");
        tvAddOption.setClickable(false);
    }

    /**
     * Only the tile row stops being clickable; the prompt label is left unchanged.
     */
    public void disableMiscChargeSettingView(){
        settingViewLayout.setClickable(false);
    }

    /**
     * True only when the list chosen by the MTA flag is non-null and has at least one entry, even
     * if every entry is null or has an empty code.
     */
    private Boolean doesSelectedMiscOptionsExist(){
        List<Ws_MiscCharge> listMiscCharge;
        if (isMta) {
            listMiscCharge = reservation.getSelectedAccessMiscChargeList();
        } else {
            listMiscCharge = reservation.getSelectedMiscChargeList();
        }
        if (listMiscCharge !=null && listMiscCharge.size()>0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes effect on the next setReservation call, since tiles are rebuilt only there.
     */
    public void setMta(boolean isMta) {
        this.isMta = isMta;
    }

    /**
     * Edge length of each tile, in dp.
     */
    private int getSettingsViewItemSize() {
        return 40;
    }

}
