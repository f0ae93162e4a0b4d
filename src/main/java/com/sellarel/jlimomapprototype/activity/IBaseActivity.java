package com.sellarel.jlimomapprototype.activity;

/**
 * Marks an activity that serves as a presenter's view.
 */
public interface IBaseActivity {
}
