/*
 * Supplies payment-method rows to an Android list, each drawn by a SwipePaymentView whose action
 * panel opens on tap. data holds the full list and filteredData the shown rows, and both start as
 * the same list. The PaymentFilter built with this adapter can replace the shown rows through the
 * package-private setFilteredData. A single listener remembers the open row in lastView, closing
 * it before another opens, and forwards action-button presses other than CLOSE to callBack with
 * the row position.
 */
package com.sellarel.jlimomapprototype.adapter.paymentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.jlimomapprototype.view.SwipePaymentView;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfoAdapter extends BaseAdapter implements Filterable {

    public final static String TAG = PaymentInfoAdapter.class.getCanonicalName();
    private LayoutInflater inflater;
    private List<PaymentObj> data, filteredData;


    /**
     * Must be set before any non-CLOSE action button is pressed, because the listener calls it
     * without a null check.
     */
    public SwipeActionInterface callBack;

    private PaymentFilter filter = new PaymentFilter(this);


      /**
       * Passed to every row when it is bound, so a change shows once rows are redrawn.
       */
      private boolean isOnlyAccountCanBeSetToDefault = false;
    private Context context;
    /**
     * The row whose action panel was last opened, or null when none is open.
     */
    private SwipePaymentView lastView;



    public void setOnlyAccountCanBeSetToDefault(boolean onlyAccountCanBeSetToDefault) {
        isOnlyAccountCanBeSetToDefault = onlyAccountCanBeSetToDefault;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public PaymentInfoAdapter(Context context, List<PaymentObj> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.filteredData = data;
        this.context = context;

    }



    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than failing.
        return filteredData == null ? 0 : filteredData.size();
    }

    public List<PaymentObj> getOriginalData() {
        return data;
    }

    @Override
    public PaymentObj getItem(int position) {
        return filteredData == null ? null : filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SwipePaymentView swipePaymentView;

        if (convertView == null) {
            // New rows are inflated and given a holder; reused rows take their SwipePaymentView
            // from the holder.
            convertView = inflater.inflate(R.layout.fop_list_fragment_adapter_alyout_wrarpper, null);
            swipePaymentView = (SwipePaymentView) convertView.findViewById(R.id.swipe_payment_view);
            convertView.setTag(new ViewHolder(swipePaymentView));

        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
             swipePaymentView = viewHolder.swipePaymentView;
         }

        // Each bind hands the view its current position and re-attaches the shared listener, so a
        // recycled view reports for the row it now shows.
        swipePaymentView.setData(getItem(position), position,isOnlyAccountCanBeSetToDefault);
        swipePaymentView.setSwipePaymentViewListener(swipePaymentViewListener);
        swipePaymentView.setOnClickListener(onClickOnMovingPanel);


        return convertView;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        return filter;
    }

    public void setCallBack(SwipeActionInterface callBack) {
        this.callBack = callBack;
    }

    /**
     * Package-private so the filter in this package can set the shown rows. It does not notify the
     * list.
     */
    void setFilteredData(ArrayList<PaymentObj> filteredData) {
        this.filteredData = filteredData;
    }


    public interface SwipeActionInterface {
        void onCallBack(SwipePaymentView.SwipeButtonType type, Integer rowID);
    }


    class ViewHolder {
        SwipePaymentView swipePaymentView;

        ViewHolder(SwipePaymentView swipePaymentView) {
            this.swipePaymentView = swipePaymentView;
        }

    }

    //------------------------------------------------

    private SwipePaymentView.SwipePaymentViewListener swipePaymentViewListener = new SwipePaymentView.SwipePaymentViewListener() {
        @Override
        public void onActionButtonClicked(SwipePaymentView swipePaymentView, SwipePaymentView.SwipeButtonType type, int position) {
            // CLOSE only closes the panel; other button types go to callBack, with the int
            // position boxed into the Integer row ID.
            if (type != SwipePaymentView.SwipeButtonType.CLOSE) {
                callBack.onCallBack(type, position);
            }
            // The panel is closed and lastView cleared after any button press, so the next tap
            // opens a panel afresh.
            swipePaymentView.closePanel();
lastView = null;
        }

        @Override
        public void onSwipeViewClicked(SwipePaymentView swipePaymentView, int position) {
            // A tap first closes any open panel. Tapping the open row again only closes it, so a
            // tap works as a toggle.
            if (lastView !=null){

                lastView.closePanel();
                if (lastView == swipePaymentView){
                    lastView =null;
                    return;
                }
            }

            swipePaymentView.showActionPanel();
            lastView = swipePaymentView;

        }


    };

    private View.OnClickListener onClickOnMovingPanel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


}
