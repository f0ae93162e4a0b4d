/*
 * Shows a dialog listing profiles or verification entries and reports the one the user picks. The
 * dialog is built once in the constructor. Each public show method wraps its items in
 * ProfileListDataWrapper and stores the list and callback before showing; the dialog's show
 * listener then builds a fresh ProfileListAdapter from that list. A selection made in the adapter
 * is forwarded to the stored callback and closes the dialog.
 */
package com.sellarel.jlimomapprototype.dialog.profilelist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.dialog.profilelist.model.ProfileListDataWrapper;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProfileListDialog {

	private List<ProfileListDataWrapper> listOfProfiles;

	private Dialog dialog;
	private TrRobotoTextView title;
	private TrTextView titleSeparator;
	private ListView listView;
	private ProfileListAdapter profileAdapter;
	private Handler handler = new Handler();
	
	/**
	 * Replaced by a no-op SimpleCallback when show receives null, so the adapter's forwarding
	 * never has to check it.
	 */
	private ProfileListDialogCallback callback	;
	
	public class SimpleCallback implements ProfileListDialogCallback	{

		@Override
		public void onProfileSelected(Ws_Profile profile) {

		}



		@Override
		public void onProfileAuthenticationSelected(
				Ws_ProfileVerificationObj profileAuthentication) {
			
		}
		
	}
	
	
	public interface ProfileListDialogCallback	{
		public void onProfileSelected(Ws_Profile profile);

		public void onProfileAuthenticationSelected(Ws_ProfileVerificationObj profileAuthentication);
	}

	private final Context context;

	protected Context getContext() {
		return context;
	}

	public ProfileListDialog(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.profile_list_dialog_layout, null);
		title = (TrRobotoTextView) layout.findViewById(R.id.sl_dlg_title);
		titleSeparator = (TrTextView) layout.findViewById(R.id.sl_dlg_title_separator);
		listView = (ListView) layout.findViewById(R.id.sl_dlg_list_view);

		dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		// A transparent window background lets the inflated layout's own background define the
		// dialog's look.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		title.setTrText("Select your profile");

		// The adapter is created on each showing because the list is known only after show has
		// stored it; reopening with new data yields a new adapter.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInterface) {

				profileAdapter = new ProfileListAdapter(getContext(), listOfProfiles);
				listView.setAdapter(profileAdapter);
				
				profileAdapter.setCallback(new ProfileListAdapter.ProfileListAdapterCallback() {
					
					@Override
					public void onProfileSelected(Ws_ProfileVerificationObj profileVerificationObj) {
						// A verification entry goes to onProfileAuthenticationSelected, and the
						// dialog closes after either kind of selection.
						callback.onProfileAuthenticationSelected(profileVerificationObj);
						dialog.dismiss();
					}
					
					@Override
					public void onProfileSelected(Ws_Profile profile) {
						callback.onProfileSelected(profile);
						dialog.dismiss();
						
					}
					
					@Override
					public void onListSizeChanged() {
							
					}
				});

			}
		});



	}
	
	/**
	 * The list and callback must be stored before dialog.show(), because the show listener reads
	 * both. A null list becomes an empty one, so the dialog opens with no rows.
	 */
	private void show(List<ProfileListDataWrapper> listOfProfileVerifications, ProfileListDialogCallback callback)	{
		
		if (dialog != null) {
			
			this.listOfProfiles = listOfProfileVerifications == null ?  new ArrayList<ProfileListDataWrapper>() : listOfProfileVerifications;

			this.callback = callback == null ? new SimpleCallback() : callback;
			dialog.show();

			Point size = new Point();
			DisplayUtils.getDisplaySize(dialog.getWindow().getWindowManager().getDefaultDisplay(), size);

			// The window spans the full screen width and takes its height from the content.
			dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		
	}
	

	
	/**
	 * Wraps each verification object in iteration order; a null collection shows an empty dialog.
	 */
	public void showVerificationProfiles(Collection<Ws_ProfileVerificationObj> listOfVerificationProfiles, ProfileListDialogCallback callback)	{

		if (listOfVerificationProfiles == null ) {
			show(null, callback);
			return;
		}

		List<ProfileListDataWrapper> listToShow = new ArrayList<>();

		for (Ws_ProfileVerificationObj verificationObj : listOfVerificationProfiles) {
			listToShow.add(new ProfileListDataWrapper(verificationObj));
		}


		show(listToShow, callback);
		
	}

	/**
	 * Wraps each profile in list order; a null list shows an empty dialog.
	 */
	public void showProfiles(List<Ws_Profile> listOfProfiles, ProfileListDialogCallback callback)	{

		if (listOfProfiles == null ) {
			show(null, callback);
			return;
		}

		List<ProfileListDataWrapper> listToShow = new ArrayList<>();

		for (Ws_Profile profile : listOfProfiles) {
			listToShow.add(new ProfileListDataWrapper(profile));
		}


		show(listToShow, callback);

	}
	

	
}
