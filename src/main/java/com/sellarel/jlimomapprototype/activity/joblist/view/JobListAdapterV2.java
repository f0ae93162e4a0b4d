/*
 * RecyclerView adapter over a flat list of JobListItem, where a row without a job is a header and
 * a row with a job is a trip. The row type picks the layout in onCreateViewHolder and the binding
 * in onBindViewHolder. Taps on trip rows go to the single listener with the trip's job id.
 */
package com.sellarel.jlimomapprototype.activity.joblist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.TrTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the job list: section headers and trips (time, pick-up address, status).
 */
public class JobListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Called with the job id of a tapped trip. */
    public interface OnTripClickListener {
        void onTripClicked(int jobId);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TRIP = 1;

    /**
     * Starts empty, so getItemCount is 0 before the first setItems.
     */
    private List<JobListItem> items = new ArrayList<>();
    private OnTripClickListener listener;

    @Inject
    public JobListAdapterV2() {
    }

    public void setItems(List<JobListItem> items) {
        this.items = items;
        // Redraws every row, since no finer change is known.
        notifyDataSetChanged();
    }

    public void setOnTripClickListener(OnTripClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // This header test must agree with the one in onBindViewHolder, or a row would be bound
        // into the other layout.
        return items.get(position).getJob() == null ? TYPE_HEADER : TYPE_TRIP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TYPE_HEADER
                ? R.layout.item_job_list_header : R.layout.item_job_list_trip, parent, false);
        // A bare anonymous holder; views inside it are looked up by id on each bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JobListItem item = items.get(position);
        View view = holder.itemView;
        // A header row's root view is cast straight to TrTextView and given the title.
        if (item.getJob() == null) {
            ((TrTextView) view).setTrText(item.getTitle());
            return;
        }
        Reservation job = item.getJob();
        // The pick-up address falls back to empty when null. The status enum name has underscores
        // turned into spaces, so A_B becomes "A B", before makeFirstWord and the translation
        // lookup.
        Context context = view.getContext();
        ((TextView) view.findViewById(R.id.trip_time)).setText(StringUtils.date2StringFull(context, job.getReqDatetime()));
        ((TextView) view.findViewById(R.id.trip_address)).setText(job.getPUAddress() == null ? "" : job.getPUAddress().getDisplayString());
        ((TextView) view.findViewById(R.id.trip_status)).setText(StringUtils.getTranslation(context,
                StringUtils.makeFirstWord(job.getStatus().name().replace('_', ' '))));
        // The listener is read at tap time, so one set after binding still gets the tap; with none
        // set, taps do nothing.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTripClicked(job.getJobId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
