/*
 * Pairs what the job list screen can be told to do (View) with what it reports to its presenter
 * (Presenter). View is package-private, so only classes in this package can implement it.
 */
package com.sellarel.jlimomapprototype.activity.joblist;

import android.content.Intent;

import com.sellarel.jlimomapprototype.IBasePresenter;
import com.sellarel.jlimomapprototype.activity.joblist.model.JobListItem;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.List;

/**
 * Ties the job list screen to its presenter, which loads, groups and pages the rider's trips.
 */
public class JobListContract {

    interface View {

        void hideProfileSpinner();

        void showProfiles(List<Ws_Profile> profiles);

        void setProgressBarVisible(boolean visible);

        void setNoTripsFoundTextViewVisible(boolean visible);

        void setListViewVisible(boolean visible);

        void showProgressOnReservationList();

        void showMsg(String msg);

        void showReservation(List<JobListItem> items);

        void showJob(int jobId, int custId);

        /**
         * Closes the screen, handing the given intent and result code back to the caller.
         */
        void setResultAndFinish(Intent data, int resultCode);
    }

    public interface Presenter extends IBasePresenter {

        void init();

        void onTripClicked(int jobId);

        /**
         * The activity calls this before init, passing -1 when no job id came in.
         */
        void setPreviousJobId(int previousJobId);

        void onProfileSelected(Ws_Profile profile);

        void showCompletedOnly(boolean isShowCompleteOnly);

        /**
         * Called from the list's scroll listener each time a downward scroll ends at the bottom.
         */
        void onEndScrolling();
    }
}
