/*
 * Pages a customer's trips from the reservation data source, caches them by job id and stores each
 * one locally. It then groups them by status into current, upcoming and past sections with header
 * rows, and hands the view one flat, sorted list. Paging uses the earliest request time loaded so
 * far as its cursor, and stops once the server returns an empty list. init must run first to
 * choose the profile. onResume starts the first load, onPause drops pending results, and
 * end-of-scroll or the completed-only filter fetch further pages, with loadingReservations letting
 * only one fetch run at a time.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellarel.jlimomapprototype.activity.joblist.model.JobListGroup;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListGroupType;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.utils.Logger;
import com.sellarel.ws.obj.Ws_InitParam;
import com.sellarel.ws.obj.job.Ws_JobListObj;
import com.sellarel.ws.obj.job.Ws_JobObj;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

class JobListPresenter implements JobListContract.Presenter {
    public static final String TAG = "com.sellarel.jlimomapprototype.activity.joblist.JobListPresenter";

    /**
     * Number of jobs asked for in each page request to fetchJobList.
     */
    private static final int LOAD_JOB_COUNT = 15;

    @NonNull
    private final JobListContract.View view;

    @NonNull
    private final ReservationDataSource reservationDataSource;

    @NonNull
    private final AppLocalDataSource appLocalDataSource;

    @NonNull
    private final UserDataSource userDataSource;

    /**
     * Bound to the looper of the thread that constructs the presenter; used to defer finishing the
     * screen after a trip click.
     */
    private final Handler handler = new Handler();

    @Nullable
    private final Ws_InitParam initParam;
    /**
     * Set by init or onProfileSelected; loadReservations and onTripClicked dereference it, so init
     * must run before any load.
     */
    private Ws_Profile profile;
    @NonNull
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Cleared in both subscribe callbacks. onResume and onProfileSelected also reset it when a
     * cleared subscription can no longer clear it.
     */
    private boolean loadingReservations = false;

    /**
     * Every displayed list is rebuilt from this map. A job returned again by a later page replaces
     * its earlier entry instead of appearing twice.
     */
    @NonNull
    private final HashMap<Integer, Reservation> jobHashMap = new HashMap<>();
    private boolean isShowCompleteOnly = false;

    /**
     * Paging cursor, the earliest request time loaded; null asks for the newest trips. After
     * loading trips requested at 10:00, 09:00 and 08:30, the next request passes 08:30.
     */
    private Date maxJobDtm = null;

    /**
     * Returned to the caller on back press; stays -1 until setPreviousJobId is called.
     */
    private int previousJobId = -1;

    /**
     * Set once a page comes back empty; blocks all further loads until a different profile is
     * selected.
     */
    private boolean isLast = false;

    @Inject
    JobListPresenter(@NonNull JobListContract.View view,
                     @NonNull ReservationDataSource reservationDataSource,
                     @NonNull AppLocalDataSource appLocalDataSource,
                     @NonNull UserDataSource userDataSource) {
        this.view = view;
        this.reservationDataSource = reservationDataSource;
        this.appLocalDataSource = appLocalDataSource;
        this.userDataSource = userDataSource;
        // Read once at construction; init depends on it for the multiple-profiles setting.
        this.initParam = appLocalDataSource.fetchInitParam();
    }


    @Override
    public void init() {

        // With two or more profiles the first is preselected and the spinner shown. With exactly
        // one it is used silently, and with none the spinner is hidden and profile stays null
        // here.
        if (initParam.isEnableMultipleProfiles()) {
            List<Ws_Profile> profiles = userDataSource.fetchUserProfiles();
            if (profiles.size() <= 1) {
                view.hideProfileSpinner();
                if (profiles.size() == 1) {
                    profile = profiles.get(0);
                }
            } else {
                profile = profiles.get(0);
                view.showProfiles(profiles);
            }

        } else {
            profile = userDataSource.fetchUserProfile();
            view.hideProfileSpinner();
        }

        // Fallback with customer id -1, so later getCustId calls have an object to work on.
        if (profile == null) {
            profile = new Ws_Profile(-1);
        }
    }

    private void loadReservations() {
        if(isLast){
            return;
        }
        if (!loadingReservations) {
            loadingReservations = true;
            // An empty cache means this is the first page: full-screen progress, and the cursor is
            // reset so the fetch starts from the newest trips. Otherwise only an in-list progress
            // indicator is shown.
            if (jobHashMap.isEmpty()) {
                view.setProgressBarVisible(true);
                view.setNoTripsFoundTextViewVisible(false);
                view.setListViewVisible(false);
                this.maxJobDtm = null;
            } else {
                view.showProgressOnReservationList();
            }

            // The fetch runs on the computation scheduler and results arrive on the main thread,
            // so the view and these fields are only touched there.
            Disposable d = reservationDataSource.fetchJobList(profile.getCustId(), LOAD_JOB_COUNT, maxJobDtm, false)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ws_jobListObj -> {
                        // Only an explicit empty list marks the end; a null job list leaves paging
                        // open.
                        if (ws_jobListObj.getJobList() != null && ws_jobListObj.getJobList().size() == 0) {
                            isLast = true;
                        }
                        List<Reservation> jobList = saveJobList(ws_jobListObj);
                        for (Reservation reservation : jobList) {
                            jobHashMap.put(reservation.getJobId(), reservation);
                            if (maxJobDtm == null) {
                                maxJobDtm = reservation.getReqDatetime();
                            } else if (reservation.getReqDatetime() != null && reservation.getReqDatetime().before(maxJobDtm)) {
                                maxJobDtm = reservation.getReqDatetime();
                            }
                        }

                        view.setNoTripsFoundTextViewVisible(jobHashMap.isEmpty());
                        view.setListViewVisible(true);
                        view.setProgressBarVisible(false);
                        loadingReservations = false;
                        // Redraws from all cached reservations, not just the new page, using the
                        // current filter flag.
                        showReservations(new ArrayList<>(jobHashMap.values()), isShowCompleteOnly);
                    }, throwable -> {
                        // isLast is untouched on failure, so the next scroll or resume retries the
                        // same cursor.
                        view.showMsg("Can not load job list from server. Please try again later...");
                        view.setProgressBarVisible(false);
                        view.setNoTripsFoundTextViewVisible(jobHashMap.isEmpty());
                        loadingReservations = false;
                    });
            compositeDisposable.add(d);
        }
    }

    /**
     * Wraps each server job in a Reservation. Jobs carrying job info go through updateReservation,
     * the rest are saved locally. A null or empty job list yields an empty list.
     */
    private List<Reservation> saveJobList(@NonNull Ws_JobListObj jobsObj) {
        List<Reservation> reservations = new ArrayList<>();

        if (jobsObj.getJobList() != null && jobsObj.getJobList().size() > 0) {

            for (Ws_JobObj job : jobsObj.getJobList()) {
                Reservation reservation = new Reservation(job);

                if (job.getJobInfo() != null) {
                    reservationDataSource.updateReservation(reservation, job.getJobInfo());
                } else {
                    appLocalDataSource.saveReservation(reservation);
                }
                reservations.add(reservation);
            }
        }
        return reservations;
    }

    /**
     * Builds the flat list in three passes: status groups, then header groups, then one past group
     * that merges previous and completed trips. Groups are then ordered by enum ordinal and items
     * within each group newest first.
     */
    private void showReservations(@NonNull List<Reservation> reservations, boolean isOnlyCompleted) {
        List<JobListGroup> groups  = new ArrayList<>();
        Map<JobListGroupType, JobListGroup> groupMap = new HashMap<>();
        JobListGroup group;
        JobListGroupType groupType;

        //create groups with jobs as items
        for (Reservation job: reservations) {
            groupType = getGroupTypeByStatus(job.getStatus());
            // Statuses that getGroupTypeByStatus does not map give null and are left off the list.
            if(groupType!=null){
                group = groupMap.get(groupType);
                if(group==null){
                    group = new JobListGroup(groupType);
                    groupMap.put(groupType, group);
                    // The previous and completed groups are never displayed directly; their items
                    // reach the view only through the past group built below.
                    if(groupType != JobListGroupType.PREVIOUS_TRIPS) {
                        groups.add(group);
                    }
                }
                group.addItem(new JobListItem(job));

                if(groupType == JobListGroupType.PREVIOUS_TRIPS){
                    group = groupMap.get(JobListGroupType.COMPLETED_TRIPS);
                    if(group == null){
                        group = new JobListGroup(JobListGroupType.COMPLETED_TRIPS);
                        groupMap.put(JobListGroupType.COMPLETED_TRIPS, group);
                    }

                    // Only dropped-off trips count as completed, so cancelled trips are hidden in
                    // completed-only mode.
                    if(job.getStatus() == Reservation.ReservationStatus.DROPPED_OFF){
                        group.addItem(new JobListItem(job));
                    }
                }
            }
        }


        //add header groups
        group = groupMap.get(JobListGroupType.CURRENT_TRIPS);
        if(group != null){
            group = new JobListGroup(JobListGroupType.CURRENT_HEADER);
            // Each header group holds one header item. Its position next to its trips comes solely
            // from the ordinal sort below, so the order of the JobListGroupType constants decides
            // the layout.
            group.addItem(new JobListItem(1, "Current rides"));
            groupMap.put(JobListGroupType.CURRENT_HEADER, group);
            groups.add(group);
        }

        group = groupMap.get(JobListGroupType.UPCOMING_TRIPS);
        if(group != null){
            group = new JobListGroup(JobListGroupType.UPCOMING_HEADER);
            group.addItem(new JobListItem(1, "Upcoming rides"));
            groupMap.put(JobListGroupType.UPCOMING_HEADER, group);
            groups.add(group);
        }

        group = groupMap.get(JobListGroupType.PREVIOUS_TRIPS);
        if(group != null){
            group = new JobListGroup(JobListGroupType.PREVIOUS_HEADER);
            group.addItem(new JobListItem(1, "Previous rides"));
            groupMap.put(JobListGroupType.PREVIOUS_HEADER, group);
            groups.add(group);
        }

        //join groups to past trips
        boolean hasCompleted = false;
        // A completed group is created whenever any previous trip is seen, so this holds exactly
        // when there is at least one cancelled or dropped-off trip.
        if(groupMap.containsKey(JobListGroupType.COMPLETED_TRIPS) && groupMap.containsKey(JobListGroupType.PREVIOUS_TRIPS)){
            groups.remove(groupMap.get(JobListGroupType.COMPLETED_TRIPS));
            groups.remove(groupMap.get(JobListGroupType.PREVIOUS_TRIPS));

            group = groupMap.get(JobListGroupType.PAST_TRIPS);
            if(group == null){
                group = new JobListGroup(JobListGroupType.PAST_TRIPS);
                groupMap.put(JobListGroupType.PAST_TRIPS, group);
                groups.add(group);
            }

            // In completed-only mode the past section shows only dropped-off trips. If a cached
            // page has only cancelled past trips, hasCompleted stays false and another page is
            // requested below.
            if(isOnlyCompleted){
                group.setItems(groupMap.get(JobListGroupType.COMPLETED_TRIPS).getItems());
                try {
                    hasCompleted = groupMap.get(JobListGroupType.COMPLETED_TRIPS).getItems().size() > 0;
                }catch(Throwable ignored){ }
            } else {
                group.setItems(groupMap.get(JobListGroupType.PREVIOUS_TRIPS).getItems());
            }
        }

        // sort groups
        Collections.sort(groups, (group1, group2) -> {
            // Ascending ordinal; header and trip groups interleave according to the enum order.
            return group1.getType().ordinal() - group2.getType().ordinal();
        });

        // Captured once so that items without a request time sort consistently, as if requested
        // now.
        long currentTimeMillis = System.currentTimeMillis();

        //sort items by reqDatetime
        List<JobListItem> sortItems = new ArrayList<>();
        for (JobListGroup jobListGroup: groups) {
            ArrayList<JobListItem> items = new ArrayList<>(jobListGroup.getItems());
            Collections.sort(items, (o1, o2) -> {
                long date1 = currentTimeMillis;
                long date2 = currentTimeMillis;
                if(o1.getJob().getReqDatetime() != null){
                    date1 = o1.getJob().getReqDatetime().getTime();
                }
                if(o2.getJob().getReqDatetime() != null){
                    date2 = o2.getJob().getReqDatetime().getTime();
                }
                if(date1 == date2){
                    return 0;
                }
                // Sorts newest first. For 10:00 against 09:00 the difference is positive and -1 is
                // returned, so 10:00 comes first. Comparing signs avoids casting a long difference
                // to int.
                return date1 - date2 < 0 ? 1 : -1;
            });
            sortItems.addAll(items);
        }

        view.showReservation(sortItems);
        // With no dropped-off trip shown in completed-only mode, it pages further back. Each page
        // comes through here again, so this repeats until one arrives or isLast is set.
        if(!hasCompleted && isOnlyCompleted){
            loadReservations();
        }
    }

    private JobListGroupType getGroupTypeByStatus(@NonNull Reservation.ReservationStatus status){
        JobListGroupType groupType = null;
        // Statuses not listed leave groupType null.
        switch (status) {
            case FUTURE_SUBMITTED:
                groupType = JobListGroupType.UPCOMING_TRIPS;
                break;
            case LOOKING_FOR_A_DRIVER:
            case CAR_ASSIGNED:
            case ON_LOCATION:
            case PICKED_UP:
                groupType = JobListGroupType.CURRENT_TRIPS;
                break;
            case CANCELLED:
            case DROPPED_OFF:
                groupType = JobListGroupType.PREVIOUS_TRIPS;
                break;
        }

        return groupType;
    }

    @Override
    public void onPause() {
        // Clearing drops pending results, so callbacks do not update the view while paused. A
        // dropped fetch leaves loadingReservations set, and onResume starts it again.
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {
        try {
            // The list loads on resume only if nothing is loaded yet or a fetch was dropped at
            // pause. Returning to the screen keeps the trips already fetched.
            if (jobHashMap.isEmpty() || loadingReservations) {
                loadingReservations = false;
                loadReservations();
            }
        } catch (Exception e) {
            Logger.print("Can not load job list : "+e.getMessage());
            view.showMsg("Can not load job list from server. Please try again later...");
        }
    }

    @Override
    public void onTripClicked(int jobId) {
        // Ids not in the cache, such as header rows, are ignored.
        Reservation reservation = jobHashMap.get(jobId);
        if (reservation == null) {
            return;
        }
        // Finished trips open a detail view, but only while no fetch is running. Other trips
        // return their id to the caller and close the list.
        if (reservation.getStatus() == Reservation.ReservationStatus.CANCELLED ||
                reservation.getStatus() == Reservation.ReservationStatus.DROPPED_OFF) {
            if(!loadingReservations) {
                view.showJob(jobId, profile.getCustId());
            }
        } else {
            // Posted so that finishing runs on a later main-loop pass rather than inside the click
            // callback.
            handler.post(()->{
                Intent data = new Intent();
                data.putExtra("JOB_ID", jobId);
                view.setResultAndFinish(data, Activity.RESULT_OK);
            });
        }
    }

    @Override
    public void setPreviousJobId(int previousJobId) {
        this.previousJobId = previousJobId;
    }

    @Override
    public boolean onBackButtonPressed() {
        Intent data = new Intent();
        // Sends back the previous job id flagged as PREVIOUS_JOB, always with RESULT_OK; the
        // method always returns true.
        data.putExtra("JOB_ID", previousJobId);
        data.putExtra("PREVIOUS_JOB", true);
        view.setResultAndFinish(data, Activity.RESULT_OK);
        return true;
    }

    @Override
    public void onProfileSelected(Ws_Profile profile) {
        // Selecting the customer already shown does nothing.
        if (profile.getCustId() != this.profile.getCustId()) {
            // Clearing the map also makes loadReservations reset maxJobDtm, so the new customer's
            // list starts from the newest trips. A fetch still running for the previous customer
            // is dropped.
            compositeDisposable.clear();
            loadingReservations = false;
            jobHashMap.clear();
            // A new customer may have more pages even if the previous one had reached its end.
            isLast = false;
            this.profile = profile;
            try {
                loadReservations();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showCompletedOnly(boolean isShowCompleteOnly) {
        // Stored so later pages redraw with it; during a fetch the redraw is skipped because
        // completion redraws with this flag.
        this.isShowCompleteOnly = isShowCompleteOnly;
        if(!loadingReservations) {
            showReservations(new ArrayList<>(jobHashMap.values()), isShowCompleteOnly);
        }
    }

    @Override
    public void onEndScrolling() {
        // Requests the next older page; does nothing while a fetch runs or after the last page.
        loadReservations();
    }
}
