/*
 * An abstract fragment that lets a user attach photos or files to a request, while a presenter
 * supplied by the subclass holds all the attachment logic. The lifecycle callbacks forward to that
 * presenter in order: setView, an optional loadState, initialize, then resume, pause, saveState
 * and destroy. The presenter calls back into the view methods here to show the list, errors, the
 * source chooser or a storage permission request. A camera target file from the presenter is kept
 * in a field and in the saved state, so the chooser result that arrives with request code 1 can
 * become an attachment. Long-pressing a thumbnail opens a contextual action mode whose delete item
 * removes that attachment.
 */
package de.miritra.gdirekt.app.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.presenters.CreateAttachmentPresenter;
import de.miritra.gdirekt.app.ui.views.CreateAttachmentListView;
import de.miritra.gdirekt.app.ui.views.CreatePhotosView;
import de.miritra.gdirekt.app.ui.views.HorizontalAttachmentListView;

import java.io.File;
import java.util.List;

public abstract class CreateAttachmentFragment extends BaseFragment implements
		CreateAttachmentListView.OnPhotoAddClickListener,
		CreateAttachmentListView.OnPhotoLongPressListener,
		CreatePhotosView,
		HorizontalAttachmentListView.OnAttachmentDetailClickListener {

	/**
	 * Target file for a camera capture. It is held across the chooser round trip, and saved with
	 * the instance state, so the result handler can attach it.
	 */
	private File cameraFile = null;

	/**
	 * The contextual action mode open for a long-pressed attachment, or null. It stops a second
	 * mode from starting and is cleared in onDestroyActionMode.
	 */
	private android.support.v7.view.ActionMode actionMode;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, and only request code 1, the code used by
		// showPickPhotoSourceDialog, is handled.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					// A camera capture either returns no action (and the file was written) or the capture action itself
					if(((data == null || data.getAction() == null) && cameraFile != null && cameraFile.length() > 0)
							|| (data != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction()))) {
						getPresenter().addCameraAttachment(cameraFile);
					} else if(data != null && data.getData() != null) {
						// Any other result that carries a content URI, such as one from a gallery
						// or file picker, is added as a picked file.
						getPresenter().addUriAttachment(data.getData());
					}
					break;
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list listeners are wired and the presenter gets this view before any state is
		// restored or initialize runs.
		getAttachmentList().setOnPhotoDetailClickListener(this);
		getAttachmentList().setOnPhotoLongPressListener(this);
		getAttachmentList().setOnPhotoAddClickListener(this);
		getPresenter().setView(this);
		// Presenter state and the camera file are restored before initialize, so the presenter
		// starts from the saved attachments rather than from an empty list.
		if (savedInstanceState != null) {
			getPresenter().loadState(savedInstanceState);
			cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
		}
		getPresenter().initialize();
	}

	@Override
	public void onDestroyView() {
		// The presenter is torn down before the view hierarchy goes away, while the views it may
		// touch still exist.
		getPresenter().destroy();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		getPresenter().resume();
	}

	@Override
	public void onPause() {
		getPresenter().pause();
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getPresenter().saveState(outState);
		// The camera file must survive recreation while the camera app is in front. Without it,
		// onActivityResult would find cameraFile null and the capture would not be attached.
		outState.putSerializable("cameraFile", cameraFile);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// Code 2 matches the one used by requestPermissions below. An empty grantResults, as
			// from an interrupted request, counts as denied.
			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					getPresenter().onStoragePermissionGranted();
				} else {
					getPresenter().onStoragePermissionDenied();
				}
				break;
		}
	}

	@Override
	public void showAttachments(List<ViewAttachment> attachments) {
		getAttachmentList().setAttachments(attachments);
	}

	@Override
	public void showPickPhotoSourceDialog(List<Intent> intents, File cameraFile) {
		// A null argument keeps the earlier camera file instead of clearing it.
		if(cameraFile != null) {
			this.cameraFile = cameraFile;
		}

		// The last intent becomes the chooser's main intent and the rest are offered as extra
		// entries. For example, with [camera, gallery, files] the files intent is main and the
		// other two are extras. An empty list makes get(-1) throw. The caller's list is changed in
		// place.
		Intent main = intents.get(intents.size() - 1);
		intents.remove(main);

		Intent chooser = Intent.createChooser(main, getString(R.string.select_image_source));
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));

		// The result comes back to onActivityResult under request code 1.
		startActivityForResult(chooser, 1);
	}

	@Override
	public void showStorageError() {
		// getView is null once the view is destroyed, and then the message is dropped rather than
		// anchored to nothing.
		if (getView() != null) Snackbar.make(getView(), R.string.message_storage_error, Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showNoPhotoSourceError() {
		if (getView() != null) Snackbar.make(getView(), R.string.message_no_image_source_found, Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showAttachmentToBigError(long attachmentSize, long allowedSize) {
		// Both sizes are in bytes and are turned into short readable strings. They go into the
		// message with the attachment size first and the limit second.
		String allowedSizeText = Formatter.formatShortFileSize(getActivity(), allowedSize);
		String attachmentSizeText = Formatter.formatShortFileSize(getActivity(), attachmentSize);
		if (getView() != null) Snackbar.make(getView(), getString(R.string.message_attachment_too_big, attachmentSizeText, allowedSizeText), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showAttachmentTypeNotSupportedError() {
		if (getView() != null) Snackbar.make(getView(), R.string.message_attachment_type_not_supported, Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void requestStoragePermission() {
		requestStoragePermission(true);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestStoragePermission(boolean showExplanation) {
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (showExplanation && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
				new AlertDialog.Builder(getActivity())
						.setMessage(R.string.storage_permission_explanation)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								requestStoragePermission(false);
							}
						})
						.create()
						.show();
			} else {
				// The answer arrives in onRequestPermissionsResult with code 2.
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
			}
		}
	}

	@Override
	public void onAttachmentDetailClick(int pos) {
		getPresenter().openPhotoDetails(pos);
	}

	@Override
	public boolean onPhotoLongPress(final View view, final int index) {
		// Only one action mode can be open at a time. A long press while one is open returns
		// false, so the event is not consumed.
		if (actionMode != null) {
			return false;
		}

		android.support.v7.view.ActionMode.Callback actionModeCallback = new android.support.v7.view.ActionMode.Callback() {
			// Called when the action mode is created; startActionMode() was called
			@Override
			public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
				// Inflate a menu resource providing context menu items
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.context_photo, menu);
				return true;
			}

			// Called each time the action mode is shown. Always called after onCreateActionMode, but
			// may be called multiple times if the mode is invalidated.
			@Override
			public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
				return false; // Return false if nothing is done
			}

			// Called when the user selects a contextual menu item
			@Override
			public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
					case R.id.photo_delete:
						// The index was captured when the long press happened, and that position
						// is removed.
						getPresenter().removeAttachment(index);
						mode.finish(); // Action picked, so close the CAB
						return true;
					default:
						return false;
				}
			}

			// Called when the user exits the action mode
			@Override
			public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
				// Clearing the field lets the next long press start a new mode.
				actionMode = null;
			}
		};
		actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
		// Highlights the pressed thumbnail while the action mode is open.
		view.setSelected(true);
		return true;
	}

	@Override
	public void onPhotoAddClick() {
		getPresenter().openPhotoDialog();
	}

	protected abstract CreateAttachmentPresenter getPresenter();

	protected abstract CreateAttachmentListView getAttachmentList();

	/**
	 * With no input the close goes ahead at once. Otherwise a dialog asks whether to discard:
	 * Discard cleans up attachments through onClose and then calls close, and Cancel calls
	 * abortClose. Dismissing the dialog with back or an outside touch calls neither.
	 */
	public void onCloseAttempt(final CloseAttemptCallback callback) {
		if (!getPresenter().hasInput()) {
			callback.close();
			return;
		}

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setMessage(R.string.message_discard_input)
				.setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onClose();
						callback.close();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.abortClose();
					}
				})
				.create();
		dialog.show();
	}

	/**
	 * Asks the presenter to clean up attachments. The discard path of onCloseAttempt uses it too.
	 */
	public void onClose() {
		getPresenter().cleanUpAttachments();
	}

	/**
	 * The host's answer to onCloseAttempt: close lets the fragment be closed, and abortClose keeps
	 * it open.
	 */
	public interface CloseAttemptCallback {
		void close();

		void abortClose();
	}
}
