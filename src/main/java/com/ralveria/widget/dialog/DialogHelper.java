/*
 * Builds and shows an AlertDialog on the stored context and forwards its two buttons and its
 * cancel to the current DialogKeyListener. setContext and setDialogKeyListener have to run before
 * showDialogTwoButton. hideDialog dismisses the dialog shown last.
 */
package com.ralveria.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralveria.widget.dialog.callback.DialogItemClickListener;
import com.ralveria.widget.dialog.callback.DialogKeyListener;

/**
 * Shows the module's dialogs on the context it was last given.
 */
public class DialogHelper {
	private Context mContext;
	private DialogKeyListener mDialogKeyListener;
	private DialogItemClickListener mDialogItemClickListener;
	private AlertDialog mDialog;

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setDialogKeyListener(DialogKeyListener listener) {
		this.mDialogKeyListener = listener;
	}

	public void setDialogItemClickListener(DialogItemClickListener listener) {
		this.mDialogItemClickListener = listener;
	}

	/**
	 * 两个按钮的弹出框
	 */
	public void showDialogTwoButton(String title, String message, String okText,
			String cancelText) {
		// The listener is read once here, so a listener set after the dialog shows does not
		// receive this dialog's clicks.
		final DialogKeyListener listener = mDialogKeyListener;
		mDialog = new AlertDialog.Builder(mContext).setTitle(title)
				.setMessage(message)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.operation();
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancle();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancel covers the back key and a call to cancel(), not the two buttons.
						listener.backDismiss();
					}
				}).create();
		mDialog.show();
	}

	/**
	 * Dismisses and forgets the dialog, so a second call does nothing.
	 */
	public void hideDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
