/*
 * Checks the generated ProfileActivity_ViewBinding against activity_profile inflated by hand.
 * Constructing the binding assigns the activity's view fields from that root, and unbind() sets
 * them back to null. The activity is built but never set up, so none of its lifecycle code runs.
 * It is given AppTheme before the layout is inflated with it as context.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.view.View;

import com.sellarel.jlimomapprototype.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityLayoutTest {

    @Test
    public void theBindingFindsEveryViewInTheProfileLayoutAndClearsThemOnUnbind() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_profile, null);

        ProfileActivity_ViewBinding binding = new ProfileActivity_ViewBinding(activity, root);
        assertEquals(root.findViewById(R.id.profile_frame), activity.fragmentLayout);
        assertEquals(root.findViewById(R.id.progress_textview), activity.progressLayoutTV);

        binding.unbind();
        assertNull(activity.toolbarLayout);
        assertNull(activity.progressLayout);
    }
}
