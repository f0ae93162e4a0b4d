package com.sellarel.jlimomapprototype.activity.joblist.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

/**
 * Adapter of the job list's rows. Shell: it shows no rows yet.
 */
public class JobListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    public JobListAdapterV2() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
