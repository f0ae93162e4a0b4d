package com.sellarel.jlimomapprototype.activity.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.launcher.tasks.LauncherTask;
import com.sellarel.jlimomapprototype.activity.launcher.tasks.UpdateCarClass;
import com.sellarel.jlimomapprototype.activity.launcher.tasks.UpdateInitParam;
import com.sellarel.jlimomapprototype.activity.reservation.ReservationActivity;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.remote.SellarelApiService;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.CarClassObj;
import com.sellarel.jlimomapprototype.utils.loader.Loader;
import com.sellarel.jlimomapprototype.utils.loader.impl.LoadIconBatch;
import com.sellarel.jlimomapprototype.view.TrTextView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The app's start: runs the launcher tasks one after another under a progress bar, then opens the
 * booking screen. A failing task's message is shown with a button that runs the tasks again.
 */
public class LauncherActivity extends AppCompatActivity {

    @Inject
    AppLocalDataSource appLocalDataSource;

    @Inject
    SellarelApiService sellarelApiService;

    @Inject
    UserDataSource userDataSource;

    private ProgressBar progressBar;
    private TrTextView messageView;
    private Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        progressBar = findViewById(R.id.launcher_progress);
        messageView = findViewById(R.id.launcher_message);
        retryButton = findViewById(R.id.launcher_retry);
        retryButton.setText(StringUtils.getTranslation(this, "Try again"));
        retryButton.setOnClickListener(v -> start());
        start();
    }

    private void start() {
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        messageView.setTrText("Loading...");
        runTasks(Arrays.<LauncherTask>asList(new UpdateInitParam(this), new UpdateCarClass(this)), 0);
    }

    /** Runs tasks[index]; its success runs the next one, and after the last the booking screen opens. */
    private void runTasks(final List<LauncherTask> tasks, final int index) {
        if (index == tasks.size()) {
            loadCarClassIcons();
            startActivity(new Intent(this, ReservationActivity.class));
            finish();
            return;
        }
        LauncherTask task = tasks.get(index);
        task.setLauncherTaskListener(new LauncherTask.LauncherTaskListener() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(() -> runTasks(tasks, index + 1));
            }

            @Override
            public void onFail(String message) {
                runOnUiThread(() -> showFailure(message));
            }
        });
        task.execute();
    }

    /** Downloads the stored car classes' icons in the background; the start does not wait for them. */
    private void loadCarClassIcons() {
        Loader loader = new Loader();
        loader.setThreadCount(2);
        for (CarClassObj carClass : appLocalDataSource.fetchCarClasses(null)) {
            if (carClass.getCarClass().getIcon() != null) {
                loader.queueBatch(new LoadIconBatch(getApplicationContext(), carClass.getCarClass().getIcon()));
            }
        }
        loader.startQueue();
    }

    private void showFailure(String message) {
        progressBar.setVisibility(View.GONE);
        messageView.setTrText(message);
        retryButton.setVisibility(View.VISIBLE);
    }
}
