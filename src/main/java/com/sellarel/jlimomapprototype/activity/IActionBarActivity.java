package com.sellarel.jlimomapprototype.activity;

/**
 * Marks an activity with the app's action bar.
 */
public interface IActionBarActivity {
}
